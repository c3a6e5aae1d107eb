/*
 * Wraps msg_ack_member_item_layout, which has a RelativeLayout root and six children: four
 * TextViews, a LinearLayout and a Fresco SimpleDraweeView. inflate builds the view tree, and bind
 * resolves each child by ID in a fixed order and stops at the first one that is absent. The
 * private constructor is reached only after every lookup succeeds, so a binding from bind has all
 * of its fields set.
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

public final class MsgAckMemberItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout profileImgLayout;

  @NonNull
  public final TextView readStatus;

  @NonNull
  public final SimpleDraweeView rprofileImg;

  @NonNull
  public final TextView time;

  private MsgAckMemberItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView initials, @NonNull TextView name, @NonNull LinearLayout profileImgLayout,
      @NonNull TextView readStatus, @NonNull SimpleDraweeView rprofileImg, @NonNull TextView time) {
    this.rootView = rootView;
    this.initials = initials;
    this.name = name;
    this.profileImgLayout = profileImgLayout;
    this.readStatus = readStatus;
    this.rprofileImg = rprofileImg;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgAckMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgAckMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the value returned is the layout's own root,
    // which bind needs. Attaching happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_ack_member_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgAckMemberItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    // Lookups run in the order initials, name, profile_img_layout, read_status, rprofile_img,
    // time. When several children are absent, only the first in this order is reported; for
    // example, with both name and time missing, the exception names name.
    missingId: {
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_img_layout;
      LinearLayout profileImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgLayout == null) {
        break missingId;
      }

      id = R.id.read_status;
      TextView readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }

      id = R.id.rprofile_img;
      // findChildViewById returns a generic result that is cast to SimpleDraweeView at assignment.
      // A view of another class under rprofile_img throws ClassCastException here, not the
      // missing-view exception.
      SimpleDraweeView rprofileImg = ViewBindings.findChildViewById(rootView, id);
      if (rprofileImg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new MsgAckMemberItemLayoutBinding((RelativeLayout) rootView, initials, name,
          profileImgLayout, readStatus, rprofileImg, time);
    }
    // id holds the resource ID of the lookup that failed, because each step assigns it before
    // searching. getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
