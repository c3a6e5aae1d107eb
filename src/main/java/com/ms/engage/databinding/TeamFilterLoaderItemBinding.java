/*
 * Binds one team_filter_loader_item row: inflate builds the layout, and bind collects the profile
 * image and title text under its RelativeLayout root into final fields. bind checks the children
 * in a fixed order and stops at the first absent one, so each call reports only one absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TeamFilterLoaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView titleTxt;

  private TeamFilterLoaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView profileImg, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.profileImg = profileImg;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFilterLoaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamFilterLoaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_filter_loader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamFilterLoaderItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.profile_img;
      // findChildViewById searches the root's descendants, not the root. Its generic result is
      // cast to ImageView at this assignment, so a view of another type with this id throws
      // ClassCastException instead of reaching the null check.
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new TeamFilterLoaderItemBinding((RelativeLayout) rootView, profileImg, titleTxt);
    }
    // If both children are absent, the message names only profile_img, because the block is left
    // before title_txt is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
