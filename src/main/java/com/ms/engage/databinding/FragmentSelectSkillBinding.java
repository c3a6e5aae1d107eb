/*
 * Binds the fragment_select_skill layout, whose root is a LinearLayout, to final references for a
 * TextView, a ProgressBar, an EmptyRecyclerView and a SwipeRefreshLayout. inflate builds the view
 * tree and calls bind. bind resolves the four children in field order and either returns a fully
 * populated instance or throws a NullPointerException naming the first child it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentSelectSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyRecyclerView selectSkillList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  /**
   * bind is the only caller; each argument has already passed its null check.
   */
  private FragmentSelectSkillBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBar, @NonNull EmptyRecyclerView selectSkillList,
      @NonNull SwipeRefreshLayout swipeRefreshView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.selectSkillList = selectSkillList;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes no parent and false, so the caller attaches getRoot() later.
   */
  @NonNull
  public static FragmentSelectSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach makes the inflater return the layout root, which is the view that
    // bind is given.
    View root = inflater.inflate(R.layout.fragment_select_skill, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSkillBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run emptyView, progressBar, select_skill_list, then swipe_refresh_view; if
    // progressBar and swipe_refresh_view are both absent, progressBar is reported.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_skill_list;
      EmptyRecyclerView selectSkillList = ViewBindings.findChildViewById(rootView, id);
      if (selectSkillList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_view;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // After all four lookups succeed, this cast requires the layout root to be a LinearLayout.
      return new FragmentSelectSkillBinding((LinearLayout) rootView, emptyView, progressBar,
          selectSkillList, swipeRefreshView);
    }
    // This is reached only through a break, and turns the stored ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
