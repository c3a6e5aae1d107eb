/*
 * Gives typed access to the views of the idea_view layout: a RelativeLayout root holding an app
 * bar, two collapsing toolbars, a header toolbar, a pager, a bottom list and three nested layouts.
 * Callers either inflate the layout with one of the inflate overloads or pass an already inflated
 * root to bind. Both paths end in bind, which looks up each child by id and builds the object only
 * when every child is found. The nested search, compose and tab layouts are wrapped in their own
 * binding classes, so their inner views are reached through those fields. Every reference is
 * final, so an instance never changes after construction.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class IdeaViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to the separate id bottom_navigation, not to the bottomNavigation id used by the
   * RelativeLayout field above, so the layout must keep these as two distinct views.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final SearchBtnLayoutBinding commonSearchBoxLayout;

  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final CollapsingToolbarLayout searchBarToolBar;

  @NonNull
  public final TabLayoutBinding tabLayoutInner;

  @NonNull
  public final CollapsingToolbarLayout tabsLayout;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * Private and called only from bind after every lookup has returned a view, so none of these
   * fields is ever null.
   */
  private IdeaViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull SearchBtnLayoutBinding commonSearchBoxLayout,
      @NonNull ComposeBtnLayoutBinding composeLayout, @NonNull FrameLayout container,
      @NonNull TextView filterText, @NonNull Toolbar headerBar,
      @NonNull CollapsingToolbarLayout searchBarToolBar, @NonNull TabLayoutBinding tabLayoutInner,
      @NonNull CollapsingToolbarLayout tabsLayout, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.commonSearchBoxLayout = commonSearchBoxLayout;
    this.composeLayout = composeLayout;
    this.container = container;
    this.filterText = filterText;
    this.headerBar = headerBar;
    this.searchBarToolBar = searchBarToolBar;
    this.tabLayoutInner = tabLayoutInner;
    this.tabsLayout = tabsLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters are not resolved against any container
   * and the view is left unattached.
   */
  @NonNull
  public static IdeaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout parameters,
    // and attaching is done by the explicit addView below. This way bind receives the inflated
    // root itself rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.idea_view, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is reassigned before each one, so after a break it
      // still holds the id that failed. For example, if appBar is found but bottomListView is not,
      // the exception names the bottomListView resource.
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

      id = R.id.common_search_box_layout;
      View commonSearchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBoxLayout == null) {
        break missingId;
      }
      // The root of the nested layout is found here and then handed to
      // SearchBtnLayoutBinding.bind. If that root is absent, the failure is reported under
      // common_search_box_layout.
      SearchBtnLayoutBinding binding_commonSearchBoxLayout = SearchBtnLayoutBinding.bind(commonSearchBoxLayout);

      id = R.id.composeLayout;
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.searchBarToolBar;
      CollapsingToolbarLayout searchBarToolBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBarToolBar == null) {
        break missingId;
      }

      id = R.id.tabLayoutInner;
      View tabLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutInner == null) {
        break missingId;
      }
      TabLayoutBinding binding_tabLayoutInner = TabLayoutBinding.bind(tabLayoutInner);

      id = R.id.tabsLayout;
      CollapsingToolbarLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all fourteen lookups succeed, and it throws
      // ClassCastException if the root has another type.
      return new IdeaViewBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, binding_commonSearchBoxLayout,
          binding_composeLayout, container, filterText, headerBar, searchBarToolBar,
          binding_tabLayoutInner, tabsLayout, viewpager);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
