/*
 * Holds typed references to the views of the feed_recommedded_opt layout, so callers can reach
 * them without their own findViewById calls. Callers get an instance from either inflate overload,
 * which inflates the layout and hands its root to bind. They can also call bind directly on a view
 * that was inflated elsewhere. bind looks up the six children by id and builds the instance only
 * when all of them are found; otherwise it throws, naming the first missing id. Every field is
 * final and set once in the private constructor, so a binding always refers to the views of the
 * one root it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedRecommeddedOptBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it is given to RelativeLayout, so a root of
   * any other type fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allFeed;

  @NonNull
  public final TextView feedCommentIPost;

  @NonNull
  public final TextView iMentionOnlyFeed;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView myPinnedOnlyFeed;

  @NonNull
  public final TextView unreadFeed;

  private FeedRecommeddedOptBinding(@NonNull RelativeLayout rootView, @NonNull TextView allFeed,
      @NonNull TextView feedCommentIPost, @NonNull TextView iMentionOnlyFeed,
      @NonNull LinearLayout mainLayout, @NonNull TextView myPinnedOnlyFeed,
      @NonNull TextView unreadFeed) {
    this.rootView = rootView;
    this.allFeed = allFeed;
    this.feedCommentIPost = feedCommentIPost;
    this.iMentionOnlyFeed = iMentionOnlyFeed;
    this.mainLayout = mainLayout;
    this.myPinnedOnlyFeed = myPinnedOnlyFeed;
    this.unreadFeed = unreadFeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommeddedOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedRecommeddedOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately below, so the view handed to bind
    // is the inflated root itself. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.feed_recommedded_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommeddedOptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds exactly the id that failed.
      id = R.id.allFeed;
      TextView allFeed = ViewBindings.findChildViewById(rootView, id);
      if (allFeed == null) {
        break missingId;
      }

      id = R.id.feedCommentIPost;
      TextView feedCommentIPost = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentIPost == null) {
        break missingId;
      }

      id = R.id.iMentionOnlyFeed;
      TextView iMentionOnlyFeed = ViewBindings.findChildViewById(rootView, id);
      if (iMentionOnlyFeed == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.myPinnedOnlyFeed;
      TextView myPinnedOnlyFeed = ViewBindings.findChildViewById(rootView, id);
      if (myPinnedOnlyFeed == null) {
        break missingId;
      }

      id = R.id.unreadFeed;
      TextView unreadFeed = ViewBindings.findChildViewById(rootView, id);
      if (unreadFeed == null) {
        break missingId;
      }

      return new FeedRecommeddedOptBinding((RelativeLayout) rootView, allFeed, feedCommentIPost,
          iMentionOnlyFeed, mainLayout, myPinnedOnlyFeed, unreadFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
