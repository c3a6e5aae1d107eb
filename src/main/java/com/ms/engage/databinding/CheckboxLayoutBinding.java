/*
 * Wraps the one CheckBox that makes up the checkbox_layout resource. Callers get an instance
 * through either inflate overload or through bind on a view they already hold, then use getRoot or
 * checktxtview, which both hold that same CheckBox.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class CheckboxLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checktxtview;

  private CheckboxLayoutBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checktxtview) {
    this.rootView = rootView;
    this.checktxtview = checktxtview;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.checkbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed in is not a CheckBox.
    CheckBox checktxtview = (CheckBox) rootView;

    return new CheckboxLayoutBinding((CheckBox) rootView, checktxtview);
  }
}
