/*
 * Binds the company_info_layout screen and exposes its parts as typed fields: app bar, banner
 * image, two lists, bottom navigation containers, swipe refresh wrapper, progress bar, empty-state
 * text, toolbar pieces and an included search button. Both inflate overloads funnel into bind,
 * which looks up fourteen children in a fixed order and throws naming the first one not found.
 * searchBtn is not a raw view but a nested SearchBtnLayoutBinding built from the included view, so
 * callers reach the search button's own children through it. Fields are final once bind returns.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class CompanyInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SimpleDraweeView bannerImg;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * bottomNavigation and bottomNavigation1 come from two distinct ids, bottomNavigation and
   * bottom_navigation; the digit only keeps the field names apart, and the two are different view
   * types.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CoordinatorLayout coLayout;

  @NonNull
  public final SwipeRefreshLayout companyInfoGridview;

  @NonNull
  public final ProgressBar companyInfoProgressbar;

  @NonNull
  public final EmptyRecyclerView companyListId;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView infoEmptyView;

  /**
   * Holds the binding of the included search button layout rather than a plain View.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchBtn;

  @NonNull
  public final LinearLayout toolBarContainer;

  private CompanyInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull SimpleDraweeView bannerImg, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull CoordinatorLayout coLayout, @NonNull SwipeRefreshLayout companyInfoGridview,
      @NonNull ProgressBar companyInfoProgressbar, @NonNull EmptyRecyclerView companyListId,
      @NonNull FrameLayout container, @NonNull Toolbar headerBar,
      @NonNull TextView infoEmptyView, @NonNull SearchBtnLayoutBinding searchBtn,
      @NonNull LinearLayout toolBarContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerImg = bannerImg;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.coLayout = coLayout;
    this.companyInfoGridview = companyInfoGridview;
    this.companyInfoProgressbar = companyInfoProgressbar;
    this.companyListId = companyListId;
    this.container = container;
    this.headerBar = headerBar;
    this.infoEmptyView = infoEmptyView;
    this.searchBtn = searchBtn;
    this.toolBarContainer = toolBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so layout_ attributes on the root of company_info_layout are not
    // applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; with attachToParent true, the view is added right after,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.company_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared. When several views are missing, the
    // exception names whichever comes first here, for example appBar before banner_img.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_img;
      SimpleDraweeView bannerImg = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // R.id.bottom_navigation is a different id from R.id.bottomNavigation checked just above.
      // Both must be present, the first as a RelativeLayout and this one as a CardView.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.co_layout;
      CoordinatorLayout coLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.company_info_gridview;
      SwipeRefreshLayout companyInfoGridview =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (companyInfoGridview == null) {
        break missingId;
      }

      id = R.id.company_info_progressbar;
      ProgressBar companyInfoProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (companyInfoProgressbar == null) {
        break missingId;
      }

      id = R.id.company_list_id;
      EmptyRecyclerView companyListId =
          (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (companyListId == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.info_empty_view;
      TextView infoEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoEmptyView == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      // The included layout is fetched as a plain View and wrapped only after the null check
      // passes.
      View searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }
      // Wrapping happens before toolBarContainer is looked up, so an exception raised inside
      // SearchBtnLayoutBinding.bind comes out before any check on toolBarContainer.
      SearchBtnLayoutBinding binding_searchBtn = SearchBtnLayoutBinding.bind(searchBtn);

      id = R.id.toolBarContainer;
      LinearLayout toolBarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw searchBtn view. Casting the root to RelativeLayout
      // throws ClassCastException if the layout's root is some other type.
      return new CompanyInfoLayoutBinding((RelativeLayout) rootView, appBar, bannerImg,
          bottomListView, bottomNavigation, bottomNavigation1, coLayout, companyInfoGridview,
          companyInfoProgressbar, companyListId, container, headerBar, infoEmptyView,
          binding_searchBtn, toolBarContainer);
    }
    // Reached only through a break, with id left at the lookup that returned null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
