/*
 * Wraps the view_lottie layout, whose root is a LottieAnimationView, so getRoot and the lottieView
 * field return the same object. inflate creates the view and passes it to bind, which checks it
 * for null, casts it and stores it in both fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ms.engage.R;

public final class ViewLottieBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  /**
   * Always the same object as the root, so changes made through this field show on getRoot and the
   * reverse.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  private ViewLottieBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the LottieAnimationView itself; attaching by hand
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLottieBinding bind(@NonNull View rootView) {
    // A null cast would pass silently, so this check is the only thing that stops a null view from
    // reaching both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type.
    LottieAnimationView view = (LottieAnimationView) rootView;

    return new ViewLottieBinding((LottieAnimationView) rootView, view);
  }
}
