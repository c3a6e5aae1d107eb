/*
 * Wraps the one RadioButton that makes up the checkbox_radio_button resource. An instance comes
 * from inflating that layout or from binding an existing view, and both getRoot and radioButton
 * then give back the same RadioButton.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class CheckboxRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radioButton;

  private CheckboxRadioButtonBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated view has no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent only shapes the layout
    // params; when attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.checkbox_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxRadioButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails this cast with ClassCastException before a binding is built.
    RadioButton radioButton = (RadioButton) rootView;

    return new CheckboxRadioButtonBinding((RadioButton) rootView, radioButton);
  }
}
