/*
 * Binds the recording_gallery_view layout, a RelativeLayout root. It holds an app bar, a
 * collapsing toolbar container, a media header toolbar, a coordinator layout, a frame container,
 * two bottom navigation views and a bottom RecyclerView. Two fields, composeLayout and searchBtn,
 * are bindings of included layouts built from the views found at those ids. bind looks up the ten
 * children in a fixed order and returns a binding only when each is present. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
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

public final class RecordingGalleryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * This is a RelativeLayout at id bottomNavigation. bottomNavigation1 below is a separate
   * CardView at id bottom_navigation.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * The 1 suffix separates this field from bottomNavigation, since bottom_navigation camel-cases
   * to that same name.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  /**
   * This is a nested binding whose root is the view found at id composeLayout. The included
   * layout's views are reached through it.
   */
  @NonNull
  public final ComposeBtnLayoutBinding composeLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * The field is bound to id media_headerBar; the underscore part is camel-cased into the field
   * name.
   */
  @NonNull
  public final Toolbar mediaHeaderBar;

  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  @NonNull
  public final CollapsingToolbarLayout toolBarContainer;

  private RecordingGalleryViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CoordinatorLayout coLayout, @NonNull ComposeBtnLayoutBinding composeLayout,
      @NonNull FrameLayout container, @NonNull Toolbar mediaHeaderBar,
      @NonNull SearchBtnLayoutBinding searchBtn,
      @NonNull CollapsingToolbarLayout toolBarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.composeLayout = composeLayout;
    this.container = container;
    this.mediaHeaderBar = mediaHeaderBar;
    this.searchBtn = searchBtn;
    this.toolBarContainer = toolBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added to it below just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.recording_gallery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingGalleryViewBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it on the first missing child. The order
    // runs appBar, bottomListView, bottomNavigation, bottom_navigation, co_layout, composeLayout,
    // container, media_headerBar, searchBtn, toolBarContainer. For example, a layout lacking
    // container and searchBtn reports container.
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

      // This id is distinct from the bottomNavigation lookup above, and the view here must be a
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

      // An included layout is found first as a plain View, so its absence is reported by its own
      // id. Only then is ComposeBtnLayoutBinding built from it.
      id = R.id.composeLayout;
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

      id = R.id.media_headerBar;
      Toolbar mediaHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaHeaderBar == null) {
        break missingId;
      }

      // The same two-step pattern applies: the included view is checked for null, and then wrapped
      // in a SearchBtnLayoutBinding.
      id = R.id.searchBtn;
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      // toolBarContainer is looked up last, so it is reported only when every earlier child was
      // found.
      id = R.id.toolBarContainer;
      CollapsingToolbarLayout toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout. Nested
      // bindings go in where their included views were found.
      return new RecordingGalleryViewBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, binding_composeLayout, container,
          mediaHeaderBar, binding_searchBtn, toolBarContainer);
    }
    // This is reached only through a break. It turns the id left by the failing step into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
