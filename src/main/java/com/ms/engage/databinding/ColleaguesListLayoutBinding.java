/*
 * Binds the views of the colleagues_list_layout resource to typed fields so callers reach them
 * without their own lookups. The inflate overloads turn the layout into a view tree and hand its
 * root to bind. bind finds each required child by id, wraps the nested search box include in its
 * own binding, and builds the instance only when every lookup succeeds. The first missing id stops
 * the chain and is reported by resource name in a NullPointerException. All fields are final and
 * set once, so an instance reflects exactly the tree passed to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Holds the root RelativeLayout and one reference per required child; instances come only from
 * bind, because the constructor is private.
 */
public final class ColleaguesListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * The 1 suffix only separates it from bottomNavigation; this CardView is found under the
   * separate id bottom_navigation, while bottomNavigation is a RelativeLayout under id
   * bottomNavigation.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final SwipeRefreshLayout colleagueSwipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView colleaguesList;

  @NonNull
  public final ListView colleaguesListId;

  @NonNull
  public final EmptyRecyclerView colleaguesRecycler;

  @NonNull
  public final TextView emptyListLabel;

  /**
   * Bound from empty_list_label1, a second label distinct from the one under empty_list_label.
   */
  @NonNull
  public final TextView emptyListLabel1;

  @NonNull
  public final ExpandableListView expandableColleagueList;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout mainHeaderLayout;

  @NonNull
  public final LinearLayout pollTitleLayout;

  @NonNull
  public final TextView pollTitleView;

  @NonNull
  public final LinearLayout postHeaderLayout;

  @NonNull
  public final View postHeaderSeparator;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * Holds the result of MaSearchBoxLayoutBinding.bind on the view found under id
   * search_box_layout, not that view itself.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final SimpleDraweeView senderProfileImg;

  /**
   * Stores the arguments unchanged with no checks, since bind passes only views it has already
   * found.
   */
  private ColleaguesListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull SwipeRefreshLayout colleagueSwipeRefreshLayout,
      @NonNull EmptyRecyclerView colleaguesList, @NonNull ListView colleaguesListId,
      @NonNull EmptyRecyclerView colleaguesRecycler, @NonNull TextView emptyListLabel,
      @NonNull TextView emptyListLabel1, @NonNull ExpandableListView expandableColleagueList,
      @NonNull Toolbar headerBar, @NonNull LinearLayout mainHeaderLayout,
      @NonNull LinearLayout pollTitleLayout, @NonNull TextView pollTitleView,
      @NonNull LinearLayout postHeaderLayout, @NonNull View postHeaderSeparator,
      @NonNull TextView postTitle, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressLarge, @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SimpleDraweeView senderProfileImg) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.colleagueSwipeRefreshLayout = colleagueSwipeRefreshLayout;
    this.colleaguesList = colleaguesList;
    this.colleaguesListId = colleaguesListId;
    this.colleaguesRecycler = colleaguesRecycler;
    this.emptyListLabel = emptyListLabel;
    this.emptyListLabel1 = emptyListLabel1;
    this.expandableColleagueList = expandableColleagueList;
    this.headerBar = headerBar;
    this.mainHeaderLayout = mainHeaderLayout;
    this.pollTitleLayout = pollTitleLayout;
    this.pollTitleView = pollTitleView;
    this.postHeaderLayout = postHeaderLayout;
    this.postHeaderSeparator = postHeaderSeparator;
    this.postTitle = postTitle;
    this.progress = progress;
    this.progressLarge = progressLarge;
    this.searchBoxLayout = searchBoxLayout;
    this.senderProfileImg = senderProfileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleaguesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, and the
    // caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleaguesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent without adding it, so the returned view is always the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.colleagues_list_layout, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleaguesListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup break to the throw below while id still holds that
    // lookup's id; the return inside is the only exit on success. Example: if bottomListView and
    // bottomNavigation are found but bottom_navigation is not, the break leaves id =
    // R.id.bottom_navigation and the message names that entry.
    missingId: {
      id = R.id.bottomListView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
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

      id = R.id.colleague_swipeRefreshLayout;
      SwipeRefreshLayout colleagueSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (colleagueSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.colleagues_list;
      EmptyRecyclerView colleaguesList = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesList == null) {
        break missingId;
      }

      id = R.id.colleagues_list_id;
      ListView colleaguesListId = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesListId == null) {
        break missingId;
      }

      id = R.id.colleagues_recycler;
      EmptyRecyclerView colleaguesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesRecycler == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.empty_list_label1;
      TextView emptyListLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel1 == null) {
        break missingId;
      }

      id = R.id.expandable_colleague_list;
      // Each lookup checks presence only; a view of another type under the id fails with
      // ClassCastException at the assignment, not with this method's message.
      ExpandableListView expandableColleagueList = ViewBindings.findChildViewById(rootView, id);
      if (expandableColleagueList == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.main_header_layout;
      LinearLayout mainHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderLayout == null) {
        break missingId;
      }

      id = R.id.poll_title_layout;
      LinearLayout pollTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollTitleLayout == null) {
        break missingId;
      }

      id = R.id.poll_title_view;
      TextView pollTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pollTitleView == null) {
        break missingId;
      }

      id = R.id.post_header_layout;
      LinearLayout postHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (postHeaderLayout == null) {
        break missingId;
      }

      id = R.id.post_header_separator;
      // Typed as plain View, so any kind of view under post_header_separator satisfies the lookup.
      View postHeaderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postHeaderSeparator == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      // Kept as a plain View only long enough to be passed to MaSearchBoxLayoutBinding.bind below.
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Runs before sender_profile_img is searched, so if this call throws, a missing
      // sender_profile_img is never reported.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.sender_profile_img;
      SimpleDraweeView senderProfileImg = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileImg == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after every child is found; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ColleaguesListLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, colleagueSwipeRefreshLayout, colleaguesList,
          colleaguesListId, colleaguesRecycler, emptyListLabel, emptyListLabel1,
          expandableColleagueList, headerBar, mainHeaderLayout, pollTitleLayout, pollTitleView,
          postHeaderLayout, postHeaderSeparator, postTitle, progress, progressLarge,
          binding_searchBoxLayout, senderProfileImg);
    }
    // getResourceName gives the full name in package:type/entry form, so for a missing
    // colleagues_list the message ends in id/colleagues_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
