/*
 * Gives typed access to the headerbar category image button layout, whose root is a single
 * ImageButton. Both inflate methods end in bind. bind only guards against a null root and casts
 * it, so getRoot and imageCategoryActionBtn always return the same object and no child lookup can
 * fail.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class HeaderbarImagebuttonCategoryBinding implements ViewBinding {
  @NonNull
  private final ImageButton root;

  @NonNull
  public final ImageButton imageCategoryActionBtn;

  private HeaderbarImagebuttonCategoryBinding(@NonNull ImageButton root,
      @NonNull ImageButton imageCategoryActionBtn) {
    this.root = root;
    this.imageCategoryActionBtn = imageCategoryActionBtn;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarImagebuttonCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarImagebuttonCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the ImageButton itself; attaching happens
    // afterwards and dereferences parent, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.headerbar_imagebutton_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarImagebuttonCategoryBinding bind(@NonNull View rootView) {
    // Rejects a null rootView with the parameter name as the message; there is no lookup step that
    // could report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageButton.
    ImageButton imageCategoryActionBtn = (ImageButton) rootView;

    return new HeaderbarImagebuttonCategoryBinding((ImageButton) rootView,
        imageCategoryActionBtn);
  }
}
