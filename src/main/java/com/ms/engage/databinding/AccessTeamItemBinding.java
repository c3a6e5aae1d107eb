/*
 * View binding for access_team_item, with a RelativeLayout root and nine required children. Four
 * RelativeLayouts (admin, guest, network, non) each have a matching permission TextView, plus one
 * name TextView. inflate creates the layout, optionally attaches it, and calls bind. bind checks
 * the ids in field order, stops at the first one that is missing and throws a NullPointerException
 * naming it. A binding is returned only when all nine are found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AccessTeamItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout admin;

  @NonNull
  public final TextView adminPermission;

  @NonNull
  public final RelativeLayout guest;

  @NonNull
  public final TextView guestPermission;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout network;

  @NonNull
  public final TextView networkPermission;

  @NonNull
  public final RelativeLayout non;

  @NonNull
  public final TextView nonPermission;

  private AccessTeamItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout admin,
      @NonNull TextView adminPermission, @NonNull RelativeLayout guest,
      @NonNull TextView guestPermission, @NonNull TextView name, @NonNull RelativeLayout network,
      @NonNull TextView networkPermission, @NonNull RelativeLayout non,
      @NonNull TextView nonPermission) {
    this.rootView = rootView;
    this.admin = admin;
    this.adminPermission = adminPermission;
    this.guest = guest;
    this.guestPermission = guestPermission;
    this.name = name;
    this.network = network;
    this.networkPermission = networkPermission;
    this.non = non;
    this.nonPermission = nonPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout without a parent, so no parent layout params are applied.
   */
  @NonNull
  public static AccessTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation.
    View root = inflater.inflate(R.layout.access_team_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessTeamItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.admin;
      // findChildViewById searches below the root, not the root itself.
      RelativeLayout admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.adminPermission;
      TextView adminPermission = ViewBindings.findChildViewById(rootView, id);
      if (adminPermission == null) {
        break missingId;
      }

      id = R.id.guest;
      RelativeLayout guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
        break missingId;
      }

      id = R.id.guestPermission;
      TextView guestPermission = ViewBindings.findChildViewById(rootView, id);
      if (guestPermission == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.network;
      RelativeLayout network = ViewBindings.findChildViewById(rootView, id);
      if (network == null) {
        break missingId;
      }

      id = R.id.networkPermission;
      TextView networkPermission = ViewBindings.findChildViewById(rootView, id);
      if (networkPermission == null) {
        break missingId;
      }

      id = R.id.non;
      RelativeLayout non = ViewBindings.findChildViewById(rootView, id);
      if (non == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all nine ids were found.
      id = R.id.nonPermission;
      TextView nonPermission = ViewBindings.findChildViewById(rootView, id);
      if (nonPermission == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new AccessTeamItemBinding((RelativeLayout) rootView, admin, adminPermission, guest,
          guestPermission, name, network, networkPermission, non, nonPermission);
    }
    // For example, if both guest and non are missing, the block exits at guest, and the message
    // names guest alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
