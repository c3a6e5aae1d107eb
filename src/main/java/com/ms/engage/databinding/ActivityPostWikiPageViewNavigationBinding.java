/*
 * Gives typed access to the views of the navigation-drawer layout. inflate builds the tree from
 * the layout resource and hands its root to bind, and bind looks up the required child by id and
 * passes the results to the private constructor. The root view itself serves as the drawer, so
 * only the NavigationView is searched for. If that child is absent, bind throws a
 * NullPointerException naming its resource instead of returning a partly filled binding.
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

public final class ActivityPostWikiPageViewNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityPostWikiPageViewNavigationBinding(@NonNull DrawerLayout rootView,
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
  public static ActivityPostWikiPageViewNavigationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostWikiPageViewNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means the parent only supplies layout parameters. The
    // root is then added by hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_post_wiki_page_view_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostWikiPageViewNavigationBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name below.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root of any other type fails here with
      // ClassCastException before the child search starts.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityPostWikiPageViewNavigationBinding((DrawerLayout) rootView, drawerLayout,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
