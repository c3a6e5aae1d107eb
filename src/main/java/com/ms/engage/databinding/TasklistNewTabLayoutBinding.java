/*
 * Binds the tabbed task screen: a RelativeLayout root with an app bar, toolbar, collapsing search
 * bar, a NonSwipeableViewPager, a frame container, a divider, and a bottom navigation area holding
 * a list. Two included sub-layouts, the search button and the tab strip, are exposed as their own
 * bindings, not as raw views. inflate builds the layout and calls bind. bind finds each direct
 * child by ID and, for the two includes, calls the nested binding's bind in the same pass. Any
 * missing view, at this level or inside an include, ends in an exception, never in a partly filled
 * binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class TasklistNewTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Found under the ID bottomNavigation. It is a separate RelativeLayout from the CardView in the
   * next field, which uses the ID bottom_navigation.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Holds the CardView found under bottom_navigation. Only the ID's spelling tells it apart from
   * the bottomNavigation view above.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider2;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  /**
   * Holds a nested binding, not a view. Its root is the view found under the searchBtn ID, and its
   * fields are filled by SearchBtnLayoutBinding.bind.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  /**
   * Also a nested binding, built from the view under the tabs ID through TabLayoutBinding.bind.
   */
  @NonNull
  public final TabLayoutBinding tabs;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private TasklistNewTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CoordinatorLayout coLayout, @NonNull FrameLayout container,
      @NonNull View divider2, @NonNull Toolbar headerBar,
      @NonNull CollapsingToolbarLayout searchBar, @NonNull SearchBtnLayoutBinding searchBtn,
      @NonNull TabLayoutBinding tabs, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.container = container;
    this.divider2 = divider2;
    this.headerBar = headerBar;
    this.searchBar = searchBar;
    this.searchBtn = searchBtn;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasklistNewTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasklistNewTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's own RelativeLayout root. Attaching comes
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tasklist_new_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasklistNewTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the ID of the first view not found. Lookups
    // follow field order, and nested binds run between them.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.co_layout;
      CoordinatorLayout coLayout = ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      // Looked up as a plain View, because only the include's root is needed here; its typed
      // children are resolved by the nested bind below.
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }
      // The nested bind does its own checks. If a view inside the included layout is missing, it
      // throws from there, naming that inner ID, and the lookups after this one never run.
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // Same rule as the search button: a gap inside the tab strip layout throws from
      // TabLayoutBinding.bind before the view pager is looked up.
      TabLayoutBinding binding_tabs = TabLayoutBinding.bind(tabs);

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked. A root of another type throws
      // ClassCastException even when every child was found.
      return new TasklistNewTabLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, container, divider2, headerBar, searchBar,
          binding_searchBtn, binding_tabs, viewpager);
    }
    // Only IDs checked at this level reach this message; failures inside the included layouts
    // throw their own errors from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
