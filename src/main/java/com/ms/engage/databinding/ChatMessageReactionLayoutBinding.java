/*
 * Wraps the root of chat_message_reaction_layout in a ViewBinding that holds no child references.
 * bind therefore only checks the root for null and casts it to LinearLayout, and the inflate
 * overloads inflate detached, attach on request, and call bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

import java.util.Objects;

/**
 * Binding for chat_message_reaction_layout: the reaction row under a chat bubble. It exposes no
 * child views; only the root is held.
 */
public final class ChatMessageReactionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind constructs this, after the null check.
   */
  private ChatMessageReactionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageReactionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageReactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is always the new root, not the parent.
    View root = inflater.inflate(R.layout.chat_message_reaction_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageReactionLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked; it throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a LinearLayout throws ClassCastException.
    return new ChatMessageReactionLayoutBinding((LinearLayout) rootView);
  }
}
