/*
 * Wraps the headerbar_textbutton layout, whose single view is a MaterialButton root exposed as
 * actionBtn. inflate creates the view, optionally adds it to a parent, then hands it to bind,
 * which casts it and uses the same object for both fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ms.engage.R;

public final class HeaderbarTextbuttonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton actionBtn;

  private HeaderbarTextbuttonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton actionBtn) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderbarTextbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarTextbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerbar_textbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarTextbuttonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the button, so a layout whose root is not a MaterialButton fails here
    // with ClassCastException.
    MaterialButton actionBtn = (MaterialButton) rootView;

    return new HeaderbarTextbuttonBinding((MaterialButton) rootView, actionBtn);
  }
}
