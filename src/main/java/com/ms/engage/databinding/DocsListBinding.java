/*
 * Inflates the docs_list layout under a LinearLayout root and exposes nine of its views, plus a
 * nested MaSearchBoxLayoutBinding for the search box. Both inflate overloads end in bind, which
 * looks up each id in order. bind throws naming the first id that is absent, and otherwise passes
 * everything to the private constructor. The search box differs from the other fields: bind finds
 * its container view and then delegates to MaSearchBoxLayoutBinding.bind, so the field holds a
 * binding object rather than a View.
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

public final class DocsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView here, while the emptyView id in DocMetadataViewBinding is a RelativeLayout.
   * Each binding types the id by its own layout.
   */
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
   * Holds a binding, not a view, so the search box's children are reached through this object's
   * own fields.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayoutTodo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView teamList;

  /**
   * Private, so bind is the only path in, and every argument, including the nested binding, is
   * known to be non-null here.
   */
  private DocsListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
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

  /**
   * Narrows the return type to LinearLayout, so callers avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and the list root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.docs_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The check order decides which id is reported. If emptyView and teamList are both absent,
      // only emptyView is named.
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
      // Looked up as a plain View, since it is only handed on to MaSearchBoxLayoutBinding.bind and
      // is not stored itself.
      View searchBoxLayoutTodo = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayoutTodo == null) {
        break missingId;
      }
      // Runs before swipeRefreshLayout and teamList are checked, so any exception from the nested
      // bind surfaces before their lookups, even if those views are missing too.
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

      // Reached only after all lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DocsListBinding((LinearLayout) rootView, emptyView, offlineEmptyImgView,
          offlineEmptyListLayout, offlineEmptyTextView, offlineEmptyTextView2, progress,
          progressLarge, binding_searchBoxLayoutTodo, swipeRefreshLayout, teamList);
    }
    // Resolves the id held at the failed step to its full name, for example one of the form
    // package:id/progressLarge, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
