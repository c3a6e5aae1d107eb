/*
 * Gives typed references to the views of the feed_tab_confi_screen layout, whose root is a
 * CoordinatorLayout. inflate builds the tree and passes its root to bind, which looks up each
 * child in order and throws with the first missing id's resource name. The coLayout field is not
 * looked up: it is the root itself, so it and getRoot return the same object. The
 * team_people_selector_layout child is found like the other children and then wrapped in its own
 * FollowerPeopleSelectorHeaderBinding, which this binding holds in place of the raw view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class FeedTabConfiScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a nested binding built from the view found under team_people_selector_layout, not the
   * view itself.
   */
  @NonNull
  public final FollowerPeopleSelectorHeaderBinding teamPeopleSelectorLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private FeedTabConfiScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coLayout,
      @NonNull FrameLayout container, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FollowerPeopleSelectorHeaderBinding teamPeopleSelectorLayout,
      @NonNull Toolbar toolBar, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coLayout = coLayout;
    this.container = container;
    this.progress = progress;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamPeopleSelectorLayout = teamPeopleSelectorLayout;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTabConfiScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTabConfiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.feed_tab_confi_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTabConfiScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // No lookup is needed because coLayout is the root itself. If the root is not a
      // CoordinatorLayout, this cast throws ClassCastException before the later lookups run.
      CoordinatorLayout coLayout = (CoordinatorLayout) rootView;

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The found view is passed to FollowerPeopleSelectorHeaderBinding.bind before the remaining
      // lookups continue.
      id = R.id.team_people_selector_layout;
      View teamPeopleSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamPeopleSelectorLayout == null) {
        break missingId;
      }
      FollowerPeopleSelectorHeaderBinding binding_teamPeopleSelectorLayout = FollowerPeopleSelectorHeaderBinding.bind(teamPeopleSelectorLayout);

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

      return new FeedTabConfiScreenBinding((CoordinatorLayout) rootView, appBar, coLayout,
          container, progress, progressBar, swipeRefreshLayout, binding_teamPeopleSelectorLayout,
          toolBar, viewpager);
    }
    // Reached only by a break, with id holding the last id tried; for example, it is
    // R.id.viewpager when every earlier view exists but the pager does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
