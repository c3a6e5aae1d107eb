/*
 * Wraps the actionbar_compat layout, whose root LinearLayout is the only view it exposes. bind
 * does no child lookups: it casts the root and stores it both as the private root and as
 * actionbarCompat, so getRoot and that field return the same object.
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

public final class ActionbarCompatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbarCompat;

  private ActionbarCompatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionbarCompat) {
    this.rootView = rootView;
    this.actionbarCompat = actionbarCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCompatBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this check is the only null guard; it raises the same exception
    // type as the other bindings' missing-view errors.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout actionbarCompat = (LinearLayout) rootView;

    return new ActionbarCompatBinding((LinearLayout) rootView, actionbarCompat);
  }
}
