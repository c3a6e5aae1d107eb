/*
 * Binds the three views of the notification_sound_list_fragment resource, a LinearLayout root
 * holding two TextViews and a RadioGroup. inflate creates the tree and delegates to bind. bind
 * returns an instance only if all three ids are found below the root, and otherwise throws naming
 * the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NotificationSoundListFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the root to that type, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifLabel;

  @NonNull
  public final TextView notifSubLabel;

  @NonNull
  public final RadioGroup soundListRadioGroup;

  private NotificationSoundListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifLabel, @NonNull TextView notifSubLabel,
      @NonNull RadioGroup soundListRadioGroup) {
    this.rootView = rootView;
    this.notifLabel = notifLabel;
    this.notifSubLabel = notifSubLabel;
    this.soundListRadioGroup = soundListRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSoundListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSoundListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind; attaching to parent is
    // done separately below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_sound_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSoundListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here with id naming that view. For example, a layout lacking
    // soundListRadioGroup passes the two label checks and then breaks with id equal to
    // R.id.soundListRadioGroup.
    missingId: {
      id = R.id.notifLabel;
      TextView notifLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifLabel == null) {
        break missingId;
      }

      id = R.id.notifSubLabel;
      TextView notifSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifSubLabel == null) {
        break missingId;
      }

      id = R.id.soundListRadioGroup;
      RadioGroup soundListRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (soundListRadioGroup == null) {
        break missingId;
      }

      return new NotificationSoundListFragmentBinding((LinearLayout) rootView, notifLabel,
          notifSubLabel, soundListRadioGroup);
    }
    // Converts the failing int id into its full resource name, so the NullPointerException message
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
