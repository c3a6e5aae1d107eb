/*
 * Binds the colleague profile layout under a RelativeLayout root: an app bar with a collapsing
 * toolbar and a Toolbar, a FrameLayout container, a loader layout, a divider, and a bottom area
 * made of a list, a RelativeLayout and a CardView. inflate passes the inflated tree to bind. bind
 * looks up nine children in field order and throws naming the first absent ID. Otherwise it hands
 * them all to the private constructor, so each field of a returned binding is set.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;

public final class ColleagueProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, while bottomNavigation is bound to R.id.bottomNavigation.
   * Both IDs give the same camel-case name, so this field takes a numeric suffix to stay distinct.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so any view class carrying the divider2 ID passes the lookup.
   */
  @NonNull
  public final View divider2;

  /**
   * This is the androidx appcompat Toolbar, so the view with this ID must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final RelativeLayout loaderLayout;

  /**
   * Private so that only bind creates instances, after all nine lookups have succeeded.
   */
  private ColleagueProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout container,
      @NonNull View divider2, @NonNull Toolbar headerBar,
      @NonNull RelativeLayout loaderLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.divider2 = divider2;
    this.headerBar = headerBar;
    this.loaderLayout = loaderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColleagueProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but never attached by the inflater; attachment
    // happens below only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.colleague_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueProfileLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A view of the wrong class under any of these IDs is not treated as missing: the generic
    // lookup's result is cast to the declared type and throws ClassCastException.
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

      // bottomNavigation and bottom_navigation are separate resource IDs, looked up separately.
      // Each must exist in the layout, or bind stops at the first one absent.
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

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.loader_layout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout fails only after every
      // child lookup has succeeded.
      return new ColleagueProfileLayoutBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, collapsingToolbar, container, divider2, headerBar,
          loaderLayout);
    }
    // Example: if headerBar is absent, id holds R.id.headerBar at the break, and the message ends
    // with its name in package:id/headerBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
