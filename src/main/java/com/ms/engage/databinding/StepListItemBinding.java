/*
 * Holds typed references to the views of the step_list_item layout: a FrameLayout root plus a
 * chapter name text, a progress step container, a step image and a progress bar. inflate builds
 * the view tree and hands it to bind, which finds each child by id and either returns a filled
 * binding or throws naming the first id it could not find. The fields are final, so callers read
 * them directly for as long as the binding lives.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class StepListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final LinearLayout progressStepView;

  @NonNull
  public final AppCompatImageView stepImage;

  @NonNull
  public final ProgressBar stepProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private StepListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView chapterName,
      @NonNull LinearLayout progressStepView, @NonNull AppCompatImageView stepImage,
      @NonNull ProgressBar stepProgress) {
    this.rootView = rootView;
    this.chapterName = chapterName;
    this.progressStepView = progressStepView;
    this.stepImage = stepImage;
    this.stepProgress = stepProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so when a lookup returns null and the block is left, the
    // code after it knows which view was absent; if chapterName is found but progressStepView is
    // not, id is R.id.progressStepView when the exception is built.
    missingId: {
      id = R.id.chapterName;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.progressStepView;
      LinearLayout progressStepView = ViewBindings.findChildViewById(rootView, id);
      if (progressStepView == null) {
        break missingId;
      }

      id = R.id.stepImage;
      AppCompatImageView stepImage = ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      ProgressBar stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new StepListItemBinding((FrameLayout) rootView, chapterName, progressStepView,
          stepImage, stepProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StepListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout parameters from the
    // parent without attaching it; attachment happens next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.step_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
