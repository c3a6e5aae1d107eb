/*
 * Binds exo_player_bottom, whose root is itself the SimpleExoPlayerView, so there are no child
 * lookups. bind checks for null and casts the root once for each of two fields, so rootView and
 * exoPlayer refer to the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.R;

import java.util.Objects;

public final class ExoPlayerBottomBinding implements ViewBinding {
  @NonNull
  private final SimpleExoPlayerView rootView;

  @NonNull
  public final SimpleExoPlayerView exoPlayer;

  private ExoPlayerBottomBinding(@NonNull SimpleExoPlayerView rootView,
      @NonNull SimpleExoPlayerView exoPlayer) {
    this.rootView = rootView;
    this.exoPlayer = exoPlayer;
  }

  @Override
  @NonNull
  public SimpleExoPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerBottomBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-id path used by bindings that search
    // children. A null root fails here with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // The layout's only bound view is its root, so exoPlayer is the root cast to
    // SimpleExoPlayerView. A root of another type throws ClassCastException.
    SimpleExoPlayerView exoPlayer = (SimpleExoPlayerView) rootView;

    return new ExoPlayerBottomBinding((SimpleExoPlayerView) rootView, exoPlayer);
  }

  @NonNull
  public static ExoPlayerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_player_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
