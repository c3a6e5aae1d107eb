/*
 * Binds the team_filter_layout view tree: inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds each required child, wraps the nested loader view in its own
 * binding, and returns one object that holds direct references to them. Callers then reach the
 * views through the public fields instead of repeating lookups, and getRoot returns the same
 * collapsing toolbar that collapsingToolbar holds.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class TeamFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TeamFilterLoaderBinding progress;

  @NonNull
  public final EmptyRecyclerView teamFilterList;

  private TeamFilterLayoutBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TeamFilterLoaderBinding progress,
      @NonNull EmptyRecyclerView teamFilterList) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.progress = progress;
    this.teamFilterList = teamFilterList;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout params from the parent without
    // attaching it; attaching happens on the next line when requested. A true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.team_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself is the collapsing toolbar, so it is cast rather than searched for. A root
      // of another type throws ClassCastException here.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView;
      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      TeamFilterLoaderBinding binding_progress = TeamFilterLoaderBinding.bind(progress);

      id = R.id.team_filter_list;
      EmptyRecyclerView teamFilterList = ViewBindings.findChildViewById(rootView, id);
      if (teamFilterList == null) {
        break missingId;
      }

      return new TeamFilterLayoutBinding((CollapsingToolbarLayout) rootView, collapsingToolbar,
          binding_progress, teamFilterList);
    }
    // Example: if progress is found but team_filter_list is not, id still holds
    // R.id.team_filter_list, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
