/*
 * Binds the fragment_select_hastag layout, whose root is a LinearLayout, to final references for
 * five children: a TextView, a ProgressBar, an EmptyRecyclerView, a SwipeRefreshLayout and a
 * TextInputEditText. inflate builds the view tree and hands its root to bind. bind finds each
 * child in field order and returns an instance only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing resource.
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

import com.google.android.material.textfield.TextInputEditText;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentSelectHastagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyRecyclerView selectHashTag;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final TextInputEditText toEditText;

  /**
   * This constructor is private and receives views from bind that have already been checked for
   * null.
   */
  private FragmentSelectHastagBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBar, @NonNull EmptyRecyclerView selectHashTag,
      @NonNull SwipeRefreshLayout swipeRefreshView, @NonNull TextInputEditText toEditText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.selectHashTag = selectHashTag;
    this.swipeRefreshView = swipeRefreshView;
    this.toEditText = toEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root comes back with no parent and must be
   * attached by the caller.
   */
  @NonNull
  public static FragmentSelectHastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind receives the layout root; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_select_hastag, parent, false);
    // A true flag with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHastagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check jumps past the constructor call with id unchanged since that lookup, so the
    // error names the exact child that was not found.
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

      id = R.id.select_hash_tag;
      EmptyRecyclerView selectHashTag = ViewBindings.findChildViewById(rootView, id);
      if (selectHashTag == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_view;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // The same R.id.to_edit_text is bound elsewhere to a different widget class; in this layout
      // the view must be a TextInputEditText, or the assignment throws ClassCastException.
      id = R.id.to_edit_text;
      TextInputEditText toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed; the root must be a LinearLayout for
      // the cast.
      return new FragmentSelectHastagBinding((LinearLayout) rootView, emptyView, progressBar,
          selectHashTag, swipeRefreshView, toEditText);
    }
    // getResourceName produces the package:type/entry name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
