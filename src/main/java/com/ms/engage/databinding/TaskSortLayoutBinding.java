/*
 * Binds task_sort_layout, a RelativeLayout root that holds three sort choices (due date, priority
 * and sequence), a sort_by_desc text, a divider and a main container. Both inflate overloads hand
 * the new tree to bind. bind checks the six ids in order and constructs the binding only when
 * every one is found. Callers then read the widgets through the final public fields for the life
 * of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TaskSortLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView byDueDate;

  @NonNull
  public final TextView byPriority;

  @NonNull
  public final TextView bySequence;

  /**
   * A plain View, so the lookup accepts any widget class carrying the divider id.
   */
  @NonNull
  public final View divider;

  /**
   * Resolved from R.id.mainLayout, a different resource id from the main_layout that
   * TaskLayoutBinding uses for its field of the same name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView sortByDesc;

  private TaskSortLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView byDueDate,
      @NonNull TextView byPriority, @NonNull TextView bySequence, @NonNull View divider,
      @NonNull LinearLayout mainLayout, @NonNull TextView sortByDesc) {
    this.rootView = rootView;
    this.byDueDate = byDueDate;
    this.byPriority = byPriority;
    this.bySequence = bySequence;
    this.divider = divider;
    this.mainLayout = mainLayout;
    this.sortByDesc = sortByDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params only; when attachToParent is true it must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static TaskSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskSortLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if several ids are absent, the exception names the earliest
    // one, by_due_date first.
    missingId: {
      id = R.id.by_due_date;
      TextView byDueDate = ViewBindings.findChildViewById(rootView, id);
      if (byDueDate == null) {
        break missingId;
      }

      id = R.id.by_priority;
      TextView byPriority = ViewBindings.findChildViewById(rootView, id);
      if (byPriority == null) {
        break missingId;
      }

      id = R.id.by_sequence;
      TextView bySequence = ViewBindings.findChildViewById(rootView, id);
      if (bySequence == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.sort_by_desc;
      TextView sortByDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortByDesc == null) {
        break missingId;
      }

      // All six views are non-null at this point, which matches the constructor's non-null
      // parameters.
      return new TaskSortLayoutBinding((RelativeLayout) rootView, byDueDate, byPriority, bySequence,
          divider, mainLayout, sortByDesc);
    }
    // getResourceName converts the failing int id into a readable name such as one ending in
    // id/sort_by_desc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
