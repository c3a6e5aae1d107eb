/*
 * Binds the idea_fragment layout: a RelativeLayout root with a TextView, a ListView, an
 * EmptyRecyclerView, a ProgressBar and a SwipeRefreshLayout. inflate builds the tree and passes
 * the root to bind. bind looks up each of the five children by id in order and builds the binding
 * only when all are present. No nested bindings are involved, so every field is the view itself.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class IdeaFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  /**
   * list and postsList are both required. Removing either from the layout makes bind throw, even
   * on a screen that shows only one of them.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final EmptyRecyclerView postsList;

  @NonNull
  public final ProgressBar progressLarge;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private IdeaFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull ListView list, @NonNull EmptyRecyclerView postsList,
      @NonNull ProgressBar progressLarge, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.list = list;
    this.postsList = postsList;
    this.progressLarge = progressLarge;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.idea_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view currently being sought. On the first null lookup the block is left, and
    // id identifies that view for the exception message.
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.posts_list;
      EmptyRecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = R.id.progress_large;
      ProgressBar progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new IdeaFragmentBinding((RelativeLayout) rootView, emptyText, list, postsList,
          progressLarge, swipeRefreshLayout);
    }
    // Example: if progress_large were missing, the lookups for empty_text, list and posts_list
    // succeed and id becomes R.id.progress_large. That lookup returns null, so the message ends
    // with its resource name, and swipe_refresh_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
