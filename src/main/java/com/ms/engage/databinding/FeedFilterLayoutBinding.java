/*
 * Wraps the feed filter layout's views in typed fields. The inflate methods load the layout,
 * optionally add it to a parent, then hand the root to bind. bind looks up the filter icon and
 * returns the holder, or throws an error naming the missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedFilterActionLayout;

  @NonNull
  public final ImageView filterIcon;

  private FeedFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedFilterActionLayout, @NonNull ImageView filterIcon) {
    this.rootView = rootView;
    this.feedFilterActionLayout = feedFilterActionLayout;
    this.filterIcon = filterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching; addView attaches only when asked.
    View root = inflater.inflate(R.layout.feed_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself serves as the action layout, so this field and rootView refer to one view;
      // a root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout feedFilterActionLayout = (LinearLayout) rootView;

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      return new FeedFilterLayoutBinding((LinearLayout) rootView, feedFilterActionLayout,
          filterIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
