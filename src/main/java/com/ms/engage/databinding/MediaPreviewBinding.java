/*
 * Binds the views of the media_preview layout, two ImageViews, a SeekBar and a VideoView under a
 * RelativeLayout root, so playback code can reach them as fields. An instance comes from an
 * inflate overload, which inflates the layout and passes it to bind, or from bind on an existing
 * view. bind looks the four children up in order and throws a NullPointerException naming the
 * first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MediaPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainPlayImage;

  @NonNull
  public final ImageView mainPreviewImage;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Only a reference: no video source, listener or link to seekBar is set here, so wiring playback
   * and progress is left to the caller.
   */
  @NonNull
  public final VideoView videoView;

  private MediaPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainPlayImage,
      @NonNull ImageView mainPreviewImage, @NonNull SeekBar seekBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.mainPlayImage = mainPlayImage;
    this.mainPreviewImage = mainPreviewImage;
    this.seekBar = seekBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so a failed lookup leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.main_play_image;
      ImageView mainPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayImage == null) {
        break missingId;
      }

      id = R.id.main_preview_image;
      ImageView mainPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (mainPreviewImage == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new MediaPreviewBinding((RelativeLayout) rootView, mainPlayImage, mainPreviewImage,
          seekBar, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
