/*
 * Binds the hashtags_categories_details_layout screen: a swipe-to-refresh list of hashtags, an
 * empty-state layout with its text, a progress indicator inside a container, and an included
 * search box wrapped in its own MaSearchBoxLayoutBinding. inflate produces the root and passes it
 * to bind. bind resolves seven children in declared order and builds the nested search box binding
 * as soon as its root is found. It constructs the binding only after every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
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

public final class HashtagsCategoriesDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EmptyRecyclerView hashTagsList;

  @NonNull
  public final ProgressBar progress;

  /**
   * Despite the similar name, this is a RelativeLayout found under R.id.progressBar, separate from
   * the ProgressBar held in progress.
   */
  @NonNull
  public final RelativeLayout progressBar;

  /**
   * A nested binding for the included search box; its views are reached through this object's
   * fields, not as direct fields of this class.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private HashtagsCategoriesDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull EmptyRecyclerView hashTagsList, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressBar, @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.hashTagsList = hashTagsList;
    this.progress = progress;
    this.progressBar = progressBar;
    this.searchBoxLayout = searchBoxLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagsCategoriesDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagsCategoriesDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the addView below does it, so the parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hashtags_categories_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagsCategoriesDetailsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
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

      id = R.id.hashTagsList;
      EmptyRecyclerView hashTagsList = ViewBindings.findChildViewById(rootView, id);
      if (hashTagsList == null) {
        break missingId;
      }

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

      id = R.id.search_box_layout;
      // Kept as a plain View until MaSearchBoxLayoutBinding.bind gives it a type on the next line.
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Runs before swipeRefreshLayout is looked up, and nothing here catches what it throws, so
      // an exception from the nested bind leaves this method first.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root type throws ClassCastException after
      // all seven lookups have passed.
      return new HashtagsCategoriesDetailsLayoutBinding((RelativeLayout) rootView, emptyLayout,
          emptyText, hashTagsList, progress, progressBar, binding_searchBoxLayout, swipeRefreshLayout);
    }
    // id holds the id whose lookup failed; for example, with emptyLayout found but emptyText
    // missing, it is R.id.emptyText, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
