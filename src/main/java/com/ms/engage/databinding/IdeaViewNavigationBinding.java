/*
 * Wraps the idea_view_navigation layout, whose DrawerLayout root holds the main idea screen and a
 * NavigationView. bind takes the root itself as drawerLayout, finds mainIdeaLayout and passes it
 * to IdeaViewBinding.bind, so that screen's fourteen required views are checked as part of this
 * binding. If a view is missing inside it, the exception comes from IdeaViewBinding and names the
 * inner id.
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

public final class IdeaViewNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, since bind uses the root directly instead of looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final IdeaViewBinding mainIdeaLayout;

  @NonNull
  public final NavigationView navView;

  private IdeaViewNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull IdeaViewBinding mainIdeaLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainIdeaLayout = mainIdeaLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaViewNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets the DrawerLayout root. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.idea_view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaViewNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException even when child views are also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainIdeaLayout;
      View mainIdeaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainIdeaLayout == null) {
        break missingId;
      }
      // mainIdeaLayout must be a RelativeLayout, because IdeaViewBinding.bind casts it. If a view
      // inside it is missing, the exception is thrown there and the nav_view lookup is never
      // reached.
      IdeaViewBinding binding_mainIdeaLayout = IdeaViewBinding.bind(mainIdeaLayout);

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new IdeaViewNavigationBinding((DrawerLayout) rootView, drawerLayout,
          binding_mainIdeaLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
