package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TodoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView taskDdImg;

  @NonNull
  public final ImageView taskDivider;

  @NonNull
  public final CheckBox todoItem;

  @NonNull
  public final RelativeLayout todoItemLayout;

  @NonNull
  public final LinearLayout todoListItemId;

  @NonNull
  public final TextView todoTxtItem;

  private TodoItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView taskDdImg,
      @NonNull ImageView taskDivider, @NonNull CheckBox todoItem,
      @NonNull RelativeLayout todoItemLayout, @NonNull LinearLayout todoListItemId,
      @NonNull TextView todoTxtItem) {
    this.rootView = rootView;
    this.taskDdImg = taskDdImg;
    this.taskDivider = taskDivider;
    this.todoItem = todoItem;
    this.todoItemLayout = todoItemLayout;
    this.todoListItemId = todoListItemId;
    this.todoTxtItem = todoTxtItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container; code that
    // adds the row to a list should call the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can supply layout params, and attaching is done
    // separately below. Passing attachToParent true with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.todo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.task_dd_img;
      ImageView taskDdImg = ViewBindings.findChildViewById(rootView, id);
      if (taskDdImg == null) {
        break missingId;
      }

      id = R.id.task_divider;
      ImageView taskDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskDivider == null) {
        break missingId;
      }

      id = R.id.todo_item;
      CheckBox todoItem = ViewBindings.findChildViewById(rootView, id);
      if (todoItem == null) {
        break missingId;
      }

      id = R.id.todo_item_layout;
      RelativeLayout todoItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoItemLayout == null) {
        break missingId;
      }

      // The root itself fills this field, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first four lookups have already succeeded.
      LinearLayout todoListItemId = (LinearLayout) rootView;

      id = R.id.todo_txt_item;
      TextView todoTxtItem = ViewBindings.findChildViewById(rootView, id);
      if (todoTxtItem == null) {
        break missingId;
      }

      return new TodoItemLayoutBinding((LinearLayout) rootView, taskDdImg, taskDivider, todoItem,
          todoItemLayout, todoListItemId, todoTxtItem);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // task_divider is absent, the search stops right after task_dd_img is found and the message
    // carries task_divider's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
