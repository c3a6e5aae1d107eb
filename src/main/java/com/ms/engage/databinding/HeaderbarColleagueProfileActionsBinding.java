/*
 * Gives typed access to the colleague profile action layout, whose LinearLayout root holds four
 * image buttons: chat, direct message, image action and write on wall. Both inflate methods end in
 * bind, which looks the buttons up by id in a fixed order and passes them to the private
 * constructor only when all are present. The root doubles as the container field, so getRoot and
 * colleagueHeaderActionContainer return the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HeaderbarColleagueProfileActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton chatBtn;

  @NonNull
  public final LinearLayout colleagueHeaderActionContainer;

  @NonNull
  public final ImageButton directMsgBtn;

  @NonNull
  public final ImageButton imageActionBtn;

  @NonNull
  public final ImageButton writeOnWallBtn;

  private HeaderbarColleagueProfileActionsBinding(@NonNull LinearLayout root,
      @NonNull ImageButton chatBtn, @NonNull LinearLayout colleagueHeaderActionContainer,
      @NonNull ImageButton directMsgBtn, @NonNull ImageButton imageActionBtn,
      @NonNull ImageButton writeOnWallBtn) {
    this.root = root;
    this.chatBtn = chatBtn;
    this.colleagueHeaderActionContainer = colleagueHeaderActionContainer;
    this.directMsgBtn = directMsgBtn;
    this.imageActionBtn = imageActionBtn;
    this.writeOnWallBtn = writeOnWallBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarColleagueProfileActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarColleagueProfileActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself; attaching is done below with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.headerbar_colleague_profile_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarColleagueProfileActionsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first button that was not
    // found.
    int id;
    missingId: {
      id = R.id.chat_btn;
      ImageButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so it can never be missing. A
      // non-LinearLayout root fails here with ClassCastException before the later buttons are
      // looked up.
      LinearLayout colleagueHeaderActionContainer = (LinearLayout) rootView;

      id = R.id.direct_msg_btn;
      ImageButton directMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (directMsgBtn == null) {
        break missingId;
      }

      id = R.id.image_action_btn;
      ImageButton imageActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageActionBtn == null) {
        break missingId;
      }

      id = R.id.write_on_wall_btn;
      ImageButton writeOnWallBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeOnWallBtn == null) {
        break missingId;
      }

      // Reached only when all four buttons were found.
      return new HeaderbarColleagueProfileActionsBinding((LinearLayout) rootView, chatBtn,
          colleagueHeaderActionContainer, directMsgBtn, imageActionBtn, writeOnWallBtn);
    }
    // The thrown message carries the resource name of the missing id, for example one ending in
    // id/direct_msg_btn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
