/*
 * Binds the course_catalog_fragment layout: a LinearLayout root holding an EmptyRecyclerView list,
 * a SwipeRefreshLayout, an empty-state RelativeLayout with its text, and an included progress bar
 * layout. inflate builds the tree, and bind looks up five children by id. The progress bar is
 * wrapped in its own PostProgressBarBinding, so this binding nests another. The first missing id
 * ends binding with a NullPointerException that names it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class CourseCatalogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final EmptyRecyclerView learnList;

  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  /**
   * Holds a nested binding rather than a view. The included layout's root view is reached through
   * that binding's getRoot.
   */
  @NonNull
  public final PostProgressBarBinding progressBar;

  private CourseCatalogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
      @NonNull EmptyRecyclerView learnList, @NonNull SwipeRefreshLayout mSwipeView,
      @NonNull PostProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.learnList = learnList;
    this.mSwipeView = mSwipeView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCatalogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching makes inflate return the fragment's LinearLayout rather than
   * parent. addView attaches it only when asked, and then parent must be non-null.
   */
  @NonNull
  public static CourseCatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_catalog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCatalogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learnList;
      EmptyRecyclerView learnList = ViewBindings.findChildViewById(rootView, id);
      if (learnList == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      SwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The included layout's root is fetched as a plain View because only its presence is checked
      // here. Its children are resolved by PostProgressBarBinding.bind on the next step.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives a non-null
      // root.
      PostProgressBarBinding binding_progressBar = PostProgressBarBinding.bind(progressBar);

      // The cast requires the root to be a LinearLayout.
      return new CourseCatalogFragmentBinding((LinearLayout) rootView, emptyText, emptyView,
          learnList, mSwipeView, binding_progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
