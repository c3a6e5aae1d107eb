/*
 * Maps the fragment_course_content layout, rooted at a RelativeLayout, to twelve typed fields.
 * These include a chapter EmptyRecyclerView, empty-state views, a filter header with title and
 * label, a TextAwesome session filter, a view-all button, content header and sequence containers
 * with a hint text, and a view with id progressBar. inflate creates the tree and hands its root to
 * bind. bind searches the children one by one and stops at the first missing id, throwing with its
 * resource name. Otherwise it wraps all twelve together with the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentCourseContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyRecyclerView chapterList;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout filterHeader;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView hintStepsSequence;

  @NonNull
  public final LinearLayout llContentHeader;

  @NonNull
  public final LinearLayout llContentSequence;

  /**
   * Declared as a RelativeLayout, so bind requires the view with this id to be of that type.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextAwesome sessionFilter;

  @NonNull
  public final TextView sessionFilterLabel;

  @NonNull
  public final Button viewAllSessionsBtn;

  /**
   * Private, so every instance comes from bind after all twelve lookups have succeeded.
   */
  private FragmentCourseContentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyRecyclerView chapterList, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull RelativeLayout filterHeader,
      @NonNull TextView headerTitle, @NonNull TextView hintStepsSequence,
      @NonNull LinearLayout llContentHeader, @NonNull LinearLayout llContentSequence,
      @NonNull RelativeLayout progressBar, @NonNull TextAwesome sessionFilter,
      @NonNull TextView sessionFilterLabel, @NonNull Button viewAllSessionsBtn) {
    this.rootView = rootView;
    this.chapterList = chapterList;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.filterHeader = filterHeader;
    this.headerTitle = headerTitle;
    this.hintStepsSequence = hintStepsSequence;
    this.llContentHeader = llContentHeader;
    this.llContentSequence = llContentSequence;
    this.progressBar = progressBar;
    this.sessionFilter = sessionFilter;
    this.sessionFilterLabel = sessionFilterLabel;
    this.viewAllSessionsBtn = viewAllSessionsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. Attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_course_content, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching. If chapterList, emptyLayout and emptyText are
    // found but filterHeader is not, the break leaves id at R.id.filterHeader and the eight later
    // lookups are skipped.
    missingId: {
      id = R.id.chapterList;
      EmptyRecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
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

      id = R.id.filterHeader;
      RelativeLayout filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.hintStepsSequence;
      TextView hintStepsSequence = ViewBindings.findChildViewById(rootView, id);
      if (hintStepsSequence == null) {
        break missingId;
      }

      id = R.id.llContentHeader;
      LinearLayout llContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (llContentHeader == null) {
        break missingId;
      }

      id = R.id.llContentSequence;
      LinearLayout llContentSequence = ViewBindings.findChildViewById(rootView, id);
      if (llContentSequence == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup result is cast to the declared type on assignment. A progressBar view
      // that is not a RelativeLayout therefore throws ClassCastException here instead of breaking
      // out.
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sessionFilter;
      TextAwesome sessionFilter = ViewBindings.findChildViewById(rootView, id);
      if (sessionFilter == null) {
        break missingId;
      }

      id = R.id.sessionFilterLabel;
      TextView sessionFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionFilterLabel == null) {
        break missingId;
      }

      id = R.id.viewAllSessionsBtn;
      Button viewAllSessionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllSessionsBtn == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root is cast to RelativeLayout at this
      // point, so a root of another type fails only after all children were found.
      return new FragmentCourseContentBinding((RelativeLayout) rootView, chapterList, emptyLayout,
          emptyText, filterHeader, headerTitle, hintStepsSequence, llContentHeader,
          llContentSequence, progressBar, sessionFilter, sessionFilterLabel, viewAllSessionsBtn);
    }
    // Converts the stored integer id into its resource name so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
