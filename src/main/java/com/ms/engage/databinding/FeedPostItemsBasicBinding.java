/*
 * Binds the feed_post_items_basic layout, whose root is a RelativeLayout, and builds it from its
 * own direct views plus four bindings for layouts included in it. bind looks up each id below the
 * root in a fixed order. For an included layout it finds the included root by id and hands it to
 * that layout binding's bind, so the header, footer, post and story sections get typed access as
 * nested objects. A missing id at this level throws with that id's name. A missing view inside the
 * header section makes FeedItemHeaderBinding.bind throw its own exception, which passes through
 * here unchanged.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedPostItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ackPostInfoView;

  @NonNull
  public final LinearLayout ccTeamPostLayout;

  @NonNull
  public final TextView ccTeamView;

  @NonNull
  public final LinearLayout feedContainer;

  /**
   * A nested binding rather than a View; callers reach the included layout's views through it.
   */
  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  /**
   * Built by FeedItemHeaderBinding.bind on the included root, so that root must be a
   * RelativeLayout holding every view the header requires.
   */
  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final PostFeedLayoutBinding postLayout;

  @NonNull
  public final StoryInfoLayoutBinding storyInfoLayout;

  private FeedPostItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ackPostInfoView, @NonNull LinearLayout ccTeamPostLayout,
      @NonNull TextView ccTeamView, @NonNull LinearLayout feedContainer,
      @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull View feedVisImg1, @NonNull PostFeedLayoutBinding postLayout,
      @NonNull StoryInfoLayoutBinding storyInfoLayout) {
    this.rootView = rootView;
    this.ackPostInfoView = ackPostInfoView;
    this.ccTeamPostLayout = ccTeamPostLayout;
    this.ccTeamView = ccTeamView;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedVisImg1 = feedVisImg1;
    this.postLayout = postLayout;
    this.storyInfoLayout = storyInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPostItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPostItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root, not parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.feed_post_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPostItemsBasicBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the first missing id for the exception
    // below.
    missingId: {
      id = R.id.ack_post_info_view;
      TextView ackPostInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ackPostInfoView == null) {
        break missingId;
      }

      id = R.id.cc_team_post_layout;
      LinearLayout ccTeamPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccTeamPostLayout == null) {
        break missingId;
      }

      id = R.id.cc_team_view;
      TextView ccTeamView = ViewBindings.findChildViewById(rootView, id);
      if (ccTeamView == null) {
        break missingId;
      }

      id = R.id.feedContainer;
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      // The included section's root is found by this id and then passed to its own bind, which
      // checks that section's children; a failure there is not caught here.
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      FeedItemFooterBinding binding_feedFooterLayout = FeedItemFooterBinding.bind(feedFooterLayout);

      id = R.id.feedHeaderLayout;
      View feedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderLayout == null) {
        break missingId;
      }
      // Throws from inside FeedItemHeaderBinding.bind if the header's root is not a RelativeLayout
      // or lacks one of its required views, and the remaining lookups here then never run.
      FeedItemHeaderBinding binding_feedHeaderLayout = FeedItemHeaderBinding.bind(feedHeaderLayout);

      id = R.id.feed_layout;
      CardView feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.feed_vis_img_1;
      View feedVisImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVisImg1 == null) {
        break missingId;
      }

      id = R.id.postLayout;
      View postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }
      PostFeedLayoutBinding binding_postLayout = PostFeedLayoutBinding.bind(postLayout);

      id = R.id.story_info_layout;
      View storyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyInfoLayout == null) {
        break missingId;
      }
      StoryInfoLayoutBinding binding_storyInfoLayout = StoryInfoLayoutBinding.bind(storyInfoLayout);

      // Passes the nested bindings, not the raw included views, so each included root is reached
      // through its binding's getRoot.
      return new FeedPostItemsBasicBinding((RelativeLayout) rootView, ackPostInfoView,
          ccTeamPostLayout, ccTeamView, feedContainer, binding_feedFooterLayout,
          binding_feedHeaderLayout, feedLayout, feedVisImg1, binding_postLayout,
          binding_storyInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
