/*
 * Binds the views of the basewebview_layout layout to typed fields. The inflate overloads create
 * the tree and pass its root to bind, which resolves thirteen children in a fixed order. These
 * include a WebView, two progress views, a swipe-refresh container, toolbar and app-bar parts, and
 * an included hero layout that is wrapped in its own binding. The private constructor receives the
 * finished set, so an instance exists only when every required child was found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;

public final class BasewebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Comes from R.id.bottomNavigation, a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Comes from the separate id R.id.bottom_navigation, a CardView. Both ids map to the same
   * camel-case name, so this field takes the suffix 1 to keep the two apart.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Toolbar headerBar;

  /**
   * Nested binding for the included view under R.id.heroLayout, not the raw view.
   */
  @NonNull
  public final HeroLayoutBinding heroLayout;

  /**
   * Comes from R.id.horizontal_progressbar, a ProgressBar, and is distinct from progressLarge,
   * which is a RelativeLayout container.
   */
  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Comes from R.id.progress_large and is typed as a RelativeLayout, not a ProgressBar.
   */
  @NonNull
  public final RelativeLayout progressLarge;

  @NonNull
  public final WebView webview;

  private BasewebviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CoordinatorLayout coLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar headerBar, @NonNull HeroLayoutBinding heroLayout,
      @NonNull ProgressBar horizontalProgressbar, @NonNull SwipeRefreshLayout mSwipeView,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout progressLarge,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerBar = headerBar;
    this.heroLayout = heroLayout;
    this.horizontalProgressbar = horizontalProgressbar;
    this.mSwipeView = mSwipeView;
    this.mainLayout = mainLayout;
    this.progressLarge = progressLarge;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasewebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasewebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, parent.addView attaches the root
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.basewebview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasewebviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      // This lookup and the next use two different ids, bottomNavigation and bottom_navigation,
      // and each must exist, with different view types.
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

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.heroLayout;
      View heroLayout = ViewBindings.findChildViewById(rootView, id);
      if (heroLayout == null) {
        break missingId;
      }
      // The hero include is wrapped only after its null check passes, so HeroLayoutBinding.bind
      // never receives null from this method.
      HeroLayoutBinding binding_heroLayout = HeroLayoutBinding.bind(heroLayout);

      id = R.id.horizontal_progressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      SwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_large;
      RelativeLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.webview;
      // Last lookup; if only the WebView is missing, all twelve earlier lookups have already run
      // and the error names R.id.webview.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise, even when all children were found.
      return new BasewebviewLayoutBinding((RelativeLayout) rootView, appBarLayout, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, collapsingToolbar, headerBar,
          binding_heroLayout, horizontalProgressbar, mSwipeView, mainLayout, progressLarge,
          webview);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
