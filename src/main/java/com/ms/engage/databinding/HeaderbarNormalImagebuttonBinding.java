/*
 * Gives typed access to the headerbar normal image button layout, a single ImageButton root. Both
 * inflate methods end in bind, which checks the root for null and casts it. The same object then
 * serves as both the root field and imageActionBtn, so no child lookups occur and no missing-view
 * error is possible.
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

public final class HeaderbarNormalImagebuttonBinding implements ViewBinding {
  @NonNull
  private final ImageButton root;

  @NonNull
  public final ImageButton imageActionBtn;

  private HeaderbarNormalImagebuttonBinding(@NonNull ImageButton root,
      @NonNull ImageButton imageActionBtn) {
    this.root = root;
    this.imageActionBtn = imageActionBtn;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarNormalImagebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarNormalImagebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ImageButton root rather than parent; the
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.headerbar_normal_imagebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarNormalImagebuttonBinding bind(@NonNull View rootView) {
    // Rejects a null rootView with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageButton.
    ImageButton imageActionBtn = (ImageButton) rootView;

    return new HeaderbarNormalImagebuttonBinding((ImageButton) rootView,
        imageActionBtn);
  }
}
