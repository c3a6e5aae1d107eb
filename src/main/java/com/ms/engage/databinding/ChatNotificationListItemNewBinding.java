/*
 * Binds the ten required child views of a chat notification row layout. These are the same nine
 * ids that ChatNotificationListItemBinding looks up, in the same order, plus push_img, which here
 * is a TextView. Callers inflate through either inflate overload, both of which delegate to bind,
 * or call bind on an existing row. bind checks each child in field order, throws a
 * NullPointerException naming the first id it cannot find, and otherwise returns an instance whose
 * fields never change afterwards. Because the two row bindings need different child sets, a view
 * built from one layout may fail when bound with the other class.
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

public final class ChatNotificationListItemNewBinding implements ViewBinding {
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

  @NonNull
  public final TextView pushImg;

  /**
   * Private, so instances exist only after bind has verified all ten children are present.
   */
  private ChatNotificationListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ackImg, @NonNull LinearLayout content, @NonNull ImageView importantDivider,
      @NonNull TextView importantTxt, @NonNull TextView msgTimeTxt, @NonNull TextView msgTxt,
      @NonNull TextView nameTxt, @NonNull ImageView presenceBottomImageview,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView pushImg) {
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
    this.pushImg = pushImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNotificationListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params. Prefer
    // the three-argument overload when inflating rows for a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNotificationListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards with addView. When attachToParent is true, parent
    // must not be null or that call throws.
    View root = inflater.inflate(R.layout.chat_notification_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNotificationListItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id, so a break leaves id pointing at the missing view. For
    // example, a row layout holding the nine shared children but no push_img passes the first nine
    // checks and exits with id = R.id.push_img. This is exactly the case of binding a layout that
    // only ChatNotificationListItemBinding expects.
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

      id = R.id.push_img;
      TextView pushImg = ViewBindings.findChildViewById(rootView, id);
      if (pushImg == null) {
        break missingId;
      }

      // Reached only after all ten lookups found their views. The root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new ChatNotificationListItemNewBinding((RelativeLayout) rootView, ackImg, content,
          importantDivider, importantTxt, msgTimeTxt, msgTxt, nameTxt, presenceBottomImageview,
          profileImg, pushImg);
    }
    // Only the break path gets here. getResourceName converts the int into its package:type/entry
    // name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
