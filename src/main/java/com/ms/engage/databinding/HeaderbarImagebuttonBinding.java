/*
 * Gives typed access to the headerbar image button layout, whose root is a single ImageButton.
 * Either inflate method ends in bind. bind checks the root for null and casts it, and that same
 * object becomes both the root field and imageActionBtn, so there are no child lookups and no
 * missing-view error.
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

public final class HeaderbarImagebuttonBinding implements ViewBinding {
  @NonNull
  private final ImageButton root;

  @NonNull
  public final ImageButton imageActionBtn;

  private HeaderbarImagebuttonBinding(@NonNull ImageButton root,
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
  public static HeaderbarImagebuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarImagebuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the ImageButton root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.headerbar_imagebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarImagebuttonBinding bind(@NonNull View rootView) {
    // The only failure check, because with no child lookups there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an ImageButton.
    ImageButton imageActionBtn = (ImageButton) rootView;

    return new HeaderbarImagebuttonBinding((ImageButton) rootView, imageActionBtn);
  }
}
