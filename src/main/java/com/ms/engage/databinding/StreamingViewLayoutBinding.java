/*
 * Binds streaming_view_layout, a LinearLayout root holding an audio container, a now playing text
 * and a VideoView. The root is also exposed as streamingLayout, so getRoot() and that field return
 * the same object. bind resolves the children by id and fails on the first absent one; inflate
 * builds the tree and passes it to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class StreamingViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioview;

  @NonNull
  public final TextView nowPlayingText;

  @NonNull
  public final LinearLayout streamingLayout;

  @NonNull
  public final VideoView videoview;

  private StreamingViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioview, @NonNull TextView nowPlayingText,
      @NonNull LinearLayout streamingLayout, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.audioview = audioview;
    this.nowPlayingText = nowPlayingText;
    this.streamingLayout = streamingLayout;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamingViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioview;
      LinearLayout audioview = ViewBindings.findChildViewById(rootView, id);
      if (audioview == null) {
        break missingId;
      }

      id = R.id.now_playing_text;
      TextView nowPlayingText = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingText == null) {
        break missingId;
      }

      // No lookup is made for streamingLayout because it is the root itself, cast to LinearLayout.
      // This step cannot fail on a missing id, only with a ClassCastException when the root is
      // another type.
      LinearLayout streamingLayout = (LinearLayout) rootView;

      // id is reassigned here, so a missing VideoView is reported by its own id rather than by
      // now_playing_text.
      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      return new StreamingViewLayoutBinding((LinearLayout) rootView, audioview, nowPlayingText,
          streamingLayout, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StreamingViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamingViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.streaming_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
