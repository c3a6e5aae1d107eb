/*
 * Gives one media gallery item's views as typed fields: a FrameLayout root and fourteen
 * descendants. These include a CardView container, two Fresco SimpleDraweeViews, a ProgressBar
 * with a unit TextView and a background layout, and several TextViews. inflate builds the tree
 * from media_gallery_item and hands it to bind. bind finds all fourteen children by id in a fixed
 * order and either returns the complete binding or throws on the first one missing. The binding
 * holds no state beyond these references to the bound tree.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class MediaGalleryItemBinding implements ViewBinding {
  /**
   * The FrameLayout that getRoot returns. bind casts the given root to this type, so another root
   * class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout attachmentProgress;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView fileType;

  /**
   * Both image views are required: bind throws unless media_image_fixed and media_image_variable
   * both exist in the tree.
   */
  @NonNull
  public final SimpleDraweeView mediaImageFixed;

  @NonNull
  public final SimpleDraweeView mediaImageVariable;

  @NonNull
  public final CardView mediaItemContainer;

  @NonNull
  public final TextView moreActionMenu;

  @NonNull
  public final TextView pinnedView;

  @NonNull
  public final TextView playImage;

  /**
   * The only ProgressBar here. The other progress-named fields are a TextView and a
   * RelativeLayout, found under their own ids.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  @NonNull
  public final RelativeLayout progressBg;

  @NonNull
  public final TextView uploadStatusView;

  @NonNull
  public final TextView viewsCountView;

  private MediaGalleryItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout attachmentProgress, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView fileType, @NonNull SimpleDraweeView mediaImageFixed,
      @NonNull SimpleDraweeView mediaImageVariable, @NonNull CardView mediaItemContainer,
      @NonNull TextView moreActionMenu, @NonNull TextView pinnedView, @NonNull TextView playImage,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
      @NonNull RelativeLayout progressBg, @NonNull TextView uploadStatusView,
      @NonNull TextView viewsCountView) {
    this.rootView = rootView;
    this.attachmentProgress = attachmentProgress;
    this.bottomLayout = bottomLayout;
    this.fileType = fileType;
    this.mediaImageFixed = mediaImageFixed;
    this.mediaImageVariable = mediaImageVariable;
    this.mediaItemContainer = mediaItemContainer;
    this.moreActionMenu = moreActionMenu;
    this.pinnedView = pinnedView;
    this.playImage = playImage;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.progressBg = progressBg;
    this.uploadStatusView = uploadStatusView;
    this.viewsCountView = viewsCountView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the item's FrameLayout, which bind
    // needs for its cast and lookups.
    View root = inflater.inflate(R.layout.media_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere too, as long as it is a FrameLayout holding every required
   * id. Each lookup searches under rootView.
   */
  @NonNull
  public static MediaGalleryItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.attachment_progress;
      LinearLayout attachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgress == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fileType;
      TextView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      // Lookups run in field order. For example, if fileType and media_image_fixed are both
      // absent, the break happens at fileType and only that name is reported.
      id = R.id.media_image_fixed;
      SimpleDraweeView mediaImageFixed = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageFixed == null) {
        break missingId;
      }

      id = R.id.media_image_variable;
      SimpleDraweeView mediaImageVariable = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageVariable == null) {
        break missingId;
      }

      id = R.id.media_item_container;
      CardView mediaItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemContainer == null) {
        break missingId;
      }

      id = R.id.more_action_menu;
      TextView moreActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreActionMenu == null) {
        break missingId;
      }

      id = R.id.pinned_view;
      TextView pinnedView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedView == null) {
        break missingId;
      }

      id = R.id.play_image;
      TextView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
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

      id = R.id.upload_status_view;
      TextView uploadStatusView = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusView == null) {
        break missingId;
      }

      id = R.id.views_count_view;
      TextView viewsCountView = ViewBindings.findChildViewById(rootView, id);
      if (viewsCountView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed, so every field of the new binding is
      // non-null.
      return new MediaGalleryItemBinding((FrameLayout) rootView, attachmentProgress, bottomLayout,
          fileType, mediaImageFixed, mediaImageVariable, mediaItemContainer, moreActionMenu,
          pinnedView, playImage, progressBar, progressBarUnit, progressBg, uploadStatusView,
          viewsCountView);
    }
    // id still holds the failed lookup's value here. getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view raises NullPointerException instead of returning null, so callers never
    // hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
