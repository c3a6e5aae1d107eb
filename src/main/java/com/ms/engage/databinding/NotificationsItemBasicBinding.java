/*
 * Holds typed references to the RelativeLayout root of the notifications_item_basic layout and to
 * seventeen views inside it, so callers reach them without repeated findViewById calls. Both
 * inflate overloads end in bind, and bind is the only way an instance is created because the
 * constructor is private. bind looks up each child by id in a fixed order and builds the object
 * only when all seventeen are present. The first absent one stops binding with a
 * NullPointerException naming its resource. NotificationsItemBasicMenuBinding calls this bind on
 * its nested content view, so this layout is also checked whenever that one is bound.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.Chip;
import com.ms.engage.R;

/**
 * Instances are immutable: every field is final and set once. bind reaches the constructor only
 * after every lookup succeeds, so none of the public fields is ever null.
 */
public final class NotificationsItemBasicBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to RelativeLayout, rather than one of
   * the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acceptTeamJoin;

  /**
   * This field is a Chip, not a plain TextView. The typed lookup in bind casts to Chip, so a view
   * of another type under this id throws ClassCastException.
   */
  @NonNull
  public final Chip announcementTxt;

  @NonNull
  public final TextView dotTxt1;

  @NonNull
  public final Chip mustReadTxt;

  @NonNull
  public final ImageView notifClear;

  @NonNull
  public final RelativeLayout notifInLayout;

  @NonNull
  public final LinearLayout notifReadAnnouncementLayout;

  @NonNull
  public final TextView notificationInfoTxt;

  @NonNull
  public final TextView notificationMsgTxt;

  @NonNull
  public final TextView notificationTimeTxt;

  @NonNull
  public final Chip postAlertTxt;

  @NonNull
  public final ImageView presenceBottomImageview;

  /**
   * A Fresco SimpleDraweeView rather than an ImageView, so the field exposes Fresco's
   * image-loading API.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView rejectTeamJoin;

  @NonNull
  public final RelativeLayout right;

  @NonNull
  public final LinearLayout teamJoinLayout;

  @NonNull
  public final TextView unread;

  /**
   * Private so that instances come only from bind. It stores the arguments as given and checks
   * nothing itself, relying on bind to have rejected any null.
   */
  private NotificationsItemBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptTeamJoin, @NonNull Chip announcementTxt, @NonNull TextView dotTxt1,
      @NonNull Chip mustReadTxt, @NonNull ImageView notifClear,
      @NonNull RelativeLayout notifInLayout, @NonNull LinearLayout notifReadAnnouncementLayout,
      @NonNull TextView notificationInfoTxt, @NonNull TextView notificationMsgTxt,
      @NonNull TextView notificationTimeTxt, @NonNull Chip postAlertTxt,
      @NonNull ImageView presenceBottomImageview, @NonNull SimpleDraweeView profileImg,
      @NonNull TextView rejectTeamJoin, @NonNull RelativeLayout right,
      @NonNull LinearLayout teamJoinLayout, @NonNull TextView unread) {
    this.rootView = rootView;
    this.acceptTeamJoin = acceptTeamJoin;
    this.announcementTxt = announcementTxt;
    this.dotTxt1 = dotTxt1;
    this.mustReadTxt = mustReadTxt;
    this.notifClear = notifClear;
    this.notifInLayout = notifInLayout;
    this.notifReadAnnouncementLayout = notifReadAnnouncementLayout;
    this.notificationInfoTxt = notificationInfoTxt;
    this.notificationMsgTxt = notificationMsgTxt;
    this.notificationTimeTxt = notificationTimeTxt;
    this.postAlertTxt = postAlertTxt;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImg = profileImg;
    this.rejectTeamJoin = rejectTeamJoin;
    this.right = right;
    this.teamJoinLayout = teamJoinLayout;
    this.unread = unread;
  }

  /**
   * Satisfies ViewBinding by returning the view bind received, already narrowed to RelativeLayout
   * by the cast made there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to derive the root's layout params from, and the
   * root is returned detached.
   */
  @NonNull
  public static NotificationsItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that the root's layout params suit it. Passing false
   * keeps the inflater's return value as the inflated root rather than the parent, which is what
   * bind needs. Attaching is then done by addView, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static NotificationsItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifications_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from this layout, or the final cast throws
   * ClassCastException. Lookups run in field order: if accept_team_join and unread are both
   * absent, the message names accept_team_join.
   */
  @NonNull
  public static NotificationsItemBasicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives all seventeen checks a single shared error path after it, and the
    // constructor call inside is skipped on any failure.
    missingId: {
      id = R.id.accept_team_join;
      TextView acceptTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (acceptTeamJoin == null) {
        break missingId;
      }

      id = R.id.announcementTxt;
      Chip announcementTxt = ViewBindings.findChildViewById(rootView, id);
      if (announcementTxt == null) {
        break missingId;
      }

      id = R.id.dot_txt1;
      TextView dotTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt1 == null) {
        break missingId;
      }

      id = R.id.mustReadTxt;
      Chip mustReadTxt = ViewBindings.findChildViewById(rootView, id);
      if (mustReadTxt == null) {
        break missingId;
      }

      id = R.id.notif_clear;
      ImageView notifClear = ViewBindings.findChildViewById(rootView, id);
      if (notifClear == null) {
        break missingId;
      }

      id = R.id.notif_in_layout;
      RelativeLayout notifInLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifInLayout == null) {
        break missingId;
      }

      id = R.id.notif_read_announcement_layout;
      LinearLayout notifReadAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifReadAnnouncementLayout == null) {
        break missingId;
      }

      id = R.id.notification_info_txt;
      TextView notificationInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (notificationInfoTxt == null) {
        break missingId;
      }

      id = R.id.notification_msg_txt;
      TextView notificationMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (notificationMsgTxt == null) {
        break missingId;
      }

      id = R.id.notification_time_txt;
      TextView notificationTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (notificationTimeTxt == null) {
        break missingId;
      }

      id = R.id.post_alert_txt;
      Chip postAlertTxt = ViewBindings.findChildViewById(rootView, id);
      if (postAlertTxt == null) {
        break missingId;
      }

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.reject_team_join;
      TextView rejectTeamJoin = ViewBindings.findChildViewById(rootView, id);
      if (rejectTeamJoin == null) {
        break missingId;
      }

      id = R.id.right;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.team_join_layout;
      LinearLayout teamJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamJoinLayout == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The RelativeLayout cast comes
      // after the id checks, so a wrongly typed root with every id present fails with
      // ClassCastException, not the missing-view error.
      return new NotificationsItemBasicBinding((RelativeLayout) rootView, acceptTeamJoin,
          announcementTxt, dotTxt1, mustReadTxt, notifClear, notifInLayout,
          notifReadAnnouncementLayout, notificationInfoTxt, notificationMsgTxt, notificationTimeTxt,
          postAlertTxt, presenceBottomImageview, profileImg, rejectTeamJoin, right, teamJoinLayout,
          unread);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName expands it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
