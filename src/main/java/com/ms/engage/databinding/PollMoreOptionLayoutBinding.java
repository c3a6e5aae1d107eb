/*
 * Holds the views of the poll_more_option_layout, a LinearLayout containing three SwitchCompat
 * toggles, several text views, a divider and the linear and relative layouts that group them.
 * Either inflate method builds the tree and calls bind, which resolves each child id in
 * declaration order and stops at the first absent one. Otherwise bind returns a holder whose
 * public fields all reference views inside the single root. The class keeps no further state;
 * reading or setting the switches and texts is left to callers.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PollMoreOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat allowCommentCheckbtn;

  @NonNull
  public final SwitchCompat allowMultipleVoteCheckbtn;

  @NonNull
  public final TextView dateTimeView;

  /**
   * Typed only as View, but it is still a required id, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final View divider5;

  /**
   * newPollNotifyVoteLayout and pollNotifyVoteLayout are separate RelativeLayouts with separate
   * ids, and both must be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout newPollNotifyVoteLayout;

  @NonNull
  public final LinearLayout pollAllowCommentLayout;

  @NonNull
  public final LinearLayout pollDateTimeLayout;

  @NonNull
  public final LinearLayout pollMultipleVoteLayout;

  @NonNull
  public final TextView pollNotifySettingsView;

  @NonNull
  public final TextView pollNotifyStatusView;

  @NonNull
  public final SwitchCompat pollNotifyVoteBtn;

  @NonNull
  public final RelativeLayout pollNotifyVoteLayout;

  @NonNull
  public final LinearLayout pollNotifyVoteMasterLayout;

  /**
   * The constructor is private, so instances come only from bind. bind passes only non-null views
   * found under the same root.
   */
  private PollMoreOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat allowCommentCheckbtn, @NonNull SwitchCompat allowMultipleVoteCheckbtn,
      @NonNull TextView dateTimeView, @NonNull View divider5,
      @NonNull RelativeLayout newPollNotifyVoteLayout,
      @NonNull LinearLayout pollAllowCommentLayout, @NonNull LinearLayout pollDateTimeLayout,
      @NonNull LinearLayout pollMultipleVoteLayout, @NonNull TextView pollNotifySettingsView,
      @NonNull TextView pollNotifyStatusView, @NonNull SwitchCompat pollNotifyVoteBtn,
      @NonNull RelativeLayout pollNotifyVoteLayout,
      @NonNull LinearLayout pollNotifyVoteMasterLayout) {
    this.rootView = rootView;
    this.allowCommentCheckbtn = allowCommentCheckbtn;
    this.allowMultipleVoteCheckbtn = allowMultipleVoteCheckbtn;
    this.dateTimeView = dateTimeView;
    this.divider5 = divider5;
    this.newPollNotifyVoteLayout = newPollNotifyVoteLayout;
    this.pollAllowCommentLayout = pollAllowCommentLayout;
    this.pollDateTimeLayout = pollDateTimeLayout;
    this.pollMultipleVoteLayout = pollMultipleVoteLayout;
    this.pollNotifySettingsView = pollNotifySettingsView;
    this.pollNotifyStatusView = pollNotifyStatusView;
    this.pollNotifyVoteBtn = pollNotifyVoteBtn;
    this.pollNotifyVoteLayout = pollNotifyVoteLayout;
    this.pollNotifyVoteMasterLayout = pollNotifyVoteMasterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollMoreOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollMoreOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters during inflation. Attaching happens
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.poll_more_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollMoreOptionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a null result lets the break leave id naming that
    // view. For example, if date_time_view is absent, both switches are found, id is
    // R.id.date_time_view, and the later ids are never checked.
    missingId: {
      id = R.id.allow_comment_checkbtn;
      SwitchCompat allowCommentCheckbtn = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentCheckbtn == null) {
        break missingId;
      }

      id = R.id.allow_multiple_vote_checkbtn;
      SwitchCompat allowMultipleVoteCheckbtn = ViewBindings.findChildViewById(rootView, id);
      if (allowMultipleVoteCheckbtn == null) {
        break missingId;
      }

      id = R.id.date_time_view;
      TextView dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.new_poll_notify_vote_layout;
      RelativeLayout newPollNotifyVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPollNotifyVoteLayout == null) {
        break missingId;
      }

      id = R.id.poll_allow_comment_layout;
      LinearLayout pollAllowCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollAllowCommentLayout == null) {
        break missingId;
      }

      id = R.id.poll_date_time_layout;
      LinearLayout pollDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollDateTimeLayout == null) {
        break missingId;
      }

      id = R.id.poll_multiple_vote_layout;
      LinearLayout pollMultipleVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollMultipleVoteLayout == null) {
        break missingId;
      }

      id = R.id.poll_notify_settings_view;
      TextView pollNotifySettingsView = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifySettingsView == null) {
        break missingId;
      }

      id = R.id.poll_notify_status_view;
      TextView pollNotifyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifyStatusView == null) {
        break missingId;
      }

      id = R.id.poll_notify_vote_btn;
      SwitchCompat pollNotifyVoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifyVoteBtn == null) {
        break missingId;
      }

      id = R.id.poll_notify_vote_layout;
      RelativeLayout pollNotifyVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifyVoteLayout == null) {
        break missingId;
      }

      id = R.id.poll_notify_vote_master_layout;
      LinearLayout pollNotifyVoteMasterLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifyVoteMasterLayout == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root passed to bind
      // to be a LinearLayout; otherwise a ClassCastException replaces the missing-id error.
      return new PollMoreOptionLayoutBinding((LinearLayout) rootView, allowCommentCheckbtn,
          allowMultipleVoteCheckbtn, dateTimeView, divider5, newPollNotifyVoteLayout,
          pollAllowCommentLayout, pollDateTimeLayout, pollMultipleVoteLayout,
          pollNotifySettingsView, pollNotifyStatusView, pollNotifyVoteBtn, pollNotifyVoteLayout,
          pollNotifyVoteMasterLayout);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message,
    // which is how a layout that lacks a required view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
