/*
 * Holds typed references to the views of the phone_field_edit layout: a country-code input, a
 * number input, a private switch, and an info row with an icon. Callers either inflate the layout
 * and bind it in one step, or bind a tree that is already inflated. bind looks up every child by
 * id and fails at the first one it cannot find, so an instance never holds a null view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class PhoneFieldEditBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind requires it to be a LinearLayout, or the cast
   * there throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout countryCode;

  @NonNull
  public final TextAwesome infoIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SwitchCompat isPrivate;

  @NonNull
  public final TextInputLayout number;

  private PhoneFieldEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout countryCode, @NonNull TextAwesome infoIcon,
      @NonNull LinearLayout infoLayout, @NonNull SwitchCompat isPrivate,
      @NonNull TextInputLayout number) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.infoIcon = infoIcon;
    this.infoLayout = infoLayout;
    this.isPrivate = isPrivate;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFieldEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFieldEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets the inflater build the root's layout params
    // for that parent, and attaching is then done below by hand; if attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.phone_field_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFieldEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to that
    // lookup's id; views are checked in this fixed order, so when several are absent only the
    // first is reported.
    missingId: {
      id = R.id.country_code;
      TextInputLayout countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      TextAwesome infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.isPrivate;
      SwitchCompat isPrivate = ViewBindings.findChildViewById(rootView, id);
      if (isPrivate == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputLayout number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      return new PhoneFieldEditBinding((LinearLayout) rootView, countryCode, infoIcon, infoLayout,
          isPrivate, number);
    }
    // getResourceName gives the package:type/entry form, so an absent number view yields a message
    // ending in id/number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
