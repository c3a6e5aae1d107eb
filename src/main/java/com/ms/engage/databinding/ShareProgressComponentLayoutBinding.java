/*
 * Binds a small progress layout made of a ProgressBar and a TextView inside a LinearLayout root.
 * inflate loads the layout and calls bind. bind looks up the two views in turn and throws with the
 * first missing ID's resource name; otherwise it returns a binding whose fields are all non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ShareProgressComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView txtProgress;

  private ShareProgressComponentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareProgressComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareProgressComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_progress_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareProgressComponentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.pull_to_refresh_progress;
      // The lookup searches below the root, so this ID must belong to a view inside the layout,
      // not to the root itself.
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type fails this cast with a ClassCastException.
      return new ShareProgressComponentLayoutBinding((LinearLayout) rootView, pullToRefreshProgress,
          txtProgress);
    }
    // Reached only after a break, so id is whichever of the two lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
