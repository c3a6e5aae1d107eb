/*
 * Binds the feed details screen layout to typed fields. inflate turns R.layout.feed_details_layout
 * into a view tree and hands its root to bind. bind looks up every required child by id, wraps the
 * two included sub-layouts in their own binding types, and passes everything to the private
 * constructor. The result holds final references taken at bind time, and getRoot exposes the
 * top-level RelativeLayout. If a required id is absent, bind throws a NullPointerException naming
 * it instead of returning a partial binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.NonScrollExpandableListView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Instances come only from bind because the constructor is private, so every public field is set
 * and non-null once an instance exists.
 */
public final class FeedDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomCommentLayout;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final ListView commentsList;

  @NonNull
  public final NonScrollExpandableListView commentsListExpandable;

  @NonNull
  public final EmptyRecyclerView commentsRecyclerId;

  @NonNull
  public final ChatMessageLayoutBinding composeLayout;

  @NonNull
  public final DeleteLaterFeedDetailsHeaderBinding detailsItemLayout;

  @NonNull
  public final SwipeRefreshLayout feedDetailsSwipeRefreshLayout;

  @NonNull
  public final ImageView guestTeamInfoIcon;

  @NonNull
  public final TextView guestTeamInfoView;

  @NonNull
  public final RelativeLayout guestUserTeamInfoContainer;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final ImageView separatorLayout;

  @NonNull
  public final View topHeader;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument can be null here.
   */
  private FeedDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomCommentLayout, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull ListView commentsList, @NonNull NonScrollExpandableListView commentsListExpandable,
      @NonNull EmptyRecyclerView commentsRecyclerId, @NonNull ChatMessageLayoutBinding composeLayout,
      @NonNull DeleteLaterFeedDetailsHeaderBinding detailsItemLayout,
      @NonNull SwipeRefreshLayout feedDetailsSwipeRefreshLayout, @NonNull ImageView guestTeamInfoIcon,
      @NonNull TextView guestTeamInfoView, @NonNull RelativeLayout guestUserTeamInfoContainer,
      @NonNull Toolbar headerBar, @NonNull NestedScrollView nestedScroll,
      @NonNull LinearLayout progressLarge, @NonNull ImageView separatorLayout,
      @NonNull View topHeader) {
    this.rootView = rootView;
    this.bottomCommentLayout = bottomCommentLayout;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.commentsList = commentsList;
    this.commentsListExpandable = commentsListExpandable;
    this.commentsRecyclerId = commentsRecyclerId;
    this.composeLayout = composeLayout;
    this.detailsItemLayout = detailsItemLayout;
    this.feedDetailsSwipeRefreshLayout = feedDetailsSwipeRefreshLayout;
    this.guestTeamInfoIcon = guestTeamInfoIcon;
    this.guestTeamInfoView = guestTeamInfoView;
    this.guestUserTeamInfoContainer = guestUserTeamInfoContainer;
    this.headerBar = headerBar;
    this.nestedScroll = nestedScroll;
    this.progressLarge = progressLarge;
    this.separatorLayout = separatorLayout;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root rather than the
    // parent; the parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.feed_details_layout, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
      id = R.id.bottom_comment_layout;
      // The result type is inferred from the local variable, so a view of another class under this
      // id fails with a ClassCastException rather than the missing-id error.
      LinearLayout bottomCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentLayout == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.comments_list;
      ListView commentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.comments_list_expandable;
      NonScrollExpandableListView commentsListExpandable = ViewBindings.findChildViewById(rootView, id);
      if (commentsListExpandable == null) {
        break missingId;
      }

      id = R.id.comments_recycler_id;
      EmptyRecyclerView commentsRecyclerId = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerId == null) {
        break missingId;
      }

      id = R.id.compose_layout;
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // Runs before the remaining ids here are checked, so any exception from the nested bind
      // surfaces ahead of later missing-id errors.
      ChatMessageLayoutBinding binding_composeLayout = ChatMessageLayoutBinding.bind(composeLayout);

      id = R.id.details_item_layout;
      View detailsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemLayout == null) {
        break missingId;
      }
      DeleteLaterFeedDetailsHeaderBinding binding_detailsItemLayout = DeleteLaterFeedDetailsHeaderBinding.bind(detailsItemLayout);

      id = R.id.feed_details_swipeRefreshLayout;
      SwipeRefreshLayout feedDetailsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.guest_team_info_icon;
      ImageView guestTeamInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestTeamInfoIcon == null) {
        break missingId;
      }

      id = R.id.guest_team_info_view;
      TextView guestTeamInfoView = ViewBindings.findChildViewById(rootView, id);
      if (guestTeamInfoView == null) {
        break missingId;
      }

      id = R.id.guest_user_team_info_container;
      RelativeLayout guestUserTeamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestUserTeamInfoContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.separator_layout;
      ImageView separatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayout == null) {
        break missingId;
      }

      id = R.id.top_header;
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout.
      return new FeedDetailsLayoutBinding((RelativeLayout) rootView, bottomCommentLayout,
          bottomListView, bottomNavigation, bottomNavigation1, commentsList,
          commentsListExpandable, commentsRecyclerId, binding_composeLayout,
          binding_detailsItemLayout, feedDetailsSwipeRefreshLayout, guestTeamInfoIcon,
          guestTeamInfoView, guestUserTeamInfoContainer, headerBar, nestedScroll, progressLarge,
          separatorLayout, topHeader);
    }
    // getResourceName yields the qualified package:type/entry name, so the message names the id
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
