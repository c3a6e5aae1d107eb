/*
 * Binds the project_members_layout_navigation layout, whose root is a DrawerLayout, and exposes
 * the drawer and its navigation view. inflate builds the layout and calls bind, which requires one
 * child id and throws if it is missing.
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

public final class ProjectMembersLayoutNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView: it is exposed publicly, while getRoot returns rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ProjectMembersLayoutNavigationBinding(@NonNull DrawerLayout rootView,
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
  public static ProjectMembersLayoutNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectMembersLayoutNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens through addView, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.project_members_layout_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectMembersLayoutNavigationBinding bind(@NonNull View rootView) {
    // The root is cast first, so a root that is not a DrawerLayout fails with ClassCastException
    // before nav_view is checked.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    // With a single required child, no labeled block is needed; the check and the throw sit
    // inline.
    int id = R.id.nav_view;
    NavigationView navView = ViewBindings.findChildViewById(rootView, id);
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProjectMembersLayoutNavigationBinding((DrawerLayout) rootView, drawerLayout, navView
        );
  }
}
