/*
 * Binds the layout_with_simple_listview_only screen. Its CoordinatorLayout root holds a header app
 * bar, a content area, a ListView under the framework list ID, two bottom navigation containers, a
 * RecyclerView and an included no-network section. inflate inflates the layout detached, adds it
 * to the parent only on request, and delegates to bind. bind looks up each view in a fixed order
 * and wraps the included section in its own NoNetworkLayoutBinding. The first missing view ends
 * the process with a NullPointerException.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;

public final class LayoutWithSimpleListviewOnlyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * This field is bound from the bottom_navigation ID. It is a different view from
   * bottomNavigation, which is bound from the bottomNavigation ID.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final AppBarLayout headerBarLayout;

  @NonNull
  public final ListView list;

  /**
   * This field wraps the included no-network layout instead of exposing its raw root view.
   */
  @NonNull
  public final NoNetworkLayoutBinding noInternet;

  @NonNull
  public final RelativeLayout parent;

  private LayoutWithSimpleListviewOnlyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull LinearLayout content,
      @NonNull Toolbar headerBar, @NonNull AppBarLayout headerBarLayout, @NonNull ListView list,
      @NonNull NoNetworkLayoutBinding noInternet, @NonNull RelativeLayout parent) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.content = content;
    this.headerBar = headerBar;
    this.headerBarLayout = headerBarLayout;
    this.list = list;
    this.noInternet = noInternet;
    this.parent = parent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithSimpleListviewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithSimpleListviewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_with_simple_listview_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithSimpleListviewOnlyBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break out of the labeled block it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_bar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_bar_layout;
      AppBarLayout headerBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerBarLayout == null) {
        break missingId;
      }

      // This ID is the framework's android.R.id.list, not one defined by the app, so the ListView
      // must carry that exact ID.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // The included view is looked up as a plain View. It is then wrapped before parent is
      // checked, so any exception from NoNetworkLayoutBinding.bind surfaces ahead of a missing
      // parent.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      NoNetworkLayoutBinding binding_noInternet = NoNetworkLayoutBinding.bind(noInternet);

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all children are found. A root of the
      // wrong type therefore shows up as a ClassCastException, not as the missing-view error.
      return new LayoutWithSimpleListviewOnlyBinding((CoordinatorLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, content, headerBar, headerBarLayout, list,
          binding_noInternet, parent);
    }
    // This is reached only through a break. For example, if header_bar is absent, the first four
    // lookups succeed, id equals R.id.header_bar, and the message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
