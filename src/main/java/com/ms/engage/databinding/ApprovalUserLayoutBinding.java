/*
 * Wraps the inflated approval_user_layout view tree so callers get its twelve child views as typed
 * fields instead of looking each one up by id. Either inflate method builds the tree and hands its
 * root to bind, which resolves every child once and constructs the instance. Code that already
 * holds an inflated root can call bind directly. All fields are final and set once, and getRoot
 * returns the LinearLayout at the top of the tree, which is the view to place on screen.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ApprovalUserLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; the public fields below
   * are views found under it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalNames;

  @NonNull
  public final TextView approvalOnDate;

  @NonNull
  public final TextView approvalStageName;

  @NonNull
  public final TextView approvalStageStatus;

  @NonNull
  public final TextView cancelledCommentIcon;

  @NonNull
  public final LinearLayout cancelledDateLayout;

  @NonNull
  public final LinearLayout cancelledLabelLayout;

  @NonNull
  public final TextView cancelledOn;

  @NonNull
  public final TextView cancelledOnDate;

  @NonNull
  public final TextView commentApproval;

  @NonNull
  public final TextView pulseUser;

  @NonNull
  public final LinearLayout userList;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ApprovalUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvalNames, @NonNull TextView approvalOnDate,
      @NonNull TextView approvalStageName, @NonNull TextView approvalStageStatus,
      @NonNull TextView cancelledCommentIcon, @NonNull LinearLayout cancelledDateLayout,
      @NonNull LinearLayout cancelledLabelLayout, @NonNull TextView cancelledOn,
      @NonNull TextView cancelledOnDate, @NonNull TextView commentApproval,
      @NonNull TextView pulseUser, @NonNull LinearLayout userList) {
    this.rootView = rootView;
    this.approvalNames = approvalNames;
    this.approvalOnDate = approvalOnDate;
    this.approvalStageName = approvalStageName;
    this.approvalStageStatus = approvalStageStatus;
    this.cancelledCommentIcon = cancelledCommentIcon;
    this.cancelledDateLayout = cancelledDateLayout;
    this.cancelledLabelLayout = cancelledLabelLayout;
    this.cancelledOn = cancelledOn;
    this.cancelledOnDate = cancelledOnDate;
    this.commentApproval = commentApproval;
    this.pulseUser = pulseUser;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters for the root, while the add
    // itself is done separately below; a true attachToParent needs a non-null parent or the
    // addView call fails.
    View root = inflater.inflate(R.layout.approval_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalUserLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several views are absent the first one checked is
    // reported: if approvalOnDate and userList are both missing, id still holds approvalOnDate's
    // id when the block is left.
    missingId: {
      id = R.id.approvalNames;
      TextView approvalNames = ViewBindings.findChildViewById(rootView, id);
      if (approvalNames == null) {
        break missingId;
      }

      id = R.id.approvalOnDate;
      TextView approvalOnDate = ViewBindings.findChildViewById(rootView, id);
      if (approvalOnDate == null) {
        break missingId;
      }

      id = R.id.approvalStageName;
      TextView approvalStageName = ViewBindings.findChildViewById(rootView, id);
      if (approvalStageName == null) {
        break missingId;
      }

      id = R.id.approvalStageStatus;
      TextView approvalStageStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvalStageStatus == null) {
        break missingId;
      }

      id = R.id.cancelledCommentIcon;
      TextView cancelledCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelledCommentIcon == null) {
        break missingId;
      }

      id = R.id.cancelledDateLayout;
      LinearLayout cancelledDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelledDateLayout == null) {
        break missingId;
      }

      id = R.id.cancelledLabelLayout;
      LinearLayout cancelledLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelledLabelLayout == null) {
        break missingId;
      }

      id = R.id.cancelledOn;
      TextView cancelledOn = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOn == null) {
        break missingId;
      }

      id = R.id.cancelledOnDate;
      TextView cancelledOnDate = ViewBindings.findChildViewById(rootView, id);
      if (cancelledOnDate == null) {
        break missingId;
      }

      id = R.id.commentApproval;
      TextView commentApproval = ViewBindings.findChildViewById(rootView, id);
      if (commentApproval == null) {
        break missingId;
      }

      id = R.id.pulseUser;
      TextView pulseUser = ViewBindings.findChildViewById(rootView, id);
      if (pulseUser == null) {
        break missingId;
      }

      id = R.id.userList;
      LinearLayout userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout, otherwise a ClassCastException is thrown instead.
      return new ApprovalUserLayoutBinding((LinearLayout) rootView, approvalNames, approvalOnDate,
          approvalStageName, approvalStageStatus, cancelledCommentIcon, cancelledDateLayout,
          cancelledLabelLayout, cancelledOn, cancelledOnDate, commentApproval, pulseUser, userList);
    }
    // Turns the numeric id into its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
