/*
 * Holds typed references to the views of the my_leaning_list layout, so callers reach them without
 * repeated lookups. inflate builds the view tree from that layout and hands it to bind. bind finds
 * each required child by id, wraps the three included sub-layouts in their own binding objects,
 * and returns an instance whose fields do not change afterwards. If any child is absent, bind
 * throws a NullPointerException that names the first id it could not find, so the layout and this
 * class must change together.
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

public final class MyLeaningListBinding implements ViewBinding {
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
   * An included sub-layout, held as its binding object rather than as a bare View. progressBar and
   * searchBoxLayout below are held the same way.
   */
  @NonNull
  public final MylearnHeaderLayoutBinding myLearnHeader;

  @NonNull
  public final LearnProgressBarBinding progressBar;

  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  private MyLeaningListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyView, @NonNull EmptyRecyclerView learnList,
      @NonNull SwipeRefreshLayout mSwipeView, @NonNull MylearnHeaderLayoutBinding myLearnHeader,
      @NonNull LearnProgressBarBinding progressBar, @NonNull MaSearchBoxLayoutBinding searchBoxLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.learnList = learnList;
    this.mSwipeView = mSwipeView;
    this.myLearnHeader = myLearnHeader;
    this.progressBar = progressBar;
    this.searchBoxLayout = searchBoxLayout;
  }

  /**
   * The covariant return type gives callers the LinearLayout root directly, with no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLeaningListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. Because no parent takes part in inflation, the root gets
    // no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLeaningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies the root's layout
    // parameters. Attaching is done by hand next, so a null parent with attachToParent true fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.my_leaning_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLeaningListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before its null check, so when a break leaves this block, id names the
    // missing view. For example, if emptyText is found but emptyView is not, the break happens
    // with id equal to R.id.emptyView and no later lookups run.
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

      id = R.id.myLearnHeader;
      View myLearnHeader = ViewBindings.findChildViewById(rootView, id);
      if (myLearnHeader == null) {
        break missingId;
      }
      // The root found for the header include is passed to that sub-layout's own bind. Only after
      // it returns is progressBar looked up.
      MylearnHeaderLayoutBinding binding_myLearnHeader = MylearnHeaderLayoutBinding.bind(myLearnHeader);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      LearnProgressBarBinding binding_progressBar = LearnProgressBarBinding.bind(progressBar);

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      // The cast assumes the layout root is a LinearLayout. A different root type throws
      // ClassCastException here instead of the missing-view exception.
      return new MyLeaningListBinding((LinearLayout) rootView, emptyText, emptyView, learnList,
          mSwipeView, binding_myLearnHeader, binding_progressBar, binding_searchBoxLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
