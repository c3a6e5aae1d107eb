/*
 * Binds the views of the left_avc_layout layout to typed fields, so callers reach each child
 * without repeated lookups. A caller either inflates through one of the inflate methods, which
 * pass the new root to bind, or calls bind directly on a view that is already inflated. bind looks
 * up each required child id in a fixed order, uses the root itself as both root and
 * leftChatBubble, and hands the reaction sub-layout to ChatMessageReactionLayoutBinding. The first
 * id it cannot find stops the binding with a NullPointerException that names that resource, so a
 * binding is only built once every looked-up view is present.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * Holds one final reference per bound view. The fields are set only by the private constructor,
 * and only bind calls it, after all of its null checks have passed.
 */
public final class LeftAvcLayoutBinding implements ViewBinding {
  /**
   * This is the same LinearLayout object as leftChatBubble, because bind passes the cast rootView
   * for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout chatMarkAsRead;

  @NonNull
  public final TextView leftAckCountText;

  @NonNull
  public final LinearLayout leftAckLayout;

  @NonNull
  public final TextView leftAckTime;

  @NonNull
  public final LinearLayout leftAckVisibilityLayout;

  @NonNull
  public final TextAwesome leftAvcImportantIcon;

  @NonNull
  public final LinearLayout leftBubbleInnerLayout;

  @NonNull
  public final ProgressBar leftChatAckProgressBar;

  /**
   * This view is not looked up by id. It is the root view itself, so changing its visibility or
   * padding changes the whole row.
   */
  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final CheckBox leftChatCheck;

  @NonNull
  public final LinearLayout leftChatImportantNotes;

  @NonNull
  public final ImageView leftDecisionIcon;

  @NonNull
  public final LinearLayout leftDecisionLayout;

  @NonNull
  public final TextView leftImportantAckCountText;

  @NonNull
  public final LinearLayout leftLytAckNote;

  @NonNull
  public final TextView leftMsgTxt;

  @NonNull
  public final SimpleDraweeView leftProfileImage;

  @NonNull
  public final RelativeLayout leftProfileImageLayout;

  @NonNull
  public final TextView leftSenderNameTxt;

  @NonNull
  public final TextView leftTimeTxt;

  @NonNull
  public final TextView leftTxtBottom;

  /**
   * This field holds a nested binding rather than a view. The children of the reaction_view_holder
   * view are resolved by ChatMessageReactionLayoutBinding.bind.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  @NonNull
  public final TextView replayBtnSplMsg;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView videoCallJoin;

  /**
   * Argument order must match the call at the end of bind exactly. Many parameters share a type,
   * such as TextView or LinearLayout, so swapping two of them would still compile but would bind
   * the wrong views.
   */
  private LeftAvcLayoutBinding(@NonNull LinearLayout 
                               root, @NonNull LinearLayout chatMarkAsRead, @NonNull TextView leftAckCountText, 
                                 @NonNull LinearLayout leftAckLayout, @NonNull TextView leftAckTime, @NonNull LinearLayout leftAckVisibilityLayout,
                                 @NonNull TextAwesome leftAvcImportantIcon, @NonNull LinearLayout leftBubbleInnerLayout, 
                                 @NonNull ProgressBar leftChatAckProgressBar, @NonNull LinearLayout leftChatBubble,         @NonNull CheckBox leftChatCheck, @NonNull LinearLayout leftChatImportantNotes, @NonNull ImageView leftDecisionIcon, @NonNull LinearLayout leftDecisionLayout, @NonNull TextView leftImportantAckCountText, @NonNull LinearLayout leftLytAckNote, @NonNull TextView leftMsgTxt, @NonNull SimpleDraweeView leftProfileImage, @NonNull RelativeLayout leftProfileImageLayout, @NonNull TextView leftSenderNameTxt, @NonNull TextView leftTimeTxt, @NonNull TextView leftTxtBottom, @NonNull ChatMessageReactionLayoutBinding reactionViewHolder, @NonNull TextView replayBtnSplMsg, @NonNull View separator, @NonNull TextView videoCallJoin) {
    this.root = root;
    this.chatMarkAsRead = chatMarkAsRead;
    this.leftAckCountText = leftAckCountText;
    this.leftAckLayout = leftAckLayout;
    this.leftAckTime = leftAckTime;
    this.leftAckVisibilityLayout = leftAckVisibilityLayout;
    this.leftAvcImportantIcon = leftAvcImportantIcon;
    this.leftBubbleInnerLayout = leftBubbleInnerLayout;
    this.leftChatAckProgressBar = leftChatAckProgressBar;
    this.leftChatBubble = leftChatBubble;
    this.leftChatCheck = leftChatCheck;
    this.leftChatImportantNotes = leftChatImportantNotes;
    this.leftDecisionIcon = leftDecisionIcon;
    this.leftDecisionLayout = leftDecisionLayout;
    this.leftImportantAckCountText = leftImportantAckCountText;
    this.leftLytAckNote = leftLytAckNote;
    this.leftMsgTxt = leftMsgTxt;
    this.leftProfileImage = leftProfileImage;
    this.leftProfileImageLayout = leftProfileImageLayout;
    this.leftSenderNameTxt = leftSenderNameTxt;
    this.leftTimeTxt = leftTimeTxt;
    this.leftTxtBottom = leftTxtBottom;
    this.reactionViewHolder = reactionViewHolder;
    this.replayBtnSplMsg = replayBtnSplMsg;
    this.separator = separator;
    this.videoCallJoin = videoCallJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LeftAvcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Layout params on the XML root are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftAvcLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is always false here so that inflate returns the layout's own root instead of
    // parent. The parent is still passed so the root gets layout params suited to it, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.left_avc_layout, parent, false);
    // If attachToRoot is true and parent is null, parent.addView throws a NullPointerException, so
    // callers that pass true must supply a parent.
    if (attachToRoot) {
      parent.addView(root);
    }
    // bind runs after the view has been added. If an id is missing, the exception comes after the
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static LeftAvcLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed, which the error message needs.
    int id;
    // Each failed lookup breaks out of this block, and the return inside it runs only when every
    // lookup succeeds. Reaching the code after the block therefore always means a required view is
    // missing.
    missingId: {
      id = R.id.chat_mark_as_read;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another type carrying this id would cause a ClassCastException instead of a break.
      LinearLayout chatMarkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (chatMarkAsRead == null) {
        break missingId;
      }

      id = R.id.left_ack_count_text;
      TextView leftAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (leftAckCountText == null) {
        break missingId;
      }

      id = R.id.left_ack_layout;
      LinearLayout leftAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAckLayout == null) {
        break missingId;
      }

      id = R.id.left_ack_time;
      TextView leftAckTime = ViewBindings.findChildViewById(rootView, id);
      if (leftAckTime == null) {
        break missingId;
      }

      id = R.id.left_ack_visibility_layout;
      LinearLayout leftAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.left_avc_important_icon;
      TextAwesome leftAvcImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftAvcImportantIcon == null) {
        break missingId;
      }

