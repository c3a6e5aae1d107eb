/*
 * Binds the completed_task_list_layout view tree: a ListView, a HeaderBar, a progress container
 * and an included search header. bind looks up the four children in order and fails on the first
 * one that is missing. The search header is found as a plain View and then passed to
 * SearchHeaderBinding.bind, so callers get a nested binding for it. The inflate overloads only
 * create the view tree and forward its root to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class CompletedTaskListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView completedTaskListId;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * A binding for the included header rather than a view; it is the object returned by
   * SearchHeaderBinding.bind.
   */
  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  private CompletedTaskListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView completedTaskListId, @NonNull HeaderBar headerbar,
      @NonNull LinearLayout progressLarge, @NonNull SearchHeaderBinding searchHeaderLayoutId) {
    this.rootView = rootView;
    this.completedTaskListId = completedTaskListId;
    this.headerbar = headerbar;
    this.progressLarge = progressLarge;
    this.searchHeaderLayoutId = searchHeaderLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.completed_task_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedTaskListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completed_task_list_id;
      ListView completedTaskListId = ViewBindings.findChildViewById(rootView, id);
      if (completedTaskListId == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.search_header_layout_id;
      // Typed as View because this class only checks that the include exists; the typed handling
      // of its contents is left to SearchHeaderBinding.bind.
      View searchHeaderLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLayoutId == null) {
        break missingId;
      }
      // Runs only after the include was found, so SearchHeaderBinding.bind never receives null
      // from here.
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      return new CompletedTaskListLayoutBinding((LinearLayout) rootView, completedTaskListId,
          headerbar, progressLarge, binding_searchHeaderLayoutId);
    }
    // id still holds the ID whose lookup returned null; for example, it is headerbar when the list
    // view was found but the header bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
