/*
 * Binds a layout whose only element is a SimpleDraweeView, so the root and the bound image are the
 * same object. bind does no child lookups and only casts the given view, throwing if it is null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class SimpleDraweeViewLayoutBinding implements ViewBinding {
  /**
   * Both this and profileImg hold the same SimpleDraweeView instance.
   */
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView profileImg;

  private SimpleDraweeViewLayoutBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDraweeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDraweeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.simple_drawee_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDraweeViewLayoutBinding bind(@NonNull View rootView) {
    // With no child search, this explicit check is the only guard against a null argument. It
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as profileImg. A root of any other type fails with
    // ClassCastException.
    SimpleDraweeView profileImg = (SimpleDraweeView) rootView;

    return new SimpleDraweeViewLayoutBinding((SimpleDraweeView) rootView, profileImg);
  }
}
