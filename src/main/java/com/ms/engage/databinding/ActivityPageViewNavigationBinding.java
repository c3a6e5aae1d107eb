/*
 * Binds the activity_page_view_navigation layout: a DrawerLayout root holding a navigation view
 * and an included main layout, which is wrapped in its own ActivityPageDetailsBinding. Both
 * inflate overloads end in bind, which checks the two children and throws if either is missing.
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

public final class ActivityPageViewNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  /**
   * Same object as root, because bind takes the root view itself as the drawer instead of
   * searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityPageDetailsBinding mainLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityPageViewNavigationBinding(@NonNull DrawerLayout root,
      @NonNull DrawerLayout drawerLayout, @NonNull ActivityPageDetailsBinding mainLayout,
      @NonNull NavigationView navView) {
    this.root = root;
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPageViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_page_view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageViewNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id check, so a root that is not a DrawerLayout throws
      // ClassCastException before any missing-view message can be built.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // The nested bind runs before nav_view is checked, so an error inside the included layout
      // surfaces first even when nav_view is also missing.
      ActivityPageDetailsBinding binding_mainLayout = ActivityPageDetailsBinding.bind(mainLayout);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityPageViewNavigationBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainLayout, navView);
    }
    // Reached only through a break, with id still holding the missing view's id; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
