/*
 * Holds typed references to the views of the notification_sound_settings_fragment layout, which
 * has a LinearLayout root and three groups of views for chat, feed and imp. Each group has a
 * RelativeLayout, a label TextView, a selected-sound TextView and a TextAwesome arrow. The inflate
 * overloads build the view tree from the layout and pass it to bind. bind looks up all twelve
 * child views by id and calls the private constructor only after every lookup has succeeded, so
 * each public field of a returned object is non-null. If any id is missing, bind throws instead of
 * returning a partial binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class NotificationSoundSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatLabel;

  @NonNull
  public final TextAwesome chatRightArrow;

  @NonNull
  public final TextView chatSelectedSound;

  @NonNull
  public final RelativeLayout chatSoundLayout;

  @NonNull
  public final TextView feedLabel;

  @NonNull
  public final TextAwesome feedRightArrow;

  @NonNull
  public final RelativeLayout feedSoundLayout;

  /**
   * Bound from R.id.feeedSelectedSound, spelled the same way. It plays the same role for the feed
   * group that chatSelectedSound and impSelectedSound play for theirs.
   */
  @NonNull
  public final TextView feeedSelectedSound;

  @NonNull
  public final TextView impLabel;

  @NonNull
  public final RelativeLayout impMessageSoundLayout;

  @NonNull
  public final TextAwesome impRightArrow;

  @NonNull
  public final TextView impSelectedSound;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument against null. The constructor only stores them.
   */
  private NotificationSoundSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatLabel, @NonNull TextAwesome chatRightArrow,
      @NonNull TextView chatSelectedSound, @NonNull RelativeLayout chatSoundLayout,
      @NonNull TextView feedLabel, @NonNull TextAwesome feedRightArrow,
      @NonNull RelativeLayout feedSoundLayout, @NonNull TextView feeedSelectedSound,
      @NonNull TextView impLabel, @NonNull RelativeLayout impMessageSoundLayout,
      @NonNull TextAwesome impRightArrow, @NonNull TextView impSelectedSound) {
    this.rootView = rootView;
    this.chatLabel = chatLabel;
    this.chatRightArrow = chatRightArrow;
    this.chatSelectedSound = chatSelectedSound;
    this.chatSoundLayout = chatSoundLayout;
    this.feedLabel = feedLabel;
    this.feedRightArrow = feedRightArrow;
    this.feedSoundLayout = feedSoundLayout;
    this.feeedSelectedSound = feeedSelectedSound;
    this.impLabel = impLabel;
    this.impMessageSoundLayout = impMessageSoundLayout;
    this.impRightArrow = impRightArrow;
    this.impSelectedSound = impSelectedSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSoundSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSoundSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with attach
    // false, because an attaching inflate would return the parent instead of the layout's own top
    // view that bind needs. Attaching is done afterwards with addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_sound_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSoundSettingsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the exception names the
      // first in the sequence. For example, with both chatLabel and feedLabel absent, the message
      // names chatLabel.
      id = R.id.chatLabel;
      TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatLabel == null) {
        break missingId;
      }

      id = R.id.chatRightArrow;
      TextAwesome chatRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatRightArrow == null) {
        break missingId;
      }

      id = R.id.chatSelectedSound;
      TextView chatSelectedSound = ViewBindings.findChildViewById(rootView, id);
      if (chatSelectedSound == null) {
        break missingId;
      }

      id = R.id.chatSoundLayout;
      RelativeLayout chatSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatSoundLayout == null) {
        break missingId;
      }

      id = R.id.feedLabel;
      TextView feedLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedLabel == null) {
        break missingId;
      }

      id = R.id.feedRightArrow;
      TextAwesome feedRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedRightArrow == null) {
        break missingId;
      }

      id = R.id.feedSoundLayout;
      RelativeLayout feedSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedSoundLayout == null) {
        break missingId;
      }

      id = R.id.feeedSelectedSound;
      TextView feeedSelectedSound = ViewBindings.findChildViewById(rootView, id);
      if (feeedSelectedSound == null) {
        break missingId;
      }

      id = R.id.impLabel;
      TextView impLabel = ViewBindings.findChildViewById(rootView, id);
      if (impLabel == null) {
        break missingId;
      }

      id = R.id.impMessageSoundLayout;
      RelativeLayout impMessageSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (impMessageSoundLayout == null) {
        break missingId;
      }

      id = R.id.impRightArrow;
      TextAwesome impRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (impRightArrow == null) {
        break missingId;
      }

      id = R.id.impSelectedSound;
      TextView impSelectedSound = ViewBindings.findChildViewById(rootView, id);
      if (impSelectedSound == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout, for example when bind is given a view from another layout.
      return new NotificationSoundSettingsFragmentBinding((LinearLayout) rootView, chatLabel,
          chatRightArrow, chatSelectedSound, chatSoundLayout, feedLabel, feedRightArrow,
          feedSoundLayout, feeedSelectedSound, impLabel, impMessageSoundLayout, impRightArrow,
          impSelectedSound);
    }
    // id still holds the id that was being tried when the break happened, which is the missing
    // one. getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
