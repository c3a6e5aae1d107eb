/*
 * Binds the approval_img_item layout, whose single root view is a Fresco SimpleDraweeView. Because
 * of this, the root and approvalUserProfile are the same object. inflate inflates the resource and
 * passes the view to bind. bind performs no ID lookup: it rejects null and casts the root to the
 * image view type.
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

import java.util.Objects;

public final class ApprovalImgItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView approvalUserProfile;

  private ApprovalImgItemBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView approvalUserProfile) {
    this.rootView = rootView;
    this.approvalUserProfile = approvalUserProfile;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still provides layout parameters, then adds the
    // view itself when asked. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.approval_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalImgItemBinding bind(@NonNull View rootView) {
    // The only check is for null, which throws NullPointerException naming "rootView". No child
    // views exist to look up.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the view passed in is not a SimpleDraweeView.
    SimpleDraweeView approvalUserProfile = (SimpleDraweeView) rootView;

    return new ApprovalImgItemBinding((SimpleDraweeView) rootView, approvalUserProfile);
  }
}
