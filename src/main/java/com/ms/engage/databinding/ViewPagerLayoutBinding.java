/*
 * Wraps the view tree of the view_pager_layout resource so callers reach its eleven named child
 * views through final fields instead of repeated lookups. Both inflate overloads end in bind, and
 * bind can also be used on a tree inflated elsewhere. bind resolves every child by ID in a fixed
 * order and builds the object only once all of them are found. The fields are set once and keep
 * pointing at the views found at bind time.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ViewPagerLayoutBinding implements ViewBinding {
  /**
   * Private and handed out through getRoot, typed as RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Holds the view with ID bottom_navigation, a different resource from the bottomNavigation ID
   * behind the field above, so edits to the layout must keep both IDs.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final TextAwesome likeBtn;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so instances come only from bind, which passes only non-null views found under the
   * root.
   */
  private ViewPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull TextView descText,
      @NonNull View divider, @NonNull LinearLayout layoutDescription,
      @NonNull TextAwesome likeBtn, @NonNull TextView likeCountText, @NonNull ViewPager pager,
      @NonNull TextView showMore, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.descText = descText;
    this.divider = divider;
    this.layoutDescription = layoutDescription;
    this.likeBtn = likeBtn;
    this.likeCountText = likeCountText;
    this.pager = pager;
    this.showMore = showMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become params for that parent.
    // Attaching is left to the next step so that the root, not the parent, is what gets bound. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerLayoutBinding bind(@NonNull View rootView) {
    // After any break this still holds the ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.bottomListView;
      // Lookups run in this order, so the first absent view is the one reported. For example, if
      // both descText and toolbar are missing, the exception names descText.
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

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      TextAwesome likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ViewPagerLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, descText, divider, layoutDescription, likeBtn,
          likeCountText, pager, showMore, toolbar);
    }
    // Reached only through a break; turns the numeric ID into its full resource name so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
