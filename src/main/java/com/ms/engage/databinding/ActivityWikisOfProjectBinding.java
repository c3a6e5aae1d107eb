/*
 * Wraps the project wikis screen's layout, a RelativeLayout root, in an object holding seven of
 * its children as typed fields. These are a list, two bottom-navigation containers, a divider, a
 * progress container, a toolbar and a pager. Creation goes through inflate and then bind, or
 * straight to bind with an existing root. bind either resolves all seven or throws, so no field is
 * null afterwards.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ActivityWikisOfProjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  /**
   * Typed as plain View, so callers get only View methods on the divider unless they cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final RelativeLayout mtProgressLarge;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private ActivityWikisOfProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull View divider2,
      @NonNull RelativeLayout mtProgressLarge, @NonNull Toolbar toolbar,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.divider2 = divider2;
    this.mtProgressLarge = mtProgressLarge;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWikisOfProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWikisOfProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent still supplies layout parameters.
    // Attaching happens next only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wikis_of_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWikisOfProjectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id first, so after a break it names the view that was absent. If only
    // mt_progress_large is missing, the four earlier lookups succeed, the fifth breaks, and the
    // toolbar and viewpager lookups never run.
    missingId: {
      id = R.id.bottomListView;
      // findChildViewById returns null when no view beneath the root has this ID. A match of
      // another class throws ClassCastException on this assignment instead.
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

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.mt_progress_large;
      RelativeLayout mtProgressLarge = ViewBindings.findChildViewById(rootView, id);
      if (mtProgressLarge == null) {
        break missingId;
      }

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

      return new ActivityWikisOfProjectBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, divider2, mtProgressLarge, toolbar, viewpager);
    }
    // Reached only through a break; getResourceName converts the failing ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
