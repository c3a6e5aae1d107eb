/*
 * Maps the views of the project_wall_layout resource, whose root is a RelativeLayout, onto typed
 * fields: an app bar, a coordinator layout, a toolbar, a frame container, a view pager, a progress
 * layout, a bottom list and two bottom views. The included recommended toolbar is held as a nested
 * RecommendedToolBarBinding. Inflation always ends in bind, which resolves ten IDs one after
 * another and stops at the first one that is absent, reporting it through a NullPointerException.
 * Otherwise bind passes all the views to the private constructor. The root is not itself one of
 * the bound child views and is reachable only through getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class ProjectWallLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type. A root of a different type
   * fails with ClassCastException when the constructor call is reached.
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
   * Bound from R.id.bottom_navigation, a different ID from the one behind bottomNavigation.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * Nested binding built from the included view under R.id.recommendedToolBar, giving typed access
   * to that layout's own children.
   */
  @NonNull
  public final RecommendedToolBarBinding recommendedToolBar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ProjectWallLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull FrameLayout feedContainer, @NonNull Toolbar headerBar,
      @NonNull LinearLayout progressLarge, @NonNull RecommendedToolBarBinding recommendedToolBar,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.feedContainer = feedContainer;
    this.headerBar = headerBar;
    this.progressLarge = progressLarge;
    this.recommendedToolBar = recommendedToolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and passed to
    // bind. Attaching happens separately below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.project_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectWallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id naming the view that was
    // not found.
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

      id = R.id.feedContainer;
      FrameLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      // Included layout, found as a View and then bound with RecommendedToolBarBinding.bind before
      // view_pager is looked up.
      id = R.id.recommendedToolBar;
      View recommendedToolBar = ViewBindings.findChildViewById(rootView, id);
      if (recommendedToolBar == null) {
        break missingId;
      }
      RecommendedToolBarBinding binding_recommendedToolBar = RecommendedToolBarBinding.bind(recommendedToolBar);

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A missing child view is therefore reported
      // before a wrong root type would be.
      return new ProjectWallLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, feedContainer, headerBar, progressLarge,
          binding_recommendedToolBar, viewPager);
    }
    // Resource name of the failing ID, in package:type/entry form, used to make the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
