/*
 * Binds the quiz player layout: a LinearLayout root holding seven required children, among them a
 * Toolbar, a SwipeRefreshLayout, an EmptyRecyclerView and a TextView. inflate reads the layout
 * resource and hands the root to bind. bind resolves the children by id in a fixed order and
 * constructs the binding only when all seven were found. A missing child ends the search at that
 * point and raises a NullPointerException naming the resource.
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

public final class ActivityQuizPlayerBinding implements ViewBinding {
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

  /**
   * The view under R.id.playerList must be an EmptyRecyclerView or a subclass, otherwise the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView playerList;

  /**
   * Typed as RelativeLayout, so the view under R.id.progressBar must be a RelativeLayout or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityQuizPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView emptyView, @NonNull LinearLayout header,
      @NonNull Toolbar headerBar, @NonNull EmptyRecyclerView playerList,
      @NonNull RelativeLayout progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.header = header;
    this.headerBar = headerBar;
    this.playerList = playerList;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The root is added to parent afterwards only when
    // requested, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_quiz_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizPlayerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name below.
    int id;
    // The search runs container, empty_view, header, headerBar, playerList, progressBar,
    // swipeRefreshLayout. If playerList is absent, id is R.id.playerList at the break, and
    // progressBar and swipeRefreshLayout are never searched.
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

      id = R.id.playerList;
      EmptyRecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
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

      // The cast of the root to LinearLayout comes after all seven lookups, so a mismatched root
      // type surfaces as ClassCastException, not as the missing-view message.
      return new ActivityQuizPlayerBinding((LinearLayout) rootView, container, emptyView, header,
          headerBar, playerList, progressBar, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
