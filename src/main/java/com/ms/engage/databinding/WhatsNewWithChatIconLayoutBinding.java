/*
 * Binds the whats_new_with_chat_icon_layout tree: a newNotificationIcon text view, a
 * whats_new_icon TextAwesome, and the LinearLayout root exposed a second time as
 * whatsNewChatAction. bind looks up only the two children and builds the object once both exist.
 * The inflate overloads inflate the layout and then delegate to bind.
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

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class WhatsNewWithChatIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newNotificationIcon;

  @NonNull
  public final LinearLayout whatsNewChatAction;

  @NonNull
  public final TextAwesome whatsNewIcon;

  private WhatsNewWithChatIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newNotificationIcon, @NonNull LinearLayout whatsNewChatAction,
      @NonNull TextAwesome whatsNewIcon) {
    this.rootView = rootView;
    this.newNotificationIcon = newNotificationIcon;
    this.whatsNewChatAction = whatsNewChatAction;
    this.whatsNewIcon = whatsNewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewWithChatIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewWithChatIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so the inflated root is
    // returned. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.whats_new_with_chat_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewWithChatIconLayoutBinding bind(@NonNull View rootView) {
    // On a break this holds the ID of the child that was not found.
    int id;
    missingId: {
      id = R.id.newNotificationIcon;
      TextView newNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (newNotificationIcon == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. With a non-LinearLayout root and
      // newNotificationIcon present, this throws ClassCastException before whats_new_icon is
      // checked. If newNotificationIcon is missing, the break comes first.
      LinearLayout whatsNewChatAction = (LinearLayout) rootView;

      id = R.id.whats_new_icon;
      TextAwesome whatsNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewIcon == null) {
        break missingId;
      }

      return new WhatsNewWithChatIconLayoutBinding((LinearLayout) rootView, newNotificationIcon,
          whatsNewChatAction, whatsNewIcon);
    }
    // Names either newNotificationIcon or whats_new_icon, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
