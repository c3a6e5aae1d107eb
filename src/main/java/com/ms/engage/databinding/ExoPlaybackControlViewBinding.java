/*
 * Maps the fifteen required children of exo_playback_control_view, a RelativeLayout, onto typed
 * final fields. These are ExoPlayer UI widgets (DefaultTimeBar, SubtitleView), five ImageButton
 * fields, five TextView fields, two LinearLayout fields and a TextAwesome from the app's widget
 * package. Callers get an instance either from inflate, which inflates detached and optionally
 * adds to a parent, or from bind on an already inflated tree. bind resolves ids in declaration
 * order and throws NullPointerException naming the first absent one. An instance is built only
 * after all fifteen are found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, and bind casts to it, so the layout's top element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoFullScreen;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final TextView menuOpt;

  /**
   * TextAwesome is the app's own widget class. bind casts the found view to it, so the layout must
   * declare mute with that class or a subclass.
   */
  @NonNull
  public final TextAwesome mute;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * SubtitleView comes from the ExoPlayer UI package; a view under this id of another class makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SubtitleView subtitle;

  @NonNull
  public final TextView subtitleBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * parameter.
   */
  private ExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoFullScreen, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull LinearLayout lytTop, @NonNull TextView menuOpt, @NonNull TextAwesome mute,
      @NonNull LinearLayout progressLayout, @NonNull SubtitleView subtitle,
      @NonNull TextView subtitleBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullScreen = exoFullScreen;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.lytTop = lytTop;
    this.menuOpt = menuOpt;
    this.mute = mute;
    this.progressLayout = progressLayout;
    this.subtitle = subtitle;
    this.subtitleBtn = subtitleBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. A break therefore carries the id of the first missing
    // view out of the block, and later ids are never checked.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_full_screen;
      ImageButton exoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullScreen == null) {
        break missingId;
      }

      // exo_pause and exo_play are separate required ids with separate fields. A layout lacking
      // either one fails the whole bind.
      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.lyt_top;
      LinearLayout lytTop = ViewBindings.findChildViewById(rootView, id);
      if (lytTop == null) {
        break missingId;
      }

      id = R.id.menuOpt;
      TextView menuOpt = ViewBindings.findChildViewById(rootView, id);
      if (menuOpt == null) {
        break missingId;
      }

      id = R.id.mute;
      TextAwesome mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SubtitleView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleBtn;
      TextView subtitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups return non-null. Argument order must match the
      // constructor's parameter order: several parameters share a type (five ImageButton, five
      // TextView, two LinearLayout), so a swap would compile but bind the wrong views.
      return new ExoPlaybackControlViewBinding((RelativeLayout) rootView, exoDuration, exoFfwd,
          exoFullScreen, exoPause, exoPlay, exoPosition, exoProgress, exoRew, lytTop, menuOpt, mute,
          progressLayout, subtitle, subtitleBtn, title);
    }
    // The failed id is turned into its package:type/name string for the exception. getResourceName
    // throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the root's layout_* attributes have no parent to be resolved against,
    // and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually means bind always receives the inflated RelativeLayout,
    // not the parent.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
