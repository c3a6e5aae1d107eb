/*
 * Binds the approval_icon_item layout, whose root is itself the only view: a TextView. Because of
 * this, getRoot and approvalUserProfile return the same object. inflate creates the view and
 * passes it to bind, which checks only for null and casts.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

import java.util.Objects;

public final class ApprovalIconItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView approvalUserProfile;

  private ApprovalIconItemBinding(@NonNull TextView rootView,
      @NonNull TextView approvalUserProfile) {
    this.rootView = rootView;
    this.approvalUserProfile = approvalUserProfile;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and the view is added by hand afterwards. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.approval_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalIconItemBinding bind(@NonNull View rootView) {
    // There are no children to search by ID, so the only check is for null, which throws
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the given view is not a TextView.
    TextView approvalUserProfile = (TextView) rootView;

    return new ApprovalIconItemBinding((TextView) rootView, approvalUserProfile);
  }
}
