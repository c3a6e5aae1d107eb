/*
 * Holds typed references to the views of the activity_post_user_view_list layout, rooted at a
 * RelativeLayout. The inflate overloads inflate the layout and then call bind. bind looks up ten
 * children in a fixed order, stops at the first absent one and throws, and otherwise builds the
 * binding with every field set. No nested bindings are involved, so every field is a direct view
 * reference.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivityPostUserViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * RelativeLayout with id bottomNavigation; the next field is the CardView with id
   * bottom_navigation, and the two ids differ only in spelling style.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Toolbar headerBar;

  /**
   * RelativeLayout with id progress_bar; the actual ProgressBar widget, with id progressBar, is
   * the next field. If the layout swaps which view carries which id, the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView viewerList;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private ActivityPostUserViewListBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull TextView emptyList,
      @NonNull RelativeLayout header, @NonNull Toolbar headerBar,
      @NonNull RelativeLayout progressBar, @NonNull ProgressBar progressBar1,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EmptyRecyclerView viewerList) {
    this.root = root;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.emptyList = emptyList;
    this.header = header;
    this.headerBar = headerBar;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewerList = viewerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPostUserViewListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostUserViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_post_user_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostUserViewListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the first missing id in this
    // order; if header and viewer_list are both absent, the message names header.
    int id;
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

      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A different id from the progress_bar lookup above, even though both fields are named after
      // a progress bar.
      id = R.id.progressBar;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewer_list;
      EmptyRecyclerView viewerList = ViewBindings.findChildViewById(rootView, id);
      if (viewerList == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; other root types throw ClassCastException here,
      // after all ten lookups have passed.
      return new ActivityPostUserViewListBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, emptyList, header, headerBar, progressBar,
          progressBar1, swipeRefreshLayout, viewerList);
    }
    // Reached only through a break; the full resource name of the missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
