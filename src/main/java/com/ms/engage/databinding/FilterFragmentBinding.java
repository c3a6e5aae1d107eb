/*
 * Binds the filter_fragment layout, whose RelativeLayout root holds an apply button, a
 * swipe-refresh container, an EmptyRecyclerView list, an empty-state layout with its text and a
 * progress area. Callers inflate through either overload or call bind on an existing tree. bind
 * resolves all seven children in a fixed order before the private constructor stores them.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FilterFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EmptyRecyclerView mediaFilterList;

  @NonNull
  public final ProgressBar progress;

  /**
   * Despite its name this is a RelativeLayout, found by R.id.progressBar; the ProgressBar widget
   * is the separate progress field.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FilterFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button applyBtn,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull EmptyRecyclerView mediaFilterList, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.mediaFilterList = mediaFilterList;
    this.progress = progress;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the returned view stays the RelativeLayout root that bind casts;
    // with attachToParent true a null parent is not allowed.
    View root = inflater.inflate(R.layout.filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Every found child is held only in a local until the constructor call, so a failure part way
    // leaves no partially filled binding.
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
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

      id = R.id.mediaFilterList;
      // The lookup's generic result is assigned to EmptyRecyclerView without a check, so if the
      // view under mediaFilterList is another class, this assignment throws ClassCastException.
      EmptyRecyclerView mediaFilterList = ViewBindings.findChildViewById(rootView, id);
      if (mediaFilterList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      return new FilterFragmentBinding((RelativeLayout) rootView, applyBtn, emptyLayout, emptyText,
          mediaFilterList, progress, progressBar, swipeRefreshLayout);
    }
    // id still holds the last value set before the break, e.g. R.id.emptyText when applyBtn and
    // emptyLayout were found but emptyText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
