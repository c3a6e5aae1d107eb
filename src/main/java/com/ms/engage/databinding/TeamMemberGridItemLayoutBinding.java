/*
 * Binds one team member grid item: inflate builds the team_member_grid_item_layout tree, and bind
 * collects its text, photo and layout children under the RelativeLayout root. Unlike the other
 * fields, memberLayout is the root itself, so getRoot and memberLayout return the same view.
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
import com.ms.engage.widget.RoundedPhotoView;

public final class TeamMemberGridItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView defaultImg;

  /**
   * This is the same object as rootView; bind assigns it from a cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final RoundedPhotoView profileImage;

  @NonNull
  public final RelativeLayout profileImageLayout;

  private TeamMemberGridItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView defaultImg, @NonNull RelativeLayout memberLayout,
      @NonNull TextView memberName, @NonNull RoundedPhotoView profileImage,
      @NonNull RelativeLayout profileImageLayout) {
    this.rootView = rootView;
    this.defaultImg = defaultImg;
    this.memberLayout = memberLayout;
    this.memberName = memberName;
    this.profileImage = profileImage;
    this.profileImageLayout = profileImageLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_member_grid_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberGridItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.default_img;
      TextView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the member layout, which is the root, comes from a
      // cast. A root of another type throws ClassCastException here, after default_img has already
      // been found.
      RelativeLayout memberLayout = (RelativeLayout) rootView;

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The generic lookup is cast to RoundedPhotoView at this assignment, so a view of another
      // type with this id throws ClassCastException instead of the missing-view error.
      RoundedPhotoView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_layout;
      RelativeLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      return new TeamMemberGridItemLayoutBinding((RelativeLayout) rootView, defaultImg, memberLayout,
          memberName, profileImage, profileImageLayout);
    }
    // If default_img is present but member_name is absent, id holds R.id.member_name. The error
    // names that view, and profile_image and profile_image_layout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
