/*
 * Gives typed access to the hashtag_filter_screen layout: an app bar with a collapsing search bar
 * and toolbar, a search box with a clearable edit text, a fragment container, a bottom list and
 * two bottom navigation containers. Callers get an instance from inflate or bind. bind resolves
 * twelve ids against the root in a fixed order, and the private constructor only stores what it
 * found. No view is optional: the first id that cannot be found stops binding with a
 * NullPointerException carrying that id's resource name, and a partly filled binding is never
 * returned.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class HashtagFilterScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound from R.id.bottom_navigation, a separate id from the R.id.bottomNavigation used for the
   * RelativeLayout field above; a change to either id in the layout must be matched in bind.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final LinearLayout commonSearchBoxLayout;

  /**
   * Typed as the app's CustomClearEditText, so a different view class at filter_edit_text throws
   * ClassCastException at its assignment in bind rather than the missing-view error.
   */
  @NonNull
  public final CustomClearEditText filterEditText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final Toolbar toolbar;

  private HashtagFilterScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CoordinatorLayout coLayout, @NonNull LinearLayout commonSearchBoxLayout,
      @NonNull CustomClearEditText filterEditText, @NonNull TextView filterText,
      @NonNull FrameLayout fragmentContainer, @NonNull CollapsingToolbarLayout searchBar,
      @NonNull TextView searchIcon, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.commonSearchBoxLayout = commonSearchBoxLayout;
    this.filterEditText = filterEditText;
    this.filterText = filterText;
    this.fragmentContainer = fragmentContainer;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagFilterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtagFilterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by hand, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hashtag_filter_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attached and bind then throws, the root stays in the parent.
    return bind(root);
  }

  @NonNull
  public static HashtagFilterScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The order of the checks decides which id is reported when several are missing: with both
    // appBar and toolbar absent, the message names appBar because its check breaks out first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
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

      // The snake_case id for the CardView, distinct from R.id.bottomNavigation, which was looked
      // up just above for a RelativeLayout.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.co_layout;
      CoordinatorLayout coLayout = ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.common_search_box_layout;
      LinearLayout commonSearchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBoxLayout == null) {
        break missingId;
      }

      id = R.id.filter_edit_text;
      CustomClearEditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; unlike the children it is cast, not searched
      // for.
      return new HashtagFilterScreenBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, commonSearchBoxLayout, filterEditText,
          filterText, fragmentContainer, searchBar, searchIcon, toolbar);
    }
    // Reached only through a break, so id is the one lookup that returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
