/*
 * Binds the project_members_layout screen to typed fields: a toolbar and collapsing search bar, an
 * indexed colleague list, a swipe-refresh view, a second bottom list, two bottom navigation
 * containers, a progress container, an empty-list label and a frame container. inflate builds the
 * layout and passes its root to bind, which looks up each view by id in a fixed order and throws
 * on the first missing one. The search box area is not exposed as a plain view: it is wrapped in
 * its own SearchBtnLayoutBinding, built from the view found by id. Every field of a returned
 * instance is set.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.IndexFastScrollRecyclerView;

public final class ProjectMembersLayoutBinding implements ViewBinding {
  /**
   * No public field refers to the root; bind only casts it when building the instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Looked up by R.id.bottomNavigation, an id separate from the CardView's R.id.bottom_navigation,
   * and both views must be present.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final SwipeRefreshLayout colleagueSwipeRefreshLayout;

  @NonNull
  public final IndexFastScrollRecyclerView colleaguesList;

  /**
   * A nested binding rather than a View; its own fields give access to the views inside the search
   * box.
   */
  @NonNull
  public final SearchBtnLayoutBinding commonSearchBoxLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final androidx.appcompat.widget.Toolbar headerBar;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout searchBar;

  private ProjectMembersLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1,
      @NonNull SwipeRefreshLayout colleagueSwipeRefreshLayout,
      @NonNull IndexFastScrollRecyclerView colleaguesList,
      @NonNull SearchBtnLayoutBinding commonSearchBoxLayout, @NonNull FrameLayout container,
      @NonNull TextView emptyListLabel, @NonNull androidx.appcompat.widget.Toolbar headerBar,
      @NonNull LinearLayout progressLarge,
      @NonNull com.google.android.material.appbar.CollapsingToolbarLayout searchBar) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.colleagueSwipeRefreshLayout = colleagueSwipeRefreshLayout;
    this.colleaguesList = colleaguesList;
    this.commonSearchBoxLayout = commonSearchBoxLayout;
    this.container = container;
    this.emptyListLabel = emptyListLabel;
    this.headerBar = headerBar;
    this.progressLarge = progressLarge;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectMembersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectMembersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout parameters; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.project_members_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectMembersLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eleven lookups run in this block, and each sets id to its own resource first so the exit
    // below can name the one that failed.
    missingId: {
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
      // Example: a layout that has bottomNavigation but lacks bottom_navigation leaves id at
      // R.id.bottom_navigation, and the exception names that entry.
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.colleague_swipeRefreshLayout;
      SwipeRefreshLayout colleagueSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (colleagueSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.colleagues_list;
      IndexFastScrollRecyclerView colleaguesList = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesList == null) {
        break missingId;
      }

      id = R.id.common_search_box_layout;
      // Typed as a plain View because only the nested binding below uses it.
      View commonSearchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBoxLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view. Any
      // exception it throws leaves this method unchanged, before the later lookups run.
      SearchBtnLayoutBinding binding_commonSearchBoxLayout = SearchBtnLayoutBinding.bind(commonSearchBoxLayout);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.headerBar;
      androidx.appcompat.widget.Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.searchBar;
      com.google.android.material.appbar.CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type passes every id
      // check and then fails with ClassCastException.
      return new ProjectMembersLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, colleagueSwipeRefreshLayout, colleaguesList,
          binding_commonSearchBoxLayout, container, emptyListLabel, headerBar, progressLarge,
          searchBar);
    }
    // id names the lookup that failed; getResourceName turns it into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
