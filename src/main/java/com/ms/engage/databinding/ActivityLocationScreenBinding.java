/*
 * Binds the views of the activity_location_screen layout to typed final fields, so callers can
 * reach them without repeated lookups. Each inflate overload inflates the layout and passes the
 * root to bind. bind finds each required child by ID, wraps the included search box in its own
 * binding, and builds the object through the private constructor. If a view is absent, binding
 * throws an exception that names the first missing ID, so a returned instance always has every
 * field set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivityLocationScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it typed as CoordinatorLayout.
   * bind casts the view passed in to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, which is a different ID from R.id.bottomNavigation used for
   * the bottomNavigation field. Keep the two apart when changing the layout or this class.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final EmptyRecyclerView locationList;

  @NonNull
  public final SwipeRefreshLayout mRefresh;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressBar;

  /**
   * Holds a nested binding for the included search box layout, not its root View, so the views
   * inside it are reached through this object.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private ActivityLocationScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull BottomNavigationView bottomNav,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull TextView emptyTxt, @NonNull RelativeLayout emptyView,
      @NonNull EmptyRecyclerView locationList, @NonNull SwipeRefreshLayout mRefresh,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressBar,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.emptyTxt = emptyTxt;
    this.emptyView = emptyView;
    this.locationList = locationList;
    this.mRefresh = mRefresh;
    this.progress = progress;
    this.progressBar = progressBar;
    this.searchBoxLayout = searchBoxLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the root gets no layout params from a
    // parent and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent is still used by LayoutInflater to build the
    // root's layout params. Attaching is done afterwards by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_location_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationScreenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID it tried,
    // skipping the return and falling through to the throw. For example, if only toolbar is
    // absent, every earlier check passes and the message names the toolbar ID.
    missingId: {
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

      id = R.id.emptyTxt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.locationList;
      EmptyRecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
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

      id = R.id.search_box_layout;
      // The include is found as a plain View and then handed to MaSearchBoxLayoutBinding.bind to
      // get its typed binding.
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root type fails here
      // with a ClassCastException, even after all lookups have succeeded.
      return new ActivityLocationScreenBinding((CoordinatorLayout) rootView, bottomListView,
          bottomNav, bottomNavigation, bottomNavigation1, emptyTxt, emptyView, locationList,
          mRefresh, progress, progressBar, binding_searchBoxLayout, toolbar);
    }
    // Reached only through a break. getResourceName turns the saved int ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
