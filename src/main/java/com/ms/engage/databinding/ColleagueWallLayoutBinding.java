/*
 * Binds the colleague_wall_layout layout, rooted in a LinearLayout, to four typed fields: an
 * empty-list label, a SwipeMenuRecyclerView, a SwipeRefreshLayout and a LinearLayout. Both inflate
 * methods pass the inflated root to bind. bind checks the four ids in a fixed order and returns a
 * binding only if all are present; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class ColleagueWallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final SwipeMenuRecyclerView feedListRecycler;

  @NonNull
  public final SwipeRefreshLayout feedListSwipeToRefresh;

  /**
   * Typed as a LinearLayout container rather than a progress widget, so callers get the layout,
   * not a ProgressBar.
   */
  @NonNull
  public final LinearLayout progressLarge;

  private ColleagueWallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListLabel, @NonNull SwipeMenuRecyclerView feedListRecycler,
      @NonNull SwipeRefreshLayout feedListSwipeToRefresh, @NonNull LinearLayout progressLarge) {
    this.rootView = rootView;
    this.emptyListLabel = emptyListLabel;
    this.feedListRecycler = feedListRecycler;
    this.feedListSwipeToRefresh = feedListSwipeToRefresh;
    this.progressLarge = progressLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent-supplied
   * LayoutParams.
   */
  @NonNull
  public static ColleagueWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.colleague_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueWallLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Any lookup that returns null breaks out here with id set to the id that failed, skipping the
    // later lookups.
    missingId: {
      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.feed_list_recycler;
      SwipeMenuRecyclerView feedListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedListRecycler == null) {
        break missingId;
      }

      id = R.id.feed_list_swipe_to_refresh;
      SwipeRefreshLayout feedListSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (feedListSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      // Runs only after all four children were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ColleagueWallLayoutBinding((LinearLayout) rootView, emptyListLabel, feedListRecycler,
          feedListSwipeToRefresh, progressLarge);
    }
    // Converts the failing id to its full resource name; for example, a missing feed_list_recycler
    // produces a message ending in id/feed_list_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
