/*
 * Binds the colleague base screen layout from R.layout.colleague_base_layout. inflate builds the
 * tree and passes it to bind, which resolves thirteen required children by id under a
 * RelativeLayout root. Three of those children are includes, bound in turn through
 * ComposeBtnLayoutBinding, SearchBtnLayoutBinding and TabLayoutBinding. The finished binding holds
 * final references that callers use to drive the app bar, search bar, toolbar, tabs, container,
 * pager and bottom navigation views.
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

public final class ColleagueBaseLayoutBinding implements ViewBinding {
  /**
   * Root view of the tree, returned by getRoot; bind takes it from the rootView argument by cast
   * and does not look it up by id.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Bound from R.id.bottomNavigation, a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound from the separate id R.id.bottom_navigation and typed CardView; the two similar ids map
   * to different fields and different view types.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final RelativeLayout bottomNavigationLayout;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * Nested binding for the compose include; its views are reached through
   * ComposeBtnLayoutBinding's own fields.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  /**
   * Nested binding for the search box include, built by SearchBtnLayoutBinding.bind.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchBoxLayout;

  /**
   * Nested binding for the tab include, built by TabLayoutBinding.bind.
   */
  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Typed as NonSwipeableViewPager, so the view declared under R.id.viewpager must be that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * Argument order must match bind's call exactly; several parameters share a type, such as the
   * two RelativeLayouts, so a swap would still compile.
   */
  private ColleagueBaseLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull RelativeLayout bottomNavigationLayout, @NonNull CoordinatorLayout coLayout,
      @NonNull ComposeBtnLayoutBinding composeLayout, @NonNull FrameLayout container,
      @NonNull CollapsingToolbarLayout searchBar,
      @NonNull SearchBtnLayoutBinding searchBoxLayout, @NonNull TabLayoutBinding tabLayout,
      @NonNull Toolbar toolBar, @NonNull NonSwipeableViewPager viewpager) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.coLayout = coLayout;
    this.composeLayout = composeLayout;
    this.container = container;
    this.searchBar = searchBar;
    this.searchBoxLayout = searchBoxLayout;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ColleagueBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind; parent still shapes
    // the root's layout params. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.colleague_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id first. The first absent view breaks out
    // of the block with id naming it, and no later view is searched.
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

      // A different resource from R.id.bottomNavigation above; a missing CardView here is reported
      // under its own name.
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
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // Runs only after the include view is found; a failure inside ComposeBtnLayoutBinding.bind
      // surfaces its own missing-view exception, not this method's.
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Same pattern as the compose include: the raw view is found first, then wrapped in its own
      // binding.
      SearchBtnLayoutBinding binding_searchBoxLayout = SearchBtnLayoutBinding.bind(searchBoxLayout);

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The tab include is wrapped the same way, and its binding is stored instead of the raw
      // view.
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

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ColleagueBaseLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, bottomNavigationLayout, coLayout,
          binding_composeLayout, container, searchBar, binding_searchBoxLayout, binding_tabLayout,
          toolBar, viewpager);
    }
    // Reached only after a break. The resource name makes the message readable; for example, a
    // missing toolBar reports R.id.toolBar's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
