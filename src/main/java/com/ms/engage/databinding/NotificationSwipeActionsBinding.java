/*
 * Wraps the notification_swipe_actions layout, whose top RelativeLayout is both the root and
 * deleteBtn. inflate builds that view and bind only casts it, so bind has no child lookup that can
 * fail.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class NotificationSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deleteBtn;

  private NotificationSwipeActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deleteBtn) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_swipe_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSwipeActionsBinding bind(@NonNull View rootView) {
    // Explicit null check, since no id lookup runs here that would fail first. A null root is
    // reported as a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // deleteBtn and getRoot return the same object. A root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout deleteBtn = (RelativeLayout) rootView;

    return new NotificationSwipeActionsBinding((RelativeLayout) rootView, deleteBtn);
  }
}
