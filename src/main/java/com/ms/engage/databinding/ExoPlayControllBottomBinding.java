/*
 * Exposes the views of exo_play_controll_bottom as typed final fields under a LinearLayout root:
 * six text views, a DefaultTimeBar from ExoPlayer's UI library and a nested LinearLayout. inflate
 * creates the tree and delegates to bind, which finds eight children by id and throws on the first
 * one absent. exoPlay, exoPause, exoPosition and exoDuration are bound here as plain TextView
 * objects, so code using them sees only TextView methods.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.ms.engage.R;

public final class ExoPlayControllBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPause;

  @NonNull
  public final TextView exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * bind throws ClassCastException if the view carrying exo_progress is not a DefaultTimeBar or a
   * subclass.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final TextView name;

  private ExoPlayControllBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView exoDuration, @NonNull TextView exoPause, @NonNull TextView exoPlay,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull LinearLayout lytTop, @NonNull TextView name) {
    this.rootView = rootView;
    this.close = close;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.lytTop = lytTop;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayControllBottomBinding bind(@NonNull View rootView) {
    // Each lookup below overwrites id before searching. When a search returns null, the break
    // leaves id equal to that view's id, and the message after the block names it.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      TextView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      TextView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // Assigning the generic result to DefaultTimeBar casts it. A view with this id of a
      // different class fails with ClassCastException rather than the missing-view error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.lyt_top;
      LinearLayout lytTop = ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is then cast to LinearLayout,
      // matching getRoot's return type.
      return new ExoPlayControllBottomBinding((LinearLayout) rootView, close, exoDuration, exoPause,
          exoPlay, exoPosition, exoProgress, lytTop, name);
    }
    // The id left over from the failed lookup is turned into its resource name so the exception
    // says which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExoPlayControllBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayControllBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so the method returns the layout root whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.exo_play_controll_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
