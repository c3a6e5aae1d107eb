/*
 * Wraps the wiki list screen's layout in one object that exposes thirteen child views as typed
 * fields. Three of those fields are themselves bindings for included sub-layouts. inflate builds
 * the view tree and hands its root to bind. bind walks the required IDs in a fixed order and
 * either builds the binding from all of them or throws, naming the first one it could not find.
 * Fields never change after construction, and getRoot returns the RelativeLayout the lookups
 * started from.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ActivityWikiListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Holds the CardView whose ID is bottom_navigation, which is a different ID from
   * bottomNavigation above; the numeric suffix keeps the two field names apart.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * This is not a raw view but the binding of the view with ID common_search_box_layout, so that
   * view's own children are reached through this object.
   */
  @NonNull
  public final SearchBtnLayoutBinding commonSearchBoxLayout;

  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  @NonNull
  public final FrameLayout wikiContainer;

  private ActivityWikiListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull BottomNavigationView bottomNav, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull SearchBtnLayoutBinding commonSearchBoxLayout,
      @NonNull ComposeBtnLayoutBinding composeLayout,
      @NonNull CollapsingToolbarLayout searchBar, @NonNull TabLayoutBinding tabLayout,
      @NonNull Toolbar toolbar, @NonNull NonSwipeableViewPager viewpager,
      @NonNull FrameLayout wikiContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.commonSearchBoxLayout = commonSearchBoxLayout;
    this.composeLayout = composeLayout;
    this.searchBar = searchBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.wikiContainer = wikiContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWikiListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWikiListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root while still letting a non-null parent
    // supply layout parameters. Attaching happens next only on request, and a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_wiki_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWikiListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup, so on a break it still holds the ID that failed. For example,
    // if every view up to toolbar is found but toolbar is not, the block is left with id equal to
    // R.id.toolbar, and the message below names that resource.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches beneath the root and returns null when nothing matches. The
      // result is cast to the declared type on assignment, so a view of another class under this
      // ID throws ClassCastException instead of returning null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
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

      id = R.id.common_search_box_layout;
      View commonSearchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBoxLayout == null) {
        break missingId;
      }
      // The found view is handed to SearchBtnLayoutBinding.bind, which builds the nested binding
      // for that sub-layout before the lookup moves on to composeLayout.
      SearchBtnLayoutBinding binding_commonSearchBoxLayout = SearchBtnLayoutBinding.bind(commonSearchBoxLayout);

      id = R.id.composeLayout;
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wikiContainer;
      FrameLayout wikiContainer = ViewBindings.findChildViewById(rootView, id);
      if (wikiContainer == null) {
        break missingId;
      }

      return new ActivityWikiListViewBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNav, bottomNavigation, bottomNavigation1, coLayout, binding_commonSearchBoxLayout,
          binding_composeLayout, searchBar, binding_tabLayout, toolbar, viewpager, wikiContainer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
