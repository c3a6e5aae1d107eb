/*
 * Binds the views of the image_with_title_layout layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up six required children by ID and
 * either returns an object holding all of them or throws. Callers then reach the image, progress,
 * play, player and title views through the public fields, and the LinearLayout root through
 * getRoot.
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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.R;

public final class ImageWithTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView attachImage;

  @NonNull
  public final ProgressBar indiacator;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final SimpleExoPlayerView playerView;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every view passed in has been found non-null.
   */
  private ImageWithTitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView attachImage, @NonNull ProgressBar indiacator,
      @NonNull ImageView playImage, @NonNull SimpleExoPlayerView playerView,
      @NonNull RelativeLayout progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.attachImage = attachImage;
    this.indiacator = indiacator;
    this.playImage = playImage;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false and attachment is done below, because with true it would
    // return the parent rather than the layout root that bind needs. The parent, when given, still
    // supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_with_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageWithTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first view not
    // found, and later views are never searched.
    missingId: {
      id = R.id.attach_image;
      SimpleDraweeView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.indiacator;
      ProgressBar indiacator = ViewBindings.findChildViewById(rootView, id);
      if (indiacator == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      SimpleExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ImageWithTitleLayoutBinding((LinearLayout) rootView, attachImage, indiacator,
          playImage, playerView, progressBar, title);
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
