/*
 * Gives typed access to the headerbar drawee button layout: a RelativeLayout root holding a
 * SimpleDraweeView profile icon and a TextView count badge. Both inflate methods end in bind,
 * which looks up the two children by id and returns a binding only if both exist. The root is also
 * exposed as profileMenuIconLayout, so that field and getRoot return the same object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class HeaderbarDraweeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SimpleDraweeView profileMenuIcon;

  @NonNull
  public final RelativeLayout profileMenuIconLayout;

  @NonNull
  public final TextView updateCountIcon;

  private HeaderbarDraweeButtonBinding(@NonNull RelativeLayout root,
      @NonNull SimpleDraweeView profileMenuIcon,
      @NonNull RelativeLayout profileMenuIconLayout, @NonNull TextView updateCountIcon) {
    this.root = root;
    this.profileMenuIcon = profileMenuIcon;
    this.profileMenuIconLayout = profileMenuIconLayout;
    this.updateCountIcon = updateCountIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarDraweeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarDraweeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.headerbar_drawee_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarDraweeButtonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break into
    // the error path.
    int id;
    missingId: {
      id = R.id.profile_menu_icon;
      SimpleDraweeView profileMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuIcon == null) {
        break missingId;
      }

      // The root itself, so it cannot be missing. A root that is not a RelativeLayout throws
      // ClassCastException here, before updateCountIcon is looked up.
      RelativeLayout profileMenuIconLayout = (RelativeLayout) rootView;

      // The badge is looked up only after the icon was found, so when both are absent only
      // profile_menu_icon is reported.
      id = R.id.updateCountIcon;
      TextView updateCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateCountIcon == null) {
        break missingId;
      }

      return new HeaderbarDraweeButtonBinding((RelativeLayout) rootView, profileMenuIcon,
          profileMenuIconLayout, updateCountIcon);
    }
    // Builds the message from the resource name of the failing id, for example one ending in
    // id/updateCountIcon when only the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
