/*
 * Binds chat_main_layout to typed fields. Its FrameLayout root contains an app bar, toolbar,
 * collapsing toolbar, view pager, fragment container, filter field, recycler list and two
 * bottom-navigation views. bind resolves thirteen child IDs in order. For common_search_box_layout
 * and tabs, the view it finds is passed to SearchBtnLayoutBinding or TabLayoutBinding, so the
 * children of those included views are reached through the nested bindings. Any missing ID stops
 * binding with an exception that names it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ChatMainLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Maps the ID bottomNavigation. The CardView field below maps the separate ID bottom_navigation,
   * and the numeric suffix keeps the two field names apart.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * A nested binding rather than a View. Use commonSearchBoxLayout.getRoot() to reach the included
   * view itself.
   */
  @NonNull
  public final SearchBtnLayoutBinding commonSearchBoxLayout;

  @NonNull
  public final EditText filterEditText1;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final RelativeLayout messengerFilterLayout;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  /**
   * Also a nested binding; tabs.getRoot() gives the view found under the tabs ID.
   */
  @NonNull
  public final TabLayoutBinding tabs;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * Private; only bind constructs it, after every lookup and both nested binds have completed.
   */
  private ChatMainLayoutBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull SearchBtnLayoutBinding commonSearchBoxLayout, @NonNull EditText filterEditText1,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar headerBar,
      @NonNull RelativeLayout messengerFilterLayout, @NonNull CollapsingToolbarLayout searchBar,
      @NonNull TabLayoutBinding tabs, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.commonSearchBoxLayout = commonSearchBoxLayout;
    this.filterEditText1 = filterEditText1;
    this.fragmentContainer = fragmentContainer;
    this.headerBar = headerBar;
    this.messengerFilterLayout = messengerFilterLayout;
    this.searchBar = searchBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. Adding to it happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing ID for the
    // error message below.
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

      // This is a different resource from bottomNavigation above, and it must resolve to a
      // CardView.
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
      // Typed as a plain View, because only the nested binding needs the concrete children of the
      // included layout.
      View commonSearchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBoxLayout == null) {
        break missingId;
      }
      // Bound right after the null check and before the later lookups, with the included view as
      // the nested binding's root.
      SearchBtnLayoutBinding binding_commonSearchBoxLayout = SearchBtnLayoutBinding.bind(commonSearchBoxLayout);

      id = R.id.filter_edit_text1;
      EditText filterEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText1 == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.messenger_filter_layout;
      RelativeLayout messengerFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (messengerFilterLayout == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Like common_search_box_layout, this is fetched as a plain View and wrapped by a nested
      // binding.
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // TabLayoutBinding receives the view found under the tabs ID as its root.
      TabLayoutBinding binding_tabs = TabLayoutBinding.bind(tabs);

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the two nested bindings are stored in place of their
      // raw views.
      return new ChatMainLayoutBinding((FrameLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, binding_commonSearchBoxLayout,
          filterEditText1, fragmentContainer, headerBar, messengerFilterLayout, searchBar,
          binding_tabs, viewpager);
    }
    // Runs only after a break, and turns the numeric id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
