/*
 * Binds the chat system message layout: a selection checkbox, an icon, the message text and a time
 * text inside a RelativeLayout. The inflate overloads delegate to bind. bind exposes the root
 * twice, once privately for getRoot and once as the public chatSystemMsgInfoMain field. It then
 * looks up the four children in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ChatSystemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child but the root view itself, cast in bind, so it is the same reference that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout chatSystemMsgInfoMain;

  @NonNull
  public final CheckBox systemCheck;

  @NonNull
  public final ImageView systemMsgImageView;

  @NonNull
  public final TextView systemMsgTxt;

  @NonNull
  public final TextView timeTxt;

  /**
   * Private. bind passes the same root for both rootView and chatSystemMsgInfoMain.
   */
  private ChatSystemMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatSystemMsgInfoMain, @NonNull CheckBox systemCheck,
      @NonNull ImageView systemMsgImageView, @NonNull TextView systemMsgTxt,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.chatSystemMsgInfoMain = chatSystemMsgInfoMain;
    this.systemCheck = systemCheck;
    this.systemMsgImageView = systemMsgImageView;
    this.systemMsgTxt = systemMsgTxt;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSystemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chat_system_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSystemMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id exception. No id is assigned for it because
      // the root is not searched for.
      RelativeLayout chatSystemMsgInfoMain = (RelativeLayout) rootView;

      // Each child search writes id first, so a break reports the right view. For example, if
      // system_check and system_msg_imageView resolve but system_msg_txt does not, id ends as
      // R.id.system_msg_txt.
      id = R.id.system_check;
      CheckBox systemCheck = ViewBindings.findChildViewById(rootView, id);
      if (systemCheck == null) {
        break missingId;
      }

      id = R.id.system_msg_imageView;
      ImageView systemMsgImageView = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgImageView == null) {
        break missingId;
      }

      id = R.id.system_msg_txt;
      TextView systemMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgTxt == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // All four children were found. The root is passed twice, as rootView and as
      // chatSystemMsgInfoMain.
      return new ChatSystemMessageLayoutBinding((RelativeLayout) rootView, chatSystemMsgInfoMain,
          systemCheck, systemMsgImageView, systemMsgTxt, timeTxt);
    }
    // Reached only via break. getResourceName supplies the package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
