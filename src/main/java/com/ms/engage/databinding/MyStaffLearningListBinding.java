/*
 * Binds the my_staff_learning_list layout: a LinearLayout holding an empty-state area, a
 * swipe-to-refresh wrapper, the staff list and an included progress view. inflate builds the
 * layout and calls bind. bind resolves the five children in order and wraps the included progress
 * view in a NoteProgressViewBinding. If a child cannot be found, bind throws a
 * NullPointerException naming the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MyStaffLearningListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  @NonNull
  public final EmptyRecyclerView myStaffList;

  /**
   * A binding of the included progress layout, not a View. Its views are reached through that
   * binding object's own fields.
   */
  @NonNull
  public final NoteProgressViewBinding progressBar;

  private MyStaffLearningListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyView, @NonNull SwipeRefreshLayout mSwipeView,
      @NonNull EmptyRecyclerView myStaffList, @NonNull NoteProgressViewBinding progressBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.mSwipeView = mSwipeView;
    this.myStaffList = myStaffList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStaffLearningListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStaffLearningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent is passed only for layout parameters.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.my_staff_learning_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStaffLearningListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup so that a break leaves it naming the missing view. If
    // only myStaffList were absent, the three lookups before it succeed and the message names the
    // myStaffList id.
    missingId: {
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

      id = R.id.myStaffList;
      EmptyRecyclerView myStaffList = ViewBindings.findChildViewById(rootView, id);
      if (myStaffList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The view found by the progressBar id is the included layout's root, and it is handed to
      // that layout's own bind.
      NoteProgressViewBinding binding_progressBar = NoteProgressViewBinding.bind(progressBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new MyStaffLearningListBinding((LinearLayout) rootView, emptyText, emptyView,
          mSwipeView, myStaffList, binding_progressBar);
    }
    // Reached only after a break. The message is built from the resource name of whichever id was
    // being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
