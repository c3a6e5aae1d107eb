/*
 * Binds the feed_question_items_basic layout: a RelativeLayout root whose children include a card,
 * a text view, an activity image, a container, and a header and footer that are themselves wrapped
 * by nested bindings. bind looks up eight ids in a fixed order. It types plain views by their
 * widget class and delegates the header and footer to FeedItemHeaderBinding and
 * FeedItemFooterBinding. Any id not found aborts with a NullPointerException carrying its resource
 * name; otherwise every field is set. FeedQuestionItemsBinding uses this class for its swipe
 * content child.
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

public final class FeedQuestionItemsBasicBinding implements ViewBinding {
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

  /**
   * Held as a plain View, so any widget type under feed_vis_img_1 passes the lookup.
   */
  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final LinearLayout wallFeedLayout;

  private FeedQuestionItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityImg, @NonNull LinearLayout feedContainer,
      @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull TextView feedTxt, @NonNull View feedVisImg1,
      @NonNull LinearLayout wallFeedLayout) {
    this.rootView = rootView;
    this.activityImg = activityImg;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedTxt = feedTxt;
    this.feedVisImg1 = feedVisImg1;
    this.wallFeedLayout = wallFeedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedQuestionItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the inflater itself never attaches, so the
   * parent only contributes layout params until addView runs.
   */
  @NonNull
  public static FeedQuestionItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_question_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedQuestionItemsBasicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.activity_img;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // that is not an ImageView throws ClassCastException here rather than the missing-view
      // error.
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
      // Header and footer are looked up as plain View and only then passed to their own binding's
      // bind.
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

      id = R.id.wall_feed_layout;
      LinearLayout wallFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallFeedLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; the
      // cast of the root to RelativeLayout runs last.
      return new FeedQuestionItemsBasicBinding((RelativeLayout) rootView, activityImg, feedContainer,
          binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedTxt, feedVisImg1,
          wallFeedLayout);
    }
    // For example, a layout that has all earlier ids but lacks wall_feed_layout yields a message
    // ending in id/wall_feed_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
