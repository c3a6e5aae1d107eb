/*
 * Binds the attachment preview item layout, whose root is a RelativeLayout, and exposes seven
 * descendant views as non-null final fields. inflate inflates R.layout.attachment_preview_item,
 * optionally adds it to a parent, and then passes the root to bind. bind looks up each view in a
 * fixed order and either builds the object through the private constructor or throws, naming the
 * first view it could not find.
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
import com.ms.engage.widget.CustomRoundedImageView;

public final class AttachmentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomRoundedImageView attachmentPreview;

  @NonNull
  public final ImageView attachmentPreviewAudio;

  @NonNull
  public final ImageView imgDelete;

  /**
   * A nested RelativeLayout found by id, distinct from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout lytPreviewImg;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtName;

  private AttachmentPreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRoundedImageView attachmentPreview,
      @NonNull ImageView attachmentPreviewAudio, @NonNull ImageView imgDelete,
      @NonNull RelativeLayout lytPreviewImg, @NonNull ImageView playImage,
      @NonNull TextView txtDuration, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.attachmentPreview = attachmentPreview;
    this.attachmentPreviewAudio = attachmentPreviewAudio;
    this.imgDelete = imgDelete;
    this.lytPreviewImg = lytPreviewImg;
    this.playImage = playImage;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, which is the only combination that is valid
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root itself and not the
    // parent that an attaching inflate would return. Adding to the parent is done by the explicit
    // addView.
    View root = inflater.inflate(R.layout.attachment_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentPreviewItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // If txtDuration is missing, the first five lookups succeed, id is left as R.id.txtDuration,
    // and control jumps past the return to the throw.
    missingId: {
      id = R.id.attachment_preview;
      // The cast requires the layout to declare CustomRoundedImageView, or a subclass of it, for
      // this id.
      CustomRoundedImageView attachmentPreview =
          (CustomRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreview == null) {
        break missingId;
      }

      id = R.id.attachment_preview_audio;
      ImageView attachmentPreviewAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewAudio == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.lyt_preview_img;
      RelativeLayout lytPreviewImg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytPreviewImg == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, and any other root type fails this cast even when every
      // child was found.
      return new AttachmentPreviewItemBinding((RelativeLayout) rootView, attachmentPreview,
          attachmentPreviewAudio, imgDelete, lytPreviewImg, playImage, txtDuration, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the prefix with the resource name, for example a name ending in
    // id/txtDuration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
