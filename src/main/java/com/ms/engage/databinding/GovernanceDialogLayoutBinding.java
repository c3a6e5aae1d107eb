/*
 * Binds the governance_dialog_layout tree, rooted at a MaterialCardView, to eight typed child
 * fields: three plain View dividers, a close button, three TextViews and a profile image. inflate
 * builds the tree and hands it to bind, which finds the children one by one in a fixed order. It
 * constructs the binding only once all eight are found. The first child not found stops the
 * process with a NullPointerException naming its id, so the layout and this class must keep the
 * same ids.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.ms.engage.R;

public final class GovernanceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Dividers are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatButton closeBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final View upperDivider;

  @NonNull
  public final TextView verifyText;

  /**
   * Private: instances come only from bind, which has checked every argument for null first.
   */
  private GovernanceDialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull View bottomDivider, @NonNull AppCompatButton closeBtn, @NonNull View divider,
      @NonNull TextView messageTxt, @NonNull SimpleDraweeView profileImage,
      @NonNull TextView title, @NonNull View upperDivider, @NonNull TextView verifyText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.closeBtn = closeBtn;
    this.divider = divider;
    this.messageTxt = messageTxt;
    this.profileImage = profileImage;
    this.title = title;
    this.upperDivider = upperDivider;
    this.verifyText = verifyText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params derived from a
   * parent.
   */
  @NonNull
  public static GovernanceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GovernanceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attachment is done below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.governance_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GovernanceDialogLayoutBinding bind(@NonNull View rootView) {

    int id;
    // Lookups run in the order of the fields, and each sets id first so that a break reports the
    // right name.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.profileImage;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upperDivider;
      View upperDivider = ViewBindings.findChildViewById(rootView, id);
      if (upperDivider == null) {
        break missingId;
      }

      id = R.id.verifyText;
      TextView verifyText = ViewBindings.findChildViewById(rootView, id);
      if (verifyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a MaterialCardView.
      return new GovernanceDialogLayoutBinding((MaterialCardView) rootView, bottomDivider, closeBtn,
          divider, messageTxt, profileImage, title, upperDivider, verifyText);
    }
    // Only reached via break; id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
