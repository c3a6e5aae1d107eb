/*
 * Wraps the user_permission_note layout: a RelativeLayout root containing a SimpleDraweeView, a
 * LinearLayout and three TextViews. Callers get an instance from inflate, which creates the
 * hierarchy and can add it to a parent, or from bind on an existing view. Every path ends in bind,
 * which checks five ids in turn and only then calls the private constructor. Because the
 * constructor is private, no instance exists with an unresolved view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class UserPermissionNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView userPermission;

  @NonNull
  public final LinearLayout userPermissionLayout;

  @NonNull
  public final TextView username;

  private UserPermissionNoteBinding(@NonNull RelativeLayout root, @NonNull TextView arrow,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView userPermission,
      @NonNull LinearLayout userPermissionLayout, @NonNull TextView username) {
    this.root = root;
    this.arrow = arrow;
    this.profileImg = profileImg;
    this.userPermission = userPermission;
    this.userPermissionLayout = userPermissionLayout;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserPermissionNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPermissionNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. When attachToParent is true it is added to parent with
    // addView, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.user_permission_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPermissionNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, profile_img, userPermission, userPermissionLayout, username.
    // If, say, userPermission is absent, id holds userPermission at the break and the last two are
    // never searched.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.userPermission;
      TextView userPermission = ViewBindings.findChildViewById(rootView, id);
      if (userPermission == null) {
        break missingId;
      }

      id = R.id.userPermissionLayout;
      LinearLayout userPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPermissionLayout == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new UserPermissionNoteBinding((RelativeLayout) rootView, arrow, profileImg,
          userPermission, userPermissionLayout, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
