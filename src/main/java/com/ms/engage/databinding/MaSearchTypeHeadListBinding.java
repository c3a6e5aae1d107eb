/*
 * Binds four children of the ma_search_type_head_list resource under a RelativeLayout root: an
 * empty-state TextView, an EmptyRecyclerView, a RelativeLayout and a ProgressBar. inflate creates
 * the tree and calls bind. bind finds each view by id in a fixed order and builds the binding only
 * when all four are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MaSearchTypeHeadListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EmptyRecyclerView listView;

  /**
   * Typed as a RelativeLayout despite its name; the actual ProgressBar is searchProgressBar.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar searchProgressBar;

  /**
   * Private, so a binding exists only once bind has found all four views non-null.
   */
  private MaSearchTypeHeadListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyView, @NonNull EmptyRecyclerView listView,
      @NonNull RelativeLayout progressBar, @NonNull ProgressBar searchProgressBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
    this.progressBar = progressBar;
    this.searchProgressBar = searchProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaSearchTypeHeadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaSearchTypeHeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only resolves the root's layout
    // params.
    View root = inflater.inflate(R.layout.ma_search_type_head_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaSearchTypeHeadListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id. For example, if listView and
    // progressBar were both missing, listView would be reported, since it is checked first.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listView;
      EmptyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The view with id progressBar must be a RelativeLayout, or this assignment throws
      // ClassCastException.
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must also be a RelativeLayout.
      return new MaSearchTypeHeadListBinding((RelativeLayout) rootView, emptyView, listView,
          progressBar, searchProgressBar);
    }
    // The numeric id left by the break is converted to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
