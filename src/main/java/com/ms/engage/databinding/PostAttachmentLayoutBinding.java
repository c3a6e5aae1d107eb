/*
 * Maps the post_attachment_layout view tree, whose root is a MaterialCardView, onto four typed
 * fields: an icon TextAwesome, an image SimpleDraweeView, a name TextView and a play ImageView.
 * Callers get an instance through inflate, which creates the views from that layout and then binds
 * them, or through bind on a root that is already inflated. bind resolves the children one by one
 * and fails fast with the resource name of the first id it cannot find, so no field holds null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class PostAttachmentLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextAwesome attachmentIconTxt;

  @NonNull
  public final SimpleDraweeView attachmentImg;

  @NonNull
  public final TextView attachmentName;

  @NonNull
  public final ImageView playIcon;

  private PostAttachmentLayoutBinding(@NonNull MaterialCardView root,
      @NonNull TextAwesome attachmentIconTxt, @NonNull SimpleDraweeView attachmentImg,
      @NonNull TextView attachmentName, @NonNull ImageView playIcon) {
    this.root = root;
    this.attachmentIconTxt = attachmentIconTxt;
    this.attachmentImg = attachmentImg;
    this.attachmentName = attachmentName;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static PostAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostAttachmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true. The parent only supplies layout
    // parameters, and the view is added to it below.
    View root = inflater.inflate(R.layout.post_attachment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostAttachmentLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checks run icon, image, name, then play icon. If the image and the name are both missing,
      // the error names attachment_img.
      id = R.id.attachmentIconTxt;
      TextAwesome attachmentIconTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIconTxt == null) {
        break missingId;
      }

      id = R.id.attachment_img;
      SimpleDraweeView attachmentImg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImg == null) {
        break missingId;
      }

      id = R.id.attachment_name;
      TextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast to succeed; the four children are
      // already known to be non-null at this point.
      return new PostAttachmentLayoutBinding((MaterialCardView) rootView, attachmentIconTxt,
          attachmentImg, attachmentName, playIcon);
    }
    // The resource name replaces a bare integer id in the message, so a layout without playIcon
    // yields an error that names playIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
