/*
 * Binds the enter_initials_view_dialog_layout layout, a RelativeLayout root holding an EditText,
 * an attachment ImageView, an inner LinearLayout, a SimpleDraweeView with its RelativeLayout
 * wrapper and a sender-name TextView. Unlike the other fields, mainLayout is not searched for: it
 * is the root itself, so mainLayout and getRoot() return the same object. Both inflate overloads
 * hand the new root to bind, which throws NullPointerException naming the first missing id or
 * builds the binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class EnterInitialsViewDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addInitialsView;

  @NonNull
  public final ImageView attachmentPreview;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * Same object as rootView; there is no separate child for it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final RelativeLayout profileImageLayout;

  @NonNull
  public final TextView senderNameTxt;

  private EnterInitialsViewDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addInitialsView, @NonNull ImageView attachmentPreview,
      @NonNull LinearLayout innerLayout, @NonNull RelativeLayout mainLayout,
      @NonNull SimpleDraweeView profileImage, @NonNull RelativeLayout profileImageLayout,
      @NonNull TextView senderNameTxt) {
    this.rootView = rootView;
    this.addInitialsView = addInitialsView;
    this.attachmentPreview = attachmentPreview;
    this.innerLayout = innerLayout;
    this.mainLayout = mainLayout;
    this.profileImage = profileImage;
    this.profileImageLayout = profileImageLayout;
    this.senderNameTxt = senderNameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterInitialsViewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterInitialsViewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated view for bind because attaching is done separately; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.enter_initials_view_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterInitialsViewDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // A failed lookup breaks here with id still set to it, so the exception below names that view;
    // id is not changed for mainLayout, which needs no lookup.
    missingId: {
      id = R.id.add_initials_view;
      EditText addInitialsView = ViewBindings.findChildViewById(rootView, id);
      if (addInitialsView == null) {
        break missingId;
      }

      id = R.id.attachment_preview;
      ImageView attachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreview == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // Casting here, before profile_image is looked up, means a root that is not a RelativeLayout
      // throws ClassCastException even if later views are also missing.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.profile_image;
      SimpleDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_layout;
      RelativeLayout profileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImageLayout == null) {
        break missingId;
      }

      id = R.id.sender_name_txt;
      TextView senderNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTxt == null) {
        break missingId;
      }

      return new EnterInitialsViewDialogLayoutBinding((RelativeLayout) rootView, addInitialsView,
          attachmentPreview, innerLayout, mainLayout, profileImage, profileImageLayout,
          senderNameTxt);
    }
    // Converts the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
