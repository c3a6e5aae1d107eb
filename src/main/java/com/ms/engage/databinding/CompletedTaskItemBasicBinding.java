/*
 * Binds the completed_task_item_basic layout, whose LinearLayout root also serves as
 * feedsListItemId, and exposes its task name TextView. bind needs only one lookup, so it throws
 * directly instead of using a labeled block.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CompletedTaskItemBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; assigned by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout feedsListItemId;

  @NonNull
  public final TextView taskNameTxt;

  private CompletedTaskItemBasicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedsListItemId, @NonNull TextView taskNameTxt) {
    this.rootView = rootView;
    this.feedsListItemId = feedsListItemId;
    this.taskNameTxt = taskNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTaskItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.completed_task_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskItemBasicBinding bind(@NonNull View rootView) {
    // This cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when task_name_txt exists.
    LinearLayout feedsListItemId = (LinearLayout) rootView;

    int id = R.id.task_name_txt;
    TextView taskNameTxt = ViewBindings.findChildViewById(rootView, id);
    if (taskNameTxt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new CompletedTaskItemBasicBinding((LinearLayout) rootView, feedsListItemId, taskNameTxt);
  }
}
