package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TodoFilterActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completedTodo;

  @NonNull
  public final TextView myTodos;

  @NonNull
  public final TextView pendingTodo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView shareWithMe;

  @NonNull
  public final RecyclerView userList;

  /**
   * Only bind calls this, with all six views already found.
   */
  private TodoFilterActionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completedTodo, @NonNull TextView myTodos, @NonNull TextView pendingTodo,
      @NonNull ProgressBar progress, @NonNull TextView shareWithMe,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.completedTodo = completedTodo;
    this.myTodos = myTodos;
    this.pendingTodo = pendingTodo;
    this.progress = progress;
    this.shareWithMe = shareWithMe;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoFilterActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoFilterActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attachment comes from addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.todo_filter_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoFilterActionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // If only shareWithMe is missing, the first four lookups pass, shareWithMe returns null, and
    // userList is never searched.
    missingId: {
      id = R.id.completed_todo;
      TextView completedTodo = ViewBindings.findChildViewById(rootView, id);
      if (completedTodo == null) {
        break missingId;
      }

      id = R.id.my_todos;
      TextView myTodos = ViewBindings.findChildViewById(rootView, id);
      if (myTodos == null) {
        break missingId;
      }

      id = R.id.pending_todo;
      TextView pendingTodo = ViewBindings.findChildViewById(rootView, id);
      if (pendingTodo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shareWithMe;
      TextView shareWithMe = ViewBindings.findChildViewById(rootView, id);
      if (shareWithMe == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, throwing ClassCastException for any other root type.
      return new TodoFilterActionBinding((RelativeLayout) rootView, completedTodo, myTodos,
          pendingTodo, progress, shareWithMe, userList);
    }
    // id here is the first missing view's id, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
