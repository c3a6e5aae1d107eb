/*
 * Binds the task list screen: a LinearLayout root holding a swipe-to-refresh wrapper, a progress
 * loader, an EmptyRecyclerView for the tasks and a label for the empty state. inflate builds the
 * layout and passes its root to bind. bind looks up all four children by ID a single time and
 * throws if any is absent, so callers can use the fields without null checks.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class TasklistNewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressloader;

  @NonNull
  public final EmptyRecyclerView taskListView;

  @NonNull
  public final TextView tasksEmptyLabel;

  private TasklistNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressloader,
      @NonNull EmptyRecyclerView taskListView, @NonNull TextView tasksEmptyLabel) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressloader = progressloader;
    this.taskListView = taskListView;
    this.tasksEmptyLabel = tasksEmptyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasklistNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasklistNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root; when requested,
    // addView attaches it afterwards, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.tasklist_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasklistNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order refresh layout, loader, list, empty label. id is updated before
    // each one, so the first failed lookup leaves its ID for the error below.
    missingId: {
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressloader;
      ProgressBar progressloader = ViewBindings.findChildViewById(rootView, id);
      if (progressloader == null) {
        break missingId;
      }

      id = R.id.taskListView;
      EmptyRecyclerView taskListView = ViewBindings.findChildViewById(rootView, id);
      if (taskListView == null) {
        break missingId;
      }

      id = R.id.tasks_empty_label;
      TextView tasksEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tasksEmptyLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked. A view of another type throws
      // ClassCastException here even when all four children were found.
      return new TasklistNewLayoutBinding((LinearLayout) rootView, mSwipeRefreshLayout,
          progressloader, taskListView, tasksEmptyLabel);
    }
    // The resource name of the failing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
