/*
 * Binds the post_review_history layout, whose root is a ConstraintLayout, to six typed child
 * views: a divider, an empty-state text, the list, two progress views and a swipe-refresh
 * container. inflate creates the view and always passes it to bind. bind resolves the ids in order
 * and either returns a complete binding or throws for the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class PostReviewHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EmptyRecyclerView list;

  /**
   * bind types this one as RelativeLayout; the ProgressBar is held in progressBarLayout.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutPostHistory;

  private PostReviewHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView emptyView, @NonNull EmptyRecyclerView list,
      @NonNull RelativeLayout progressBar, @NonNull ProgressBar progressBarLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutPostHistory) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyView = emptyView;
    this.list = list;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.swipeRefreshLayoutPostHistory = swipeRefreshLayoutPostHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostReviewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostReviewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that bind gets the inflated root. A given parent only supplies
    // layout params until addView attaches the root, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.post_review_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostReviewHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out. If emptyView and list were both
    // missing, only emptyView would be reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      EmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      ProgressBar progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutPostHistory;
      SwipeRefreshLayout swipeRefreshLayoutPostHistory = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayoutPostHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new PostReviewHistoryBinding((ConstraintLayout) rootView, divider, emptyView, list,
          progressBar, progressBarLayout, swipeRefreshLayoutPostHistory);
    }
    // id still holds the id of the failed lookup, because the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
