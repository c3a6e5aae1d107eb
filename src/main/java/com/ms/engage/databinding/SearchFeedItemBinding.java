/*
 * Wraps the search feed item layout. inflate builds the view tree from R.layout.search_feed_item
 * and hands it to bind, which fetches the four text views by id and stores them with the root in
 * final fields. Callers then reach the views through the public fields and getRoot with no further
 * lookups. bind stops at the first id it cannot find and throws, so a returned instance holds
 * every view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SearchFeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createOn;

  @NonNull
  public final TextView feedMessage;

  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final TextView itemIcon;

  private SearchFeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createOn,
      @NonNull TextView feedMessage, @NonNull TextView feedTitle, @NonNull TextView itemIcon) {
    this.rootView = rootView;
    this.createOn = createOn;
    this.feedMessage = feedMessage;
    this.feedTitle = feedTitle;
    this.itemIcon = itemIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so the parent only supplies layout params;
    // attaching, when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    // The labeled block is left by break on the first missing view, so control falls to the throw
    // with id still naming that view; a full match returns from inside the block.
    missingId: {
      id = R.id.createOn;
      TextView createOn = ViewBindings.findChildViewById(rootView, id);
      if (createOn == null) {
        break missingId;
      }

      id = R.id.feedMessage;
      TextView feedMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedMessage == null) {
        break missingId;
      }

      id = R.id.feedTitle;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      TextView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown here.
      return new SearchFeedItemBinding((LinearLayout) rootView, createOn, feedMessage, feedTitle,
          itemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
