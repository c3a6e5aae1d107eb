/*
 * Binds task_header_layout, a LinearLayout root that holds a single button, add_task_btn. inflate
 * builds the tree and passes it to bind. bind either returns the binding or throws a
 * NullPointerException naming add_task_btn when that button is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TaskHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addTaskBtn;

  private TaskHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button addTaskBtn) {
    this.rootView = rootView;
    this.addTaskBtn = addTaskBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params without attaching; when attachToParent is true it must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static TaskHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can come only from add_task_btn.
    missingId: {
      id = R.id.add_task_btn;
      Button addTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTaskBtn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new TaskHeaderLayoutBinding((LinearLayout) rootView, addTaskBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
