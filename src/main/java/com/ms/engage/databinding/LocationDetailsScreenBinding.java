/*
 * Gives typed access to the location_details_screen layout. Either inflate overload parses the
 * layout and passes the root to bind. bind resolves thirteen required views, among them a toolbar,
 * a NestedScrollView, a SwipeRefreshLayout, a SimpleDraweeView and three CardViews. It checks them
 * in a fixed order and throws NullPointerException naming the first one missing. The binding built
 * from them cannot change afterwards, and each of its fields is non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;

public final class LocationDetailsScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout additional;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, a CardView. That id is separate from R.id.bottomNavigation,
   * which backs the RelativeLayout field above.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final SimpleDraweeView locationImg;

  @NonNull
  public final SwipeRefreshLayout mRefresh;

  @NonNull
  public final CardView pplAtLocation;

  /**
   * A RelativeLayout bound to R.id.progressBar; callers get a container here, not a ProgressBar.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final CardView tile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, and only after every lookup has returned non-null.
   */
  private LocationDetailsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout additional, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull RelativeLayout detailLayout,
      @NonNull SimpleDraweeView locationImg, @NonNull SwipeRefreshLayout mRefresh,
      @NonNull CardView pplAtLocation, @NonNull RelativeLayout progressBar,
      @NonNull NestedScrollView scrollable, @NonNull CardView tile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.additional = additional;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.detailLayout = detailLayout;
    this.locationImg = locationImg;
    this.mRefresh = mRefresh;
    this.pplAtLocation = pplAtLocation;
    this.progressBar = progressBar;
    this.scrollable = scrollable;
    this.tile = tile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, if any, is done by the addView below.
    View root = inflater.inflate(R.layout.location_details_screen, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDetailsScreenBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order from here, so with several views missing the message
      // names the earliest one, for example additional before toolbar.
      id = R.id.additional;
      LinearLayout additional = ViewBindings.findChildViewById(rootView, id);
      if (additional == null) {
        break missingId;
      }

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

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.locationImg;
      // A view of another type under R.id.locationImg fails this assignment with
      // ClassCastException, not with the missing-view message.
      SimpleDraweeView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.pplAtLocation;
      CardView pplAtLocation = ViewBindings.findChildViewById(rootView, id);
      if (pplAtLocation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.tile;
      CardView tile = ViewBindings.findChildViewById(rootView, id);
      if (tile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. The thirteen views must be passed in the constructor's
      // parameter order, since several share a type, such as the three CardViews, and would swap
      // silently.
      return new LocationDetailsScreenBinding((RelativeLayout) rootView, additional, appBar,
          bottomListView, bottomNavigation, bottomNavigation1, detailLayout, locationImg, mRefresh,
          pplAtLocation, progressBar, scrollable, tile, toolbar);
    }
    // Only the first failing id is named; views later in the order are never checked once one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
