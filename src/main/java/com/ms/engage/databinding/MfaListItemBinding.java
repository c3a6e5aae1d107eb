/*
 * Binds the mfa_list_item layout, whose root is a single AppCompatButton with no children to look
 * up. bind casts the root and stores it twice, as the private root and as the public factor field,
 * so both refer to the same button.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class MfaListItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  @NonNull
  public final AppCompatButton factor;

  /**
   * Private, so bind is the only creator, and through bind factor and rootView are always the same
   * object.
   */
  private MfaListItemBinding(@NonNull AppCompatButton rootView, @NonNull AppCompatButton factor) {
    this.rootView = rootView;
    this.factor = factor;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching it; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.mfa_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaListItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is caught here explicitly, and the
    // NullPointerException carries the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatButton throws ClassCastException here.
    AppCompatButton factor = (AppCompatButton) rootView;

    return new MfaListItemBinding((AppCompatButton) rootView, factor);
  }
}
