/*
 * Gives typed access to the custom_dialog layout: a close button inside its own layout, an inner
 * dialog layout, a divider, and two text views for a title and a message. The inflate overloads
 * build the tree and forward it to bind, which resolves the six children in a fixed order. The
 * first missing child stops the sequence and causes a NullPointerException naming it. Otherwise
 * the instance is built around the RelativeLayout root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final LinearLayout closeBtnLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView errorTitle;

  private CustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull LinearLayout closeBtnLayout,
      @NonNull RelativeLayout dialogLayout, @NonNull View divider, @NonNull TextView errorMsg,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.closeBtnLayout = closeBtnLayout;
    this.dialogLayout = dialogLayout;
    this.divider = divider;
    this.errorMsg = errorMsg;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned root is the dialog view rather than parent. parent only
    // informs its layout params.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break jumps past the constructor straight to the throw below.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.close_btn_layout;
      LinearLayout closeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Example: if btnClose through divider are found but error_msg is not, id holds
      // R.id.error_msg and error_title is never searched.
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // All six lookups returned non-null to get here. The cast requires a RelativeLayout root.
      return new CustomDialogBinding((RelativeLayout) rootView, btnClose, closeBtnLayout,
          dialogLayout, divider, errorMsg, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
