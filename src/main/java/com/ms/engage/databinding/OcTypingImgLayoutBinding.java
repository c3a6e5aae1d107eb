/*
 * Gives typed access to the LinearLayout root of oc_typing_img_layout and its two children, the
 * SimpleDraweeView typingImg and the ImageView typingPenIcon. Instances come only from bind,
 * directly or through inflate, and only when both ids are found under the root. Otherwise a
 * NullPointerException names the first missing id, with typing_img checked before typing_pen_icon.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class OcTypingImgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView typingImg;

  @NonNull
  public final ImageView typingPenIcon;

  private OcTypingImgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView typingImg, @NonNull ImageView typingPenIcon) {
    this.rootView = rootView;
    this.typingImg = typingImg;
    this.typingPenIcon = typingPenIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcTypingImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so its result is the layout's own root. Attaching
   * afterwards with addView requires a non-null parent.
   */
  @NonNull
  public static OcTypingImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oc_typing_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcTypingImgLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.typing_img;
      SimpleDraweeView typingImg = ViewBindings.findChildViewById(rootView, id);
      if (typingImg == null) {
        break missingId;
      }

      id = R.id.typing_pen_icon;
      ImageView typingPenIcon = ViewBindings.findChildViewById(rootView, id);
      if (typingPenIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // both children were found.
      return new OcTypingImgLayoutBinding((LinearLayout) rootView, typingImg, typingPenIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
