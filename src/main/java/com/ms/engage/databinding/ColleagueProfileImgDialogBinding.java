/*
 * Binds the profile image dialog layout, whose only required child is a single drawee image view
 * under a RelativeLayout root. inflate passes the inflated tree to bind, which returns the binding
 * or throws if the image view is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ColleagueProfileImgDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView profileImg;

  private ColleagueProfileImgDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueProfileImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueProfileImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the root is added by
    // hand and parent must not be null.
    View root = inflater.inflate(R.layout.colleague_profile_img_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueProfileImgDialogBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.profile_img at the break, so a failure message
    // always names that view.
    int id;
    missingId: {
      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // Casting rootView requires the dialog layout's root to be a RelativeLayout; any other root
      // throws ClassCastException here.
      return new ColleagueProfileImgDialogBinding((RelativeLayout) rootView, profileImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
