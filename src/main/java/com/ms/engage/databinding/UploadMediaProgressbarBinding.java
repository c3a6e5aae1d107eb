/*
 * Wraps the upload_media_progressbar layout: a LinearLayout root holding a NumberProgressBar and a
 * TextView. inflate with no parent produces a detached hierarchy, and the three-argument inflate
 * can add it to a parent. Both delegate to bind, which looks up the two children and throws before
 * building the binding if either cannot be found.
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
import com.ms.engage.widget.NumberProgressBar;

public final class UploadMediaProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  private UploadMediaProgressbarBinding(@NonNull LinearLayout root,
      @NonNull NumberProgressBar progressBar, @NonNull TextView progressBarUnit) {
    this.root = root;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadMediaProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMediaProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is the LinearLayout itself
    // and bind can cast it.
    View root = inflater.inflate(R.layout.upload_media_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMediaProgressbarBinding bind(@NonNull View rootView) {
    int id;
    // If progress_bar is absent, progress_bar_unit is never searched, and the exception names
    // progress_bar only.
    missingId: {
      id = R.id.progress_bar;
      NumberProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      return new UploadMediaProgressbarBinding((LinearLayout) rootView, progressBar, progressBarUnit);
    }
    // getResourceName turns the failing integer id into its package-qualified name, in the form
    // package:id/progress_bar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
