/*
 * Binds the download_progressbar resource, a LinearLayout root holding a progress bar and a unit
 * label. The inflate overloads create the root and call bind. bind finds the two children by ID
 * and exposes the root a second time as progressBarLayout.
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

public final class DownloadProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the one getRoot returns; no separate view backs it.
   */
  @NonNull
  public final LinearLayout progressBarLayout;

  @NonNull
  public final TextView progressBarUnit;

  private DownloadProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressBarLayout,
      @NonNull TextView progressBarUnit) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.progressBarUnit = progressBarUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView rather than here, so bind gets the layout root and not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.download_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so this step cannot fail and leaves id
      // unchanged; if progress_bar_unit is missing next, the report names that ID.
      LinearLayout progressBarLayout = (LinearLayout) rootView;

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the earlier cast for progressBarLayout already
      // fails for any other type.
      return new DownloadProgressbarBinding((LinearLayout) rootView, progressBar, progressBarLayout,
          progressBarUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
