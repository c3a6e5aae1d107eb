/*
 * Gives typed, ready-made references to every view of the ack_msg_bubble_layout resource. Both
 * inflate overloads inflate that resource and hand the root to bind. bind looks up each required
 * child by id in a fixed order, wraps the included reaction layout in its own
 * ChatMessageReactionLayoutBinding, and passes all results to the private constructor. Binding is
 * all or nothing: the first id not found ends the lookup and a NullPointerException naming that id
 * is thrown, so a returned instance never holds a null view. The root LinearLayout is exposed both
 * through getRoot and as leftChatBubble.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.DottedProgressBar;

public final class AckMsgBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ackBubbleMainLayout;

  @NonNull
  public final CheckBox ackCheck;

  @NonNull
  public final ImageView ackDecisionIcon;

  @NonNull
  public final LinearLayout ackDecisionLayout;

  @NonNull
  public final LinearLayout ackLayout;

  @NonNull
  public final RelativeLayout ackMessageLayout;

  @NonNull
  public final SimpleDraweeView ackProfileImage;

  @NonNull
  public final RelativeLayout ackProfileImageLayout;

  @NonNull
  public final DottedProgressBar ackProgressBar;

  @NonNull
  public final TextView ackSenderNameTxt;

  @NonNull
  public final TextView ackTimeTxt;

  @NonNull
  public final TextView ackTxtBottom;

  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final LinearLayout lytAckNote;

  /**
   * Held as a binding rather than a View: bind looks up the included view by id and wraps it, so
   * its children are reached through this object's own fields.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtTapHere;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private AckMsgBubbleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ackBubbleMainLayout, @NonNull CheckBox ackCheck,
      @NonNull ImageView ackDecisionIcon, @NonNull LinearLayout ackDecisionLayout,
      @NonNull LinearLayout ackLayout, @NonNull RelativeLayout ackMessageLayout,
      @NonNull SimpleDraweeView ackProfileImage, @NonNull RelativeLayout ackProfileImageLayout,
      @NonNull DottedProgressBar ackProgressBar, @NonNull TextView ackSenderNameTxt,
      @NonNull TextView ackTimeTxt, @NonNull TextView ackTxtBottom,
      @NonNull LinearLayout leftChatBubble, @NonNull LinearLayout lytAckNote,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder, @NonNull View separator,
      @NonNull TextView txtTapHere) {
    this.rootView = rootView;
    this.ackBubbleMainLayout = ackBubbleMainLayout;
    this.ackCheck = ackCheck;
    this.ackDecisionIcon = ackDecisionIcon;
    this.ackDecisionLayout = ackDecisionLayout;
    this.ackLayout = ackLayout;
    this.ackMessageLayout = ackMessageLayout;
    this.ackProfileImage = ackProfileImage;
    this.ackProfileImageLayout = ackProfileImageLayout;
    this.ackProgressBar = ackProgressBar;
    this.ackSenderNameTxt = ackSenderNameTxt;
    this.ackTimeTxt = ackTimeTxt;
    this.ackTxtBottom = ackTxtBottom;
    this.leftChatBubble = leftChatBubble;
    this.lytAckNote = lytAckNote;
    this.reactionViewHolder = reactionViewHolder;
    this.separator = separator;
    this.txtTapHere = txtTapHere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AckMsgBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive LayoutParams from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AckMsgBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so LayoutParams match its type; attaching is always left to the
    // explicit addView below, so the view is attached at most once. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ack_msg_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AckMsgBubbleLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if ack_check is absent,
      // id still holds R.id.ack_check at the break, the error names it, and no later id is
      // checked.
      id = R.id.ack_bubble_main_layout;
      LinearLayout ackBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.ack_check;
      CheckBox ackCheck = ViewBindings.findChildViewById(rootView, id);
      if (ackCheck == null) {
        break missingId;
      }

      id = R.id.ack_decision_icon;
      ImageView ackDecisionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ackDecisionIcon == null) {
        break missingId;
      }

      id = R.id.ack_decision_layout;
      LinearLayout ackDecisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackDecisionLayout == null) {
        break missingId;
      }

      id = R.id.ack_layout;
      LinearLayout ackLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackLayout == null) {
        break missingId;
      }

      id = R.id.ack_message_layout;
      RelativeLayout ackMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackMessageLayout == null) {
        break missingId;
      }

      id = R.id.ack_profile_image;
      SimpleDraweeView ackProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ackProfileImage == null) {
        break missingId;
      }

      id = R.id.ack_profile_image_layout;
      RelativeLayout ackProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackProfileImageLayout == null) {
        break missingId;
      }

      id = R.id.ack_progress_bar;
      DottedProgressBar ackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ackProgressBar == null) {
        break missingId;
      }

      id = R.id.ack_sender_name_txt;
      TextView ackSenderNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (ackSenderNameTxt == null) {
        break missingId;
      }

      id = R.id.ack_time_txt;
      TextView ackTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ackTimeTxt == null) {
        break missingId;
      }

      id = R.id.ack_txt_bottom;
      TextView ackTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (ackTxtBottom == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is the bubble, so this step cannot miss; a root
      // that is not a LinearLayout fails with ClassCastException instead.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      id = R.id.lyt_ack_note;
      LinearLayout lytAckNote = ViewBindings.findChildViewById(rootView, id);
      if (lytAckNote == null) {
        break missingId;
      }

      id = R.id.reaction_view_holder;
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The nested bind runs before separator and txt_tap_here are checked, so anything it throws
      // surfaces ahead of those checks.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txt_tap_here;
      TextView txtTapHere = ViewBindings.findChildViewById(rootView, id);
      if (txtTapHere == null) {
        break missingId;
      }

      return new AckMsgBubbleLayoutBinding((LinearLayout) rootView, ackBubbleMainLayout, ackCheck,
          ackDecisionIcon, ackDecisionLayout, ackLayout, ackMessageLayout, ackProfileImage,
          ackProfileImageLayout, ackProgressBar, ackSenderNameTxt, ackTimeTxt, ackTxtBottom,
          leftChatBubble, lytAckNote, binding_reactionViewHolder, separator, txtTapHere);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads as a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
