/*
 * Binds the guest-invite screen's RelativeLayout root to an EditText for email ids and a toolbar.
 * inflate builds the tree and calls bind, which checks et_email_ids before headerBar and throws
 * naming the first one missing, so any binding that exists holds both views.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivityInviteGuestUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etEmailIds;

  @NonNull
  public final Toolbar headerBar;

  private ActivityInviteGuestUserBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etEmailIds, @NonNull Toolbar headerBar) {
    this.rootView = rootView;
    this.etEmailIds = etEmailIds;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteGuestUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it receives the root via addView.
   */
  @NonNull
  public static ActivityInviteGuestUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_guest_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteGuestUserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // When both views are missing, only et_email_ids is reported, because its check runs first and
    // breaks out before headerBar is looked up.
    missingId: {
      id = R.id.et_email_ids;
      EditText etEmailIds = ViewBindings.findChildViewById(rootView, id);
      if (etEmailIds == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout.
      return new ActivityInviteGuestUserBinding((RelativeLayout) rootView, etEmailIds, headerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
