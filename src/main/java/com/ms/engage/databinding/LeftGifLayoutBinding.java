/*
 * Binds the left_gif_layout resource in the same way. The inflate overloads inflate the layout and
 * hand its root to bind, and bind resolves each required child once, in a fixed order, into public
 * final fields. The root doubles as leftChatBubble, and reactions go through a nested
 * ChatMessageReactionLayoutBinding. The first id that is not found stops binding with a
 * NullPointerException that names it.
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

/**
 * Constructed only through bind; once bind returns, each field is non-null and fixed, so a row can
 * keep one instance for as long as it lives.
 */
public final class LeftGifLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final LinearLayout leftGifAckLayout;

  @NonNull
  public final CheckBox leftGifCheck;

  @NonNull
  public final ImageView leftGifDecisionIcon;

  @NonNull
  public final LinearLayout leftGifDecisionLayout;

  @NonNull
  public final LinearLayout leftGifInnerLayout;

  @NonNull
  public final SimpleDraweeView leftGifPriviewImg;

  @NonNull
  public final SimpleDraweeView leftGifProfileImage;

  @NonNull
  public final RelativeLayout leftGifProfileImageLayout;

  @NonNull
  public final TextView leftGifSenderNameTxt;

  @NonNull
  public final TextView leftGifTimeTxt;

  @NonNull
  public final LinearLayout leftImageBubbleMainLayout;

  @NonNull
  public final LinearLayout leftImageMsgTxtLayout;

  @NonNull
  public final TextView leftTenorIcon;

  /**
   * Holds the binding of the included reaction layout, not its root view; that layout's own views
   * are reached through it.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  private LeftGifLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftChatBubble,
      @NonNull LinearLayout leftGifAckLayout, @NonNull CheckBox leftGifCheck,
      @NonNull ImageView leftGifDecisionIcon, @NonNull LinearLayout leftGifDecisionLayout,
      @NonNull LinearLayout leftGifInnerLayout, @NonNull SimpleDraweeView leftGifPriviewImg,
      @NonNull SimpleDraweeView leftGifProfileImage,
      @NonNull RelativeLayout leftGifProfileImageLayout, @NonNull TextView leftGifSenderNameTxt,
      @NonNull TextView leftGifTimeTxt, @NonNull LinearLayout leftImageBubbleMainLayout,
      @NonNull LinearLayout leftImageMsgTxtLayout, @NonNull TextView leftTenorIcon,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder) {
    this.rootView = rootView;
    this.leftChatBubble = leftChatBubble;
    this.leftGifAckLayout = leftGifAckLayout;
    this.leftGifCheck = leftGifCheck;
    this.leftGifDecisionIcon = leftGifDecisionIcon;
    this.leftGifDecisionLayout = leftGifDecisionLayout;
    this.leftGifInnerLayout = leftGifInnerLayout;
    this.leftGifPriviewImg = leftGifPriviewImg;
    this.leftGifProfileImage = leftGifProfileImage;
    this.leftGifProfileImageLayout = leftGifProfileImageLayout;
    this.leftGifSenderNameTxt = leftGifSenderNameTxt;
    this.leftGifTimeTxt = leftGifTimeTxt;
    this.leftImageBubbleMainLayout = leftImageBubbleMainLayout;
    this.leftImageMsgTxtLayout = leftImageMsgTxtLayout;
    this.leftTenorIcon = leftTenorIcon;
    this.reactionViewHolder = reactionViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftGifLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftGifLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout itself; passing parent still
    // lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.left_gif_layout, parent, false);
    // True with a null parent fails with a NullPointerException from addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftGifLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails at once
      // with ClassCastException rather than with a missing-view message.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      // Lookups run in field order and stop at the first miss. For example, if left_gif_check and
      // left_tenor_icon are both absent, only left_gif_check is reported, because the later lookup
      // is never reached.
      LinearLayout leftGifAckLayout = ViewBindings.findChildViewById(rootView, R.id.left_gif_ack_layout);
      if (leftGifAckLayout == null) {
        id = R.id.left_gif_ack_layout;
        break missingId;
      }

      CheckBox leftGifCheck = ViewBindings.findChildViewById(rootView, R.id.left_gif_check);
      if (leftGifCheck == null) {
        id = R.id.left_gif_check;
        break missingId;
      }

      ImageView leftGifDecisionIcon = ViewBindings.findChildViewById(rootView, R.id.left_gif_decision_icon);
      if (leftGifDecisionIcon == null) {
        id = R.id.left_gif_decision_icon;
        break missingId;
      }

      LinearLayout leftGifDecisionLayout = ViewBindings.findChildViewById(rootView, R.id.left_gif_decision_layout);
      if (leftGifDecisionLayout == null) {
        id = R.id.left_gif_decision_layout;
        break missingId;
      }

      LinearLayout leftGifInnerLayout = ViewBindings.findChildViewById(rootView, R.id.left_gif_inner_layout);
      if (leftGifInnerLayout == null) {
        id = R.id.left_gif_inner_layout;
        break missingId;
      }

      SimpleDraweeView leftGifPriviewImg = ViewBindings.findChildViewById(rootView, R.id.left_gif_priview_img);
      if (leftGifPriviewImg == null) {
        id = R.id.left_gif_priview_img;
        break missingId;
      }

      SimpleDraweeView leftGifProfileImage = ViewBindings.findChildViewById(rootView, R.id.left_gif_profile_image);
      if (leftGifProfileImage == null) {
        id = R.id.left_gif_profile_image;
        break missingId;
      }

      RelativeLayout leftGifProfileImageLayout = ViewBindings.findChildViewById(rootView, R.id.left_gif_profile_image_layout);
      if (leftGifProfileImageLayout == null) {
        id = R.id.left_gif_profile_image_layout;
        break missingId;
      }

      TextView leftGifSenderNameTxt = ViewBindings.findChildViewById(rootView, R.id.left_gif_sender_name_txt);
      if (leftGifSenderNameTxt == null) {
        id = R.id.left_gif_sender_name_txt;
        break missingId;
      }

      TextView leftGifTimeTxt = ViewBindings.findChildViewById(rootView, R.id.left_gif_time_txt);
      if (leftGifTimeTxt == null) {
        id = R.id.left_gif_time_txt;
        break missingId;
      }

      LinearLayout leftImageBubbleMainLayout = ViewBindings.findChildViewById(rootView, R.id.left_image_bubble_main_layout);
      if (leftImageBubbleMainLayout == null) {
        id = R.id.left_image_bubble_main_layout;
        break missingId;
      }

      LinearLayout leftImageMsgTxtLayout = ViewBindings.findChildViewById(rootView, R.id.left_image_msg_txt_layout);
      if (leftImageMsgTxtLayout == null) {
        id = R.id.left_image_msg_txt_layout;
        break missingId;
      }

      TextView leftTenorIcon = ViewBindings.findChildViewById(rootView, R.id.left_tenor_icon);
      if (leftTenorIcon == null) {
        id = R.id.left_tenor_icon;
        break missingId;
      }

      // Looked up as plain View and then bound by the nested binding, so the reaction children are
      // found under reaction_view_holder only.
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, R.id.reaction_view_holder);
      if (reactionViewHolder == null) {
        id = R.id.reaction_view_holder;
        break missingId;
      }
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      // Casting rootView again yields the same view already held as leftChatBubble.
      return new LeftGifLayoutBinding((LinearLayout) rootView, leftChatBubble, leftGifAckLayout,
          leftGifCheck, leftGifDecisionIcon, leftGifDecisionLayout, leftGifInnerLayout,
          leftGifPriviewImg, leftGifProfileImage, leftGifProfileImageLayout,
          leftGifSenderNameTxt, leftGifTimeTxt, leftImageBubbleMainLayout, leftImageMsgTxtLayout,
          leftTenorIcon, binding_reactionViewHolder);
    }
    // Reached only by a break. Each break is preceded by an assignment to id, and the block's
    // normal path returns, so id is definitely assigned here. getResourceName turns the numeric id
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
