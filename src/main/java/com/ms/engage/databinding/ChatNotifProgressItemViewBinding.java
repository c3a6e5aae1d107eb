/*
 * Wraps the root of chat_notif_progress_item_view in a ViewBinding with no child references. bind
 * checks the root for null and casts it to LinearLayout, and the inflate overloads inflate
 * detached, attach on request, and pass the root to bind.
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
 * Binding for chat_notif_progress_item_view: the progress row of the chat notification lists. It
 * exposes no child views; only the root is held.
 */
public final class ChatNotifProgressItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind constructs this, after the null check.
   */
  private ChatNotifProgressItemViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatNotifProgressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNotifProgressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is always the new root, not the parent.
    View root = inflater.inflate(R.layout.chat_notif_progress_item_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNotifProgressItemViewBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked here; it throws NullPointerException with the
    // message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a LinearLayout throws ClassCastException.
    return new ChatNotifProgressItemViewBinding((LinearLayout) rootView);
  }
}
