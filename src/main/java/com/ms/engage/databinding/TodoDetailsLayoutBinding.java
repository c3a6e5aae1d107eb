package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class TodoDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Bound to the bottomNavigation id, which is a separate resource from the bottom_navigation id
   * behind bottomNavigation1; the two fields refer to different views.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to bottom_navigation, not the bottomNavigation id above, and typed as CardView rather
   * than RelativeLayout.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final RadioButton completedTodo;

  @NonNull
  public final View divider;

  /**
   * Typed as the TextInputLayout container found under due_date_txt, not as an edit text.
   */
  @NonNull
  public final TextInputLayout dueDateTxt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final RadioButton pendingTodo;

  @NonNull
  public final TextView priorityLabel;

  @NonNull
  public final RelativeLayout priorityLayout;

  @NonNull
  public final TextView priorityValue;

  @NonNull
  public final RadioGroup todoPriorityGrp;

  @NonNull
  public final TextInputEditText todoTxtItem;

  @NonNull
  public final TextInputLayout todoTxtItemLayout;

  @NonNull
  public final TextView viewTypeBtn;

  @NonNull
  public final CardView viewTypeLayout;

  /**
   * Private, so bind is the only caller; it passes the views in the declared field order.
   */
  private TodoDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull RadioButton completedTodo,
      @NonNull View divider, @NonNull TextInputLayout dueDateTxt, @NonNull Toolbar headerBar,
      @NonNull RadioButton pendingTodo, @NonNull TextView priorityLabel,
      @NonNull RelativeLayout priorityLayout, @NonNull TextView priorityValue,
      @NonNull RadioGroup todoPriorityGrp, @NonNull TextInputEditText todoTxtItem,
      @NonNull TextInputLayout todoTxtItemLayout, @NonNull TextView viewTypeBtn,
      @NonNull CardView viewTypeLayout) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.completedTodo = completedTodo;
    this.divider = divider;
    this.dueDateTxt = dueDateTxt;
    this.headerBar = headerBar;
    this.pendingTodo = pendingTodo;
    this.priorityLabel = priorityLabel;
    this.priorityLayout = priorityLayout;
    this.priorityValue = priorityValue;
    this.todoPriorityGrp = todoPriorityGrp;
    this.todoTxtItem = todoTxtItem;
    this.todoTxtItemLayout = todoTxtItemLayout;
    this.viewTypeBtn = viewTypeBtn;
    this.viewTypeLayout = viewTypeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only contributes layout parameters. addView then attaches,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.todo_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // Sixteen lookups run in the order below. If headerBar and viewTypeLayout were both missing,
    // the first six would succeed, headerBar would return null, and the message would name
    // headerBar only.
    missingId: {
      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.completed_todo;
      RadioButton completedTodo = ViewBindings.findChildViewById(rootView, id);
      if (completedTodo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.due_date_txt;
      TextInputLayout dueDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.pending_todo;
      RadioButton pendingTodo = ViewBindings.findChildViewById(rootView, id);
      if (pendingTodo == null) {
        break missingId;
      }

      id = R.id.priority_label;
      TextView priorityLabel = ViewBindings.findChildViewById(rootView, id);
      if (priorityLabel == null) {
        break missingId;
      }

      id = R.id.priority_layout;
      RelativeLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.priority_value;
      TextView priorityValue = ViewBindings.findChildViewById(rootView, id);
      if (priorityValue == null) {
        break missingId;
      }

      id = R.id.todo_priority_grp;
      RadioGroup todoPriorityGrp = ViewBindings.findChildViewById(rootView, id);
      if (todoPriorityGrp == null) {
        break missingId;
      }

      id = R.id.todo_txt_item;
      TextInputEditText todoTxtItem = ViewBindings.findChildViewById(rootView, id);
      if (todoTxtItem == null) {
        break missingId;
      }

      id = R.id.todo_txt_item_layout;
      TextInputLayout todoTxtItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoTxtItemLayout == null) {
        break missingId;
      }

      id = R.id.viewTypeBtn;
      TextView viewTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeBtn == null) {
        break missingId;
      }

      id = R.id.viewTypeLayout;
      CardView viewTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, even after all sixteen
      // lookups have succeeded.
      return new TodoDetailsLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, completedTodo, divider, dueDateTxt, headerBar,
          pendingTodo, priorityLabel, priorityLayout, priorityValue, todoPriorityGrp, todoTxtItem,
          todoTxtItemLayout, viewTypeBtn, viewTypeLayout);
    }
    // Reached only by a break. id then holds the first missing view's id, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
