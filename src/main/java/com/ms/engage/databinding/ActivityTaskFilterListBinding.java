/*
 * Wraps the task filter screen's layout, a RelativeLayout holding one ListView, in an object with
 * a typed field for that list. Callers either call inflate, which then calls bind, or call bind on
 * a root they already have. bind finds the list once, so later code reads the field instead of
 * searching the view tree.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivityTaskFilterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView taskBucketListView;

  private ActivityTaskFilterListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView taskBucketListView) {
    this.rootView = rootView;
    this.taskBucketListView = taskBucketListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, but a non-null parent still
    // supplies layout parameters. Attaching happens below only on request, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_task_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskFilterListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.task_bucket_list_view;
      ListView taskBucketListView = ViewBindings.findChildViewById(rootView, id);
      if (taskBucketListView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTaskFilterListBinding((RelativeLayout) rootView, taskBucketListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
