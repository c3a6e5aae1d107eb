/*
 * Binds tracker_navigation_layout, a DrawerLayout top view holding a NavigationView and a child
 * bound as TrackerListLayoutBinding, into a holder. bind casts the top view first. It then binds
 * mainLayout through TrackerListLayoutBinding.bind, which checks all fifteen of that layout's
 * children, and only then looks up nav_view. A single inflate call therefore validates the whole
 * nested tree.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ms.engage.R;

public final class TrackerNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same DrawerLayout object as rootView; taken by cast because findChildViewById never matches
   * the view it starts from.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TrackerListLayoutBinding mainLayout;

  @NonNull
  public final NavigationView navView;

  private TrackerNavigationLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull TrackerListLayoutBinding mainLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tracker_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerNavigationLayoutBinding bind(@NonNull View rootView) {
    // The cast is done before any lookup, so a top view that is not a DrawerLayout fails with
    // ClassCastException even when every child is present.
    DrawerLayout drawerRootView = (DrawerLayout) rootView;

    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // A view missing anywhere inside mainLayout throws from this nested bind under its own id
      // name, before nav_view is searched.
      TrackerListLayoutBinding binding_mainLayout = TrackerListLayoutBinding.bind(mainLayout);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new TrackerNavigationLayoutBinding((DrawerLayout) rootView, drawerRootView,
          binding_mainLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
