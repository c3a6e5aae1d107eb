/*
 * Gives typed access to the views of the my_chat_notification_list_item layout, whose LinearLayout
 * root holds seventeen required children that are found by id. The inflate overloads inflate that
 * layout and delegate to bind. bind fills every local in one pass and builds the binding only if
 * each child is present; otherwise it throws NullPointerException with the resource name of the
 * first missing id. The public content field is not a child at all: bind sets it to the root view,
 * so content and getRoot return the same object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class MyChatNotificationListItemBinding implements ViewBinding {
  /**
   * The same object as content, because bind passes the root view for both. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the root in bind rather than looked up, so it is never null and is never a
   * separate child. Any change made through it changes the row's root.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextAwesome impIcon;

  @NonNull
  public final TextView markAsReadBtn;

  @NonNull
  public final TextView msgTimeTxt;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView reactionCountTotal;

  @NonNull
  public final ImageView reactionHahaImg;

  @NonNull
  public final ImageView reactionIcon;

  @NonNull
  public final ImageView reactionLikeImg;

  @NonNull
  public final ImageView reactionSadImg;

  @NonNull
  public final ImageView reactionSuperlikeImg;

  @NonNull
  public final LinearLayout reactionViewHolder;

  @NonNull
  public final ImageView reactionWowImg;

  @NonNull
  public final ImageView reactionYayImg;

  /**
   * Argument order must match the call in bind. Seven parameters are ImageView and five are
   * TextView, so swapping two of the same type would still compile but wire the wrong views to the
   * fields.
   */
  private MyChatNotificationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull View dummyView, @NonNull LinearLayout iconLayout,
      @NonNull TextAwesome impIcon, @NonNull TextView markAsReadBtn, @NonNull TextView msgTimeTxt,
      @NonNull TextView msgTxt, @NonNull TextView nameTxt, @NonNull SimpleDraweeView profileImg,
      @NonNull TextView reactionCountTotal, @NonNull ImageView reactionHahaImg,
      @NonNull ImageView reactionIcon, @NonNull ImageView reactionLikeImg,
      @NonNull ImageView reactionSadImg, @NonNull ImageView reactionSuperlikeImg,
      @NonNull LinearLayout reactionViewHolder, @NonNull ImageView reactionWowImg,
      @NonNull ImageView reactionYayImg) {
    this.rootView = rootView;
    this.content = content;
    this.dummyView = dummyView;
    this.iconLayout = iconLayout;
    this.impIcon = impIcon;
    this.markAsReadBtn = markAsReadBtn;
    this.msgTimeTxt = msgTimeTxt;
    this.msgTxt = msgTxt;
    this.nameTxt = nameTxt;
    this.profileImg = profileImg;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionHahaImg = reactionHahaImg;
    this.reactionIcon = reactionIcon;
    this.reactionLikeImg = reactionLikeImg;
    this.reactionSadImg = reactionSadImg;
    this.reactionSuperlikeImg = reactionSuperlikeImg;
    this.reactionViewHolder = reactionViewHolder;
    this.reactionWowImg = reactionWowImg;
    this.reactionYayImg = reactionYayImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyChatNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyChatNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent. The
    // explicit addView then attaches it once. If attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.my_chat_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyChatNotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. id is set before each lookup, so breaking out leaves id holding the id that
    // failed, which the message after the block reports.
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked. No null check is needed because this is the
      // root itself, not a searched child.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.dummyView;
      // findChildViewById searches only the descendants of rootView, so a view with this id placed
      // on the root itself would not be found.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imp_icon;
      TextAwesome impIcon = ViewBindings.findChildViewById(rootView, id);
      if (impIcon == null) {
        break missingId;
      }

      id = R.id.mark_as_read_btn;
      TextView markAsReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadBtn == null) {
        break missingId;
      }

      id = R.id.msg_time_txt;
      TextView msgTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTxt == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.reaction_count_total;
      TextView reactionCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (reactionCountTotal == null) {
        break missingId;
      }

      id = R.id.reaction_haha_img;
      ImageView reactionHahaImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionHahaImg == null) {
        break missingId;
      }

      id = R.id.reaction_icon;
      ImageView reactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (reactionIcon == null) {
        break missingId;
      }

      id = R.id.reaction_like_img;
      ImageView reactionLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionLikeImg == null) {
        break missingId;
      }

      id = R.id.reaction_sad_img;
      ImageView reactionSadImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionSadImg == null) {
        break missingId;
      }

      id = R.id.reaction_superlike_img;
      ImageView reactionSuperlikeImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionSuperlikeImg == null) {
        break missingId;
      }

      id = R.id.reaction_view_holder;
      LinearLayout reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }

      id = R.id.reaction_wow_img;
      ImageView reactionWowImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionWowImg == null) {
        break missingId;
      }

      id = R.id.reaction_yay_img;
      ImageView reactionYayImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionYayImg == null) {
        break missingId;
      }

      // The same rootView cast again; the first two arguments therefore refer to one object.
      return new MyChatNotificationListItemBinding((LinearLayout) rootView, content, dummyView,
          iconLayout, impIcon, markAsReadBtn, msgTimeTxt, msgTxt, nameTxt, profileImg,
          reactionCountTotal, reactionHahaImg, reactionIcon, reactionLikeImg, reactionSadImg,
          reactionSuperlikeImg, reactionViewHolder, reactionWowImg, reactionYayImg);
    }
    // Converts the failing id into its package:type/entry name. When several ids are missing, only
    // the first one in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
