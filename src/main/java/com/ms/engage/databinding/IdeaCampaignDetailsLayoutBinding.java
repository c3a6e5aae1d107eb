/*
 * Binds the idea campaign details layout, a CoordinatorLayout holding a collapsing toolbar, text
 * views, tabs, a view pager, a frame container, a bottom navigation area with a list, and a loader
 * layout. inflate builds R.layout.idea_campaign_details_layout and passes it to bind. bind looks
 * up twenty children by id in a fixed order and stops at the first one that is missing. Two of
 * those children are included layouts, found as plain views and then wrapped by
 * ChatMessageLayoutBinding.bind and FollowerPeopleSelectorHeaderBinding.bind, so their fields hold
 * nested bindings rather than views. The root itself is cast rather than looked up, and it is
 * stored twice, as rootView and as coLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ms.engage.R;

public final class IdeaCampaignDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  /**
   * Not a child: bind fills this field with the root itself, so it never goes through a lookup or
   * the missing-view path.
   */
  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * A nested binding created from the view found under id commentBottomLayout. The included
   * layout's own children are reached through this object.
   */
  @NonNull
  public final ChatMessageLayoutBinding commentBottomLayout;

  @NonNull
  public final CollapsingToolbarLayout ctlTabLayout;

  @NonNull
  public final View divider2;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView ideaCampaignTitle;

  @NonNull
  public final TextView ideaTeamNameView;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final TextView postCreatedBy;

  @NonNull
  public final TextView postOpenFrom;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView statusTxt;

  /**
   * A nested binding created from the view found under id tabs, not the tabs view itself.
   */
  @NonNull
  public final FollowerPeopleSelectorHeaderBinding tabs;

  @NonNull
  public final LinearLayout teamNameLayout;

  @NonNull
  public final TextView teamNameTxt;

  @NonNull
  public final ViewPager viewpager;

  private IdeaCampaignDetailsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull BottomNavigationView bottomNav,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CoordinatorLayout coLayout, @NonNull ChatMessageLayoutBinding commentBottomLayout,
      @NonNull CollapsingToolbarLayout ctlTabLayout, @NonNull View divider2,
      @NonNull Toolbar headerBar, @NonNull TextView ideaCampaignTitle,
      @NonNull TextView ideaTeamNameView, @NonNull RelativeLayout loaderLayout,
      @NonNull TextView postCreatedBy, @NonNull TextView postOpenFrom,
      @NonNull FrameLayout realtabcontent, @NonNull View separatorView,
      @NonNull TextView statusTxt, @NonNull FollowerPeopleSelectorHeaderBinding tabs,
      @NonNull LinearLayout teamNameLayout, @NonNull TextView teamNameTxt,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNav = bottomNav;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.commentBottomLayout = commentBottomLayout;
    this.ctlTabLayout = ctlTabLayout;
    this.divider2 = divider2;
    this.headerBar = headerBar;
    this.ideaCampaignTitle = ideaCampaignTitle;
    this.ideaTeamNameView = ideaTeamNameView;
    this.loaderLayout = loaderLayout;
    this.postCreatedBy = postCreatedBy;
    this.postOpenFrom = postOpenFrom;
    this.realtabcontent = realtabcontent;
    this.separatorView = separatorView;
    this.statusTxt = statusTxt;
    this.tabs = tabs;
    this.teamNameLayout = teamNameLayout;
    this.teamNameTxt = teamNameTxt;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaCampaignDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaCampaignDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called without attaching, so it returns the layout's own root rather than
    // the parent. When attachToParent is true the root is added afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.idea_campaign_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaCampaignDetailsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The id bottom_navigation differs from the bottomNavigation id looked up just above. Its
      // CardView goes into the bottomNavigation1 field, which keeps the two fields apart.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      // No lookup or null check is needed here because the root serves as coLayout directly. If
      // rootView is not a CoordinatorLayout, this cast throws a ClassCastException before any of
      // the later children are searched.
      CoordinatorLayout coLayout = (CoordinatorLayout) rootView;

      id = R.id.commentBottomLayout;
      View commentBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomLayout == null) {
        break missingId;
      }
      // This method only null-checks the included view itself. Any handling of that layout's inner
      // children happens inside ChatMessageLayoutBinding.bind.
      ChatMessageLayoutBinding binding_commentBottomLayout = ChatMessageLayoutBinding.bind(commentBottomLayout);

      id = R.id.ctlTabLayout;
      CollapsingToolbarLayout ctlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlTabLayout == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.idea_campaign_title;
      TextView ideaCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (ideaCampaignTitle == null) {
        break missingId;
      }

      id = R.id.idea_team_name_view;
      TextView ideaTeamNameView = ViewBindings.findChildViewById(rootView, id);
      if (ideaTeamNameView == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.post_created_by;
      TextView postCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (postCreatedBy == null) {
        break missingId;
      }

      id = R.id.post_open_from;
      TextView postOpenFrom = ViewBindings.findChildViewById(rootView, id);
      if (postOpenFrom == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // As with commentBottomLayout, only the included root is null-checked here, and its inner
      // children are handled by FollowerPeopleSelectorHeaderBinding.bind.
      FollowerPeopleSelectorHeaderBinding binding_tabs = FollowerPeopleSelectorHeaderBinding.bind(tabs);

      id = R.id.teamNameLayout;
      LinearLayout teamNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLayout == null) {
        break missingId;
      }

      id = R.id.teamNameTxt;
      TextView teamNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTxt == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once cast here and once as coLayout, and both
      // refer to the same CoordinatorLayout.
      return new IdeaCampaignDetailsLayoutBinding((CoordinatorLayout) rootView, bottomListView,
          bottomNav, bottomNavigation, bottomNavigation1, coLayout, binding_commentBottomLayout,
          ctlTabLayout, divider2, headerBar, ideaCampaignTitle, ideaTeamNameView, loaderLayout,
          postCreatedBy, postOpenFrom, realtabcontent, separatorView, statusTxt, binding_tabs,
          teamNameLayout, teamNameTxt, viewpager);
    }
    // id holds the first lookup in the order above that returned null. For example, if both
    // headerBar and viewpager are missing, headerBar is checked first, so only its resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
