/*
 * Gives typed, non-null references to the views of the team_notification_settings_layout: a
 * LinearLayout root holding a LinearLayout, a RecyclerView, a SwitchCompat and a RelativeLayout.
 * inflate produces the view tree and passes its root to bind. bind checks the four ids in order
 * and wraps the found views with the root, or throws naming the first one absent. A binding holds
 * only these final references, so it reflects the one tree it was built from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TeamNotificationSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout teamNotifOptionsLayout;

  @NonNull
  public final RecyclerView teamNotifOptionsRecyclerView;

  @NonNull
  public final SwitchCompat teamNotificationsSettingSwitch;

  @NonNull
  public final RelativeLayout teamNotificationsSettingSwitchLayout;

  private TeamNotificationSettingsLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout teamNotifOptionsLayout,
      @NonNull RecyclerView teamNotifOptionsRecyclerView,
      @NonNull SwitchCompat teamNotificationsSettingSwitch,
      @NonNull RelativeLayout teamNotificationsSettingSwitchLayout) {
    this.rootLayout = rootLayout;
    this.teamNotifOptionsLayout = teamNotifOptionsLayout;
    this.teamNotifOptionsRecyclerView = teamNotifOptionsRecyclerView;
    this.teamNotificationsSettingSwitch = teamNotificationsSettingSwitch;
    this.teamNotificationsSettingSwitchLayout = teamNotificationsSettingSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamNotificationSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false here keeps the inflater returning the root itself, while parent
    // still shapes its layout params. The addView below attaches the root when asked, and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.team_notification_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamNotificationSettingsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its id.
    int id;
    // Each failed check breaks out of this labeled block with id holding the id just tried, so the
    // throw after the block names it. For example, if team_notif_options_layout exists but
    // teamNotifOptionsRecyclerView does not, the message names teamNotifOptionsRecyclerView.
    missingId: {
      id = R.id.team_notif_options_layout;
      LinearLayout teamNotifOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamNotifOptionsLayout == null) {
        break missingId;
      }

      id = R.id.teamNotifOptionsRecyclerView;
      RecyclerView teamNotifOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamNotifOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.team_notifications_setting_switch;
      SwitchCompat teamNotificationsSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (teamNotificationsSettingSwitch == null) {
        break missingId;
      }

      id = R.id.team_notifications_setting_switch_layout;
      RelativeLayout teamNotificationsSettingSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamNotificationsSettingSwitchLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so rootView must be this layout's root or a
      // ClassCastException is thrown.
      return new TeamNotificationSettingsLayoutBinding((LinearLayout) rootView,
          teamNotifOptionsLayout, teamNotifOptionsRecyclerView, teamNotificationsSettingSwitch,
          teamNotificationsSettingSwitchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
