/*
 * Gives typed access to the seven views of preference_header_switch_item: an icon, a Switch, and
 * five text views under a LinearLayout root. bind looks up each view by ID in a fixed order and
 * builds the holder only when all seven are present. If a view is missing, bind throws an
 * exception naming that view. inflate reaches bind after inflating the layout, optionally adding
 * the result to a container first.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PreferenceHeaderSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView importantMessageWarning;

  @NonNull
  public final TextView notifStatus;

  @NonNull
  public final TextView summary;

  @NonNull
  public final Switch switchWidget;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  private PreferenceHeaderSwitchItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView importantMessageWarning, @NonNull TextView notifStatus,
      @NonNull TextView summary, @NonNull Switch switchWidget, @NonNull TextView title,
      @NonNull TextView warning) {
    this.rootView = rootView;
    this.icon = icon;
    this.importantMessageWarning = importantMessageWarning;
    this.notifStatus = notifStatus;
    this.summary = summary;
    this.switchWidget = switchWidget;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceHeaderSwitchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order here decides what is reported: if both icon and warning are missing, only icon
      // is named, because the first failure breaks out at once.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.important_message_warning;
      TextView importantMessageWarning = ViewBindings.findChildViewById(rootView, id);
      if (importantMessageWarning == null) {
        break missingId;
      }

      id = R.id.notif_status;
      TextView notifStatus = ViewBindings.findChildViewById(rootView, id);
      if (notifStatus == null) {
        break missingId;
      }

      // summary and title use framework IDs (@android:id/...), while the other views use app IDs
      // from R.id. The two sets are not interchangeable.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.switchWidget;
      // The lookup casts to android.widget.Switch on assignment, so a view with this ID of another
      // switch class that is not a subclass fails with a ClassCastException.
      Switch switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The last lookup; reaching past it means all seven views exist under the root.
      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new PreferenceHeaderSwitchItemBinding((LinearLayout) rootView, icon,
          importantMessageWarning, notifStatus, summary, switchWidget, title, warning);
    }
    // Only a break reaches this line, so id always holds an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferenceHeaderSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceHeaderSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToParent true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.preference_header_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
