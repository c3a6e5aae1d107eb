/*
 * Binds the notification_ui layout: a RelativeLayout root with an ImageView under icon_normal and
 * a TextView under title_normal. Callers get a binding from inflate, or from bind on a view they
 * already have. bind checks icon_normal before title_normal and throws, naming the first id it
 * cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NotificationUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconNormal;

  @NonNull
  public final TextView titleNormal;

  private NotificationUiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconNormal,
      @NonNull TextView titleNormal) {
    this.rootView = rootView;
    this.iconNormal = iconNormal;
    this.titleNormal = titleNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's RelativeLayout and not parent.
    // Attaching, when requested, happens separately through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.notification_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationUiBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.icon_normal;
      ImageView iconNormal = ViewBindings.findChildViewById(rootView, id);
      if (iconNormal == null) {
        break missingId;
      }

      id = R.id.title_normal;
      TextView titleNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleNormal == null) {
        break missingId;
      }

      // Both lookups passed. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new NotificationUiBinding((RelativeLayout) rootView, iconNormal, titleNormal);
    }
    // id holds the id whose lookup returned null, either icon_normal or title_normal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
