/*
 * Binds the compose_right_drawer layout. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind looks up seven required child views by id and packs them, with the
 * root, into an immutable holder. Callers read the public final fields directly once either
 * factory returns, and getRoot gives back the LinearLayout that bind was handed. A missing child
 * stops binding with a NullPointerException that names the first absent id, so a returned binding
 * never holds a null view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ComposeRightDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCoworkerBtn;

  @NonNull
  public final ListView optionsListId;

  @NonNull
  public final TextView printChat;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final RelativeLayout profileImgViewLayout;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final View statusSeparatorLine;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * fields are assigned once here and never change.
   */
  private ComposeRightDrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView addCoworkerBtn,
      @NonNull ListView optionsListId, @NonNull TextView printChat,
      @NonNull SimpleDraweeView profileImage, @NonNull RelativeLayout profileImgViewLayout,
      @NonNull TextView profileName, @NonNull View statusSeparatorLine) {
    this.rootView = rootView;
    this.addCoworkerBtn = addCoworkerBtn;
    this.optionsListId = optionsListId;
    this.printChat = printChat;
    this.profileImage = profileImage;
    this.profileImgViewLayout = profileImgViewLayout;
    this.profileName = profileName;
    this.statusSeparatorLine = statusSeparatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRightDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false even when attaching. parent then only supplies
   * layout parameters, and inflate returns the layout's own root rather than parent, which is the
   * view bind needs. Passing attachToParent true requires a non-null parent, because addView is
   * then called on it.
   */
  @NonNull
  public static ComposeRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_right_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRightDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Views are checked in this fixed order, and a break skips the return below and falls through
    // to the throw. If both print_chat and profileName are missing, id still holds print_chat when
    // the throw runs, so only that one is reported.
    missingId: {
      id = R.id.add_coworker_btn;
      TextView addCoworkerBtn = ViewBindings.findChildViewById(rootView, id);
      if (addCoworkerBtn == null) {
        break missingId;
      }

      id = R.id.options_list_id;
      ListView optionsListId = ViewBindings.findChildViewById(rootView, id);
      if (optionsListId == null) {
        break missingId;
      }

      id = R.id.print_chat;
      TextView printChat = ViewBindings.findChildViewById(rootView, id);
      if (printChat == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_img_view_layout;
      RelativeLayout profileImgViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgViewLayout == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.status_separator_line;
      View statusSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (statusSeparatorLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with a ClassCastException.
      return new ComposeRightDrawerBinding((LinearLayout) rootView, addCoworkerBtn, optionsListId,
          printChat, profileImage, profileImgViewLayout, profileName, statusSeparatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
