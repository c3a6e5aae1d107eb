/*
 * Binds one bottom sheet menu row: a LinearLayout root with an icon of type TextAwesome, a title
 * TextView and a SwitchCompat. inflate builds the row, optionally adds it to a parent, and calls
 * bind. bind requires all three children in that order, and the returned holder lets callers fill
 * in the row and read the switch through its fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class BottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextAwesome icon;

  @NonNull
  public final TextView menuTitle;

  @NonNull
  public final SwitchCompat switchBtn;

  private BottomSheetItemBinding(@NonNull LinearLayout rootView, @NonNull TextAwesome icon,
      @NonNull TextView menuTitle, @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.icon = icon;
    this.menuTitle = menuTitle;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.icon;
      // The generic lookup result is cast at this assignment, so a view with this id but of
      // another class throws ClassCastException here instead of giving null.
      TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // If this is the only missing child, id is R.id.switch_btn when control reaches the error
      // below.
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes only after all three children are found.
      return new BottomSheetItemBinding((LinearLayout) rootView, icon, menuTitle, switchBtn);
    }
    // Builds the message from the resource name of whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
