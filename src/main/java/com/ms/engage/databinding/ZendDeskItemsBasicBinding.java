/*
 * Binds the zend_desk_items_basic layout, a RelativeLayout that holds a CardView, containers and a
 * text button, into typed fields. Two of its children are sub-layouts: bind finds their root views
 * and wraps each in its own binding class. Callers then reach the children of those sub-layouts
 * through feedHeaderLayout and feedFooterLayout. As in the other bindings, inflate feeds bind, and
 * bind throws on the first required id it cannot find.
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

public final class ZendDeskItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout zendDeskBasicRootLayout;

  @NonNull
  public final LinearLayout feedContainer;

  /**
   * A nested binding rather than a view: its root is the view found under feedFooterLayout, and
   * its own fields are filled by FeedItemFooterBinding.bind.
   */
  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  /**
   * Kept as a plain View, so any view class under feed_vis_img_1 satisfies bind.
   */
  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final LinearLayout integrationFeedLayout;

  @NonNull
  public final TextView viewPostBtn;

  private ZendDeskItemsBasicBinding(@NonNull RelativeLayout zendDeskBasicRootLayout,
      @NonNull LinearLayout feedContainer, @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull View feedVisImg1, @NonNull LinearLayout integrationFeedLayout,
      @NonNull TextView viewPostBtn) {
    this.zendDeskBasicRootLayout = zendDeskBasicRootLayout;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedVisImg1 = feedVisImg1;
    this.integrationFeedLayout = integrationFeedLayout;
    this.viewPostBtn = viewPostBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return zendDeskBasicRootLayout;
  }

  @NonNull
  public static ZendDeskItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZendDeskItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zend_desk_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZendDeskItemsBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feedContainer;
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      // Looked up as a plain View because only the binding built from it is stored; the null check
      // comes first, so the nested bind below never receives null.
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws about its own
      // children leaves this method before a missing feed_layout or any later id could be
      // reported.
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

      id = R.id.feed_vis_img_1;
      View feedVisImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVisImg1 == null) {
        break missingId;
      }

      id = R.id.integration_feed_layout;
      LinearLayout integrationFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationFeedLayout == null) {
        break missingId;
      }

      id = R.id.view_post_btn;
      TextView viewPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPostBtn == null) {
        break missingId;
      }

      // Root cast to RelativeLayout; the two nested bindings are passed in place of their raw
      // views.
      return new ZendDeskItemsBasicBinding((RelativeLayout) rootView, feedContainer,
          binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedVisImg1,
          integrationFeedLayout, viewPostBtn);
    }
    // Reached only through a break, so id is the outer id whose lookup returned null; a failure
    // inside a nested bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
