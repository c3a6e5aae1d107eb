/*
 * Binds the image-crop screen's RelativeLayout root to three children: a CropLayout from the
 * cropme library and two buttons. bind looks up CropImageView, btnCancel and btnDone in that order
 * and throws on the first one that is absent; inflate only creates the tree and hands it to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.takusemba.cropme.CropLayout;

public final class ActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the capitalised id name CropImageView, but its type is CropLayout, so the view
   * under that id must be a CropLayout or the lookup throws a ClassCastException.
   */
  @NonNull
  public final CropLayout CropImageView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDone;

  private ActivityImageCropBinding(@NonNull RelativeLayout rootView,
      @NonNull CropLayout CropImageView, @NonNull Button btnCancel, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.CropImageView = CropImageView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so the throw after the block reports whichever of the
    // three ids failed first.
    missingId: {
      id = R.id.CropImageView;
      CropLayout CropImageView = ViewBindings.findChildViewById(rootView, id);
      if (CropImageView == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws a ClassCastException.
      return new ActivityImageCropBinding((RelativeLayout) rootView, CropImageView, btnCancel,
          btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
