/*
 * Binds a RelativeLayout-rooted screen to an app bar, a toolbar, a collapsing bar, a view pager, a
 * frame container, a coordinator layout, a RecyclerView, two bottom views and three nested
 * bindings. Those three children are included layouts: their views are fetched as plain Views and
 * wrapped by ComposeBtnLayoutBinding, SearchBtnLayoutBinding and TabLayoutBinding. bind checks
 * twelve child ids in a fixed order. It builds nested bindings as their views are found and throws
 * on the first missing id, naming it. The inflate overloads always reach bind with the freshly
 * inflated root.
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

public final class DmListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * This comes from the id bottom_navigation, while bottomNavigation comes from the separate id
   * bottomNavigation. Both views must exist for bind to succeed.
   */
  @NonNull
  public final CardView bottomNavigation1;

  /**
   * This holds the binding for the included compose layout, not a view. Its own children are
   * reached through it.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout containerDM;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  @NonNull
  public final SearchBtnLayoutBinding searchLayout;

  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private DmListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull ComposeBtnLayoutBinding composeLayout,
      @NonNull FrameLayout containerDM, @NonNull CoordinatorLayout mainContent,
      @NonNull CollapsingToolbarLayout searchBar, @NonNull SearchBtnLayoutBinding searchLayout,
      @NonNull TabLayoutBinding tabLayout, @NonNull Toolbar toolbar,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.composeLayout = composeLayout;
    this.containerDM = containerDM;
    this.mainContent = mainContent;
    this.searchBar = searchBar;
    this.searchLayout = searchLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Twelve lookups run here. The nested bindings are created in between, so they exist only if
    // every view before them was found.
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

      // This id differs from the previous one only in spelling style. Both must resolve, and a
      // layout that has just one of them fails here or above.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.composeLayout;
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // This is built only after the null check, so a missing composeLayout is reported by id from
      // this method. Nothing reaches the nested bind with null.
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.containerDM;
      FrameLayout containerDM = ViewBindings.findChildViewById(rootView, id);
      if (containerDM == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // This follows the same pattern as composeLayout: null is checked first, then the plain View
      // is wrapped in its own binding.
      SearchBtnLayoutBinding binding_searchLayout = SearchBtnLayoutBinding.bind(searchLayout);

      id = R.id.tabLayout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // This is the third nested binding. A failure in any later lookup drops all three, because
      // the exception leaves before construction.
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. The children were found among its descendants,
      // never as the root, so no field but rootView points at the root.
      return new DmListLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, binding_composeLayout, containerDM, mainContent,
          searchBar, binding_searchLayout, binding_tabLayout, toolbar, viewPager);
    }
    // For example, if only tabLayout is missing, nine lookups have succeeded. The compose and
    // search bindings already built are lost, and the message names tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DmListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than parent.
    // Attaching is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
