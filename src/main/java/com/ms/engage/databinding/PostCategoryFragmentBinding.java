/*
 * Exposes the views of the post_category_fragment layout: a RelativeLayout root whose descendants
 * include an EmptyRecyclerView list, a SwipeRefreshLayout, an emptyLayout RelativeLayout, an
 * emptyText TextView and a RelativeLayout bound under the id progressBar. inflate turns the layout
 * into views and passes the root to bind. bind finds each child by id and either returns a binding
 * with all five set or throws NullPointerException naming the first absent id. The instance only
 * holds these references and keeps no other state.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class PostCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EmptyRecyclerView categoryList;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PostCategoryFragmentBinding(@NonNull RelativeLayout root,
      @NonNull EmptyRecyclerView categoryList, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull RelativeLayout progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.root = root;
    this.categoryList = categoryList;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PostCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView builds the same tree as attaching in
    // the inflater. It also keeps the value returned here as the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.post_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCategoryFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checks run categoryList, emptyLayout, emptyText, progressBar, swipeRefreshLayout; a
      // missing view stops the rest from being looked up.
      id = R.id.categoryList;
      EmptyRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new PostCategoryFragmentBinding((RelativeLayout) rootView, categoryList, emptyLayout,
          emptyText, progressBar, swipeRefreshLayout);
    }
    // Example: a layout lacking emptyText leaves id at R.id.emptyText, so the exception text ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
