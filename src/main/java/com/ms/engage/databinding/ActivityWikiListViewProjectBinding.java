/*
 * Wraps a drawer screen whose root DrawerLayout holds the wiki list layout as an included block,
 * plus a NavigationView. bind reuses the wiki list binding to resolve the included block. One call
 * therefore gives typed access to the drawer's own children and to every view inside the main
 * content.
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

public final class ActivityWikiListViewProjectBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityWikiListViewBinding mainLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityWikiListViewProjectBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ActivityWikiListViewBinding mainLayout,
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
  public static ActivityWikiListViewProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWikiListViewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wiki_list_view_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWikiListViewProjectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root itself is the drawer, so no lookup is needed. drawerLayout and the private
      // rootView end up as the same object, and a root of any other type throws ClassCastException
      // here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // ActivityWikiListViewBinding.bind throws its own exception when a view inside the included
      // layout is missing, and that happens before nav_view is checked. For example, a main layout
      // without a toolbar fails naming toolbar, even if nav_view is also absent.
      ActivityWikiListViewBinding binding_mainLayout = ActivityWikiListViewBinding.bind(mainLayout);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityWikiListViewProjectBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
