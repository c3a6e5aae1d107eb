/*
 * Gives typed access to the child views of the left_chat_layout resource so callers do not have to
 * look each one up themselves. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID, wraps the reaction area in its own nested
 * binding, and builds an instance only once every lookup has succeeded. The root must be a
 * LinearLayout, and that same object is stored both as rootView and as leftChatBubble. If a
 * required child is absent, bind throws a NullPointerException that names the resource ID it
 * failed on.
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
 * Instances are created only through bind, so every public field holds a view that was present in
 * the inflated tree when the binding was made.
 */
public final class LeftChatLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object as leftChatBubble.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout leftBubbleInnerLayout;

  @NonNull
  public final ProgressBar leftChatAckProgressBar;

  /**
   * Not looked up by ID: bind fills it by casting the root view itself, so changing one of these
   * two fields' views changes the other.
   */
  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final CheckBox leftChatCheck;

  @NonNull
  public final TextAwesome leftChatImportantIcon;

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
   * A nested binding over the reaction sub-layout rather than a plain view; reach its own fields
   * for the views inside it.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  @NonNull
  public final TextView replayBtnSplMsg;

  @NonNull
  public final LinearLayout replayLayout;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without breaking bind.
   */
  @NonNull
  public final View separator;

  /**
   * Private so that only bind, which has checked every argument for null, can construct an
   * instance; the parameter order must match the call in bind.
   */
  private LeftChatLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatMarkAsRead,
      @NonNull TextView leftAckCountText, @NonNull LinearLayout leftAckLayout,
      @NonNull TextView leftAckTime, @NonNull LinearLayout leftAckVisibilityLayout,
      @NonNull LinearLayout leftBubbleInnerLayout, @NonNull ProgressBar leftChatAckProgressBar,
      @NonNull LinearLayout leftChatBubble, @NonNull CheckBox leftChatCheck,
      @NonNull TextAwesome leftChatImportantIcon, @NonNull LinearLayout leftChatImportantNotes,
      @NonNull ImageView leftDecisionIcon, @NonNull LinearLayout leftDecisionLayout,
      @NonNull TextView leftImportantAckCountText, @NonNull LinearLayout leftLytAckNote,
      @NonNull TextView leftMsgTxt, @NonNull SimpleDraweeView leftProfileImage,
      @NonNull RelativeLayout leftProfileImageLayout, @NonNull TextView leftSenderNameTxt,
      @NonNull TextView leftTimeTxt, @NonNull TextView leftTxtBottom,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull TextView replayBtnSplMsg, @NonNull LinearLayout replayLayout,
      @NonNull View separator) {
    this.rootView = rootView;
    this.chatMarkAsRead = chatMarkAsRead;
    this.leftAckCountText = leftAckCountText;
    this.leftAckLayout = leftAckLayout;
    this.leftAckTime = leftAckTime;
    this.leftAckVisibilityLayout = leftAckVisibilityLayout;
    this.leftBubbleInnerLayout = leftBubbleInnerLayout;
    this.leftChatAckProgressBar = leftChatAckProgressBar;
    this.leftChatBubble = leftChatBubble;
    this.leftChatCheck = leftChatCheck;
    this.leftChatImportantIcon = leftChatImportantIcon;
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
    this.replayLayout = replayLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater cannot produce layout params from the root
    // element's layout attributes, so the caller must set params when adding the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because LayoutInflater returns
    // the parent rather than the inflated root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.left_chat_layout, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftChatLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently in progress, so after a break it still names the view
    // that was missing.
    int id;
    // A labelled block used in place of nested ifs: any break skips the return and falls through
    // to the throw below, so a missing view becomes an exception and never a partly filled
    // binding.
    missingId: {
      id = R.id.chat_mark_as_read;
      // ViewBindings.findChildViewById searches the root's child views and their descendants, not
      // the root itself, and returns null when no view has the ID.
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

      // This cast throws ClassCastException if the layout's root is not a LinearLayout. Because it
      // runs before the left_chat_check lookup, a wrong root type is reported that way even when
      // later IDs are also missing.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      id = R.id.left_chat_check;
      CheckBox leftChatCheck = ViewBindings.findChildViewById(rootView, id);
      if (leftChatCheck == null) {
        break missingId;
      }

      id = R.id.left_chat_important_icon;
      TextAwesome leftChatImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftChatImportantIcon == null) {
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
      // Looked up as a plain View because the matching ChatMessageReactionLayoutBinding does the
      // typed lookups inside it.
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The nested bind performs its own required-view checks and can throw on its own IDs, so an
      // error may come from here rather than from this method's missingId block.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.replay_btn_spl_msg;
      TextView replayBtnSplMsg = ViewBindings.findChildViewById(rootView, id);
      if (replayBtnSplMsg == null) {
        break missingId;
      }

      id = R.id.replay_layout;
      LinearLayout replayLayout = ViewBindings.findChildViewById(rootView, id);
      if (replayLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast a second time here; it is passed both as rootView and, through
      // leftChatBubble, as a separate argument for the same object.
      return new LeftChatLayoutBinding((LinearLayout) rootView, chatMarkAsRead, leftAckCountText,
          leftAckLayout, leftAckTime, leftAckVisibilityLayout, leftBubbleInnerLayout,
          leftChatAckProgressBar, leftChatBubble, leftChatCheck, leftChatImportantIcon,
          leftChatImportantNotes, leftDecisionIcon, leftDecisionLayout, leftImportantAckCountText,
          leftLytAckNote, leftMsgTxt, leftProfileImage, leftProfileImageLayout, leftSenderNameTxt,
          leftTimeTxt, leftTxtBottom, binding_reactionViewHolder, replayBtnSplMsg, replayLayout,
          separator);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry. For example,
    // if left_msg_txt were absent, id would still hold R.id.left_msg_txt, and the message would
    // end in id/left_msg_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the failure shows up as an absent required view, with
    // the offending ID in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
