/*
 * Binds learn_details_navigation_layout, whose root is a DrawerLayout holding an included main
 * content section and a NavigationView. inflate inflates the layout detached, optionally attaches
 * it, and calls bind. bind takes the drawer from the root itself, wraps the included mainContent
 * view in NoteDetailsBinding, then finds nav_view. The first missing view produces a
 * NullPointerException naming its ID.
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

public final class LearnDetailsNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, exposed as a public field. It comes from the root, not
   * from an ID lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This field holds a nested binding for the included section rather than its raw root view.
   */
  @NonNull
  public final NoteDetailsBinding mainContent;

  @NonNull
  public final NavigationView navView;

  private LearnDetailsNavigationLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NoteDetailsBinding mainContent,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnDetailsNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnDetailsNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learn_details_navigation_layout, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnDetailsNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a DrawerLayout therefore fails with a
      // ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainContent;
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // The included section is bound before nav_view is checked, so any exception from
      // NoteDetailsBinding.bind surfaces ahead of a missing navigation view.
      NoteDetailsBinding binding_mainContent = NoteDetailsBinding.bind(mainContent);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new LearnDetailsNavigationLayoutBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainContent, navView);
    }
    // This is reached only through a break, with id holding either mainContent or nav_view, and
    // getResourceName expands it to the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
