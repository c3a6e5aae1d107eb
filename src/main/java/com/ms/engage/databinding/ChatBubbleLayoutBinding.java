/*
 * Binds the simplest chat bubble wrapper: a LinearLayout root, exposed both through getRoot and as
 * mainChatBubble, plus one required check box. inflate builds R.layout.chat_bubble_layout and
 * passes it to bind. bind looks up only checkMostOuter and throws a NullPointerException naming
 * that id if it is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ChatBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkMostOuter;

  @NonNull
  public final LinearLayout mainChatBubble;

  private ChatBubbleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkMostOuter, @NonNull LinearLayout mainChatBubble) {
    this.root = rootView;
    this.checkMostOuter = checkMostOuter;
    this.mainChatBubble = mainChatBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the bubble; adding it to parent by
    // hand needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkMostOuter;
      CheckBox checkMostOuter = ViewBindings.findChildViewById(rootView, id);
      if (checkMostOuter == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so mainChatBubble and getRoot return the same
      // view.
      LinearLayout mainChatBubble = (LinearLayout) rootView;

      return new ChatBubbleLayoutBinding((LinearLayout) rootView, checkMostOuter, mainChatBubble);
    }
    // checkMostOuter is the only id that can reach this point, so it is the only name this message
    // can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
