/*
 * Binds the learns_navigation_layout screen: a DrawerLayout root, a NavigationView, and main
 * content that is itself bound through LmsLayoutBinding. bind binds the nested content first, then
 * looks up the navigation view. The result exposes the inner binding's views through mainLayout.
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

public final class LearnsNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * drawerLayout is the same object that getRoot returns, because bind casts the root itself
   * instead of searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * mainLayout holds a binding, not a view; its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final LmsLayoutBinding mainLayout;

  @NonNull
  public final NavigationView navView;

  private LearnsNavigationLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LmsLayoutBinding mainLayout,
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
  public static LearnsNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnsNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learns_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  @NonNull
  public static LearnsNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here, so there is no break path. A root that is not a DrawerLayout fails
      // with ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // The nested bind runs before nav_view is looked up. Anything it throws leaves this method
      // at once, so nav_view is not checked in that case.
      LmsLayoutBinding binding_mainLayout = LmsLayoutBinding.bind(mainLayout);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new LearnsNavigationLayoutBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainLayout, navView);
    }
    // For a missing navigation view, the message names nav_view in its XML form, not the field
    // name navView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
