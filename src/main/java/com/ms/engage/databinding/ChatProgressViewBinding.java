/*
 * Wraps the chat progress view layout, whose only bound part is its root LinearLayout. The inflate
 * overloads and bind need no child lookups, so bind succeeds for any non-null LinearLayout root.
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

public final class ChatProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChatProgressViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.chat_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatProgressViewBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView when handed null. No missing-id path
    // exists because there are no children to look up.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the given view is not a LinearLayout.
    LinearLayout rootView1 = (LinearLayout) rootView;

    return new ChatProgressViewBinding(rootView1);
  }
}
