/*
 * Wraps the inflated colleague info layout and gives callers typed, final references to its
 * required child views, so they never search by ID. Both inflate overloads inflate the layout and
 * pass the tree to bind. bind looks each child up once and either returns a fully populated
 * instance or throws. The profile section is an included layout, so it is exposed as its own
 * nested binding rather than as a plain view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;
import com.ms.engage.widget.NonScrollExpandableListView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ColleagueInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NonScrollExpandableListView expandableList;

  @NonNull
  public final EmptyRecyclerView expandableListRecycler;

  @NonNull
  public final HeaderBar headerbar;

  /**
   * Nested binding built in bind from the included profile view; reach that section's children
   * through this object.
   */
  @NonNull
  public final ColleagueProfileLayoutNewBinding profileLayout;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final ProgressBar progressLoader;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ColleagueInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NonScrollExpandableListView expandableList,
      @NonNull EmptyRecyclerView expandableListRecycler, @NonNull HeaderBar headerbar,
      @NonNull ColleagueProfileLayoutNewBinding profileLayout,
      @NonNull LinearLayout progressLarge, @NonNull ProgressBar progressLoader) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.expandableListRecycler = expandableListRecycler;
    this.headerbar = headerbar;
    this.profileLayout = profileLayout;
    this.progressLarge = progressLarge;
    this.progressLoader = progressLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ColleagueInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params, while adding the view is left to the step below. parent must be non-null whenever
    // attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.colleague_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent only the first one is reported.
    missingId: {
      id = R.id.expandable_list;
      NonScrollExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.expandable_list_recycler;
      EmptyRecyclerView expandableListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (expandableListRecycler == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // that layout's own binding.
      id = R.id.profileLayout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      ColleagueProfileLayoutNewBinding binding_profileLayout = ColleagueProfileLayoutNewBinding.bind(profileLayout);

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ColleagueInfoLayoutBinding((RelativeLayout) rootView, expandableList,
          expandableListRecycler, headerbar, binding_profileLayout, progressLarge, progressLoader);
    }
    // Example: if headerbar is absent, id still holds R.id.headerbar at the break, so the message
    // ends with that resource's name in package:id/headerbar form, and the views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
