/*
 * Holds typed references to the views of the media_gallery_view layout, so callers can reach the
 * app bar, toolbar, bottom list, navigation containers and search button without repeated lookups.
 * An instance comes from an inflate overload, which inflates the layout and then calls bind, or
 * from calling bind directly on an already inflated view. bind looks up each required child once,
 * in a fixed order, and throws a NullPointerException naming the first ID it cannot find. Only
 * when all nine lookups succeed does it build the instance, whose fields are final.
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

public final class MediaGalleryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound from R.id.bottom_navigation, a different ID from R.id.bottomNavigation behind the
   * RelativeLayout above; swapping the two lookups would fail with a ClassCastException at the
   * assignment.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar mediaHeaderBar;

  /**
   * Not a plain view: it wraps the included search button layout in its own
   * SearchBtnLayoutBinding, so its children are reached through that nested binding.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  @NonNull
  public final CollapsingToolbarLayout toolBarContainer;

  private MediaGalleryViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CoordinatorLayout coLayout,
      @NonNull FrameLayout container, @NonNull Toolbar mediaHeaderBar,
      @NonNull SearchBtnLayoutBinding searchBtn, @NonNull CollapsingToolbarLayout toolBarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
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
  public static MediaGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is created detached and without
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attachToRoot
    // stays false, and attaching happens below. attachToParent true with a null parent throws a
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.media_gallery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGalleryViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed and the error
    // below can name it.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the ID is absent, which sends control to the error path.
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

      id = R.id.searchBtn;
      // Looked up as a plain View because SearchBtnLayoutBinding.bind, called next, resolves the
      // types inside the included layout and can throw its own missing-view error.
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      id = R.id.toolBarContainer;
      CollapsingToolbarLayout toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout and throws ClassCastException otherwise.
      return new MediaGalleryViewBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, coLayout, container, mediaHeaderBar,
          binding_searchBtn, toolBarContainer);
    }
    // Reached only through a break; turns the numeric ID into its full resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
