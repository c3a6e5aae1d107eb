/*
 * Binds the team_list screen, whose LinearLayout root holds text and image views, a relative
 * layout, a progress bar and a progress layout, a nested search box, a SwipeRefreshLayout and an
 * EmptyRecyclerView. bind finds ten children one at a time and wraps the search box child in
 * MaSearchBoxLayoutBinding. It builds the binding only after every lookup has succeeded. All
 * fields are final, so a binding stays tied to the one inflated tree it was built from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class TeamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView offlineEmptyImgView;

  @NonNull
  public final RelativeLayout offlineEmptyListLayout;

  @NonNull
  public final TextView offlineEmptyTextView;

  @NonNull
  public final TextView offlineEmptyTextView2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * Holds the nested binding that MaSearchBoxLayoutBinding.bind built from the
   * search_box_layout_todo child, rather than the child view itself.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayoutTodo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView teamList;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * assignments do no checks of their own.
   */
  private TeamListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ImageView offlineEmptyImgView, @NonNull RelativeLayout offlineEmptyListLayout,
      @NonNull TextView offlineEmptyTextView, @NonNull TextView offlineEmptyTextView2,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressLarge,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayoutTodo,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EmptyRecyclerView teamList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.offlineEmptyImgView = offlineEmptyImgView;
    this.offlineEmptyListLayout = offlineEmptyListLayout;
    this.offlineEmptyTextView = offlineEmptyTextView;
    this.offlineEmptyTextView2 = offlineEmptyTextView2;
    this.progress = progress;
    this.progressLarge = progressLarge;
    this.searchBoxLayoutTodo = searchBoxLayoutTodo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teamList = teamList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. A true attachToParent with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyView;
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

      id = R.id.offline_empty_text_view2;
      TextView offlineEmptyTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyTextView2 == null) {
        break missingId;
      }

      id = R.id.progress;
      // R.id.progress also names a view of a different type in team_filter_layout. Each bind
      // searches only below its own root, so the two never meet here.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLarge;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.search_box_layout_todo;
      // Looked up as a plain View because the nested binding's bind receives it. If it is absent,
      // no search box binding is created.
      View searchBoxLayoutTodo = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayoutTodo == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside the nested bind leaves this method
      // and no TeamListBinding is returned.
      MaSearchBoxLayoutBinding binding_searchBoxLayoutTodo = MaSearchBoxLayoutBinding.bind(searchBoxLayoutTodo);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.teamList;
      EmptyRecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      return new TeamListBinding((LinearLayout) rootView, emptyView, offlineEmptyImgView,
          offlineEmptyListLayout, offlineEmptyTextView, offlineEmptyTextView2, progress,
          progressLarge, binding_searchBoxLayoutTodo, swipeRefreshLayout, teamList);
    }
    // Example: if every view through progressLarge exists but search_box_layout_todo does not, id
    // was last set to R.id.search_box_layout_todo and the exception names it. swipeRefreshLayout
    // and teamList are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
