package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TodosListRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView todoLabelItem;

  /**
   * Declared as plain View, so any view class under this id is accepted; no widget-specific
   * methods are available without a cast.
   */
  @NonNull
  public final View todoLabelItemSeparator;

  @NonNull
  public final ImageView todoPriorityImg;

  @NonNull
  public final ImageView todoShareDesc;

  @NonNull
  public final LinearLayout todoShareLayout;

  private TodosListRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView todoLabelItem,
      @NonNull View todoLabelItemSeparator, @NonNull ImageView todoPriorityImg,
      @NonNull ImageView todoShareDesc, @NonNull LinearLayout todoShareLayout) {
    this.rootView = rootView;
    this.todoLabelItem = todoLabelItem;
    this.todoLabelItemSeparator = todoLabelItemSeparator;
    this.todoPriorityImg = todoPriorityImg;
    this.todoShareDesc = todoShareDesc;
    this.todoShareLayout = todoShareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodosListRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row's layout attributes are not turned into layout params; list
    // adapters usually need the three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodosListRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is separate. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.todos_list_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodosListRowLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.todo_label_item;
      TextView todoLabelItem = ViewBindings.findChildViewById(rootView, id);
      if (todoLabelItem == null) {
        break missingId;
      }

      id = R.id.todo_label_item_separator;
      View todoLabelItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (todoLabelItemSeparator == null) {
        break missingId;
      }

      id = R.id.todo_priority_img;
      ImageView todoPriorityImg = ViewBindings.findChildViewById(rootView, id);
      if (todoPriorityImg == null) {
        break missingId;
      }

      id = R.id.todo_share_desc;
      ImageView todoShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (todoShareDesc == null) {
        break missingId;
      }

      id = R.id.todoShareLayout;
      LinearLayout todoShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoShareLayout == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException rather than the missing-view error.
      return new TodosListRowLayoutBinding((LinearLayout) rootView, todoLabelItem,
          todoLabelItemSeparator, todoPriorityImg, todoShareDesc, todoShareLayout);
    }
    // Reached only by a break, so id is the failing lookup, and its full resource name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
