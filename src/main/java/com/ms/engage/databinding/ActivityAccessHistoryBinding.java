/*
 * Holds typed references to the views of the access history layout so callers reach them without
 * repeated lookups. Either inflate method produces the layout and hands its root to bind, and bind
 * can also take a root inflated elsewhere. bind looks up each of the seven required child views in
 * field order. It builds the holder only when all of them are present, so a returned binding never
 * has a null field. If any lookup fails it throws, naming the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Instances can only come from bind, since the constructor is private and every field is final and
 * set once.
 */
public final class ActivityAccessHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; the public fields below are all found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final EmptyRecyclerView historyList;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityAccessHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView emptyView,
      @NonNull LinearLayout header, @NonNull Toolbar headerBar,
      @NonNull EmptyRecyclerView historyList, @NonNull RelativeLayout progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.header = header;
    this.headerBar = headerBar;
    this.historyList = historyList;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   * The inflater is always told not to attach, so the layout's own root comes back, while a
   * non-null parent still supplies its layout params.
   */
  @NonNull
  public static ActivityAccessHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_access_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the view that failed, and later views are never searched.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.historyList;
      EmptyRecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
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

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityAccessHistoryBinding((LinearLayout) rootView, container, emptyView,
          header, headerBar, historyList, progressBar, swipeRefreshLayout);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
