/*
 * Binds the views of the activity_ma_search layout, including two included layouts, to typed final
 * fields. bind looks up each required child by ID in a fixed order. It wraps composeLayout and
 * searchLayout in their own bindings, and takes the root field directly from the view passed in.
 * The first absent ID stops the lookups and is reported in a NullPointerException, so a returned
 * binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;

public final class ActivityMaSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, which is not the same ID as R.id.bottomNavigation behind the
   * bottomNavigation field.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  /**
   * A nested binding for an included layout, so its views are reached through this object, not a
   * View field.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Refers to the same object that getRoot() returns, since bind assigns it from rootView instead
   * of looking it up.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final SearchToolbarBinding searchLayout;

  @NonNull
  public final TextView searchTextLabel;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMaSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CollapsingToolbarLayout collapseToolbar,
      @NonNull ComposeBtnLayoutBinding composeLayout, @NonNull FrameLayout container,
      @NonNull RelativeLayout root, @NonNull LinearLayout searchContainer,
      @NonNull TextView searchIcon, @NonNull SearchToolbarBinding searchLayout,
      @NonNull TextView searchTextLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.collapseToolbar = collapseToolbar;
    this.composeLayout = composeLayout;
    this.container = container;
    this.root = root;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchTextLabel = searchTextLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. attachToParent true then calls addView
    // on it, so it must not be null.
    View root = inflater.inflate(R.layout.activity_ma_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // A failed check breaks out of this block with id still set to the ID just tried. That skips
    // the return and reaches the throw, which reports it.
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
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.collapseToolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.composeLayout;
      // Found as a plain View, then wrapped by ComposeBtnLayoutBinding.bind into a typed binding.
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      ComposeBtnLayoutBinding binding_composeLayout = ComposeBtnLayoutBinding.bind(composeLayout);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No null check is needed because rootView is the view being bound. The cast requires the
      // layout root to be a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Same include handling as composeLayout: the found View is turned into a
      // SearchToolbarBinding.
      SearchToolbarBinding binding_searchLayout = SearchToolbarBinding.bind(searchLayout);

      id = R.id.searchTextLabel;
      TextView searchTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchTextLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // root and the first constructor argument are the same object, so getRoot() and the root
      // field always agree.
      return new ActivityMaSearchBinding((RelativeLayout) rootView, bottomListView, bottomNavigation,
          bottomNavigation1, collapseToolbar, binding_composeLayout, container, root, searchContainer,
          searchIcon, binding_searchLayout, searchTextLabel, toolbar);
    }
    // Turns the int ID left by the failed lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
