/*
 * Holds typed references to the views of the projects list layout, so callers reach each child
 * without repeated id lookups. Both inflate methods build the layout from its resource and pass
 * the new root to bind. bind finds each required child by id, wraps the two included sub-layouts
 * in their own binding objects, and then builds the instance. Every field is final and set only by
 * the private constructor, so the references stay fixed for the life of the binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.IndexFastScrollRecyclerView;

public final class ProjectsListLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which gives the ViewBinding contract its root typed
   * as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Found under the separate id bottom_navigation, not the id behind bottomNavigation, so the two
   * fields can point at different views of different types.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final Button createTeamBtn;

  @NonNull
  public final RelativeLayout createTeamLayout;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final IndexFastScrollRecyclerView projectsListId;

  /**
   * Nested binding for the included search box; its own fields reach the children inside that
   * sub-layout.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ProjectsListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull Button createTeamBtn,
      @NonNull RelativeLayout createTeamLayout, @NonNull TextView emptyListLabel,
      @NonNull Toolbar headerBar, @NonNull LinearLayout progressLarge,
      @NonNull IndexFastScrollRecyclerView projectsListId,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SearchHeaderBinding searchHeaderLayoutId,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.createTeamBtn = createTeamBtn;
    this.createTeamLayout = createTeamLayout;
    this.emptyListLabel = emptyListLabel;
    this.headerBar = headerBar;
    this.progressLarge = progressLarge;
    this.projectsListId = projectsListId;
    this.searchBoxLayout = searchBoxLayout;
    this.searchHeaderLayoutId = searchHeaderLayoutId;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. When attachToParent is true the view is added here instead, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.projects_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each step stores its id before the lookup, so when a find returns null the break leaves id
    // on the missing view. For example, if bottomListView is found but bottomNavigation is not, id
    // stays R.id.bottomNavigation and later ids are never checked. Only the first missing view in
    // this order is reported.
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
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.createTeamBtn;
      Button createTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (createTeamBtn == null) {
        break missingId;
      }

      id = R.id.createTeamLayout;
      RelativeLayout createTeamLayout = ViewBindings.findChildViewById(rootView, id);
      if (createTeamLayout == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.header_bar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.projects_list_id;
      IndexFastScrollRecyclerView projectsListId = ViewBindings.findChildViewById(rootView, id);
      if (projectsListId == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // The included layout's root is bound in place. Its own bind can throw for a child missing
      // inside it, before the later ids here are checked.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.search_header_layout_id;
      View searchHeaderLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLayoutId == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ProjectsListLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, createTeamBtn, createTeamLayout, emptyListLabel,
          headerBar, progressLarge, projectsListId, binding_searchBoxLayout,
          binding_searchHeaderLayoutId, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id that caused the break into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
