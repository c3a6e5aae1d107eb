/*
 * Binds the project_details_layout_navigation layout, whose root is a DrawerLayout holding a
 * NavigationView. inflate builds the tree and bind exposes both views. bind throws if the
 * navigation view with id nav_view is absent.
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

public final class ProjectDetailsLayoutNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ProjectDetailsLayoutNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDetailsLayoutNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDetailsLayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_details_layout_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDetailsLayoutNavigationBinding bind(@NonNull View rootView) {
    // The lookup helper searches only the root's children, so the drawer, being the root itself,
    // is taken by a cast, which throws if the root is not a DrawerLayout.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // This is the only child checked, kept as a plain View until the constructor call casts it.
    View navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
    if (navView == null) {
      // The message names nav_view by its full resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.nav_view)));
    }

    // Throws ClassCastException if the view with id nav_view is not a NavigationView.
    return new ProjectDetailsLayoutNavigationBinding((DrawerLayout) rootView, drawerLayout,
        (NavigationView) navView);
  }
}
