/*
 * Binds the views of one direct message list row, directmessage_item_layout, whose root is a
 * RelativeLayout. Inflation goes through inflate, which ends in bind. bind can also be called on
 * its own, and DirectmessageItemBasicBinding calls it for its content include. It looks up nine
 * child views by id in field order and throws on the first one not found. The root also serves as
 * messengerListItemId, so that field and getRoot refer to the same view.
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
import com.ms.engage.widget.TextAwesome;

public final class DirectmessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ackImg;

  @NonNull
  public final ImageView bookmarkCategoryImg;

  @NonNull
  public final TextView feedTxt;

  @NonNull
  public final LinearLayout lytUnread;

  @NonNull
  public final RelativeLayout messengerListItemId;

  @NonNull
  public final TextView msgTimeTxt;

  /**
   * TextAwesome and SimpleDraweeView are not framework classes. The layout must declare these
   * classes, or subclasses, at their ids, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextAwesome muteIcon;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView pushImg;

  @NonNull
  public final TextView sendNameTxt;

  private DirectmessageItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ackImg, @NonNull ImageView bookmarkCategoryImg, @NonNull TextView feedTxt,
      @NonNull LinearLayout lytUnread, @NonNull RelativeLayout messengerListItemId,
      @NonNull TextView msgTimeTxt, @NonNull TextAwesome muteIcon,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView pushImg,
      @NonNull TextView sendNameTxt) {
    this.rootView = rootView;
    this.ackImg = ackImg;
    this.bookmarkCategoryImg = bookmarkCategoryImg;
    this.feedTxt = feedTxt;
    this.lytUnread = lytUnread;
    this.messengerListItemId = messengerListItemId;
    this.msgTimeTxt = msgTimeTxt;
    this.muteIcon = muteIcon;
    this.profileImg = profileImg;
    this.pushImg = pushImg;
    this.sendNameTxt = sendNameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectmessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectmessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When requested, addView below attaches the row,
    // which then needs a non-null parent. The returned binding wraps the row itself, not the
    // parent.
    View root = inflater.inflate(R.layout.directmessage_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectmessageItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ack_img;
      ImageView ackImg = ViewBindings.findChildViewById(rootView, id);
      if (ackImg == null) {
        break missingId;
      }

      id = R.id.bookmark_category_img;
      ImageView bookmarkCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCategoryImg == null) {
        break missingId;
      }

      id = R.id.feed_txt;
      TextView feedTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTxt == null) {
        break missingId;
      }

      id = R.id.lyt_unread;
      LinearLayout lytUnread = ViewBindings.findChildViewById(rootView, id);
      if (lytUnread == null) {
        break missingId;
      }

      // This is not a lookup, so it cannot break to the throw. The root itself is cast here, and a
      // root that is not a RelativeLayout throws ClassCastException at this point, before
      // msg_time_txt and later ids are checked.
      RelativeLayout messengerListItemId = (RelativeLayout) rootView;

      id = R.id.msg_time_txt;
      TextView msgTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeTxt == null) {
        break missingId;
      }

      id = R.id.muteIcon;
      TextAwesome muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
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

      // This is the last of the nine lookups; passing it means every field handed to the
      // constructor is non-null.
      id = R.id.send_name_txt;
      TextView sendNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendNameTxt == null) {
        break missingId;
      }

      return new DirectmessageItemLayoutBinding((RelativeLayout) rootView, ackImg,
          bookmarkCategoryImg, feedTxt, lytUnread, messengerListItemId, msgTimeTxt, muteIcon,
          profileImg, pushImg, sendNameTxt);
    }
    // Resolves the failed id to its resource name and reports it as a NullPointerException. For
    // example, if profile_img is absent, the message carries the package-qualified name of
    // profile_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
