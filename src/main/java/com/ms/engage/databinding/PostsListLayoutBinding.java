/*
 * Binds the posts_list_layout tree, rooted at a RelativeLayout, into one object that holds
 * eighteen required child views, one of them the nested search box binding. inflate builds the
 * tree and hands its root to bind. bind looks up every child by ID in field order and throws on
 * the first one that is absent, with that ID's resource name in the message. Unlike
 * PostsListBinding, the swipe layout here is a child found by ID rather than the root, and the
 * list ID is posts_list rather than postsList. The private constructor sets the final fields once.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class PostsListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final CardView bottomMenu;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound from R.id.bottom_navigation, a separate ID from R.id.bottomNavigation; the trailing 1
   * only keeps the two field names apart, and the two views also differ in type, CardView against
   * RelativeLayout.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView deleteAll;

  @NonNull
  public final TextView duplicate;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final TextView emptyText;

  /**
   * Here emptyView is a RelativeLayout, while the view with the same ID in PostsListBinding is a
   * TextView, so the two bindings expose different types under one name.
   */
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView moveAll;

  @NonNull
  public final ImageView offlineEmptyImgView;

  @NonNull
  public final EmptyRecyclerView postsList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * Holds the nested layout's binding built from the view under R.id.search_box_layout, not that
   * view itself.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PostsListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull CardView bottomMenu,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull FrameLayout container, @NonNull TextView deleteAll, @NonNull TextView duplicate,
      @NonNull TextView emptyListLabel, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyView, @NonNull Toolbar headerBar, @NonNull TextView moveAll,
      @NonNull ImageView offlineEmptyImgView, @NonNull EmptyRecyclerView postsList,
      @NonNull ProgressBar progress, @NonNull LinearLayout progressLarge,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    // rootView stays private and is reached only through getRoot, while every child view is a
    // public final field.
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomMenu = bottomMenu;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.container = container;
    this.deleteAll = deleteAll;
    this.duplicate = duplicate;
    this.emptyListLabel = emptyListLabel;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.headerBar = headerBar;
    this.moveAll = moveAll;
    this.offlineEmptyImgView = offlineEmptyImgView;
    this.postsList = postsList;
    this.progress = progress;
    this.progressLarge = progressLarge;
    this.searchBoxLayout = searchBoxLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent to make the root's layout params;
    // attaching, if asked, happens on the next line instead.
    View root = inflater.inflate(R.layout.posts_list_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one labeled block so every null exits to a single error path, and id is
    // reassigned before each lookup so it names the exact missing view. For example, if posts_list
    // is absent, the thirteen checks before it pass, id becomes R.id.posts_list, the break skips
    // the remaining lookups and the return, and the message ends with that ID's name.
    missingId: {
      id = R.id.bottomListView;
      // The generic lookup casts unchecked, so a view with this ID of another class throws
      // ClassCastException here instead of breaking to the error path.
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      CardView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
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

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.deleteAll;
      TextView deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.duplicate;
      TextView duplicate = ViewBindings.findChildViewById(rootView, id);
      if (duplicate == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.moveAll;
      TextView moveAll = ViewBindings.findChildViewById(rootView, id);
      if (moveAll == null) {
        break missingId;
      }

      id = R.id.offline_empty_img_view;
      ImageView offlineEmptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyImgView == null) {
        break missingId;
      }

      id = R.id.posts_list;
      EmptyRecyclerView postsList = ViewBindings.findChildViewById(rootView, id);
      if (postsList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives a null view.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups succeed; a root that is not a
      // RelativeLayout then throws ClassCastException.
      return new PostsListLayoutBinding((RelativeLayout) rootView, bottomListView, bottomMenu,
          bottomNavigation, bottomNavigation1, container, deleteAll, duplicate, emptyListLabel,
          emptyText, emptyView, headerBar, moveAll, offlineEmptyImgView, postsList, progress,
          progressLarge, binding_searchBoxLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
