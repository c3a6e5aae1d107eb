/*
 * Gives typed access to the views of the share-document-link screen: the header, the file name and
 * description texts, an image and four buttons. inflate loads the layout and passes the root to
 * bind; bind can also be called directly with a root that is already inflated. bind resolves every
 * ID below the root in a fixed order and either returns a fully populated object or throws, naming
 * the first ID it could not find. Every field is final and set once, in the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.ms.engage.R;

public final class ShareDocLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton copyBtn;

  @NonNull
  public final MaterialButton emailBtn;

  @NonNull
  public final TextView fileDescTxt;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final MaterialButton smsBtn;

  private ShareDocLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton copyBtn, @NonNull MaterialButton emailBtn,
      @NonNull TextView fileDescTxt, @NonNull TextView fileNameView, @NonNull Toolbar headerBar,
      @NonNull LinearLayout imgLayout, @NonNull SimpleDraweeView profileImg,
      @NonNull MaterialButton shareBtn, @NonNull MaterialButton smsBtn) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.emailBtn = emailBtn;
    this.fileDescTxt = fileDescTxt;
    this.fileNameView = fileNameView;
    this.headerBar = headerBar;
    this.imgLayout = imgLayout;
    this.profileImg = profileImg;
    this.shareBtn = shareBtn;
    this.smsBtn = smsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDocLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; adding getRoot() to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDocLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the view passed to bind is the layout's own
    // root whether or not it is later added to parent.
    View root = inflater.inflate(R.layout.share_doc_link_layout, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, since addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDocLinkLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name below.
    int id;
    // The return at the end of this block is reached only when all nine lookups succeed; a break
    // lands below with id naming the view that was absent.
    missingId: {
      id = R.id.copy_btn;
      MaterialButton copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.email_btn;
      MaterialButton emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.file_desc_txt;
      TextView fileDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (fileDescTxt == null) {
        break missingId;
      }

      id = R.id.file_name_view;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.profile_img;
      // An image view type from the Fresco library; this binding only holds the reference and does
      // no image loading.
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.share_btn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.sms_btn;
      MaterialButton smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ShareDocLinkLayoutBinding((LinearLayout) rootView, copyBtn, emailBtn, fileDescTxt,
          fileNameView, headerBar, imgLayout, profileImg, shareBtn, smsBtn);
    }
    // The ID is converted back to its resource name so the exception text says which view was
    // absent, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
