/*
 * Holds the nine required views of a single chat notification list row: an acknowledgement image,
 * content container, important marker and text, time, message, name, presence image and a
 * SimpleDraweeView profile picture. A row is obtained either by inflating through one of the
 * inflate overloads, which both finish in bind, or by calling bind on a row view that was recycled
 * or inflated elsewhere. bind resolves the children one by one. If all are present it returns an
 * instance with immutable references, and otherwise it throws naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ChatNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ackImg;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView importantDivider;

  @NonNull
  public final TextView importantTxt;

  @NonNull
  public final TextView msgTimeTxt;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ImageView presenceBottomImageview;

  @NonNull
  public final SimpleDraweeView profileImg;

  private ChatNotificationListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ackImg, @NonNull LinearLayout content, @NonNull ImageView importantDivider,
      @NonNull TextView importantTxt, @NonNull TextView msgTimeTxt, @NonNull TextView msgTxt,
      @NonNull TextView nameTxt, @NonNull ImageView presenceBottomImageview,
      @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.ackImg = ackImg;
    this.content = content;
    this.importantDivider = importantDivider;
    this.importantTxt = importantTxt;
    this.msgTimeTxt = msgTimeTxt;
    this.msgTxt = msgTxt;
    this.nameTxt = nameTxt;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The row's root layout_ attributes cannot be resolved
    // without a parent, so list adapters normally need the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root pick up layout params for that parent type without
    // being added. Attaching is left to the explicit addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNotificationListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null. id always holds the id of the
    // view being checked, so the code after the block can report it. For example, if ack_img,
    // content and important_divider resolve but important_txt does not, id ends as
    // R.id.important_txt.
    missingId: {
      id = R.id.ack_img;
      ImageView ackImg = ViewBindings.findChildViewById(rootView, id);
      if (ackImg == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.important_divider;
      ImageView importantDivider = ViewBindings.findChildViewById(rootView, id);
      if (importantDivider == null) {
        break missingId;
      }

      id = R.id.important_txt;
      TextView importantTxt = ViewBindings.findChildViewById(rootView, id);
      if (importantTxt == null) {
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

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // All nine children were found. Casting the root throws ClassCastException when the row
      // layout's top element is not a RelativeLayout, independently of the missing-id path.
      return new ChatNotificationListItemBinding((RelativeLayout) rootView, ackImg, content,
          importantDivider, importantTxt, msgTimeTxt, msgTxt, nameTxt, presenceBottomImageview,
          profileImg);
    }
    // getResourceName converts the failing id to its package:type/entry form for the message. The
    // exception type is NullPointerException, so callers cannot tell it apart from other null
    // failures by type alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
