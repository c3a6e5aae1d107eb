/*
 * Gives typed, direct access to the child views of the approval_layout resource, so callers avoid
 * repeated id lookups. Callers either call inflate, which inflates that layout, optionally adds it
 * to a parent and hands the root to bind, or call bind on a view tree that is already inflated.
 * bind looks up 36 required children by id in a fixed order. The first one that is missing aborts
 * the call with a NullPointerException naming its resource, so any binding that is returned has
 * every field set. After that the binding only stores the references and exposes the root through
 * getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.Chip;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * Every field is final and assigned once, so a binding keeps pointing at the same view objects for
 * its whole life; to reach the views of a newly inflated tree, create a new binding.
 */
public final class ApprovalLayoutBinding implements ViewBinding {
  /**
   * The ScrollView that bind received as its root; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is the child with the matching id under the root. The lookup result is
   * assigned to the declared type, so a child of an incompatible class makes bind throw
   * ClassCastException instead of returning a binding.
   */
  @NonNull
  public final TextView SubmittedByUserName;

  @NonNull
  public final CardView approvalBtn;

  @NonNull
  public final TextView approvalBtnIcon;

  @NonNull
  public final TextView approvalBtnTxt;

  @NonNull
  public final TextView approvalCompletedDate;

  @NonNull
  public final TextView approvalDeclineIcon;

  @NonNull
  public final TextView approvalDeclineTxt;

  @NonNull
  public final LinearLayout approvalLayout;

  @NonNull
  public final TextView approvalStartDate;

  /**
   * Filled from the id award_table_layout, so the field name is the camelCase form of that id;
   * every other field in this class has exactly the same name as its id.
   */
  @NonNull
  public final LinearLayout awardTableLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final CardView declineBtn;

  @NonNull
  public final TextView declineBtnIcon;

  @NonNull
  public final LinearLayout declineLayout;

  @NonNull
  public final TextView declineTxt;

  @NonNull
  public final TextView greetingMsg;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView requestCloseLabel;

  @NonNull
  public final TextAwesome status;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final LinearLayout submitedByLabelLayout;

  @NonNull
  public final LinearLayout submittedByDataLayout;

  @NonNull
  public final TextView submittedOnDate;

  @NonNull
  public final TextView submmitedBy;

  @NonNull
  public final TextView submmitedOn;

  @NonNull
  public final SimpleDraweeView submmittedByUserProfile;

  @NonNull
  public final CardView trackerApprovalBtn;

  @NonNull
  public final LinearLayout trackerApprovalBtnLayout;

  @NonNull
  public final TextView trackerApprovalDes;

  /**
   * Declared as plain View, so callers can use only View methods on it without a cast; the tracker
   * binding holds the same id as a View too.
   */
  @NonNull
  public final View trackerApprovalStatus;

  @NonNull
  public final TextView trackerApprovalTitle;

  @NonNull
  public final CardView trackerApprovalTitleLayout;

  @NonNull
  public final LinearLayout trackerDeclineBtn;

  @NonNull
  public final LinearLayout trackerTableLayout;

