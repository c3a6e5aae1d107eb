/*
 * Binds the views of the base_feeds_home_layout layout to typed fields. The inflate overloads
 * create the view tree and hand its root to bind. bind looks up twelve children under that root in
 * a fixed order and turns three of them, the included recommended toolbar, search button and team
 * filter layouts, into nested bindings. The private constructor receives the finished set, so an
 * instance exists only when every required child was found.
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

public final class BaseFeedsHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Comes from R.id.bottom_navigation, a CardView, while bottomNavigationFeed below comes from a
   * separate id of the same stem and is a RelativeLayout.
   */
  @NonNull
  public final CardView bottomNavigation;

  @NonNull
  public final RelativeLayout bottomNavigationFeed;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final FrameLayout feedFragmentContainer;

  @NonNull
  public final Toolbar headerBarFeed;

  /**
   * Nested binding for the view under R.id.recommendedToolBar, built by
   * RecommendedToolBarBinding.bind during this class's bind.
   */
  @NonNull
  public final RecommendedToolBarBinding recommendedToolBar;

  @NonNull
  public final CollapsingToolbarLayout searchBarToolBar;

  /**
   * Nested binding for the view under R.id.searchBtn, not the view itself.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  /**
   * Nested binding for the view under R.id.team_filter.
   */
  @NonNull
  public final TeamFilterLayoutBinding teamFilter;

  /**
   * Typed as the app's own NonSwipeableViewPager, so the view under R.id.viewpager must be that
   * class or a subclass for the lookup's generic assignment to hold.
   */
  @NonNull
  public final NonSwipeableViewPager viewpager;

  private BaseFeedsHomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull CardView bottomNavigation,
      @NonNull RelativeLayout bottomNavigationFeed, @NonNull CoordinatorLayout coLayout,
      @NonNull FrameLayout feedFragmentContainer, @NonNull Toolbar headerBarFeed,
      @NonNull RecommendedToolBarBinding recommendedToolBar,
      @NonNull CollapsingToolbarLayout searchBarToolBar,
      @NonNull SearchBtnLayoutBinding searchBtn, @NonNull TeamFilterLayoutBinding teamFilter,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationFeed = bottomNavigationFeed;
    this.coLayout = coLayout;
    this.feedFragmentContainer = feedFragmentContainer;
    this.headerBarFeed = headerBarFeed;
    this.recommendedToolBar = recommendedToolBar;
    this.searchBarToolBar = searchBarToolBar;
    this.searchBtn = searchBtn;
    this.teamFilter = teamFilter;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFeedsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFeedsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, attaching happens through
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.base_feeds_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place where children are resolved, for both inflated and externally
    // supplied roots.
    return bind(root);
  }

  @NonNull
  public static BaseFeedsHomeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, and a missing appBar stops the block before any other child
      // is examined.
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

      id = R.id.bottom_navigation;
      CardView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationFeed;
      RelativeLayout bottomNavigationFeed = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationFeed == null) {
        break missingId;
      }

      id = R.id.co_layout;
      CoordinatorLayout coLayout = ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.feedFragmentContainer;
      FrameLayout feedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerBarFeed;
      Toolbar headerBarFeed = ViewBindings.findChildViewById(rootView, id);
      if (headerBarFeed == null) {
        break missingId;
      }

      id = R.id.recommendedToolBar;
      View recommendedToolBar = ViewBindings.findChildViewById(rootView, id);
      if (recommendedToolBar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding's bind only ever
      // receives a found view.
      RecommendedToolBarBinding binding_recommendedToolBar = RecommendedToolBarBinding.bind(recommendedToolBar);

      id = R.id.searchBarToolBar;
      CollapsingToolbarLayout searchBarToolBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBarToolBar == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }
      // Same wrap step as above, for the search button include.
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      id = R.id.team_filter;
      View teamFilter = ViewBindings.findChildViewById(rootView, id);
      if (teamFilter == null) {
        break missingId;
      }
      // Same wrap step, for the team filter include.
      TeamFilterLayoutBinding binding_teamFilter = TeamFilterLayoutBinding.bind(teamFilter);

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type throws
      // ClassCastException here, even when all children exist.
      return new BaseFeedsHomeLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigationFeed, coLayout, feedFragmentContainer, headerBarFeed,
          binding_recommendedToolBar, searchBarToolBar, binding_searchBtn, binding_teamFilter,
          viewpager);
    }
    // id holds whichever lookup broke the block; for example, a missing viewpager leaves id equal
    // to R.id.viewpager, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
