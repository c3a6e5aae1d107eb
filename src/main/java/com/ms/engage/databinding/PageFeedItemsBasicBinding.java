/*
 * Holds typed references to the views of the page_feed_items_basic layout: an image, a
 * LinearLayout, a CardView, two texts, a plain view, and nested header and footer bindings.
 * Callers either use inflate, which creates the layout and hands the new root to bind, or call
 * bind on a view they already have. bind looks up each required child in a fixed order. It either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PageFeedItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityImg;

  @NonNull
  public final LinearLayout feedContainer;

  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  @NonNull
  public final TextView feedTxt;

  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final TextView viewPostBtn;

  private PageFeedItemsBasicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView activityImg,
      @NonNull LinearLayout feedContainer, @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull TextView feedTxt, @NonNull View feedVisImg1, @NonNull TextView viewPostBtn) {
    this.rootView = rootView;
    this.activityImg = activityImg;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedTxt = feedTxt;
    this.feedVisImg1 = feedVisImg1;
    this.viewPostBtn = viewPostBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to produce
    // layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards with addView. A non-null parent still
    // supplies layout params for the root. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.page_feed_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFeedItemsBasicBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Each step sets id before its lookup. When a break leaves the block, id names the view that
    // was missing and the later lookups are skipped.
    missingId: {
      id = R.id.activity_img;
      // findChildViewById is generic, so the assignment casts the found view. A view of another
      // type under this id throws ClassCastException instead of the missing-view message.
      ImageView activityImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImg == null) {
        break missingId;
      }

      id = R.id.feedContainer;
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      // The nested binding is built straight away, so any exception from
      // FeedItemFooterBinding.bind surfaces before the header and later ids are checked.
      FeedItemFooterBinding binding_feedFooterLayout = FeedItemFooterBinding.bind(feedFooterLayout);

      id = R.id.feedHeaderLayout;
      View feedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderLayout == null) {
        break missingId;
      }
      FeedItemHeaderBinding binding_feedHeaderLayout = FeedItemHeaderBinding.bind(feedHeaderLayout);

      id = R.id.feed_layout;
      CardView feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.feed_txt;
      TextView feedTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTxt == null) {
        break missingId;
      }

      id = R.id.feed_vis_img_1;
      View feedVisImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVisImg1 == null) {
        break missingId;
      }

      id = R.id.view_post_btn;
      TextView viewPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPostBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after every child was found. A root of another type
      // with all ids present therefore fails here with ClassCastException, not with the
      // missing-view message.
      return new PageFeedItemsBasicBinding((RelativeLayout) rootView, activityImg, feedContainer,
          binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedTxt, feedVisImg1,
          viewPostBtn);
    }
    // Reached only through a break. If feed_txt is absent, id still holds R.id.feed_txt, so the
    // message ends with its resource name in the form package:id/feed_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
