/*
 * Binds the greeting_feed_list layout, rooted at a SwipeRefreshLayout, to a TextView, a
 * SwipeMenuRecyclerView and an included progress view. bind finds the children by id, wraps the
 * progress view in its own FeedProgressViewBinding, and returns one binding over them all. The
 * root is also stored as swipeRefreshLayout. inflate only builds the tree and delegates to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class GreetingFeedListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final SwipeMenuRecyclerView feedList;

  /**
   * Holds a nested binding rather than a View; its root is the view found under the progressBar
   * id.
   */
  @NonNull
  public final FeedProgressViewBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private GreetingFeedListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView emptyView, @NonNull SwipeMenuRecyclerView feedList,
      @NonNull FeedProgressViewBinding progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.feedList = feedList;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetingFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreetingFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.greeting_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetingFeedListBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedList;
      SwipeMenuRecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and checked for null here. It is then
      // handed to FeedProgressViewBinding.bind for its own children.
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      FeedProgressViewBinding binding_progressBar = FeedProgressViewBinding.bind(progressBar);

      // This is the same object as rootView; the cast fails with ClassCastException if the root is
      // not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new GreetingFeedListBinding((SwipeRefreshLayout) rootView, emptyView, feedList,
          binding_progressBar, swipeRefreshLayout);
    }
    // For example, with no emptyView in the tree, id is still R.id.emptyView and the message names
    // that resource; feedList is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
