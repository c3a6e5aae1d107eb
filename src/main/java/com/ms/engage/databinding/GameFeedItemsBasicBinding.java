/*
 * Gives typed access to the game_feed_items_basic layout. inflate builds the tree and bind finds
 * seven required children by id. The header and footer children are each wrapped at once in their
 * own binding, so callers reach their inner views through those nested bindings. Any missing id
 * stops bind with an exception that names it, and no binding is returned.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class GameFeedItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout gameFeedItemsBasicRoot;

  @NonNull
  public final SimpleDraweeView badgeImg;

  @NonNull
  public final LinearLayout feedContainer;

  /**
   * Held as a nested binding over the footer subtree, not as a raw View. Its children are looked
   * up by FeedItemFooterBinding.bind.
   */
  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  @NonNull
  public final TextView feedTxt;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View feedVisImg1;

  private GameFeedItemsBasicBinding(@NonNull RelativeLayout gameFeedItemsBasicRoot,
      @NonNull SimpleDraweeView badgeImg, @NonNull LinearLayout feedContainer,
      @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull TextView feedTxt, @NonNull View feedVisImg1) {
    this.gameFeedItemsBasicRoot = gameFeedItemsBasicRoot;
    this.badgeImg = badgeImg;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedTxt = feedTxt;
    this.feedVisImg1 = feedVisImg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return gameFeedItemsBasicRoot;
  }

  @NonNull
  public static GameFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root that bind needs. Attaching is
    // done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_feed_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and builds each nested binding right after its view is found, before
   * the next id is looked up.
   */
  @NonNull
  public static GameFeedItemsBasicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.badge_img;
      SimpleDraweeView badgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeImg == null) {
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

      // The root is cast to RelativeLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new GameFeedItemsBasicBinding((RelativeLayout) rootView, badgeImg, feedContainer,
          binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedTxt, feedVisImg1);
    }
    // id still holds the first missing child, so the message names that one even if later ids are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
