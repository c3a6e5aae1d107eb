/*
 * Holds typed references to the views of the activity_page_view layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated tree to bind, and both paths end in bind. bind looks up every required
 * child by id, wraps the included reactions layout in its own binding, and builds the instance
 * through the private constructor. Every reference is final and checked once at bind time, so
 * later code can use the fields without null checks. A layout missing any of these ids fails at
 * bind with an exception instead of returning a partly filled object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ms.engage.R;
import com.ms.engage.widget.NestedWebView;

public final class ActivityPageViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as CoordinatorLayout rather
   * than a plain View.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * CardView with id bottom_navigation, separate from the RelativeLayout with id bottomNavigation
   * in the field above; the two ids differ only in spelling style, so keep each paired with the
   * right field when editing the layout.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView isArchive;

  @NonNull
  public final FrameLayout layoutCustomViewContainer;

  @NonNull
  public final LinearLayout lytFooter;

  @NonNull
  public final NestedWebView pageWebView;

  @NonNull
  public final RelativeLayout playerView;

  /**
   * Despite its name this is the RelativeLayout with id progressBar, not a ProgressBar widget.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View separatorView3;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Holds the nested binding built from the view with id wiki_reaction_view_layout, not that view
   * itself.
   */
  @NonNull
  public final WikiReactionsLayoutBinding wikiReactionViewLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known non-null here.
   */
  private ActivityPageViewBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView bottomListView, @NonNull BottomNavigationView bottomNav,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull TextView isArchive, @NonNull FrameLayout layoutCustomViewContainer,
      @NonNull LinearLayout lytFooter, @NonNull NestedWebView pageWebView,
      @NonNull RelativeLayout playerView, @NonNull RelativeLayout progressBar,
      @NonNull View separatorView, @NonNull View separatorView3,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolBar,
      @NonNull WikiReactionsLayoutBinding wikiReactionViewLayout) {
    this.root = root;
    this.appbar = appbar;
    this.bottomListView = bottomListView;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.isArchive = isArchive;
    this.layoutCustomViewContainer = layoutCustomViewContainer;
    this.lytFooter = lytFooter;
    this.pageWebView = pageWebView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.separatorView = separatorView;
    this.separatorView3 = separatorView3;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.wikiReactionViewLayout = wikiReactionViewLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: the parent is passed only so the inflater can build matching
    // layout parameters, and attaching is done by addView below. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before searching, so when a check breaks out of the labeled block,
    // id still names the view that was missing. Only the first missing view in this order is
    // reported.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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

      id = R.id.isArchive;
      TextView isArchive = ViewBindings.findChildViewById(rootView, id);
      if (isArchive == null) {
        break missingId;
      }

      id = R.id.layout_custom_view_container;
      FrameLayout layoutCustomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomViewContainer == null) {
        break missingId;
      }

      id = R.id.lyt_footer;
      LinearLayout lytFooter = ViewBindings.findChildViewById(rootView, id);
      if (lytFooter == null) {
        break missingId;
      }

      id = R.id.pageWebView;
      NestedWebView pageWebView = ViewBindings.findChildViewById(rootView, id);
      if (pageWebView == null) {
        break missingId;
      }

      id = R.id.player_view;
      RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.separator_view3;
      View separatorView3 = ViewBindings.findChildViewById(rootView, id);
      if (separatorView3 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wiki_reaction_view_layout;
      // Found as a plain View because it is wrapped in its own binding next; that nested bind runs
      // its own checks and can throw for views missing inside the included layout.
      View wikiReactionViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (wikiReactionViewLayout == null) {
        break missingId;
      }
      WikiReactionsLayoutBinding binding_wikiReactionViewLayout = WikiReactionsLayoutBinding.bind(wikiReactionViewLayout);

      // The cast needs a CoordinatorLayout root; any other root type throws ClassCastException
      // here, after all child lookups have passed.
      return new ActivityPageViewBinding((CoordinatorLayout) rootView, appbar, bottomListView,
          bottomNav, bottomNavigation, bottomNavigation1, isArchive, layoutCustomViewContainer,
          lytFooter, pageWebView, playerView, progressBar, separatorView, separatorView3,
          swipeRefreshLayout, toolBar, binding_wikiReactionViewLayout);
    }
    // Reached only through a break. getResourceName turns the saved id into its full name, so a
    // missing bottomListView gives a message ending in id/bottomListView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
