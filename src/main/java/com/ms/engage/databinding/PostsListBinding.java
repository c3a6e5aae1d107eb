/*
 * Wraps the views of the posts_list layout, whose root is a SwipeRefreshLayout, in one object with
 * a typed field per view. The inflate methods build the tree and pass its root to bind. bind looks
 * up each required child by ID in a fixed order and either returns a fully filled binding or
 * throws, naming the first ID it could not find. The private constructor sets every field once, so
 * a binding never changes after bind returns.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class PostsListBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout, because bind casts rootView for both of them; getRoot
   * returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView offlineEmptyImgView;

  @NonNull
  public final RelativeLayout offlineEmptyListLayout;

  @NonNull
  public final TextView offlineEmptyTextView;

  @NonNull
  public final EmptyRecyclerView postsList;

  /**
   * Holds the binding of the nested layout found under R.id.progressBar, not the bare View.
   */
  @NonNull
  public final PostProgressBarBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PostsListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView emptyView,
      @NonNull ImageView offlineEmptyImgView, @NonNull RelativeLayout offlineEmptyListLayout,
      @NonNull TextView offlineEmptyTextView, @NonNull EmptyRecyclerView postsList,
      @NonNull PostProgressBarBinding progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.offlineEmptyImgView = offlineEmptyImgView;
    this.offlineEmptyListLayout = offlineEmptyListLayout;
    this.offlineEmptyTextView = offlineEmptyTextView;
    this.postsList = postsList;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still give the root layout
    // params suited to parent; when attachToParent is true, parent must then be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.posts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw below, leaving id set to the view that
    // was missing; only full success returns from inside.
    missingId: {
      id = R.id.emptyView;
      // findChildViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException on assignment instead of yielding null.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.offline_empty_img_view;
      ImageView offlineEmptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyImgView == null) {
        break missingId;
      }

      id = R.id.offline_empty_list_layout;
      RelativeLayout offlineEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.offline_empty_text_view;
      TextView offlineEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyTextView == null) {
        break missingId;
      }

      id = R.id.postsList;
      EmptyRecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      PostProgressBarBinding binding_progressBar = PostProgressBarBinding.bind(progressBar);

      // No lookup is needed because the root itself is the swipe layout; a root of any other type
      // throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new PostsListBinding((SwipeRefreshLayout) rootView, emptyView, offlineEmptyImgView,
          offlineEmptyListLayout, offlineEmptyTextView, postsList, binding_progressBar,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
