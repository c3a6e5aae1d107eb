/*
 * Binds the widget_layout tree, a LinearLayout root with nine required children: the header with
 * icon, title and sync time, a refresh button inside its own layout, a ListView, a progress
 * container and an empty-state text. Callers inflate it through one of the two overloads or pass
 * an existing tree to bind. bind resolves each child by ID in a fixed order and throws on the
 * first one absent, so every field of a built instance is non-null. The fields are set once in the
 * private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class WidgetLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageButton btnRefreshReminder;

  @NonNull
  public final TextView lastSyncedAt;

  @NonNull
  public final ListView listViewWidget;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final RelativeLayout refreshReminderLayout;

  @NonNull
  public final TextView reminderEmptyView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout widgetHeaderLayout;

  /**
   * Private so every instance comes from bind with all nine children already found.
   */
  private WidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageButton btnRefreshReminder, @NonNull TextView lastSyncedAt,
      @NonNull ListView listViewWidget, @NonNull LinearLayout progressLarge,
      @NonNull RelativeLayout refreshReminderLayout, @NonNull TextView reminderEmptyView,
      @NonNull TextView title, @NonNull RelativeLayout widgetHeaderLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.btnRefreshReminder = btnRefreshReminder;
    this.lastSyncedAt = lastSyncedAt;
    this.listViewWidget = listViewWidget;
    this.progressLarge = progressLarge;
    this.refreshReminderLayout = refreshReminderLayout;
    this.reminderEmptyView = reminderEmptyView;
    this.title = title;
    this.widgetHeaderLayout = widgetHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so the inflated root, not
    // the parent, goes to bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID of the missing child.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if both
      // listViewWidget and title are missing, the break happens at listViewWidget and the message
      // names it.
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.btn_refresh_reminder;
      ImageButton btnRefreshReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshReminder == null) {
        break missingId;
      }

      id = R.id.last_synced_at;
      TextView lastSyncedAt = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncedAt == null) {
        break missingId;
      }

      id = R.id.listViewWidget;
      ListView listViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (listViewWidget == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.refresh_reminder_layout;
      RelativeLayout refreshReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshReminderLayout == null) {
        break missingId;
      }

      id = R.id.reminder_empty_view;
      TextView reminderEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (reminderEmptyView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_header_layout;
      RelativeLayout widgetHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderLayout == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new WidgetLayoutBinding((LinearLayout) rootView, appIcon, btnRefreshReminder,
          lastSyncedAt, listViewWidget, progressLarge, refreshReminderLayout, reminderEmptyView,
          title, widgetHeaderLayout);
    }
    // Reached only by a break. getResourceName gives the full resource name, such as the one for
    // last_synced_at, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
