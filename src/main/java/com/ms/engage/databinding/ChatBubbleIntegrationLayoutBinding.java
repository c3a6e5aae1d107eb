/*
 * Binds the chat bubble used for integration messages. Its LinearLayout root holds the sender
 * name, profile image, message text, time, an acknowledgement area, a selection check box and a
 * nested reaction row. inflate builds R.layout.chat_bubble_integration_layout and hands its root
 * to bind; bind can also wrap a view tree built elsewhere. bind checks each required id in order
 * and reuses the root itself as chatBubbleIntegration. It delegates the reaction row to
 * ChatMessageReactionLayoutBinding.bind, so the returned object gives typed, non-null access to
 * every piece.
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

public final class ChatBubbleIntegrationLayoutBinding implements ViewBinding {
  /**
   * Same object as chatBubbleIntegration; both names point at the inflated LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout ackLayout;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout chatBubbleIntegration;

  @NonNull
  public final LinearLayout integrationBubbleInnerLayout;

  @NonNull
  public final CheckBox integrationCheck;

  @NonNull
  public final LinearLayout integrationInnerLayout;

  @NonNull
  public final LinearLayout lyt;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final RelativeLayout profileImageLayout;

  /**
   * Held as a nested binding rather than a View, so callers reach the reaction row's own children
   * through its fields.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  @NonNull
  public final TextView senderNameTxt;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final RelativeLayout withoutAttachLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ChatBubbleIntegrationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ackLayout, @NonNull ImageView arrowImg,
      @NonNull LinearLayout chatBubbleIntegration,
      @NonNull LinearLayout integrationBubbleInnerLayout, @NonNull CheckBox integrationCheck,
      @NonNull LinearLayout integrationInnerLayout, @NonNull LinearLayout lyt,
      @NonNull TextView msgTxt, @NonNull SimpleDraweeView profileImage,
      @NonNull RelativeLayout profileImageLayout,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull TextView senderNameTxt, @NonNull TextView timeTxt,
      @NonNull RelativeLayout withoutAttachLayout) {
    this.root = rootView;
    this.ackLayout = ackLayout;
    this.arrowImg = arrowImg;
    this.chatBubbleIntegration = chatBubbleIntegration;
    this.integrationBubbleInnerLayout = integrationBubbleInnerLayout;
    this.integrationCheck = integrationCheck;
    this.integrationInnerLayout = integrationInnerLayout;
    this.lyt = lyt;
    this.msgTxt = msgTxt;
    this.profileImage = profileImage;
    this.profileImageLayout = profileImageLayout;
    this.reactionViewHolder = reactionViewHolder;
    this.senderNameTxt = senderNameTxt;
    this.timeTxt = timeTxt;
    this.withoutAttachLayout = withoutAttachLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatBubbleIntegrationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBubbleIntegrationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes resolve against the
    // parent's LayoutParams type, while the returned view stays the bubble itself.
    View root = inflater.inflate(R.layout.chat_bubble_integration_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleIntegrationLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that the failure path after the labeled block can
    // name it.
    int id;
    missingId: {
      id = R.id.ack_layout;
      LinearLayout ackLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackLayout == null) {
        break missingId;
      }

      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      // The root view is this bubble, so it is cast rather than looked up and needs no missing-id
      // check; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout chatBubbleIntegration = (LinearLayout) rootView;

      id = R.id.integration_bubble_inner_layout;
      LinearLayout integrationBubbleInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationBubbleInnerLayout == null) {
        break missingId;
      }

      id = R.id.integration_check;
      CheckBox integrationCheck = ViewBindings.findChildViewById(rootView, id);
      if (integrationCheck == null) {
        break missingId;
      }

      id = R.id.integration_inner_layout;
      LinearLayout integrationInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationInnerLayout == null) {
        break missingId;
      }

      id = R.id.lyt;
      LinearLayout lyt = ViewBindings.findChildViewById(rootView, id);
      if (lyt == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_layout;
      RelativeLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.reaction_view_holder;
      // Fetched as a plain View because its children belong to the included reaction layout; this
      // null check covers only the include itself.
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before sender_name_txt
      // and the later ids are checked.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.sender_name_txt;
      TextView senderNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTxt == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.without_attach_layout;
      RelativeLayout withoutAttachLayout = ViewBindings.findChildViewById(rootView, id);
      if (withoutAttachLayout == null) {
        break missingId;
      }

      return new ChatBubbleIntegrationLayoutBinding((LinearLayout) rootView, ackLayout, arrowImg,
          chatBubbleIntegration, integrationBubbleInnerLayout, integrationCheck,
          integrationInnerLayout, lyt, msgTxt, profileImage, profileImageLayout,
          binding_reactionViewHolder, senderNameTxt, timeTxt, withoutAttachLayout);
    }
    // Reached only through a break; for example, a missing time_txt leaves id at R.id.time_txt,
    // and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
