/*
 * Binds the feed_progress_view layout, a LinearLayout root with six placeholder children, feed_p1
 * through feed_p6, each wrapped by its own FeedLoadingLayoutBinding. inflate builds the view tree
 * and delegates to bind. bind looks up the six children in order, binds each one as soon as it is
 * found, and only then builds the object. The first child not found ends the search with a
 * NullPointerException naming its id, so later ids are never checked.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six fields share one type and differ only by the id they were found under: feedP1 comes
   * from feed_p1, and so on up to feedP6 from feed_p6.
   */
  @NonNull
  public final FeedLoadingLayoutBinding feedP1;

  @NonNull
  public final FeedLoadingLayoutBinding feedP2;

  @NonNull
  public final FeedLoadingLayoutBinding feedP3;

  @NonNull
  public final FeedLoadingLayoutBinding feedP4;

  @NonNull
  public final FeedLoadingLayoutBinding feedP5;

  @NonNull
  public final FeedLoadingLayoutBinding feedP6;

  private FeedProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull FeedLoadingLayoutBinding feedP1, @NonNull FeedLoadingLayoutBinding feedP2,
      @NonNull FeedLoadingLayoutBinding feedP3, @NonNull FeedLoadingLayoutBinding feedP4,
      @NonNull FeedLoadingLayoutBinding feedP5, @NonNull FeedLoadingLayoutBinding feedP6) {
    this.rootView = rootView;
    this.feedP1 = feedP1;
    this.feedP2 = feedP2;
    this.feedP3 = feedP3;
    this.feedP4 = feedP4;
    this.feedP5 = feedP5;
    this.feedP6 = feedP6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed with attach set to false, so it only shapes the layout params; when
   * attachToParent is true, a null parent fails at addView.
   */
  @NonNull
  public static FeedProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedProgressViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.feed_p1;
      // Lookup order matters for error reporting: if feed_p2 and feed_p5 are both absent, the
      // message names feed_p2.
      View feedP1 = ViewBindings.findChildViewById(rootView, id);
      if (feedP1 == null) {
        break missingId;
      }
      FeedLoadingLayoutBinding binding_feedP1 = FeedLoadingLayoutBinding.bind(feedP1);

      id = R.id.feed_p2;
      View feedP2 = ViewBindings.findChildViewById(rootView, id);
      if (feedP2 == null) {
        break missingId;
      }
      FeedLoadingLayoutBinding binding_feedP2 = FeedLoadingLayoutBinding.bind(feedP2);

      id = R.id.feed_p3;
      View feedP3 = ViewBindings.findChildViewById(rootView, id);
      if (feedP3 == null) {
        break missingId;
      }
      FeedLoadingLayoutBinding binding_feedP3 = FeedLoadingLayoutBinding.bind(feedP3);

      id = R.id.feed_p4;
      View feedP4 = ViewBindings.findChildViewById(rootView, id);
      if (feedP4 == null) {
        break missingId;
      }
      FeedLoadingLayoutBinding binding_feedP4 = FeedLoadingLayoutBinding.bind(feedP4);

      id = R.id.feed_p5;
      View feedP5 = ViewBindings.findChildViewById(rootView, id);
      if (feedP5 == null) {
        break missingId;
      }
      FeedLoadingLayoutBinding binding_feedP5 = FeedLoadingLayoutBinding.bind(feedP5);

      id = R.id.feed_p6;
      View feedP6 = ViewBindings.findChildViewById(rootView, id);
      if (feedP6 == null) {
        break missingId;
      }
      FeedLoadingLayoutBinding binding_feedP6 = FeedLoadingLayoutBinding.bind(feedP6);

      // The LinearLayout cast follows every lookup, so a root of another type fails with
      // ClassCastException only when all six children exist.
      return new FeedProgressViewBinding((LinearLayout) rootView, binding_feedP1, binding_feedP2,
          binding_feedP3, binding_feedP4, binding_feedP5, binding_feedP6);
    }
    // Turns the numeric id of the first missing child into its package:id/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
