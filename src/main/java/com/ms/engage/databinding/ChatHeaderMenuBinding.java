/*
 * Binds the two text views of chat_header_menu to fields. Both inflate overloads lead to bind,
 * which checks optionItem and then updateChatCountIcon, and throws an exception naming the first
 * one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ChatHeaderMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView optionItem;

  @NonNull
  public final TextView updateChatCountIcon;

  private ChatHeaderMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView optionItem,
      @NonNull TextView updateChatCountIcon) {
    this.rootView = rootView;
    this.optionItem = optionItem;
    this.updateChatCountIcon = updateChatCountIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here. Attaching happens below when asked for,
    // and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.optionItem;
      TextView optionItem = ViewBindings.findChildViewById(rootView, id);
      if (optionItem == null) {
        break missingId;
      }

      id = R.id.updateChatCountIcon;
      TextView updateChatCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateChatCountIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails here with ClassCastException
      // instead of the missing-view error.
      return new ChatHeaderMenuBinding((RelativeLayout) rootView, optionItem, updateChatCountIcon);
    }
    // Converts the failing id to its resource name for the message; this runs only on the break
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
