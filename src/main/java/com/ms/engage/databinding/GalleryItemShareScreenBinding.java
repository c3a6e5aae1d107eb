/*
 * Gives typed access to the views of the gallery_item_share_screen layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up each of eighteen required
 * children by id and passes them, with the root, to the private constructor. A binding therefore
 * exists only when every child was found, so its public fields are never null once built. bind
 * also works on a tree inflated elsewhere, provided its root is a RelativeLayout that holds all
 * those ids.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class GalleryItemShareScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout galleryItemShareRoot;

  @NonNull
  public final ImageView attStatus;

  @NonNull
  public final LinearLayout attachmentProgress;

  @NonNull
  public final CardView container;

  @NonNull
  public final TextAwesome deleteSelected;

  @NonNull
  public final TextView fileNameAttachment;

  @NonNull
  public final TextView fileSizeAttachment;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView gifText;

  /**
   * imgQueue and imgView are Fresco SimpleDraweeView instances, which load their images through
   * Fresco from a URI or a controller.
   */
  @NonNull
  public final SimpleDraweeView imgQueue;

  @NonNull
  public final ImageView imgQueueMultiSelected;

  @NonNull
  public final ImageView imgShadow;

  @NonNull
  public final SimpleDraweeView imgView;

  @NonNull
  public final RelativeLayout itemInfo;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView playImage1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  @NonNull
  public final RelativeLayout progressBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor just stores references and checks nothing.
   */
  private GalleryItemShareScreenBinding(@NonNull RelativeLayout galleryItemShareRoot,
      @NonNull ImageView attStatus, @NonNull LinearLayout attachmentProgress,
      @NonNull CardView container, @NonNull TextAwesome deleteSelected,
      @NonNull TextView fileNameAttachment, @NonNull TextView fileSizeAttachment,
      @NonNull TextView filename, @NonNull TextView gifText, @NonNull SimpleDraweeView imgQueue,
      @NonNull ImageView imgQueueMultiSelected, @NonNull ImageView imgShadow,
      @NonNull SimpleDraweeView imgView, @NonNull RelativeLayout itemInfo,
      @NonNull ImageView playImage, @NonNull ImageView playImage1, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarUnit, @NonNull RelativeLayout progressBg) {
    this.galleryItemShareRoot = galleryItemShareRoot;
    this.attStatus = attStatus;
    this.attachmentProgress = attachmentProgress;
    this.container = container;
    this.deleteSelected = deleteSelected;
    this.fileNameAttachment = fileNameAttachment;
    this.fileSizeAttachment = fileSizeAttachment;
    this.filename = filename;
    this.gifText = gifText;
    this.imgQueue = imgQueue;
    this.imgQueueMultiSelected = imgQueueMultiSelected;
    this.imgShadow = imgShadow;
    this.imgView = imgView;
    this.itemInfo = itemInfo;
    this.playImage = playImage;
    this.playImage1 = playImage1;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.progressBg = progressBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return galleryItemShareRoot;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static GalleryItemShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but never lets the inflater attach. With attach set, LayoutInflater
   * returns parent instead of the new root, and bind would then search and cast the wrong view.
   */
  @NonNull
  public static GalleryItemShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that fit that container, while false
    // keeps the return value the inflated root.
    View root = inflater.inflate(R.layout.gallery_item_share_screen, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it
    // directly. When attachToParent is false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one, so the order decides
   * which id the error names when several are missing. For example, with both att_status and
   * container absent, only att_status is reported.
   */
  @NonNull
  public static GalleryItemShareScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.att_status;
      ImageView attStatus = ViewBindings.findChildViewById(rootView, id);
      if (attStatus == null) {
        break missingId;
      }

      id = R.id.attachment_progress;
      LinearLayout attachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgress == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deleteSelected;
      TextAwesome deleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelected == null) {
        break missingId;
      }

      id = R.id.file_name_attachment;
      TextView fileNameAttachment = ViewBindings.findChildViewById(rootView, id);
      if (fileNameAttachment == null) {
        break missingId;
      }

      id = R.id.file_size_attachment;
      TextView fileSizeAttachment = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeAttachment == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.gif_text;
      TextView gifText = ViewBindings.findChildViewById(rootView, id);
      if (gifText == null) {
        break missingId;
      }

      id = R.id.imgQueue;
      SimpleDraweeView imgQueue = ViewBindings.findChildViewById(rootView, id);
      if (imgQueue == null) {
        break missingId;
      }

      id = R.id.imgQueueMultiSelected;
      ImageView imgQueueMultiSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgQueueMultiSelected == null) {
        break missingId;
      }

      id = R.id.img_shadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.imgView;
      SimpleDraweeView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.item_info;
      RelativeLayout itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.play_image_1;
      ImageView playImage1 = ViewBindings.findChildViewById(rootView, id);
      if (playImage1 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, after every lookup has succeeded.
      return new GalleryItemShareScreenBinding((RelativeLayout) rootView, attStatus,
          attachmentProgress, container, deleteSelected, fileNameAttachment, fileSizeAttachment,
          filename, gifText, imgQueue, imgQueueMultiSelected, imgShadow, imgView, itemInfo,
          playImage, playImage1, progressBar, progressBarUnit, progressBg);
    }
    // Reached only by a break, so id holds the first missing child, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers handling a
    // missing child must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
