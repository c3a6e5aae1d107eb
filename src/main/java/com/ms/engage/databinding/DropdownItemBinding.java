/*
 * Binds the dropdown_item resource, whose whole layout is a single TextView, so the root and
 * dropdownTxt are the same view and no child lookup happens.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same instance as rootView.
   */
  @NonNull
  public final TextView dropdownTxt;

  private DropdownItemBinding(@NonNull TextView rootView, @NonNull TextView dropdownTxt) {
    this.rootView = rootView;
    this.dropdownTxt = dropdownTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // With no children to find, there is no missing-ID path. The possible failures are a null
    // root, reported as NullPointerException with message "rootView", and a root that is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast fails with ClassCastException if the inflated root is not a TextView.
    TextView dropdownTxt = (TextView) rootView;

    return new DropdownItemBinding((TextView) rootView, dropdownTxt);
  }
}
