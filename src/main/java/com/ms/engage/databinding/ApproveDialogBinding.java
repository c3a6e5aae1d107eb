/*
 * Gives typed access to the views of the approve_dialog layout, whose root is a CardView holding
 * text views, layouts and three CardView children. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each of the ten required children and stops at the first
 * one that is absent, so a constructed binding never holds a null field. getRoot returns that
 * CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ApproveDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a view located under this root during bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout approvalBtns;

  @NonNull
  public final CardView btnApproveIt;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnClose;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RelativeLayout closeBtnLayout;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking each child, so the argument order must match the order
   * used there.
   */
  private ApproveDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout approvalBtns,
      @NonNull CardView btnApproveIt, @NonNull CardView btnCancel, @NonNull CardView btnClose,
      @NonNull TextView cancelBtn, @NonNull RelativeLayout closeBtnLayout, @NonNull TextView icon,
      @NonNull TextView message, @NonNull TextView positiveBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.approvalBtns = approvalBtns;
    this.btnApproveIt = btnApproveIt;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.cancelBtn = cancelBtn;
    this.closeBtnLayout = closeBtnLayout;
    this.icon = icon;
    this.message = message;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApproveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.approve_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApproveDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each child is checked in turn, and the first null stops the search with id naming that view.
    // cancelBtn is looked up under the id cancel_btn, unlike the camel-case ids of the others.
    missingId: {
      id = R.id.approvalBtns;
      LinearLayout approvalBtns = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtns == null) {
        break missingId;
      }

      id = R.id.btnApproveIt;
      CardView btnApproveIt = ViewBindings.findChildViewById(rootView, id);
      if (btnApproveIt == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      CardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeBtnLayout;
      RelativeLayout closeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a CardView; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new ApproveDialogBinding((CardView) rootView, approvalBtns, btnApproveIt, btnCancel,
          btnClose, cancelBtn, closeBtnLayout, icon, message, positiveBtn, title);
    }
    // getResourceName converts the integer id to its full resource name, giving a message that
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
