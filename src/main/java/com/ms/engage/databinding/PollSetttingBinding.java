/*
 * Binds the poll_settting layout, rooted at a LinearLayout, to typed fields for twenty-two child
 * views: three switches, an edit text, five text views, a divider and the layouts grouping them.
 * The inflate overloads inflate the layout unattached, optionally add it to a parent, and pass the
 * new root to bind. bind resolves every child by id in a fixed order and builds the binding only
 * when all are found; otherwise it throws, naming the first missing id. Fields are final and set
 * once in the private constructor, so a binding never points at different views later.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PollSetttingBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts its argument to that type, and getRoot returns it with
   * that type so callers need no cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat allowCommentCheckbtn;

  @NonNull
  public final SwitchCompat allowMultipleVoteCheckbtn;

  @NonNull
  public final EditText customChoiceEditText;

  @NonNull
  public final TextView dateTimeView;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider5;

  @NonNull
  public final RelativeLayout newPollNotifyVoteLayout;

  @NonNull
  public final LinearLayout pollAllowCommentLayout;

  @NonNull
  public final RelativeLayout pollChoiceItemView;

  @NonNull
  public final TextView pollChoiceType;

  @NonNull
  public final LinearLayout pollChoiceView;

  @NonNull
  public final LinearLayout pollCustomChoiceLayout;

  @NonNull
  public final LinearLayout pollDateLayout;

  @NonNull
  public final LinearLayout pollMoreOptionsLayout;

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

  @NonNull
  public final TextView resultChoiceType;

  @NonNull
  public final RelativeLayout resultFormatChoiceLayout;

  @NonNull
  public final LinearLayout resultFormatLayout;

  /**
   * Three SwitchCompat, five TextView, eight LinearLayout and four RelativeLayout parameters sit
   * side by side, so the compiler cannot catch two same-typed arguments swapped in bind. The call
   * there must follow this list exactly.
   */
  private PollSetttingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat allowCommentCheckbtn, @NonNull SwitchCompat allowMultipleVoteCheckbtn,
      @NonNull EditText customChoiceEditText, @NonNull TextView dateTimeView,
      @NonNull View divider5, @NonNull RelativeLayout newPollNotifyVoteLayout,
      @NonNull LinearLayout pollAllowCommentLayout, @NonNull RelativeLayout pollChoiceItemView,
      @NonNull TextView pollChoiceType, @NonNull LinearLayout pollChoiceView,
      @NonNull LinearLayout pollCustomChoiceLayout, @NonNull LinearLayout pollDateLayout,
      @NonNull LinearLayout pollMoreOptionsLayout, @NonNull LinearLayout pollMultipleVoteLayout,
      @NonNull TextView pollNotifySettingsView, @NonNull TextView pollNotifyStatusView,
      @NonNull SwitchCompat pollNotifyVoteBtn, @NonNull RelativeLayout pollNotifyVoteLayout,
      @NonNull LinearLayout pollNotifyVoteMasterLayout, @NonNull TextView resultChoiceType,
      @NonNull RelativeLayout resultFormatChoiceLayout, @NonNull LinearLayout resultFormatLayout) {
    this.rootView = rootView;
    this.allowCommentCheckbtn = allowCommentCheckbtn;
    this.allowMultipleVoteCheckbtn = allowMultipleVoteCheckbtn;
    this.customChoiceEditText = customChoiceEditText;
    this.dateTimeView = dateTimeView;
    this.divider5 = divider5;
    this.newPollNotifyVoteLayout = newPollNotifyVoteLayout;
    this.pollAllowCommentLayout = pollAllowCommentLayout;
    this.pollChoiceItemView = pollChoiceItemView;
    this.pollChoiceType = pollChoiceType;
    this.pollChoiceView = pollChoiceView;
    this.pollCustomChoiceLayout = pollCustomChoiceLayout;
    this.pollDateLayout = pollDateLayout;
    this.pollMoreOptionsLayout = pollMoreOptionsLayout;
    this.pollMultipleVoteLayout = pollMultipleVoteLayout;
    this.pollNotifySettingsView = pollNotifySettingsView;
    this.pollNotifyStatusView = pollNotifyStatusView;
    this.pollNotifyVoteBtn = pollNotifyVoteBtn;
    this.pollNotifyVoteLayout = pollNotifyVoteLayout;
    this.pollNotifyVoteMasterLayout = pollNotifyVoteMasterLayout;
    this.resultChoiceType = resultChoiceType;
    this.resultFormatChoiceLayout = resultFormatChoiceLayout;
    this.resultFormatLayout = resultFormatLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's layout_ attributes get
   * no parent to produce layout parameters from.
   */
  @NonNull
  public static PollSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root rather than parent.
    // Attaching is done by hand below when asked, and attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.poll_settting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view that holds these ids below it, not only one produced by inflate, but that
   * view must be a LinearLayout to pass the final cast.
   */
  @NonNull
  public static PollSetttingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this fixed order and the first failure stops the rest. With both
      // customChoiceEditText and resultFormatLayout missing, only customChoiceEditText is named in
      // the exception.
      id = R.id.allow_comment_checkbtn;
      // A view found under this id but of another class fails at this assignment with
      // ClassCastException, rather than being reported as missing.
      SwitchCompat allowCommentCheckbtn = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentCheckbtn == null) {
        break missingId;
      }

      id = R.id.allow_multiple_vote_checkbtn;
      SwitchCompat allowMultipleVoteCheckbtn = ViewBindings.findChildViewById(rootView, id);
      if (allowMultipleVoteCheckbtn == null) {
        break missingId;
      }

      id = R.id.customChoiceEditText;
      EditText customChoiceEditText = ViewBindings.findChildViewById(rootView, id);
      if (customChoiceEditText == null) {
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

      id = R.id.pollAllowCommentLayout;
      LinearLayout pollAllowCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollAllowCommentLayout == null) {
        break missingId;
      }

      id = R.id.pollChoiceItemView;
      RelativeLayout pollChoiceItemView = ViewBindings.findChildViewById(rootView, id);
      if (pollChoiceItemView == null) {
        break missingId;
      }

      id = R.id.poll_choice_type;
      TextView pollChoiceType = ViewBindings.findChildViewById(rootView, id);
      if (pollChoiceType == null) {
        break missingId;
      }

      id = R.id.pollChoiceView;
      LinearLayout pollChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (pollChoiceView == null) {
        break missingId;
      }

      id = R.id.pollCustomChoiceLayout;
      LinearLayout pollCustomChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollCustomChoiceLayout == null) {
        break missingId;
      }

      id = R.id.pollDateLayout;
      LinearLayout pollDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollDateLayout == null) {
        break missingId;
      }

      id = R.id.pollMoreOptionsLayout;
      LinearLayout pollMoreOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollMoreOptionsLayout == null) {
        break missingId;
      }

      id = R.id.pollMultipleVoteLayout;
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

      id = R.id.pollNotifyVoteLayout;
      RelativeLayout pollNotifyVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifyVoteLayout == null) {
        break missingId;
      }

      id = R.id.poll_notify_vote_master_layout;
      LinearLayout pollNotifyVoteMasterLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollNotifyVoteMasterLayout == null) {
        break missingId;
      }

      id = R.id.result_choice_type;
      TextView resultChoiceType = ViewBindings.findChildViewById(rootView, id);
      if (resultChoiceType == null) {
        break missingId;
      }

      id = R.id.resultFormatChoiceLayout;
      RelativeLayout resultFormatChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultFormatChoiceLayout == null) {
        break missingId;
      }

      // Last lookup: passing it means every required child exists, and control falls through to
      // the constructor call.
      id = R.id.resultFormatLayout;
      LinearLayout resultFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultFormatLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-two lookups. A root that is not a
      // LinearLayout but has every child throws ClassCastException, while one missing a child
      // throws the missing-view NullPointerException first.
      return new PollSetttingBinding((LinearLayout) rootView, allowCommentCheckbtn,
          allowMultipleVoteCheckbtn, customChoiceEditText, dateTimeView, divider5,
          newPollNotifyVoteLayout, pollAllowCommentLayout, pollChoiceItemView, pollChoiceType,
          pollChoiceView, pollCustomChoiceLayout, pollDateLayout, pollMoreOptionsLayout,
          pollMultipleVoteLayout, pollNotifySettingsView, pollNotifyStatusView, pollNotifyVoteBtn,
          pollNotifyVoteLayout, pollNotifyVoteMasterLayout, resultChoiceType,
          resultFormatChoiceLayout, resultFormatLayout);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
