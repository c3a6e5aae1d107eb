/*
 * Binds compose_btn_layout, whose only view is a TextAwesome root, so composeBtn and getRoot()
 * return the same view. bind does no ID lookups; it only checks and casts the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

import java.util.Objects;

public final class ComposeBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final TextAwesome rootView;

  @NonNull
  public final TextAwesome composeBtn;

  private ComposeBtnLayoutBinding(@NonNull TextAwesome rootView,
      @NonNull TextAwesome composeBtn) {
    this.rootView = rootView;
    this.composeBtn = composeBtn;
  }

  @Override
  @NonNull
  public TextAwesome getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeBtnLayoutBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this check is what stops a null root from producing a
    // binding with null fields, because casting null succeeds.
    Objects.requireNonNull(rootView, "rootView");

    TextAwesome composeBtn = (TextAwesome) rootView;

    return new ComposeBtnLayoutBinding((TextAwesome) rootView, composeBtn);
  }
}
