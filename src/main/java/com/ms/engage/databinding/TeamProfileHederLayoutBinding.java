/*
 * Gives typed, non-null references to the views of the team_profile_heder_layout: a RelativeLayout
 * root with ten required children, among them a SimpleDraweeView, a TextAwesome, four TextViews
 * and nested layouts. inflate creates the tree and passes its root to bind. bind resolves the ten
 * ids in a fixed order and builds the binding only when all exist; otherwise it throws, naming the
 * first missing id. getRoot returns the same RelativeLayout that bind received.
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
import com.ms.engage.widget.TextAwesome;

public final class TeamProfileHederLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextAwesome closeDrawer;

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

  private TeamProfileHederLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout btnLayout, @NonNull TextAwesome closeDrawer,
      @NonNull TextView lastActiveTime, @NonNull ImageView presenceBottomImageview,
      @NonNull SimpleDraweeView profileImage, @NonNull RelativeLayout profileImgContainer,
      @NonNull LinearLayout profileLayout, @NonNull TextView projectName,
      @NonNull TextView sendImBtn, @NonNull TextView statusUpdateBtn) {
    this.rootLayout = rootLayout;
    this.btnLayout = btnLayout;
    this.closeDrawer = closeDrawer;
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
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamProfileHederLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamProfileHederLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attach false, so it returns the root rather
    // than the parent, and bind can search under it. addView then attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.team_profile_heder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamProfileHederLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried. For
    // example, a layout lacking only send_im_btn gets past the first eight lookups and reports
    // send_im_btn.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.closeDrawer;
      TextAwesome closeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (closeDrawer == null) {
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

      // rootView is cast to RelativeLayout, so passing a view of another type throws
      // ClassCastException rather than the missing-view error.
      return new TeamProfileHederLayoutBinding((RelativeLayout) rootView, btnLayout, closeDrawer,
          lastActiveTime, presenceBottomImageview, profileImage, profileImgContainer, profileLayout,
          projectName, sendImBtn, statusUpdateBtn);
    }
    // getResourceName renders the id as package:type/entry, so the message names the view, for
    // example ending in id/status_update_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
