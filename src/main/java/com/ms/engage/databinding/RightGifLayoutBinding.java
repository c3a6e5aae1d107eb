/*
 * Wraps an inflated right_gif_layout view tree and keeps a typed, final reference to each child
 * view the layout must contain, so callers reach views through fields instead of repeated lookups.
 * Both inflate overloads end in bind, which looks up every required id once beneath the root and
 * hands the results to the private constructor. The root must be a LinearLayout and also fills
 * rightChatBubble, while the reaction_view_holder child is wrapped in its own
 * ChatMessageReactionLayoutBinding. A missing view makes bind throw, so no partly filled binding
 * is ever returned.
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
import com.ms.engage.widget.TextAwesome;

public final class RightGifLayoutBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout that bind also passes as rightChatBubble; getRoot returns this
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View: bind wraps the reaction_view_holder child, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rightChatBubble;

  @NonNull
  public final LinearLayout rightGifAckLayout;

  @NonNull
  public final TextAwesome rightGifAcknowledge;

  @NonNull
  public final LinearLayout rightGifBubbleMainLayout;

  @NonNull
  public final CheckBox rightGifCheck;

  @NonNull
  public final ImageView rightGifFailMsg;

  @NonNull
  public final LinearLayout rightGifFailVisibilityLayout;

  @NonNull
  public final RelativeLayout rightGifImageLyt;

  @NonNull
  public final LinearLayout rightGifInnerLayout;

  @NonNull
  public final SimpleDraweeView rightGifPriviewImg;

  @NonNull
  public final TextView rightGifTimeTxt;

  @NonNull
  public final LinearLayout rightImageMsgTxtLayout;

  @NonNull
  public final TextView rightTenorIcon;

  /**
   * Private so that bind is the only way to build an instance, which means every field has already
   * been found and null-checked before assignment.
   */
  private RightGifLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull LinearLayout rightChatBubble, @NonNull LinearLayout rightGifAckLayout,
      @NonNull TextAwesome rightGifAcknowledge, @NonNull LinearLayout rightGifBubbleMainLayout,
      @NonNull CheckBox rightGifCheck, @NonNull ImageView rightGifFailMsg,
      @NonNull LinearLayout rightGifFailVisibilityLayout,
      @NonNull RelativeLayout rightGifImageLyt, @NonNull LinearLayout rightGifInnerLayout,
      @NonNull SimpleDraweeView rightGifPriviewImg, @NonNull TextView rightGifTimeTxt,
      @NonNull LinearLayout rightImageMsgTxtLayout, @NonNull TextView rightTenorIcon) {
    this.rootView = rootView;
    this.reactionViewHolder = reactionViewHolder;
    this.rightChatBubble = rightChatBubble;
    this.rightGifAckLayout = rightGifAckLayout;
    this.rightGifAcknowledge = rightGifAcknowledge;
    this.rightGifBubbleMainLayout = rightGifBubbleMainLayout;
    this.rightGifCheck = rightGifCheck;
    this.rightGifFailMsg = rightGifFailMsg;
    this.rightGifFailVisibilityLayout = rightGifFailVisibilityLayout;
    this.rightGifImageLyt = rightGifImageLyt;
    this.rightGifInnerLayout = rightGifInnerLayout;
    this.rightGifPriviewImg = rightGifPriviewImg;
    this.rightGifTimeTxt = rightGifTimeTxt;
    this.rightImageMsgTxtLayout = rightImageMsgTxtLayout;
    this.rightTenorIcon = rightTenorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static RightGifLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate with attachToRoot false, so the root's layout params are
   * generated from the parent without attaching it; addView attaches it only when attachToParent
   * is true. In that case parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static RightGifLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.right_gif_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the current id is stored in id, so a failed check can leave the labeled
   * block with that id intact. Lookups run in a fixed order and only the first missing one is
   * reported: if both right_gif_ack_layout and right_gif_time_txt were absent, the message would
   * name the ack layout. A child of the wrong type fails with ClassCastException at its
   * assignment, because findChildViewById returns a generic type taken from the variable.
   */
  @NonNull
  public static RightGifLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its resource name.
    int id;
    missingId: {
      id = R.id.reaction_view_holder;
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The child is first checked as a plain View, then bound as a whole sub-layout; the
      // resulting binding, not the raw view, goes to the constructor.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      // The root itself is the chat bubble, so it is not searched for; the cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout rightChatBubble = (LinearLayout) rootView;

      id = R.id.right_gif_ack_layout;
      LinearLayout rightGifAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGifAckLayout == null) {
        break missingId;
      }

      id = R.id.right_gif_acknowledge;
      TextAwesome rightGifAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (rightGifAcknowledge == null) {
        break missingId;
      }

      id = R.id.right_gif_bubble_main_layout;
      LinearLayout rightGifBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGifBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.right_gif_check;
      CheckBox rightGifCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightGifCheck == null) {
        break missingId;
      }

      id = R.id.right_gif_fail_msg;
      ImageView rightGifFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (rightGifFailMsg == null) {
        break missingId;
      }

      id = R.id.right_gif_fail_visibility_layout;
      LinearLayout rightGifFailVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGifFailVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_gif_image_lyt;
      RelativeLayout rightGifImageLyt = ViewBindings.findChildViewById(rootView, id);
      if (rightGifImageLyt == null) {
        break missingId;
      }

      id = R.id.right_gif_inner_layout;
      LinearLayout rightGifInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGifInnerLayout == null) {
        break missingId;
      }

      id = R.id.right_gif_priview_img;
      SimpleDraweeView rightGifPriviewImg = ViewBindings.findChildViewById(rootView, id);
      if (rightGifPriviewImg == null) {
        break missingId;
      }

      id = R.id.right_gif_time_txt;
      TextView rightGifTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightGifTimeTxt == null) {
        break missingId;
      }

      id = R.id.right_image_msg_txt_layout;
      LinearLayout rightImageMsgTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageMsgTxtLayout == null) {
        break missingId;
      }

      id = R.id.right_tenor_icon;
      TextView rightTenorIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTenorIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all constructor arguments are non-null.
      return new RightGifLayoutBinding((LinearLayout) rootView, binding_reactionViewHolder,
          rightChatBubble, rightGifAckLayout, rightGifAcknowledge, rightGifBubbleMainLayout,
          rightGifCheck, rightGifFailMsg, rightGifFailVisibilityLayout, rightGifImageLyt,
          rightGifInnerLayout, rightGifPriviewImg, rightGifTimeTxt, rightImageMsgTxtLayout,
          rightTenorIcon);
    }
    // id still holds the value assigned just before the break, which is the one not found;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
