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

public final class TodoItemLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView dueDateTxt;

  @NonNull
  public final ImageView icon;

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

  private TodoItemLayoutNewBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTxt,
      @NonNull TextView dueDateTxt, @NonNull ImageView icon, @NonNull ImageView taskDdImg,
      @NonNull ImageView taskDivider, @NonNull CheckBox todoItem,
      @NonNull RelativeLayout todoItemLayout, @NonNull LinearLayout todoListItemId,
      @NonNull TextView todoTxtItem) {
    this.rootView = rootView;
    this.categoryTxt = categoryTxt;
    this.dueDateTxt = dueDateTxt;
    this.icon = icon;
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
  public static TodoItemLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes set on the root are not turned into layout params, so this
    // form suits a root that the caller sizes or attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoItemLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding to it happens below. Calling with
    // attachToParent true and a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.todo_item_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoItemLayoutNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.due_date_txt;
      TextView dueDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      LinearLayout todoListItemId = (LinearLayout) rootView;

      id = R.id.todo_txt_item;
      TextView todoTxtItem = ViewBindings.findChildViewById(rootView, id);
      if (todoTxtItem == null) {
        break missingId;
      }

      return new TodoItemLayoutNewBinding((LinearLayout) rootView, categoryTxt, dueDateTxt, icon,
          taskDdImg, taskDivider, todoItem, todoItemLayout, todoListItemId, todoTxtItem);
    }
    // Runs only after a break, while id still holds the failing lookup; the exception message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
