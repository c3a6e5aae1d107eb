/*
 * Holds typed references to the views of the lms_layout layout, so callers need no id lookups of
 * their own. Either inflate overload parses the layout and passes its root to bind. bind resolves
 * fourteen required children in a fixed order and stops at the first one absent. Three of them,
 * the compose button, the search box and the inner tab layout, are kept as their own binding types
 * rather than as raw views. Instances cannot change after construction, and they are only created
 * through inflate or bind.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class LmsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout, so a layout with any other root
   * type fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, a CardView. That id is different from R.id.bottomNavigation,
   * which backs the RelativeLayout field above, so renaming either id in the layout affects only
   * its own field.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * Built by ComposeBtnLayoutBinding.bind from the view found under R.id.composeLayout. Its
   * children are reached through this object rather than by id.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout mtProgressLarge;

  @NonNull
  public final CollapsingToolbarLayout searchBar;

  @NonNull
  public final SearchBtnLayoutBinding searchBoxLayout;

  @NonNull
  public final CollapsingToolbarLayout tabLayout;

  @NonNull
  public final TabLayoutBinding tabLayoutInner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; every field is assigned once here.
   */
  private LmsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull ComposeBtnLayoutBinding composeLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout mtProgressLarge, @NonNull CollapsingToolbarLayout searchBar,
      @NonNull SearchBtnLayoutBinding searchBoxLayout, @NonNull CollapsingToolbarLayout tabLayout,
      @NonNull TabLayoutBinding tabLayoutInner, @NonNull Toolbar toolbar,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.composeLayout = composeLayout;
    this.fragmentContainer = fragmentContainer;
    this.mtProgressLarge = mtProgressLarge;
    this.searchBar = searchBar;
    this.searchBoxLayout = searchBoxLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutInner = tabLayoutInner;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate layout params from, so the root's
    // own layout_ attributes get no params until the caller supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; parent is still passed so the root receives
    // layout params generated by that parent.
    View root = inflater.inflate(R.layout.lms_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required child is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LmsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is set before each lookup so that, after a break, it still names the view that failed.
    // Only the first missing id in this order is reported: if appBar and toolbar are both absent,
    // the message names appBar.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when nothing matches.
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

      id = R.id.composeLayout;
      // Looked up as a plain View because only its presence is checked at this point; the nested
      // binding in the next step resolves its inner views.
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mt_progress_large;
      RelativeLayout mtProgressLarge = ViewBindings.findChildViewById(rootView, id);
      if (mtProgressLarge == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CollapsingToolbarLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Same pattern as composeLayout: the raw include root is replaced by its binding before the
      // constructor sees it.
      SearchBtnLayoutBinding binding_searchBoxLayout = SearchBtnLayoutBinding.bind(searchBoxLayout);

      id = R.id.tabLayout;
      CollapsingToolbarLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayoutInner;
      View tabLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutInner == null) {
        break missingId;
      }
      TabLayoutBinding binding_tabLayoutInner = TabLayoutBinding.bind(tabLayoutInner);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Arguments must follow the constructor's
      // parameter order, because several share a type and would swap silently.
      return new LmsLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, binding_composeLayout, fragmentContainer,
          mtProgressLarge, searchBar, binding_searchBoxLayout, tabLayout, binding_tabLayoutInner,
          toolbar, viewpager);
    }
    // getResourceName returns the package:type/entry form, so a missing viewpager gives
    // "<package>:id/viewpager" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers get either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
