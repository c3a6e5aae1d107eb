/*
 * Exposes the single recycler view of a to-do management fragment layout under a RelativeLayout
 * root. Both inflate overloads end in bind. bind fails fast with a NullPointerException naming the
 * listView ID if the recycler is not found under the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ManageTodoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootRelativeLayout;

  @NonNull
  public final EmptyRecyclerView listView;

  private ManageTodoFragmentBinding(@NonNull RelativeLayout rootRelativeLayout,
      @NonNull EmptyRecyclerView listView) {
    this.rootRelativeLayout = rootRelativeLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelativeLayout;
  }

  @NonNull
  public static ManageTodoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflated root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTodoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_todo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTodoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way to reach the error path is a missing listView, so the message
    // always names that ID.
    missingId: {
      id = R.id.listView;
      EmptyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast assumes the layout is rooted in a RelativeLayout; otherwise this throws
      // ClassCastException.
      return new ManageTodoFragmentBinding((RelativeLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
