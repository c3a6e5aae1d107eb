/*
 * View binding for access_history_layout, whose root must be a RelativeLayout. inflate creates the
 * layout, optionally attaches it to the given parent, and hands it to bind. bind looks up five
 * children by id in field order and fails on the first missing one with a NullPointerException
 * naming that id.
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

public final class AccessHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView byName;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout docTitleLayout;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final SimpleDraweeView profileImg;

  private AccessHistoryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView byName,
      @NonNull View divider, @NonNull RelativeLayout docTitleLayout,
      @NonNull TextView fileNameView, @NonNull LinearLayout imgLayout,
      @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.byName = byName;
    this.divider = divider;
    this.docTitleLayout = docTitleLayout;
    this.fileNameView = fileNameView;
    this.imgLayout = imgLayout;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.access_history_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessHistoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.by_name;
      TextView byName = ViewBindings.findChildViewById(rootView, id);
      if (byName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot cause the missing-view error.
      RelativeLayout docTitleLayout = (RelativeLayout) rootView;

      id = R.id.file_name_view;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      return new AccessHistoryLayoutBinding((RelativeLayout) rootView, byName, divider,
          docTitleLayout, fileNameView, imgLayout, profileImg);
    }
    // For example, if by_name is found but divider is not, id still holds divider and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
