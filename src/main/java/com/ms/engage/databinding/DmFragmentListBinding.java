/*
 * Binds a list screen whose root is a SwipeRefreshLayout to its swipe-menu list, empty-state
 * views, a reload text, a button and a nested progress binding. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks each child id in order and throws a
 * NullPointerException naming the first one missing. The progressBar child is wrapped in a
 * FeedProgressViewBinding instead of being stored directly. swipeRefreshLayout is the root rather
 * than a child, so that field and getRoot return the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class DmFragmentListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView clickToReload;

  @NonNull
  public final SwipeMenuRecyclerView directMsgList;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * This holds the binding built from the progressBar child, not a view, so that layout's own
   * children are reached through it.
   */
  @NonNull
  public final FeedProgressViewBinding progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Button viewAll;

  private DmFragmentListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView clickToReload, @NonNull SwipeMenuRecyclerView directMsgList,
      @NonNull TextView emptyLabel, @NonNull LinearLayout emptyView,
      @NonNull FeedProgressViewBinding progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Button viewAll) {
    this.rootView = rootView;
    this.clickToReload = clickToReload;
    this.directMsgList = directMsgList;
    this.emptyLabel = emptyLabel;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The lookups run in field order. A missing view found early stops the search, and the views
    // after it are never checked.
    missingId: {
      id = R.id.click_to_reload;
      TextView clickToReload = ViewBindings.findChildViewById(rootView, id);
      if (clickToReload == null) {
        break missingId;
      }

      id = R.id.directMsgList;
      SwipeMenuRecyclerView directMsgList = ViewBindings.findChildViewById(rootView, id);
      if (directMsgList == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // This is fetched as a plain View because it is only passed on to
      // FeedProgressViewBinding.bind rather than stored with a widget type.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This runs only after the null check, so a missing progressBar is reported by its id from
      // this method, not from inside the nested bind.
      FeedProgressViewBinding binding_progressBar = FeedProgressViewBinding.bind(progressBar);

      // No lookup happens here, because findChildViewById never matches rootView itself. A root of
      // another type throws ClassCastException at this point, before view_all is searched.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.view_all;
      Button viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and swipeRefreshLayout end up as
      // the same SwipeRefreshLayout.
      return new DmFragmentListBinding((SwipeRefreshLayout) rootView, clickToReload,
          directMsgList, emptyLabel, emptyView, binding_progressBar, swipeRefreshLayout, viewAll);
    }
    // For example, if view_all is missing, every earlier check has passed and the message names
    // view_all. The progress binding already built is discarded with the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DmFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root. With true, inflate would
    // return parent, which bind would wrongly cast and search.
    View root = inflater.inflate(R.layout.dm_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
