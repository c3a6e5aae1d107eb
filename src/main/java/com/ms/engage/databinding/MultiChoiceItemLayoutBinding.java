/*
 * Wraps multi_choice_item_layout, whose root is itself a CheckedTextView. No child views are
 * bound, so the binding holds only that root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

import java.util.Objects;

public final class MultiChoiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private MultiChoiceItemLayoutBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so root is always the layout's root view and never the
    // parent.
    View root = inflater.inflate(R.layout.multi_choice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiChoiceItemLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only validation. A null rootView throws
    // NullPointerException with the message "rootView", and a root that is not a CheckedTextView
    // throws ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new MultiChoiceItemLayoutBinding((CheckedTextView) rootView);
  }
}
