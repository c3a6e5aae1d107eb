/*
 * Binds a team_module_item card: inflate builds the layout, and bind finds five children under the
 * CardView root, which are three text views, an icon and a SwitchCompat, then stores them in final
 * fields. The lookups run in a fixed order, and the first absent one ends binding with an
 * exception that names its id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TeamModuleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  /**
   * Typed as SwitchCompat, so the view found must be that class or a subclass of it.
   */
  @NonNull
  public final SwitchCompat switchBtn;

  private TeamModuleItemBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull TextView name,
      @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.message = message;
    this.name = name;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent requires a non-null
    // parent for addView below.
    View root = inflater.inflate(R.layout.team_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamModuleItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      // The generic lookup is cast to SwitchCompat at this assignment, so an android.widget.Switch
      // or any other view with this id throws ClassCastException instead of the missing-view
      // error.
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      return new TeamModuleItemBinding((CardView) rootView, description, icon, message, name,
          switchBtn);
    }
    // Example: with description, icon and message present but name absent, id is R.id.name and
    // switchBtn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
