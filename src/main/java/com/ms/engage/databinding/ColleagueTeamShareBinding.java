/*
 * Binds the colleague_team_share layout, whose root is a RelativeLayout, to typed fields: a
 * divider, a header LinearLayout, a TabLayout, a NonSwipeableViewPager and the search box. The
 * search box is an included layout. bind therefore wraps the view found there in its own
 * MaSearchBoxLayoutBinding and exposes that nested binding instead of the raw view. Both inflate
 * methods end in bind, which stops at the first missing id and throws a NullPointerException
 * naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ColleagueTeamShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider2;

  /**
   * Holds a binding object, not a View; its contents come from MaSearchBoxLayoutBinding.bind
   * applied to the view with id search_box_layout.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final LinearLayout shareHeaderLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private ColleagueTeamShareBinding(@NonNull RelativeLayout rootView, @NonNull View divider2,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull LinearLayout shareHeaderLayout, @NonNull TabLayout tabs,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.searchBoxLayout = searchBoxLayout;
    this.shareHeaderLayout = shareHeaderLayout;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, leaving the root detached for the caller.
   */
  @NonNull
  public static ColleagueTeamShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueTeamShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the view returned to bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.colleague_team_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueTeamShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Every break below leaves id holding the lookup that failed; the normal path returns from
    // inside the block.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      // Looked up as a plain View because it is only handed to the nested bind below.
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything thrown by the nested bind surfaces before
      // this layout checks for share_header_layout, tabs or viewpager.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.share_header_layout;
      LinearLayout shareHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast requires a RelativeLayout and
      // throws ClassCastException otherwise.
      return new ColleagueTeamShareBinding((RelativeLayout) rootView, divider2,
          binding_searchBoxLayout, shareHeaderLayout, tabs, viewpager);
    }
    // id is the last id tried, which is the missing one; for example, with viewpager absent the
    // message ends in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
