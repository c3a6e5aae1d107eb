/*
 * Wraps the single AppCompatCheckedTextView that forms the clear_after_item_layout resource. There
 * are no child fields: inflate builds the view and passes it to bind, which checks it for null,
 * casts it and stores it as the root returned by getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class ClearAfterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckedTextView rootView;

  private ClearAfterItemLayoutBinding(@NonNull AppCompatCheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearAfterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the view is left free to be added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearAfterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.clear_after_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearAfterItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ClearAfterItemLayoutBinding((AppCompatCheckedTextView) rootView);
  }
}
