/*
 * Binds the recognition_view layout, a RelativeLayout root. It holds an app bar, a header toolbar,
 * a collapsing toolbar, a coordinator layout, a frame container, a non-swipeable view pager, two
 * bottom navigation views and a bottom RecyclerView. Four fields are themselves bindings of
 * included layouts: compose, searchBar, searchBtn and tabLayout, each built from the view found at
 * its id. bind resolves all thirteen children in one fixed order and builds the instance only when
 * all are found. The first absent child ends the lookup and is reported by resource name.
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

public final class RecognitionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * This is bound to id bottomNavigation as a RelativeLayout. bottomNavigation1 below is a
   * separate CardView at id bottom_navigation.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * The 1 suffix keeps this field apart from bottomNavigation, because the id bottom_navigation
   * camel-cases to that same name.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * This is a nested binding rather than a View: callers reach the included layout's views through
   * it, and its root is the view found at id compose.
   */
  @NonNull
  public final ComposeBtnLayoutBinding compose;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final FrameLayout recognitionContainer;

  /**
   * This holds the included layout at id search_bar, wrapped as a SearchHeaderBinding.
   */
  @NonNull
  public final SearchHeaderBinding searchBar;

  @NonNull
  public final CollapsingToolbarLayout searchBarToolBar;

  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private RecognitionViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull ComposeBtnLayoutBinding compose, @NonNull Toolbar headerBar,
      @NonNull FrameLayout recognitionContainer, @NonNull SearchHeaderBinding searchBar,
      @NonNull CollapsingToolbarLayout searchBarToolBar,
      @NonNull SearchBtnLayoutBinding searchBtn, @NonNull TabLayoutBinding tabLayout,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.compose = compose;
    this.headerBar = headerBar;
    this.recognitionContainer = recognitionContainer;
    this.searchBar = searchBar;
    this.searchBarToolBar = searchBarToolBar;
    this.searchBtn = searchBtn;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecognitionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecognitionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params. Attachment happens below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.recognition_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecognitionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break leaves id pointing at the first
    // missing child. The order runs appBar, bottomListView, bottomNavigation, bottom_navigation,
    // co_layout, compose, headerBar, recognitionContainer, search_bar, searchBarToolBar,
    // searchBtn, tabLayout, viewpager.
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

      // This is a different id from the bottomNavigation lookup just above, and it is expected to
      // be a CardView rather than a RelativeLayout.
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

      // An included layout is first found as a plain View so its own id can be reported if absent.
      // Only after that is the nested binding built from it.
      id = R.id.compose;
      View compose = ViewBindings.findChildViewById(rootView, id);
      if (compose == null) {
        break missingId;
      }
      ComposeBtnLayoutBinding binding_compose = ComposeBtnLayoutBinding.bind(compose);

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.recognitionContainer;
      FrameLayout recognitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (recognitionContainer == null) {
        break missingId;
      }

      // The id is search_bar while the field is searchBar; ids with underscores become camel-case
      // field names.
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchBar = SearchHeaderBinding.bind(searchBar);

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
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      // The tabLayout view is wrapped in a TabLayoutBinding rather than stored as a raw View.
      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      // viewpager is looked up last, so a layout missing both viewpager and any earlier child
      // reports the earlier one.
      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout. The
      // four nested bindings are passed in place of their raw included views.
      return new RecognitionViewBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, binding_compose, headerBar,
          recognitionContainer, binding_searchBar, searchBarToolBar, binding_searchBtn,
          binding_tabLayout, viewpager);
    }
    // This is reached only through a break. It turns the stored id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
