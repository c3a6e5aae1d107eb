/*
 * Wraps the user_profile_header_layout layout: a LinearLayout root with nine child views in all.
 * They are two nested LinearLayouts, a RelativeLayout, an ImageView, a SimpleDraweeView and four
 * TextViews. The inflate overloads create the hierarchy detached, can add it to a parent, and hand
 * it to bind. bind resolves the nine children one by one in field order and constructs the binding
 * only if each is found. Otherwise it throws a NullPointerException naming the first id that
 * failed. All fields are final and set once in the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class UserProfileHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView lastActiveTime;

  @NonNull
  public final ImageView presenceBottomImageview;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final RelativeLayout profileImgContainer;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView sendImBtn;

  @NonNull
  public final TextView statusUpdateBtn;

  private UserProfileHeaderLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout btnLayout, @NonNull TextView lastActiveTime,
      @NonNull ImageView presenceBottomImageview, @NonNull SimpleDraweeView profileImage,
      @NonNull RelativeLayout profileImgContainer, @NonNull LinearLayout profileLayout,
      @NonNull TextView projectName, @NonNull TextView sendImBtn,
      @NonNull TextView statusUpdateBtn) {
    this.root = root;
    this.btnLayout = btnLayout;
    this.lastActiveTime = lastActiveTime;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImage = profileImage;
    this.profileImgContainer = profileImgContainer;
    this.profileLayout = profileLayout;
    this.projectName = projectName;
    this.sendImBtn = sendImBtn;
    this.statusUpdateBtn = statusUpdateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached hierarchy: there is no parent, so the inflater cannot derive layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's LinearLayout root.
    // Attachment, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.user_profile_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There are nine lookups, each preceded by an assignment to id. A break at the project_name
    // check, for example, leaves id equal to that id, and the six views already found are
    // discarded.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      // btn_layout is checked first, so it is the name reported when several views are absent.
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.last_active_time;
      TextView lastActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (lastActiveTime == null) {
        break missingId;
      }

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_img_container;
      RelativeLayout profileImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImgContainer == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.send_im_btn;
      TextView sendImBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendImBtn == null) {
        break missingId;
      }

      id = R.id.status_update_btn;
      TextView statusUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusUpdateBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a LinearLayout, even
      // though all nine children were found.
      return new UserProfileHeaderLayoutBinding((LinearLayout) rootView, btnLayout, lastActiveTime,
          presenceBottomImageview, profileImage, profileImgContainer, profileLayout, projectName,
          sendImBtn, statusUpdateBtn);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no name in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
