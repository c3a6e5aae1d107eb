/*
 * Resolves the views of the feed_loading_layout layout once and keeps them in final fields for
 * callers. inflate inflates the layout and passes its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks up thirteen required descendants in a fixed
 * order and takes one more field from the root itself. It throws, naming the first id it cannot
 * find. The root RelativeLayout is exposed through getRoot and again as feedsListItemId.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cardViewContainer;

  /**
   * Typed only as View, so bind accepts any view class for this id, and callers must cast before
   * using subclass methods.
   */
  @NonNull
  public final View dueDateTxt;

  @NonNull
  public final LinearLayout feedInnerLayout;

  @NonNull
  public final CardView feedLayout;

  /**
   * A plain View as well, so its lookup can fail only when the view is absent, never because of
   * its type.
   */
  @NonNull
  public final View feedTxt;

  /**
   * The same object as rootView, taken by casting the root because the child search in bind never
   * matches the root itself.
   */
  @NonNull
  public final RelativeLayout feedsListItemId;

  @NonNull
  public final LinearLayout integrationFeedLayout;

  @NonNull
  public final RelativeLayout milestoneDueDateLayout;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final RelativeLayout profileLayout;

  @NonNull
  public final RelativeLayout profileTitleLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout wallFeedLayout;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FeedLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cardViewContainer, @NonNull View dueDateTxt,
      @NonNull LinearLayout feedInnerLayout, @NonNull CardView feedLayout, @NonNull View feedTxt,
      @NonNull RelativeLayout feedsListItemId, @NonNull LinearLayout integrationFeedLayout,
      @NonNull RelativeLayout milestoneDueDateLayout, @NonNull ImageView profileImg,
      @NonNull RelativeLayout profileLayout, @NonNull RelativeLayout profileTitleLayout,
      @NonNull LinearLayout titleLayout, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout wallFeedLayout) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.dueDateTxt = dueDateTxt;
    this.feedInnerLayout = feedInnerLayout;
    this.feedLayout = feedLayout;
    this.feedTxt = feedTxt;
    this.feedsListItemId = feedsListItemId;
    this.integrationFeedLayout = integrationFeedLayout;
    this.milestoneDueDateLayout = milestoneDueDateLayout;
    this.profileImg = profileImg;
    this.profileLayout = profileLayout;
    this.profileTitleLayout = profileTitleLayout;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.wallFeedLayout = wallFeedLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the returned view is this layout's
    // root rather than parent; the parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.feed_loading_layout, parent, false);
    // Adding the view by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id pointing at the view that
    // was missing, and lookups after the first missing one are skipped.
    missingId: {
      id = R.id.card_view_container;
      // Searches only below the root and returns null when no descendant has this id or when
      // rootView is not a ViewGroup.
      LinearLayout cardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewContainer == null) {
        break missingId;
      }

      id = R.id.due_date_txt;
      View dueDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.feed_inner_layout;
      LinearLayout feedInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedInnerLayout == null) {
        break missingId;
      }

      id = R.id.feed_layout;
      CardView feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.feed_txt;
      View feedTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTxt == null) {
        break missingId;
      }

      // Placed among the lookups, but it cannot fail on absence: it is the root cast, which throws
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout feedsListItemId = (RelativeLayout) rootView;

      id = R.id.integration_feed_layout;
      LinearLayout integrationFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationFeedLayout == null) {
        break missingId;
      }

      id = R.id.milestone_due_date_layout;
      RelativeLayout milestoneDueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDueDateLayout == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      RelativeLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_title_layout;
      RelativeLayout profileTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wall_feed_layout;
      LinearLayout wallFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallFeedLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object, stored as rootView
      // and as feedsListItemId.
      return new FeedLoadingLayoutBinding((RelativeLayout) rootView, cardViewContainer, dueDateTxt,
          feedInnerLayout, feedLayout, feedTxt, feedsListItemId, integrationFeedLayout,
          milestoneDueDateLayout, profileImg, profileLayout, profileTitleLayout, titleLayout,
          topLayout, wallFeedLayout);
    }
    // Turns the failing id into its full resource name, of the form package:id/top_layout for a
    // missing top_layout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
