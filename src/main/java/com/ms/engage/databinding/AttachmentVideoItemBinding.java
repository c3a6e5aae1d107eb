/*
 * Wraps the attachment_video_item layout so callers reach its five child views through typed final
 * fields instead of repeated lookups. Instances come only from bind, which both inflate overloads
 * call after inflating. bind checks that each child exists and then hands all of them, with the
 * root, to the private constructor. The binding holds view references and no other state, and it
 * stays usable for as long as the inflated view tree does.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AttachmentVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ProgressBar indiacator;

  @NonNull
  public final TextView notConvert;

  @NonNull
  public final SimpleExoPlayerView playerView;

  /**
   * Here progressBar is a RelativeLayout, not a progress widget; the ProgressBar in this layout is
   * indiacator.
   */
  @NonNull
  public final RelativeLayout progressBar;

  private AttachmentVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull ProgressBar indiacator,
      @NonNull TextView notConvert, @NonNull SimpleExoPlayerView playerView,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.indiacator = indiacator;
    this.notConvert = notConvert;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent no parent layout params are applied, and the root is
    // not added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so the returned view is the layout's own root rather than
    // the parent, and bind always receives that root. Attaching happens by hand below, so parent
    // must be non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.attachment_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentVideoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indiacator;
      ProgressBar indiacator = ViewBindings.findChildViewById(rootView, id);
      if (indiacator == null) {
        break missingId;
      }

      id = R.id.notConvert;
      TextView notConvert = ViewBindings.findChildViewById(rootView, id);
      if (notConvert == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AttachmentVideoItemBinding((RelativeLayout) rootView, image, indiacator,
          notConvert, playerView, progressBar);
    }
    // id still holds the last lookup tried, so the message names the first missing child; for
    // example, if notConvert is absent, getResourceName yields a name ending in id/notConvert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
