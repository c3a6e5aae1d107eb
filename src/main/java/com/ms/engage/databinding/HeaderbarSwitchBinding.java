/*
 * Gives typed access to the headerbar switch layout, whose root is a single SwitchCompat. Both
 * inflate methods end in bind. bind checks the root for null, casts it, and uses that one object
 * as both the root field and headerSwitch, so getRoot and headerSwitch are interchangeable.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class HeaderbarSwitchBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat root;

  @NonNull
  public final SwitchCompat headerSwitch;

  private HeaderbarSwitchBinding(@NonNull SwitchCompat root, @NonNull SwitchCompat headerSwitch) {
    this.root = root;
    this.headerSwitch = headerSwitch;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the SwitchCompat root rather than parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.headerbar_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarSwitchBinding bind(@NonNull View rootView) {
    // The only failure check, because there are no child lookups and so no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a SwitchCompat.
    SwitchCompat headerSwitch = (SwitchCompat) rootView;

    return new HeaderbarSwitchBinding((SwitchCompat) rootView, headerSwitch);
  }
}
