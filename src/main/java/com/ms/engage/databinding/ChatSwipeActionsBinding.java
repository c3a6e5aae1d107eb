/*
 * Binds the mute action shown in a chat swipe menu: an icon, the RelativeLayout that holds it and
 * a label, all under a LinearLayout root. The inflate overloads finish in bind. bind resolves the
 * three children in order, throws a NullPointerException naming the first one missing, and
 * otherwise returns an instance with fixed references.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ChatSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The icon is a TextAwesome, so bind needs the view with this id to be that type or a subclass.
   */
  @NonNull
  public final TextAwesome muteChatIcon;

  @NonNull
  public final RelativeLayout muteChatLayout;

  @NonNull
  public final TextView muteChatText;

  private ChatSwipeActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextAwesome muteChatIcon, @NonNull RelativeLayout muteChatLayout,
      @NonNull TextView muteChatText) {
    this.rootView = rootView;
    this.muteChatIcon = muteChatIcon;
    this.muteChatLayout = muteChatLayout;
    this.muteChatText = muteChatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches through addView, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_swipe_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSwipeActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it naming the child that was not found.
    // For example, if mute_chat_icon is present but mute_chat_layout is not, id ends as
    // R.id.mute_chat_layout and mute_chat_text is never searched.
    missingId: {
      id = R.id.mute_chat_icon;
      TextAwesome muteChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteChatIcon == null) {
        break missingId;
      }

      id = R.id.mute_chat_layout;
      RelativeLayout muteChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteChatLayout == null) {
        break missingId;
      }

      id = R.id.mute_chat_text;
      TextView muteChatText = ViewBindings.findChildViewById(rootView, id);
      if (muteChatText == null) {
        break missingId;
      }

      // Reached only with all three children found. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ChatSwipeActionsBinding((LinearLayout) rootView, muteChatIcon, muteChatLayout,
          muteChatText);
    }
    // Reached via break. getResourceName gives the package:type/entry name of the missing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
