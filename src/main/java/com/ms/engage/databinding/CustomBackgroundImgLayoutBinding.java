/*
 * Binds the custom_background_img_layout tree, a RelativeLayout root holding a text view and an
 * image view. inflate creates the tree and defers to bind. bind finds the two children by id,
 * throws on the first one absent, and reuses the root itself as typingImgLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomBackgroundImgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView defaultImg;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than searching
   * for it.
   */
  @NonNull
  public final RelativeLayout typingImgLayout;

  private CustomBackgroundImgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView defaultImg, @NonNull ImageView icon,
      @NonNull RelativeLayout typingImgLayout) {
    this.rootView = rootView;
    this.defaultImg = defaultImg;
    this.icon = icon;
    this.typingImgLayout = typingImgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBackgroundImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBackgroundImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_background_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // parent must be non-null above when attachToParent is true, since addView is called on it.
    return bind(root);
  }

  @NonNull
  public static CustomBackgroundImgLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.default_img;
      TextView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      // Example: if default_img exists but icon does not, id is left at R.id.icon and the thrown
      // message names that id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root view is taken by cast instead.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout typingImgLayout = (RelativeLayout) rootView;

      return new CustomBackgroundImgLayoutBinding((RelativeLayout) rootView, defaultImg, icon,
          typingImgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
