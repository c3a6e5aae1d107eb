/*
 * Binds a layout whose only tracked view is its ConstraintLayout root; no child views are looked
 * up, so bind just checks for null and casts.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class ActivityLearnDetailsWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLearnDetailsWebViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnDetailsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, a true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivityLearnDetailsWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learn_details_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, nothing else would touch rootView before the cast, and casting null
   * succeeds. The explicit check therefore makes a null argument throw a NullPointerException with
   * message rootView, while a non-ConstraintLayout root throws a ClassCastException at the cast.
   */
  @NonNull
  public static ActivityLearnDetailsWebViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLearnDetailsWebViewBinding((ConstraintLayout) rootView);
  }
}
