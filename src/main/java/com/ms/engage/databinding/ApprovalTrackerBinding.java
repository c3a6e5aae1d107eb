/*
 * Binds six required child views of the approval_tracker resource, rooted at a LinearLayout, to
 * typed final fields. Callers inflate the layout through inflate or pass an existing tree to bind.
 * bind resolves each id in declaration order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find. statusChip and the tracker
 * fields repeat names used in the approval layout binding, but each binding looks them up under
 * its own root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.ms.engage.R;

public final class ApprovalTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final TextView trackerApprovalDes;

  /**
   * Typed as plain View, so it offers only View methods, and a child of any class with this id
   * passes bind's lookup.
   */
  @NonNull
  public final View trackerApprovalStatus;

  @NonNull
  public final TextView trackerApprovalTitle;

  @NonNull
  public final CardView trackerApprovalTitleLayout;

  @NonNull
  public final TextView trackerMsg;

  private ApprovalTrackerBinding(@NonNull LinearLayout rootView, @NonNull Chip statusChip,
      @NonNull TextView trackerApprovalDes, @NonNull View trackerApprovalStatus,
      @NonNull TextView trackerApprovalTitle, @NonNull CardView trackerApprovalTitleLayout,
      @NonNull TextView trackerMsg) {
    this.rootView = rootView;
    this.statusChip = statusChip;
    this.trackerApprovalDes = trackerApprovalDes;
    this.trackerApprovalStatus = trackerApprovalStatus;
    this.trackerApprovalTitle = trackerApprovalTitle;
    this.trackerApprovalTitleLayout = trackerApprovalTitleLayout;
    this.trackerMsg = trackerMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ApprovalTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns this layout's root, not parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.approval_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTrackerBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block jumps to the throw with id left at the failing lookup; for
    // example, if trackerMsg is missing, the first five lookups pass and the error names
    // trackerMsg's resource.
    missingId: {
      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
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

      id = R.id.trackerMsg;
      TextView trackerMsg = ViewBindings.findChildViewById(rootView, id);
      if (trackerMsg == null) {
        break missingId;
      }

      return new ApprovalTrackerBinding((LinearLayout) rootView, statusChip, trackerApprovalDes,
          trackerApprovalStatus, trackerApprovalTitle, trackerApprovalTitleLayout, trackerMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
