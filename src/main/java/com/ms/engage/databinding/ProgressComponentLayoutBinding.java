/*
 * Binds the progress_component_layout, a ProgressBar and a TextView under a LinearLayout root.
 * inflate builds the layout, and bind resolves both children or throws naming the first one
 * absent.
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

public final class ProgressComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView txtProgress;

  private ProgressComponentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView txtProgress) {
    // The root here is a LinearLayout, so getRoot returns that type.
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
  public static ProgressComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent gives layout params, and attachToParent then adds
    // the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressComponentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups start at the root's children, so a root that is not a ViewGroup reports
      // pull_to_refresh_progress as missing.
      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound root is a LinearLayout.
      return new ProgressComponentLayoutBinding((LinearLayout) rootView, pullToRefreshProgress,
          txtProgress);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
