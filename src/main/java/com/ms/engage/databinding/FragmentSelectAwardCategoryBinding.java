/*
 * Binds the fragment_select_award_category layout, whose root is a LinearLayout, to final
 * references for a TextView, an EmptyRecyclerView and a SwipeRefreshLayout. inflate builds the
 * view tree and passes its root to bind. bind resolves the three children in order and either
 * returns an instance with all fields non-null or throws a NullPointerException naming the first
 * absent one.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentSelectAwardCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EmptyRecyclerView selectAwardCategoryList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  /**
   * Only bind calls this constructor, after all three lookups have returned non-null views.
   */
  private FragmentSelectAwardCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull EmptyRecyclerView selectAwardCategoryList,
      @NonNull SwipeRefreshLayout swipeRefreshView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.selectAwardCategoryList = selectAwardCategoryList;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This delegates with a null parent and false, so the returned root is unattached.
   */
  @NonNull
  public static FragmentSelectAwardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAwardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the layout root that bind requires; any
    // attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_select_award_category, parent, false);
    // parent is dereferenced when this flag is true, so a null parent is not allowed in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAwardCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // emptyView is checked first, so if every child is missing, the error names emptyView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.select_award_category_list;
      EmptyRecyclerView selectAwardCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (selectAwardCategoryList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_view;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new FragmentSelectAwardCategoryBinding((LinearLayout) rootView, emptyView,
          selectAwardCategoryList, swipeRefreshView);
    }
    // This line runs only after a break, with id still holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
