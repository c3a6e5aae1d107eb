/*
 * Binds the whats_new_chat_item layout, whose root must be a LinearLayout, to five typed children:
 * three text views, a profile image and the name_time_layout container. Callers either inflate
 * through one of the two overloads or pass an existing tree to bind. Both paths build the object
 * only after bind has found every child.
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

public final class WhatsNewChatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final LinearLayout nameTimeLayout;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView timeTxt;

  private WhatsNewChatItemBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTxt,
      @NonNull LinearLayout nameTimeLayout, @NonNull TextView nameTxt,
      @NonNull ImageView profileImg, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.messageTxt = messageTxt;
    this.nameTimeLayout = nameTimeLayout;
    this.nameTxt = nameTxt;
    this.profileImg = profileImg;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not the parent, is returned because attaching is done separately. Passing
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.whats_new_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewChatItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. The first missing view in
    // this order, starting with message_txt, is the one reported.
    missingId: {
      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.name_time_layout;
      LinearLayout nameTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTimeLayout == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // were found.
      return new WhatsNewChatItemBinding((LinearLayout) rootView, messageTxt, nameTimeLayout,
          nameTxt, profileImg, timeTxt);
    }
    // Builds the error text from the full resource name of the missing view, so the exception
    // points at the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
