/*
 * Wraps the splash_screen_view layout, whose only bound view is the LinearLayout root itself;
 * inflate creates the views and bind wraps an existing one.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class SplashScreenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind to the same object as rootView.
   */
  @NonNull
  public final LinearLayout splashScreenViewId;

  private SplashScreenViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout splashScreenViewId) {
    this.rootView = rootView;
    this.splashScreenViewId = splashScreenViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation before the cast; a null view fails
    // here with the message rootView, and a view that is not a LinearLayout fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout splashScreenViewId = (LinearLayout) rootView;

    return new SplashScreenViewBinding((LinearLayout) rootView, splashScreenViewId);
  }
}
