/*
 * Gives typed access to the views of the idea_feed_items_basic layout, so callers can fill a feed
 * card without repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind looks up every required child by id in a fixed order and passes them all to the
 * private constructor. The header and footer includes are wrapped in their own binding objects, so
 * their inner views are reached through those nested fields. A binding exists only when every
 * child is found; otherwise bind throws before any object is created.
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

public final class IdeaFeedItemsBasicBinding implements ViewBinding {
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
  public final LinearLayout ideaContain;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView viewPostBtn;

  private IdeaFeedItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityImg, @NonNull LinearLayout feedContainer,
      @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull TextView feedTxt, @NonNull View feedVisImg1, @NonNull LinearLayout ideaContain,
      @NonNull TextView statusLabel, @NonNull LinearLayout statusLayout, @NonNull TextView statusTxt,
      @NonNull TextView viewPostBtn) {
    this.rootView = rootView;
    this.activityImg = activityImg;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedTxt = feedTxt;
    this.feedVisImg1 = feedVisImg1;
    this.ideaContain = ideaContain;
    this.statusLabel = statusLabel;
    this.statusLayout = statusLayout;
    this.statusTxt = statusTxt;
    this.viewPostBtn = viewPostBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The XML root's layout parameters are therefore not resolved against
    // any container, which suits a root that is attached later or not at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when a parent is given, but the parent still shapes the
    // layout parameters. Attaching afterwards with addView keeps the inflated view, rather than
    // the parent, as the value handed to bind. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.idea_feed_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaFeedItemsBasicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If a lookup returns null, the block is left at once and id
    // still names that first missing view; views later in the order are never searched.
    missingId: {
      id = R.id.activity_img;
      // findChildViewById searches only the descendants of rootView, not rootView itself. Its
      // generic result is cast to the declared type, so a view of another class at this id raises
      // a ClassCastException.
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
      // The footer view is bound here, before the header lookup. Its binding is therefore built
      // even if a later view turns out to be missing.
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

      id = R.id.ideaContain;
      LinearLayout ideaContain = ViewBindings.findChildViewById(rootView, id);
      if (ideaContain == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.view_post_btn;
      TextView viewPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPostBtn == null) {
        break missingId;
      }

      return new IdeaFeedItemsBasicBinding((RelativeLayout) rootView, activityImg, feedContainer,
          binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedTxt, feedVisImg1,
          ideaContain, statusLabel, statusLayout, statusTxt, viewPostBtn);
    }
    // Control reaches this point only through a break, because a successful bind returns inside
    // the block. Example: if feed_txt is absent, id was last set to R.id.feed_txt, and
    // getResourceName yields a name of the form package:id/feed_txt, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
