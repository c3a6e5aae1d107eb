/*
 * Gives typed access to the views of the new_feeds_home_layout layout, whose root is a
 * RelativeLayout. Its children include an app bar and toolbars, a view pager, a fragment
 * container, a bottom list, a navigation card and five included sub-layouts. inflate builds the
 * tree and hands the root to bind, which is the only route to the private constructor. bind
 * resolves fourteen children by id in a fixed order and turns each included sub-layout into its
 * own binding object before moving on. Any child it cannot find stops the process with an
 * exception naming that id, so a returned instance has every field set.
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

public final class NewFeedsHomeLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts its argument to RelativeLayout, so the layout's top-level view
   * must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final CardView bottomNavigation;

  @NonNull
  public final RelativeLayout bottomNavigationFeed;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * One of five fields held as a nested binding; bind stores the result of
   * ComposeBtnLayoutBinding.bind rather than the included view itself.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout feedFragmentContainer;

  @NonNull
  public final Toolbar headerBarFeed;

  @NonNull
  public final RecommendedToolBarBinding recommendedToolBar;

  @NonNull
  public final CollapsingToolbarLayout searchBarToolBar;

  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  @NonNull
  public final TabLayoutBinding tabsLayout;

  @NonNull
  public final TeamFilterLayoutBinding teamFilter;

  /**
   * Typed as the custom NonSwipeableViewPager, so the view with id viewpager must be that class,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager viewpager;

  private NewFeedsHomeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull CardView bottomNavigation,
      @NonNull RelativeLayout bottomNavigationFeed, @NonNull CoordinatorLayout coLayout,
      @NonNull ComposeBtnLayoutBinding composeLayout, @NonNull FrameLayout feedFragmentContainer,
      @NonNull Toolbar headerBarFeed, @NonNull RecommendedToolBarBinding recommendedToolBar,
      @NonNull CollapsingToolbarLayout searchBarToolBar, @NonNull SearchBtnLayoutBinding searchBtn,
      @NonNull TabLayoutBinding tabsLayout, @NonNull TeamFilterLayoutBinding teamFilter,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationFeed = bottomNavigationFeed;
    this.coLayout = coLayout;
    this.composeLayout = composeLayout;
    this.feedFragmentContainer = feedFragmentContainer;
    this.headerBarFeed = headerBarFeed;
    this.recommendedToolBar = recommendedToolBar;
    this.searchBarToolBar = searchBarToolBar;
    this.searchBtn = searchBtn;
    this.tabsLayout = tabsLayout;
    this.teamFilter = teamFilter;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFeedsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFeedsHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value; when attachToParent is true,
    // the root is added to parent afterwards by addView.
    View root = inflater.inflate(R.layout.new_feeds_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFeedsHomeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Every step assigns id before its lookup, so a break carries the id of the missing view; the
    // code after the block runs only on that path.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      // The id is snake case while the field is camel case; bottom_navigation, co_layout and
      // team_filter map to bottomNavigation, coLayout and teamFilter.
      id = R.id.bottom_navigation;
      CardView bottomNavigation = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationFeed;
      RelativeLayout bottomNavigationFeed = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationFeed == null) {
        break missingId;
      }

      id = R.id.co_layout;
      CoordinatorLayout coLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.composeLayout;
      // Fetched as a plain View because the field holds the sub-layout's binding, not a widget
      // class; the null check comes before the nested bind so that a missing include reports this
      // id.
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.feedFragmentContainer;
      FrameLayout feedFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerBarFeed;
      Toolbar headerBarFeed = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (headerBarFeed == null) {
        break missingId;
      }

      id = R.id.recommendedToolBar;
      View recommendedToolBar = ViewBindings.findChildViewById(rootView, id);
      if (recommendedToolBar == null) {
        break missingId;
      }
      RecommendedToolBarBinding binding_recommendedToolBar = RecommendedToolBarBinding.bind(recommendedToolBar);

      id = R.id.searchBarToolBar;
      CollapsingToolbarLayout searchBarToolBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarToolBar == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      id = R.id.tabsLayout;
      View tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }
      TabLayoutBinding binding_tabsLayout = TabLayoutBinding.bind(tabsLayout);

      id = R.id.team_filter;
      View teamFilter = ViewBindings.findChildViewById(rootView, id);
      if (teamFilter == null) {
        break missingId;
      }
      TeamFilterLayoutBinding binding_teamFilter = TeamFilterLayoutBinding.bind(teamFilter);

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the arguments follow field declaration
      // order, with the five sub-layouts passed as their binding objects.
      return new NewFeedsHomeLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigationFeed, coLayout, binding_composeLayout,
          feedFragmentContainer, headerBarFeed, binding_recommendedToolBar, searchBarToolBar,
          binding_searchBtn, binding_tabsLayout, binding_teamFilter, viewpager);
    }
    // For example, if every view up to coLayout is found but composeLayout is absent, id equals
    // R.id.composeLayout here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
