/*
 * Binds the dynamic_dashboard resource: a LinearLayout root with two image views, a header bar and
 * one text view. The inflate overloads produce the root and delegate to bind. bind finds the four
 * children by ID and builds the holder only when all exist, otherwise it throws with the missing
 * view's resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class DynamicDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its ID directly under this root.
   */
  @NonNull
  public final ImageView gridItemIcon;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final TextView strWhatsNew;

  @NonNull
  public final ImageView whatsNewChat;

  private DynamicDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridItemIcon,
      @NonNull HeaderBar headerbar, @NonNull TextView strWhatsNew,
      @NonNull ImageView whatsNewChat) {
    this.rootView = rootView;
    this.gridItemIcon = gridItemIcon;
    this.headerbar = headerbar;
    this.strWhatsNew = strWhatsNew;
    this.whatsNewChat = whatsNewChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so bind still gets the layout root.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dynamic_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Order of checks: grid_item_icon, headerbar, str_whats_new, whats_new_chat. If several are
      // missing, the earliest in this order is reported.
      id = R.id.grid_item_icon;
      ImageView gridItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemIcon == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.str_whats_new;
      TextView strWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (strWhatsNew == null) {
        break missingId;
      }

      id = R.id.whats_new_chat;
      ImageView whatsNewChat = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewChat == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DynamicDashboardBinding((LinearLayout) rootView, gridItemIcon, headerbar,
          strWhatsNew, whatsNewChat);
    }
    // Converts the integer ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
