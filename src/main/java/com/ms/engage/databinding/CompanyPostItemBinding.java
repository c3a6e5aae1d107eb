/*
 * Wraps the views of the company_post_item layout so callers reach each child as a typed field
 * instead of searching by ID. Either inflate overload turns the layout resource into a view tree
 * and passes its root to bind. bind looks up eleven children in a fixed order, casts the root to
 * LinearLayout and hands everything to the private constructor. The resulting object only holds
 * these references and keeps no other state. A missing child stops binding with a
 * NullPointerException naming that ID, so the layout must keep every one of these IDs.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class CompanyPostItemBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind stores the same object in
   * postContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announcementTxt;

  @NonNull
  public final RelativeLayout byAndTime;

  @NonNull
  public final TextView companyDescription;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final LinearLayout lytImg;

  @NonNull
  public final RelativeLayout lytInfo;

  @NonNull
  public final TextView mustreadTxt;

  @NonNull
  public final SimpleDraweeView pageBg;

  @NonNull
  public final TextView postAlertTxt;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it and getRoot() refer to
   * one view.
   */
  @NonNull
  public final LinearLayout postContainer;

  private CompanyPostItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announcementTxt, @NonNull RelativeLayout byAndTime,
      @NonNull TextView companyDescription, @NonNull TextView companyTitle,
      @NonNull TextView createdAt, @NonNull TextView createdBy, @NonNull LinearLayout lytImg,
      @NonNull RelativeLayout lytInfo, @NonNull TextView mustreadTxt,
      @NonNull SimpleDraweeView pageBg, @NonNull TextView postAlertTxt,
      @NonNull LinearLayout postContainer) {
    this.rootView = rootView;
    this.announcementTxt = announcementTxt;
    this.byAndTime = byAndTime;
    this.companyDescription = companyDescription;
    this.companyTitle = companyTitle;
    this.createdAt = createdAt;
    this.createdBy = createdBy;
    this.lytImg = lytImg;
    this.lytInfo = lytInfo;
    this.mustreadTxt = mustreadTxt;
    this.pageBg = pageBg;
    this.postAlertTxt = postAlertTxt;
    this.postContainer = postContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters while the next step
    // decides whether to attach; when attachToParent is true, parent must be non-null for addView
    // to work.
    View root = inflater.inflate(R.layout.company_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyPostItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id at the first view not
    // found. For example, if announcement_txt is found but by_and_time is not, the error names
    // by_and_time and the later IDs are never tried.
    missingId: {
      id = R.id.announcement_txt;
      TextView announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.by_and_time;
      RelativeLayout byAndTime = ViewBindings.findChildViewById(rootView, id);
      if (byAndTime == null) {
        break missingId;
      }

      id = R.id.company_description;
      TextView companyDescription = ViewBindings.findChildViewById(rootView, id);
      if (companyDescription == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.created_at;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.created_by;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.lyt_img;
      LinearLayout lytImg = ViewBindings.findChildViewById(rootView, id);
      if (lytImg == null) {
        break missingId;
      }

      id = R.id.lyt_info;
      RelativeLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytInfo == null) {
        break missingId;
      }

      id = R.id.mustread_txt;
      TextView mustreadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustreadTxt == null) {
        break missingId;
      }

      id = R.id.page_bg;
      SimpleDraweeView pageBg = ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.post_alert_txt;
      TextView postAlertTxt = ViewBindings.findChildViewById(rootView, id);
      if (postAlertTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eleven
      // lookups have passed.
      LinearLayout postContainer = (LinearLayout) rootView;

      return new CompanyPostItemBinding((LinearLayout) rootView, announcementTxt, byAndTime,
          companyDescription, companyTitle, createdAt, createdBy, lytImg, lytInfo, mustreadTxt,
          pageBg, postAlertTxt, postContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
