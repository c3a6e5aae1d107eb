/*
 * Gives typed access to the children of the right_avc_layout resource, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * each required child by id and wraps the reaction child in a ChatMessageReactionLayoutBinding. It
 * then either builds the binding or throws a NullPointerException naming the first id not found.
 * Unlike the audio binding, the root is cast only in the final constructor call, after every
 * lookup has succeeded.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * Holds typed references to one inflated bubble of this layout, all set once at construction.
 */
public final class RightAvcLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the child with id reaction_view_holder, not a plain view.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  @NonNull
  public final TextView replayRightBtn;

  @NonNull
  public final TextView rightAckCountText;

  @NonNull
  public final LinearLayout rightAckLayout;

  @NonNull
  public final TextView rightAckTime;

  @NonNull
  public final LinearLayout rightAckVisibilityLayout;

  @NonNull
  public final TextAwesome rightAcknowledge;

  @NonNull
  public final TextAwesome rightAvcImportantIcon;

  @NonNull
  public final LinearLayout rightBubbleMainLayout;

  @NonNull
  public final CheckBox rightChatCheck;

  @NonNull
  public final LinearLayout rightChatImportantNotes;

  @NonNull
  public final ImageView rightFailMsg;

  @NonNull
  public final LinearLayout rightFailVisibilityLayout;

  @NonNull
  public final LinearLayout rightLytAckNote;

  @NonNull
  public final TextView rightMsgTxt;

  @NonNull
  public final TextView rightTimeTxt;

  @NonNull
  public final TextView rightTxtBottom;

  /**
   * Kept as a plain View, because the binding only needs a reference to it, not any subtype
   * methods.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView videoCallJoin;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a non-null
   * view.
   */
  private RightAvcLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull TextView replayRightBtn, @NonNull TextView rightAckCountText,
      @NonNull LinearLayout rightAckLayout, @NonNull TextView rightAckTime,
      @NonNull LinearLayout rightAckVisibilityLayout, @NonNull TextAwesome rightAcknowledge,
      @NonNull TextAwesome rightAvcImportantIcon, @NonNull LinearLayout rightBubbleMainLayout,
      @NonNull CheckBox rightChatCheck, @NonNull LinearLayout rightChatImportantNotes,
      @NonNull ImageView rightFailMsg, @NonNull LinearLayout rightFailVisibilityLayout,
      @NonNull LinearLayout rightLytAckNote, @NonNull TextView rightMsgTxt,
      @NonNull TextView rightTimeTxt, @NonNull TextView rightTxtBottom, @NonNull View separator,
      @NonNull TextView videoCallJoin) {
    this.rootView = rootView;
    this.reactionViewHolder = reactionViewHolder;
    this.replayRightBtn = replayRightBtn;
    this.rightAckCountText = rightAckCountText;
    this.rightAckLayout = rightAckLayout;
    this.rightAckTime = rightAckTime;
    this.rightAckVisibilityLayout = rightAckVisibilityLayout;
    this.rightAcknowledge = rightAcknowledge;
    this.rightAvcImportantIcon = rightAvcImportantIcon;
    this.rightBubbleMainLayout = rightBubbleMainLayout;
    this.rightChatCheck = rightChatCheck;
    this.rightChatImportantNotes = rightChatImportantNotes;
    this.rightFailMsg = rightFailMsg;
    this.rightFailVisibilityLayout = rightFailVisibilityLayout;
    this.rightLytAckNote = rightLytAckNote;
    this.rightMsgTxt = rightMsgTxt;
    this.rightTimeTxt = rightTimeTxt;
    this.rightTxtBottom = rightTxtBottom;
    this.separator = separator;
    this.videoCallJoin = videoCallJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightAvcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no ViewGroup from which to create layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightAvcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; the parent, if given, only guides the root's
    // LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.right_avc_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static RightAvcLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any null check leaves the block with id set to the failed lookup, skipping the
    // return and reaching the throw.
    missingId: {
      id = R.id.reaction_view_holder;
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // May throw by itself when the reaction layout lacks one of its own required views.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.replay_right_btn;
      TextView replayRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayRightBtn == null) {
        break missingId;
      }

      id = R.id.right_ack_count_text;
      TextView rightAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (rightAckCountText == null) {
        break missingId;
      }

      id = R.id.right_ack_layout;
      LinearLayout rightAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAckLayout == null) {
        break missingId;
      }

      id = R.id.right_ack_time;
      TextView rightAckTime = ViewBindings.findChildViewById(rootView, id);
      if (rightAckTime == null) {
        break missingId;
      }

      id = R.id.right_ack_visibility_layout;
      LinearLayout rightAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_acknowledge;
      TextAwesome rightAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (rightAcknowledge == null) {
        break missingId;
      }

      id = R.id.right_avc_important_icon;
      TextAwesome rightAvcImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightAvcImportantIcon == null) {
        break missingId;
      }

      id = R.id.right_bubble_main_layout;
      LinearLayout rightBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.right_chat_check;
      CheckBox rightChatCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightChatCheck == null) {
        break missingId;
      }

      id = R.id.right_chat_important_notes;
      LinearLayout rightChatImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (rightChatImportantNotes == null) {
        break missingId;
      }

      id = R.id.right_fail_msg;
      ImageView rightFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (rightFailMsg == null) {
        break missingId;
      }

      id = R.id.right_fail_visibility_layout;
      LinearLayout rightFailVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFailVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_lyt_ack_note;
      LinearLayout rightLytAckNote = ViewBindings.findChildViewById(rootView, id);
      if (rightLytAckNote == null) {
        break missingId;
      }

      id = R.id.right_msg_txt;
      TextView rightMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightMsgTxt == null) {
        break missingId;
      }

      id = R.id.right_time_txt;
      TextView rightTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeTxt == null) {
        break missingId;
      }

      id = R.id.right_txt_bottom;
      TextView rightTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightTxtBottom == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.video_call_join;
      TextView videoCallJoin = ViewBindings.findChildViewById(rootView, id);
      if (videoCallJoin == null) {
        break missingId;
      }

      // The cast is done only after all lookups pass, so a missing child is reported before a
      // wrong root type would raise a ClassCastException.
      return new RightAvcLayoutBinding((LinearLayout) rootView, binding_reactionViewHolder,
          replayRightBtn, rightAckCountText, rightAckLayout, rightAckTime, rightAckVisibilityLayout,
          rightAcknowledge, rightAvcImportantIcon, rightBubbleMainLayout, rightChatCheck,
          rightChatImportantNotes, rightFailMsg, rightFailVisibilityLayout, rightLytAckNote,
          rightMsgTxt, rightTimeTxt, rightTxtBottom, separator, videoCallJoin);
    }
    // Turns the failing id into its full resource name for the message, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above, and reports the missing view as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
