package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class TodoListLayoutBinding implements ViewBinding {
  /**
   * The top RelativeLayout of the layout; none of the public fields refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addBtn;

  @NonNull
  public final RelativeLayout addToDoLayout;

  @NonNull
  public final ImageButton audioBtn;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Resolved from R.id.bottomNavigation, which is a different id from the one behind
   * bottomNavigation1 below; the two fields hold different views of different types.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noTodoAvailable;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextInputEditText todoEdit;

  @NonNull
  public final EmptyRecyclerView todoRecycler;

  private TodoListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton addBtn,
      @NonNull RelativeLayout addToDoLayout, @NonNull ImageButton audioBtn,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull Toolbar headerBar,
      @NonNull LinearLayout mainLayout, @NonNull TextView noTodoAvailable,
      @NonNull LinearLayout progressLarge, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextInputEditText todoEdit, @NonNull EmptyRecyclerView todoRecycler) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addToDoLayout = addToDoLayout;
    this.audioBtn = audioBtn;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.headerBar = headerBar;
    this.mainLayout = mainLayout;
    this.noTodoAvailable = noTodoAvailable;
    this.progressLarge = progressLarge;
    this.refreshLayout = refreshLayout;
    this.todoEdit = todoEdit;
    this.todoRecycler = todoRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no layout params; when the tree
    // is placed in an activity or fragment container, the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.todo_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.add_btn;
      ImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addToDoLayout;
      RelativeLayout addToDoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addToDoLayout == null) {
        break missingId;
      }

      id = R.id.audio_btn;
      ImageButton audioBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioBtn == null) {
        break missingId;
      }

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

      // The snake_case id bottom_navigation, which is distinct from bottomNavigation above, and
      // its view must be a CardView.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_todo_available;
      TextView noTodoAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noTodoAvailable == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.todo_edit;
      TextInputEditText todoEdit = ViewBindings.findChildViewById(rootView, id);
      if (todoEdit == null) {
        break missingId;
      }

      id = R.id.todo_recycler;
      EmptyRecyclerView todoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (todoRecycler == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // RelativeLayout fails last, with ClassCastException.
      return new TodoListLayoutBinding((RelativeLayout) rootView, addBtn, addToDoLayout, audioBtn,
          bottomListView, bottomNavigation, bottomNavigation1, headerBar, mainLayout, noTodoAvailable,
          progressLarge, refreshLayout, todoEdit, todoRecycler);
    }
    // Reached only by a break, with id left at the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
