/*
 * Binds the gallery_item layout, a RelativeLayout root with thirteen required descendants: six
 * ImageViews, two SimpleDraweeViews, three TextViews, one LinearLayout and one ProgressBar.
 * inflate creates the tree from R.layout.gallery_item and always ends in bind. bind resolves every
 * ID in a fixed order and constructs the binding only when all thirteen exist. A failed lookup
 * throws before any binding object is made, so callers never receive a partly filled one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class GalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attStatus;

  @NonNull
  public final LinearLayout attachmentProgress;

  @NonNull
  public final ImageView deleteSelected;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView gifText;

  /**
   * imgQueue and imgView are typed as Fresco's SimpleDraweeView. The views bind finds for their
   * IDs must be of that class, or the assignment after the lookup throws ClassCastException.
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
  public final ImageView playImage;

  /**
   * playImage1 is bound to R.id.play_image_1, a separate view from playImage, which is bound to
   * R.id.play_image.
   */
  @NonNull
  public final ImageView playImage1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * Only bind calls this constructor, and only once all thirteen lookups have returned non-null
   * views.
   */
  private GalleryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView attStatus,
      @NonNull LinearLayout attachmentProgress, @NonNull ImageView deleteSelected,
      @NonNull TextView filename, @NonNull TextView gifText, @NonNull SimpleDraweeView imgQueue,
      @NonNull ImageView imgQueueMultiSelected, @NonNull ImageView imgShadow,
      @NonNull SimpleDraweeView imgView, @NonNull ImageView playImage,
      @NonNull ImageView playImage1, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarUnit) {
    this.rootView = rootView;
    this.attStatus = attStatus;
    this.attachmentProgress = attachmentProgress;
    this.deleteSelected = deleteSelected;
    this.filename = filename;
    this.gifText = gifText;
    this.imgQueue = imgQueue;
    this.imgQueueMultiSelected = imgQueueMultiSelected;
    this.imgShadow = imgShadow;
    this.imgView = imgView;
    this.playImage = playImage;
    this.playImage1 = playImage1;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params while attachToRoot is false. The attach step
    // below calls parent.addView, so it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The labeled block turns a run of thirteen lookups into one exit path. For example, if
    // imgQueue is absent, the block exits with id equal to R.id.imgQueue. The error then names
    // imgQueue, and the seven views after it are never looked up.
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

      id = R.id.deleteSelected;
      ImageView deleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelected == null) {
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

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new GalleryItemBinding((RelativeLayout) rootView, attStatus, attachmentProgress,
          deleteSelected, filename, gifText, imgQueue, imgQueueMultiSelected, imgShadow, imgView,
          playImage, playImage1, progressBar, progressBarUnit);
    }
    // id still holds the ID of the lookup that failed. For example, if only progress_bar_unit is
    // missing, every earlier lookup succeeded and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
