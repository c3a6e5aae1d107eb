/*
 * Gives typed access to the headerbar_text_btn_last_action layout, whose root is itself a
 * MaterialButton. Both inflate overloads build the view tree and pass it to bind. bind casts the
 * root once and stores it both as the root and as actionBtn, so the two fields point to the same
 * button.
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

public final class HeaderbarTextBtnLastActionBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton actionBtn;

  private HeaderbarTextBtnLastActionBinding(@NonNull MaterialButton rootView,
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
  public static HeaderbarTextBtnLastActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarTextBtnLastActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated button itself rather than the parent, which is what bind
    // needs. Attaching is done separately on the next lines. If attachToParent is true while
    // parent is null, addView throws NullPointerException despite the @Nullable mark.
    View root = inflater.inflate(R.layout.headerbar_text_btn_last_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarTextBtnLastActionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the button is the root. A root of any other class fails
    // here with ClassCastException.
    MaterialButton actionBtn = (MaterialButton) rootView;

    return new HeaderbarTextBtnLastActionBinding((MaterialButton) rootView, actionBtn);
  }
}
