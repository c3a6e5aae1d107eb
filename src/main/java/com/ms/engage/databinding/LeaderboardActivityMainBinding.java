/*
 * Binds leaderboard_activity_main, a LinearLayout root containing an ExpandableListView and a
 * SwipeRefreshLayout. inflate inflates the layout detached, adds it to the parent only on request,
 * and passes the root to bind. bind finds the two children in order and fails fast with a
 * NullPointerException naming the first absent ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class LeaderboardActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView expandablelistview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private LeaderboardActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView expandablelistview,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.expandablelistview = expandablelistview;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaderboard_activity_main, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view is looked up first. If it is missing, the swipe layout is never searched and the
      // error names expandablelistview, even when both views are absent.
      id = R.id.expandablelistview;
      ExpandableListView expandablelistview = ViewBindings.findChildViewById(rootView, id);
      if (expandablelistview == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type throws a ClassCastException instead of the missing-view error.
      return new LeaderboardActivityMainBinding((LinearLayout) rootView, expandablelistview,
          swipeRefreshLayout);
    }
    // id still holds the ID whose lookup returned null, so getResourceName turns it into the full
    // resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
