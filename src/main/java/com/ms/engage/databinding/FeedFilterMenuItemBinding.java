/*
 * Wraps one feed filter menu row, with its check icon, count and name, in typed fields. The
 * inflate methods load the row layout, optionally add it to a parent, then pass the root to bind.
 * bind resolves each child view in turn and fails fast with the id of the first one absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedFilterMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout feedMenuItem;

  @NonNull
  public final TextView name;

  private FeedFilterMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView count, @NonNull LinearLayout feedMenuItem, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.count = count;
    this.feedMenuItem = feedMenuItem;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFilterMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it; attaching
    // happens separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_filter_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterMenuItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the order checkIcon, count, name, and id always holds the id being checked.
      // If count and name are both absent, the loop stops at count, so the error names count.
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root doubles as feedMenuItem, so no lookup is needed; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout feedMenuItem = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new FeedFilterMenuItemBinding((LinearLayout) rootView, checkIcon, count,
          feedMenuItem, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
