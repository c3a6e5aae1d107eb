/*
 * Binds the camera_preview_item layout, a LinearLayout root holding a delete icon, a play icon and
 * a SimpleDraweeView preview, into typed fields. inflate reads the layout and passes its root to
 * bind, which looks up the three children by id in a fixed order and fails with a
 * NullPointerException naming the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class CameraPreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final SimpleDraweeView previewImg;

  private CameraPreviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView playImage, @NonNull SimpleDraweeView previewImg) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.playImage = playImage;
    this.previewImg = previewImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewItemBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Lookups run imgDelete, play_image, preview_img; breaking out after any null leaves id on
    // that view, so the message below reports the first absent one.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.preview_img;
      SimpleDraweeView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other root throws
      // ClassCastException after all three lookups succeed.
      return new CameraPreviewItemBinding((LinearLayout) rootView, imgDelete, playImage,
          previewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