  @NonNull
  public final TextView viewEntry;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored as given, with no checks of their own.
   */
  private ApprovalLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView SubmittedByUserName,
      @NonNull CardView approvalBtn, @NonNull TextView approvalBtnIcon,
      @NonNull TextView approvalBtnTxt, @NonNull TextView approvalCompletedDate,
      @NonNull TextView approvalDeclineIcon, @NonNull TextView approvalDeclineTxt,
      @NonNull LinearLayout approvalLayout, @NonNull TextView approvalStartDate,
      @NonNull LinearLayout awardTableLayout, @NonNull LinearLayout buttonLayout,
      @NonNull CardView declineBtn, @NonNull TextView declineBtnIcon,
      @NonNull LinearLayout declineLayout, @NonNull TextView declineTxt,
      @NonNull TextView greetingMsg, @NonNull RelativeLayout iconLayout,
      @NonNull TextView requestCloseLabel, @NonNull TextAwesome status, @NonNull Chip statusChip,
      @NonNull RelativeLayout statusLayout, @NonNull LinearLayout submitedByLabelLayout,
      @NonNull LinearLayout submittedByDataLayout, @NonNull TextView submittedOnDate,
      @NonNull TextView submmitedBy, @NonNull TextView submmitedOn,
      @NonNull SimpleDraweeView submmittedByUserProfile, @NonNull CardView trackerApprovalBtn,
      @NonNull LinearLayout trackerApprovalBtnLayout, @NonNull TextView trackerApprovalDes,
      @NonNull View trackerApprovalStatus, @NonNull TextView trackerApprovalTitle,
      @NonNull CardView trackerApprovalTitleLayout, @NonNull LinearLayout trackerDeclineBtn,
      @NonNull LinearLayout trackerTableLayout, @NonNull TextView viewEntry) {
    // The order of arguments must match bind's constructor call exactly, because many share a
    // type: two swapped TextView arguments would still compile, but the binding would hold the
    // wrong views.
    this.rootView = rootView;
    this.SubmittedByUserName = SubmittedByUserName;
    this.approvalBtn = approvalBtn;
    this.approvalBtnIcon = approvalBtnIcon;
    this.approvalBtnTxt = approvalBtnTxt;
    this.approvalCompletedDate = approvalCompletedDate;
    this.approvalDeclineIcon = approvalDeclineIcon;
    this.approvalDeclineTxt = approvalDeclineTxt;
    this.approvalLayout = approvalLayout;
    this.approvalStartDate = approvalStartDate;
    this.awardTableLayout = awardTableLayout;
    this.buttonLayout = buttonLayout;
    this.declineBtn = declineBtn;
    this.declineBtnIcon = declineBtnIcon;
    this.declineLayout = declineLayout;
    this.declineTxt = declineTxt;
    this.greetingMsg = greetingMsg;
    this.iconLayout = iconLayout;
    this.requestCloseLabel = requestCloseLabel;
    this.status = status;
    this.statusChip = statusChip;
    this.statusLayout = statusLayout;
    this.submitedByLabelLayout = submitedByLabelLayout;
    this.submittedByDataLayout = submittedByDataLayout;
    this.submittedOnDate = submittedOnDate;
    this.submmitedBy = submmitedBy;
    this.submmitedOn = submmitedOn;
    this.submmittedByUserProfile = submmittedByUserProfile;
    this.trackerApprovalBtn = trackerApprovalBtn;
    this.trackerApprovalBtnLayout = trackerApprovalBtnLayout;
    this.trackerApprovalDes = trackerApprovalDes;
    this.trackerApprovalStatus = trackerApprovalStatus;
    this.trackerApprovalTitle = trackerApprovalTitle;
    this.trackerApprovalTitleLayout = trackerApprovalTitleLayout;
    this.trackerDeclineBtn = trackerDeclineBtn;
    this.trackerTableLayout = trackerTableLayout;
    this.viewEntry = viewEntry;
  }

  /**
   * Returns the stored root, which is the view to place on screen, since the binding itself is not
   * a View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element of approval_layout have
   * no parent to create layout params from, and the result is not attached anywhere.
   */
  @NonNull
  public static ApprovalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; when it is false, parent may be null and is used only by the inflater.
   */
  @NonNull
  public static ApprovalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // instead of parent, which is what bind needs; a non-null parent still supplies layout params,
    // and any add happens just below.
    View root = inflater.inflate(R.layout.approval_layout, parent, false);
    if (attachToParent) {
      // The add happens after inflation, so the new root becomes parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children include all the ids looked up below; the root itself must be a
   * ScrollView, which only the cast at the end checks, after all lookups pass.
   */
  @NonNull
  public static ApprovalLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any break out of this block skips the constructor call and falls through to the throw below;
    // the block ends only with the return or with a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent the error names whichever comes first here.
      id = R.id.SubmittedByUserName;
      TextView SubmittedByUserName = ViewBindings.findChildViewById(rootView, id);
      if (SubmittedByUserName == null) {
        break missingId;
      }

      id = R.id.approvalBtn;
      CardView approvalBtn = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtn == null) {
        break missingId;
      }

      id = R.id.approvalBtnIcon;
      TextView approvalBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtnIcon == null) {
        break missingId;
      }

      id = R.id.approvalBtnTxt;
      TextView approvalBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtnTxt == null) {
        break missingId;
      }

      id = R.id.approvalCompletedDate;
      TextView approvalCompletedDate = ViewBindings.findChildViewById(rootView, id);
      if (approvalCompletedDate == null) {
        break missingId;
      }

      id = R.id.approvalDeclineIcon;
      TextView approvalDeclineIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvalDeclineIcon == null) {
        break missingId;
      }

      id = R.id.approvalDeclineTxt;
      TextView approvalDeclineTxt = ViewBindings.findChildViewById(rootView, id);
      if (approvalDeclineTxt == null) {
        break missingId;
      }

      id = R.id.approvalLayout;
      LinearLayout approvalLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvalLayout == null) {
        break missingId;
      }

      id = R.id.approvalStartDate;
      TextView approvalStartDate = ViewBindings.findChildViewById(rootView, id);
      if (approvalStartDate == null) {
        break missingId;
      }

      id = R.id.award_table_layout;
      LinearLayout awardTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardTableLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.declineBtn;
      CardView declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.declineBtnIcon;
      TextView declineBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (declineBtnIcon == null) {
        break missingId;
      }

      id = R.id.declineLayout;
      LinearLayout declineLayout = ViewBindings.findChildViewById(rootView, id);
      if (declineLayout == null) {
        break missingId;
      }

      id = R.id.declineTxt;
      TextView declineTxt = ViewBindings.findChildViewById(rootView, id);
      if (declineTxt == null) {
        break missingId;
      }

      id = R.id.greetingMsg;
      TextView greetingMsg = ViewBindings.findChildViewById(rootView, id);
      if (greetingMsg == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.requestCloseLabel;
      TextView requestCloseLabel = ViewBindings.findChildViewById(rootView, id);
      if (requestCloseLabel == null) {
        break missingId;
      }

      id = R.id.status;
      TextAwesome status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.submitedByLabelLayout;
      LinearLayout submitedByLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitedByLabelLayout == null) {
        break missingId;
      }

      id = R.id.submittedByDataLayout;
      LinearLayout submittedByDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (submittedByDataLayout == null) {
        break missingId;
      }

      id = R.id.submittedOnDate;
      TextView submittedOnDate = ViewBindings.findChildViewById(rootView, id);
      if (submittedOnDate == null) {
        break missingId;
      }

      id = R.id.submmitedBy;
      TextView submmitedBy = ViewBindings.findChildViewById(rootView, id);
      if (submmitedBy == null) {
        break missingId;
      }

      id = R.id.submmitedOn;
      TextView submmitedOn = ViewBindings.findChildViewById(rootView, id);
      if (submmitedOn == null) {
        break missingId;
      }

      id = R.id.submmittedByUserProfile;
      SimpleDraweeView submmittedByUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (submmittedByUserProfile == null) {
        break missingId;
      }

      id = R.id.trackerApprovalBtn;
      CardView trackerApprovalBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalBtn == null) {
        break missingId;
      }

      id = R.id.trackerApprovalBtnLayout;
      LinearLayout trackerApprovalBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalBtnLayout == null) {
        break missingId;
      }

      id = R.id.trackerApprovalDes;
      TextView trackerApprovalDes = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalDes == null) {
        break missingId;
      }

      id = R.id.trackerApprovalStatus;
      View trackerApprovalStatus = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalStatus == null) {
        break missingId;
      }

      id = R.id.trackerApprovalTitle;
      TextView trackerApprovalTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalTitle == null) {
        break missingId;
      }

      id = R.id.trackerApprovalTitleLayout;
      CardView trackerApprovalTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalTitleLayout == null) {
        break missingId;
      }

      id = R.id.trackerDeclineBtn;
      LinearLayout trackerDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackerDeclineBtn == null) {
        break missingId;
      }

      id = R.id.trackerTableLayout;
      LinearLayout trackerTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackerTableLayout == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local the constructor needs is non-null.
      id = R.id.viewEntry;
      TextView viewEntry = ViewBindings.findChildViewById(rootView, id);
      if (viewEntry == null) {
        break missingId;
      }

      // Reached only when all 36 lookups found a view; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new ApprovalLayoutBinding((ScrollView) rootView, SubmittedByUserName, approvalBtn,
          approvalBtnIcon, approvalBtnTxt, approvalCompletedDate, approvalDeclineIcon,
          approvalDeclineTxt, approvalLayout, approvalStartDate, awardTableLayout, buttonLayout,
          declineBtn, declineBtnIcon, declineLayout, declineTxt, greetingMsg, iconLayout,
          requestCloseLabel, status, statusChip, statusLayout, submitedByLabelLayout,
          submittedByDataLayout, submittedOnDate, submmitedBy, submmitedOn, submmittedByUserProfile,
          trackerApprovalBtn, trackerApprovalBtnLayout, trackerApprovalDes, trackerApprovalStatus,
          trackerApprovalTitle, trackerApprovalTitleLayout, trackerDeclineBtn, trackerTableLayout,
          viewEntry);
    }
    // Reached only after a break. For example, if approvalBtn is absent from the tree, id was set
    // to R.id.approvalBtn just before its lookup returned null, so the message ends with that id's
    // full resource name and no later id is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
