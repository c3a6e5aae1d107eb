/*
 * Gives typed, non-null references to the views of the my_transcripts_list layout so callers skip
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind, which is
 * the only path to the private constructor. bind finds each required child by id in a fixed order.
 * It wraps the header, progress and search-box children in their own binding objects and stores
 * the rest as plain views. The first child it cannot find ends the lookup with an exception naming
 * that id, so every field of a returned instance is set.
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

public final class MyTranscriptsListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the supplied view to LinearLayout,
   * so a root of another type fails with a ClassCastException.
   */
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
   * Held as a nested binding rather than a view, so the header's own children are already resolved
   * once this object exists.
   */
  @NonNull
  public final MylearnHeaderLayoutBinding myLearnHeader;

  @NonNull
  public final NoteProgressViewBinding progressBar;

  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  private MyTranscriptsListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyView, @NonNull EmptyRecyclerView learnList,
      @NonNull SwipeRefreshLayout mSwipeView, @NonNull MylearnHeaderLayoutBinding myLearnHeader,
      @NonNull NoteProgressViewBinding progressBar, @NonNull MaSearchBoxLayoutBinding searchBoxLayout) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.learnList = learnList;
    this.mSwipeView = mSwipeView;
    this.myLearnHeader = myLearnHeader;
    this.progressBar = progressBar;
    this.searchBoxLayout = searchBoxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTranscriptsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTranscriptsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs, instead of
    // the parent; attaching, when asked for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.my_transcripts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTranscriptsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; only a
    // complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learnList;
      EmptyRecyclerView learnList = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (learnList == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      SwipeRefreshLayout mSwipeView = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.myLearnHeader;
      View myLearnHeader = ViewBindings.findChildViewById(rootView, id);
      if (myLearnHeader == null) {
        break missingId;
      }
      // The nested bind looks up the header's own children and throws, naming one of them, if any
      // is absent.
      MylearnHeaderLayoutBinding binding_myLearnHeader = MylearnHeaderLayoutBinding.bind(myLearnHeader);

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      NoteProgressViewBinding binding_progressBar = NoteProgressViewBinding.bind(progressBar);

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      return new MyTranscriptsListBinding((LinearLayout) rootView, emptyText, emptyView, learnList,
          mSwipeView, binding_myLearnHeader, binding_progressBar, binding_searchBoxLayout);
    }
    // For example, with emptyText found but emptyView absent, id still equals R.id.emptyView here,
    // and the message ends with a name of the form package:id/emptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
