/*
 * Binds the transcript_template_fragment layout, whose root is a SwipeRefreshLayout, to typed
 * fields for its header, template list, empty state and two progress views. inflate builds the
 * layout and calls bind. bind looks up six children by id and takes the swipe view from the root
 * itself. It throws a NullPointerException naming the first child it cannot find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class TranscriptTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView headerTitle;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than by id.
   * getRoot and mSwipeView therefore return one view.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  /**
   * progress is a ProgressBar found by the id progress. progressBar below is a RelativeLayout
   * under its own id, so the two are separate views.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final EmptyRecyclerView templateList;

  private TranscriptTemplateFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView headerTitle, @NonNull SwipeRefreshLayout mSwipeView,
      @NonNull ProgressBar progress, @NonNull RelativeLayout progressBar,
      @NonNull EmptyRecyclerView templateList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.headerTitle = headerTitle;
    this.mSwipeView = mSwipeView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.templateList = templateList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the SwipeRefreshLayout root has default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transcript_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptTemplateFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, used in the error message.
    int id;
    // If headerTitle is found and progress is missing, the message names progress, because the
    // swipe view step between them has no break.
    missingId: {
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

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root is the swipe view. A root of
      // another type throws ClassCastException at this cast, before progress, progressBar and
      // templateList are searched.
      SwipeRefreshLayout mSwipeView = (SwipeRefreshLayout) rootView;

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

      id = R.id.templateList;
      EmptyRecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object, so it cannot fail once the earlier one
      // succeeded.
      return new TranscriptTemplateFragmentBinding((SwipeRefreshLayout) rootView, emptyLayout,
          emptyText, headerTitle, mSwipeView, progress, progressBar, templateList);
    }
    // Turns the first missing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
