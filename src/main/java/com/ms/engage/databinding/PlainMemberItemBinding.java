/*
 * Binds the plain_member_item row: a member photo inside its own layout, the member's name, a role
 * icon and a role text, all under a RelativeLayout root. inflate builds the tree and passes it to
 * bind, which fetches each child by id in a fixed order. If a child cannot be found, bind throws
 * an exception naming the first absent one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class PlainMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRole;

  /**
   * Same object as rootView: bind takes it from the root and does not look it up.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SimpleDraweeView memberImage;

  @NonNull
  public final RelativeLayout memberImageLayout;

  @NonNull
  public final TextView memberNameTxt;

  @NonNull
  public final TextView txtUserRole;

  private PlainMemberItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgRole,
      @NonNull RelativeLayout mainLayout, @NonNull SimpleDraweeView memberImage,
      @NonNull RelativeLayout memberImageLayout, @NonNull TextView memberNameTxt,
      @NonNull TextView txtUserRole) {
    this.rootView = rootView;
    this.imgRole = imgRole;
    this.mainLayout = mainLayout;
    this.memberImage = memberImage;
    this.memberImageLayout = memberImageLayout;
    this.memberNameTxt = memberNameTxt;
    this.txtUserRole = txtUserRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.plain_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // A break leaves this block with id set to the lookup that failed, and control passes to the
    // throw after it.
    missingId: {
      id = R.id.img_role;
      ImageView imgRole = ViewBindings.findChildViewById(rootView, id);
      if (imgRole == null) {
        break missingId;
      }

      // The root is taken directly and not searched for, because findChildViewById looks only
      // beneath the given view and would not match the root itself; no id is recorded here, so
      // this step is never the one reported as absent.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.member_image;
      SimpleDraweeView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.member_image_layout;
      RelativeLayout memberImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberImageLayout == null) {
        break missingId;
      }

      id = R.id.member_name_txt;
      TextView memberNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTxt == null) {
        break missingId;
      }

      id = R.id.txt_user_role;
      TextView txtUserRole = ViewBindings.findChildViewById(rootView, id);
      if (txtUserRole == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as mainLayout, so both fields point to the same
      // RelativeLayout.
      return new PlainMemberItemBinding((RelativeLayout) rootView, imgRole, mainLayout, memberImage,
          memberImageLayout, memberNameTxt, txtUserRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
