/*
 * Gives typed access to the views of the course_category_fragment layout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up six required children by id and
 * builds the object only when all of them are found, so each public field is non-null in any
 * instance. The root must be a LinearLayout, and getRoot returns that same view for adding to a
 * screen or container.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class CourseCategoryFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which keeps the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView categoryList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressBar;

  private CourseCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView categoryList, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyView, @NonNull SwipeRefreshLayout mSwipeView,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.mSwipeView = mSwipeView;
    this.progress = progress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is always done by the step below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.course_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCategoryFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and the first absent view exits the block, so only that id is
    // reported. For example, if emptyView is missing, categoryList and emptyText are found, id
    // stays at R.id.emptyView, and the later lookups never run.
    missingId: {
      id = R.id.categoryList;
      EmptyRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      SwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CourseCategoryFragmentBinding((LinearLayout) rootView, categoryList, emptyText,
          emptyView, mSwipeView, progress, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