      id = R.id.left_bubble_inner_layout;
      LinearLayout leftBubbleInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftBubbleInnerLayout == null) {
        break missingId;
      }

      id = R.id.left_chat_ack_progress_bar;
      ProgressBar leftChatAckProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (leftChatAckProgressBar == null) {
        break missingId;
      }

      // The root is the bubble itself, so there is no lookup and no null check. The cast throws a
      // ClassCastException if bind is given a view that is not a LinearLayout.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      id = R.id.left_chat_check;
      CheckBox leftChatCheck = ViewBindings.findChildViewById(rootView, id);
      if (leftChatCheck == null) {
        break missingId;
      }

      id = R.id.left_chat_important_notes;
      LinearLayout leftChatImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (leftChatImportantNotes == null) {
        break missingId;
      }

      id = R.id.left_decision_icon;
      ImageView leftDecisionIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftDecisionIcon == null) {
        break missingId;
      }

      id = R.id.left_decision_layout;
      LinearLayout leftDecisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDecisionLayout == null) {
        break missingId;
      }

      id = R.id.left_important_ack_count_text;
      TextView leftImportantAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (leftImportantAckCountText == null) {
        break missingId;
      }

      id = R.id.left_lyt_ack_note;
      LinearLayout leftLytAckNote = ViewBindings.findChildViewById(rootView, id);
      if (leftLytAckNote == null) {
        break missingId;
      }

      id = R.id.left_msg_txt;
      TextView leftMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftMsgTxt == null) {
        break missingId;
      }

      id = R.id.left_profile_image;
      SimpleDraweeView leftProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (leftProfileImage == null) {
        break missingId;
      }

      id = R.id.left_profile_image_layout;
      RelativeLayout leftProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftProfileImageLayout == null) {
        break missingId;
      }

      id = R.id.left_sender_name_txt;
      TextView leftSenderNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftSenderNameTxt == null) {
        break missingId;
      }

      id = R.id.left_time_txt;
      TextView leftTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTxt == null) {
        break missingId;
      }

      id = R.id.left_txt_bottom;
      TextView leftTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftTxtBottom == null) {
        break missingId;
      }

      id = R.id.reaction_view_holder;
      // Only presence is checked here, as a plain View. The nested binding decides whether this
      // view has the children it needs.
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The nested bind may throw its own exception for a child missing under
      // reaction_view_holder, before the remaining ids below are checked.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.replay_btn_spl_msg;
      TextView replayBtnSplMsg = ViewBindings.findChildViewById(rootView, id);
      if (replayBtnSplMsg == null) {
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

      // rootView is cast again for the root parameter, so root and leftChatBubble end up as the
      // same object.
      return new LeftAvcLayoutBinding((LinearLayout) rootView, chatMarkAsRead, leftAckCountText,
          leftAckLayout, leftAckTime, leftAckVisibilityLayout, leftAvcImportantIcon, leftBubbleInnerLayout,
          leftChatAckProgressBar, leftChatBubble, leftChatCheck, leftChatImportantNotes,
          leftDecisionIcon, leftDecisionLayout, leftImportantAckCountText, leftLytAckNote,
          leftMsgTxt, leftProfileImage, leftProfileImageLayout, leftSenderNameTxt, leftTimeTxt,
          leftTxtBottom, binding_reactionViewHolder, replayBtnSplMsg, separator, videoCallJoin);
    }
    // getResourceName turns the failed id into its full name, of the form package:id/entry, for
    // example com.ms.engage:id/left_time_txt when left_time_txt was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so the broken id
    // appears in the crash message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
