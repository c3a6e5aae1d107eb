/*
 * Binds the team screen's base layout: a RelativeLayout root with an app bar, toolbar,
 * NonSwipeableViewPager, frame container, and a bottom navigation area with a list. Four included
 * sub-layouts come as nested bindings: the compose button, the search box, the search button and
 * the tab strip. inflate builds the layout and passes the root to bind. bind looks up every direct
 * child by ID and wraps each include by calling that binding's bind during the same pass. Callers
 * therefore get either a binding with all fields and nested fields resolved, or an exception
 * naming the first view that was missing.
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
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class TeamBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * This and the next two fields are three separate views under three IDs: bottomNavigation,
   * bottom_navigation and bottomNavigation_layout. Only the spelling of the IDs tells them apart.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final RelativeLayout bottomNavigationLayout;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * A nested binding whose root is the view found under composeLayout;
   * ComposeBtnLayoutBinding.bind fills its inner fields.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the view under search_box_layout, built by MaSearchBoxLayoutBinding.bind.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  /**
   * Nested binding for the view under searchLayout. It uses the same SearchBtnLayoutBinding type
   * as the search button include in other screens.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchLayout;

  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private TeamBaseLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull RelativeLayout bottomNavigationLayout,
      @NonNull CoordinatorLayout coLayout, @NonNull ComposeBtnLayoutBinding composeLayout,
      @NonNull FrameLayout container, @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SearchBtnLayoutBinding searchLayout, @NonNull TabLayoutBinding tabLayout,
      @NonNull Toolbar toolBar, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.coLayout = coLayout;
    this.composeLayout = composeLayout;
    this.container = container;
    this.searchBoxLayout = searchBoxLayout;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root itself. When attaching is requested,
    // addView does it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.team_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so the break at the first failed lookup leaves that
    // view's ID for the error. Checks run in field order.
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

      id = R.id.bottomNavigation_layout;
      RelativeLayout bottomNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }

      id = R.id.co_layout;
      CoordinatorLayout coLayout = ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.composeLayout;
      // Fetched as a plain View, since only the include's root is needed; its typed children come
      // from the nested bind that follows.
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // The nested bind checks its own children. A missing inner view throws from there with the
      // inner ID, and the remaining lookups here do not run.
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Same pattern for the search box include: its inner views are checked by
      // MaSearchBoxLayoutBinding.bind before the search button is looked up.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchBtnLayoutBinding binding_searchLayout = SearchBtnLayoutBinding.bind(searchLayout);

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The tab strip include is bound last among the includes; an inner gap stops bind before the
      // toolbar and view pager lookups.
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked. A root of another type throws
      // ClassCastException after all the lookups succeed.
      return new TeamBaseLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, bottomNavigationLayout, coLayout, binding_composeLayout,
          container, binding_searchBoxLayout, binding_searchLayout, binding_tabLayout, toolBar,
          viewpager);
    }
    // Only IDs checked at this level reach this message; gaps inside an include are reported by
    // that include's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
