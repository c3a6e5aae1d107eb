/*
 * Binds R.layout.active_chat_item_layout, whose root is a LinearLayout, to typed fields: three
 * ImageViews, two TextViews, and the root itself, also exposed as activeChatItemId. inflate
 * creates the tree and passes its root to bind. bind checks five child ids in order and throws
 * with the first missing one's resource name, so a returned binding has every field set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActiveChatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView activeChatBubbleImg;

  /**
   * Not looked up: bind casts rootView into this field, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout activeChatItemId;

  @NonNull
  public final TextView activeChatMsgTxt;

  @NonNull
  public final TextView activeChatPresenceTxt;

  @NonNull
  public final ImageView activeChatProfileImg;

  @NonNull
  public final ImageView presenceImg;

  private ActiveChatItemLayoutBinding(@NonNull LinearLayout root,
      @NonNull ImageView activeChatBubbleImg, @NonNull LinearLayout activeChatItemId,
      @NonNull TextView activeChatMsgTxt, @NonNull TextView activeChatPresenceTxt,
      @NonNull ImageView activeChatProfileImg, @NonNull ImageView presenceImg) {
    this.root = root;
    this.activeChatBubbleImg = activeChatBubbleImg;
    this.activeChatItemId = activeChatItemId;
    this.activeChatMsgTxt = activeChatMsgTxt;
    this.activeChatPresenceTxt = activeChatPresenceTxt;
    this.activeChatProfileImg = activeChatProfileImg;
    this.presenceImg = presenceImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActiveChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the item's own root; parent, if given, only
    // supplies layout params. Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.active_chat_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveChatItemLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it holds the id that was not found.
    int id;
    // A break from any failed lookup exits this block and reaches the exception below. Only a
    // return inside the block yields a binding.
    missingId: {
      id = R.id.active_chat_bubble_img;
      ImageView activeChatBubbleImg = ViewBindings.findChildViewById(rootView, id);
      if (activeChatBubbleImg == null) {
        break missingId;
      }

      // Cast between lookups: if rootView is not a LinearLayout, ClassCastException is thrown
      // here, after active_chat_bubble_img was found but before the remaining four ids are
      // checked.
      LinearLayout activeChatItemId = (LinearLayout) rootView;

      id = R.id.active_chat_msg_txt;
      TextView activeChatMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (activeChatMsgTxt == null) {
        break missingId;
      }

      id = R.id.active_chat_presence_txt;
      TextView activeChatPresenceTxt = ViewBindings.findChildViewById(rootView, id);
      if (activeChatPresenceTxt == null) {
        break missingId;
      }

      id = R.id.active_chat_profile_img;
      ImageView activeChatProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (activeChatProfileImg == null) {
        break missingId;
      }

      id = R.id.presence_img;
      ImageView presenceImg = ViewBindings.findChildViewById(rootView, id);
      if (presenceImg == null) {
        break missingId;
      }

      return new ActiveChatItemLayoutBinding((LinearLayout) rootView, activeChatBubbleImg,
          activeChatItemId, activeChatMsgTxt, activeChatPresenceTxt, activeChatProfileImg,
          presenceImg);
    }
    // Converts the failing id to its resource name, for example package:id/presence_img, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
