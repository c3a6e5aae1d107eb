/*
 * Binds the views of the reviews_fragment layout to typed fields: a list, an empty-state layout
 * with its text, and a progress area. Inflating builds the tree and passes its root to bind, which
 * resolves each child by id and throws if any is missing, so a returned binding has every field
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Instances come only from bind, so the final fields are never null after construction.
 */
public final class ReviewsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressRelativeLayout;

  @NonNull
  public final EmptyRecyclerView reviewList;

  private ReviewsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressRelativeLayout,
      @NonNull EmptyRecyclerView reviewList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.progressRelativeLayout = progressRelativeLayout;
    this.reviewList = reviewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; passing
   * false still lets the inflater take layout params from parent.
   */
  @NonNull
  public static ReviewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reviews_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and the first one returning null decides the error. If
   * reviewList were the only one absent, the four lookups before it would succeed and the message
   * would name reviewList.
   */
  @NonNull
  public static ReviewsFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressRelativeLayout;
      RelativeLayout progressRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressRelativeLayout == null) {
        break missingId;
      }

      id = R.id.reviewList;
      EmptyRecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast fails if rootView is not a
      // RelativeLayout.
      return new ReviewsFragmentBinding((RelativeLayout) rootView, emptyLayout, emptyText,
          progressBar, progressRelativeLayout, reviewList);
    }
    // The numeric id left by the last failed lookup is turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
