/*
 * Binds the member-reaction list screen's RelativeLayout root to seven children: a toolbar, a
 * ViewPager and a TabLayout, a RecyclerView, a FrameLayout container and two bottom navigation
 * views. inflate passes the tree to bind, which resolves the ids in a fixed order. It builds the
 * instance only when every lookup succeeds; otherwise it throws with the first missing id's name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;

public final class ActivityListMemberReactionListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Holds the view with id bottomNavigation, a RelativeLayout; this is a different id from
   * bottom_navigation below.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Holds the view with id bottom_navigation, a CardView. Both ids read as bottomNavigation in
   * camel case, so the suffix 1 keeps the two fields apart.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final FrameLayout ideaFragmentContainer;

  /**
   * bind only looks up reactionPager and reactionTabs; nothing here connects the tabs to the
   * pager.
   */
  @NonNull
  public final ViewPager reactionPager;

  @NonNull
  public final TabLayout reactionTabs;

  private ActivityListMemberReactionListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull Toolbar headerBar,
      @NonNull FrameLayout ideaFragmentContainer, @NonNull ViewPager reactionPager,
      @NonNull TabLayout reactionTabs) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.headerBar = headerBar;
    this.ideaFragmentContainer = ideaFragmentContainer;
    this.reactionPager = reactionPager;
    this.reactionTabs = reactionTabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListMemberReactionListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityListMemberReactionListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_member_reaction_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListMemberReactionListViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run bottomListView, bottomNavigation, bottom_navigation, headerBar,
    // ideaFragmentContainer, reaction_pager, reaction_tabs. A break leaves id at the first id that
    // returned null, so if both navigation ids are missing the message names bottomNavigation.
    missingId: {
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
      // Uses R.id.bottom_navigation, not the R.id.bottomNavigation used just above. Each id must
      // match its field's declared type, or the assignment throws a ClassCastException.
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ideaFragmentContainer;
      FrameLayout ideaFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ideaFragmentContainer == null) {
        break missingId;
      }

      id = R.id.reaction_pager;
      ViewPager reactionPager = ViewBindings.findChildViewById(rootView, id);
      if (reactionPager == null) {
        break missingId;
      }

      id = R.id.reaction_tabs;
      TabLayout reactionTabs = ViewBindings.findChildViewById(rootView, id);
      if (reactionTabs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityListMemberReactionListViewBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, headerBar, ideaFragmentContainer, reactionPager,
          reactionTabs);
    }
    // getResourceName gives the missing id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
