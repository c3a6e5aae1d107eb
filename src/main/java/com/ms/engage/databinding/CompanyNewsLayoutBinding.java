/*
 * Connects the views of the company news layout to typed fields so callers reach them without
 * doing their own id lookups. Both inflate methods end in bind, and callers that already hold an
 * inflated root can call bind directly. bind finds every required child in a fixed order and
 * builds the holder through the private constructor only when all of them are present. A missing
 * child stops with an exception naming its id, so a returned holder never carries a null view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CompanyNewsLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows the interface's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final EmptyRecyclerView companyListId;

  @NonNull
  public final LinearLayout companyNewsProgressbar;

  @NonNull
  public final SwipeRefreshLayout companyNewsPulltorefreshListview;

  @NonNull
  public final TextView feedsEmptyListLabel;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ProgressBar progressBar;

  private CompanyNewsLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull EmptyRecyclerView companyListId,
      @NonNull LinearLayout companyNewsProgressbar,
      @NonNull SwipeRefreshLayout companyNewsPulltorefreshListview,
      @NonNull TextView feedsEmptyListLabel, @NonNull Toolbar headerBar,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.companyListId = companyListId;
    this.companyNewsProgressbar = companyNewsProgressbar;
    this.companyNewsPulltorefreshListview = companyNewsPulltorefreshListview;
    this.feedsEmptyListLabel = feedsEmptyListLabel;
    this.headerBar = headerBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CompanyNewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyNewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
    // while attachment stays under the caller's flag; when attachToParent is true, parent must be
    // non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.company_news_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyNewsLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Lookups run in field order; a null result breaks out of this labeled block, skipping the
    // return and reaching the throw below.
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

      // This is a different id from bottomNavigation above; the two ids resolve to separate views,
      // stored as bottomNavigation and bottomNavigation1.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.company_list_id;
      EmptyRecyclerView companyListId = ViewBindings.findChildViewById(rootView, id);
      if (companyListId == null) {
        break missingId;
      }

      id = R.id.company_news_progressbar;
      LinearLayout companyNewsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (companyNewsProgressbar == null) {
        break missingId;
      }

      id = R.id.company_news_pulltorefresh_listview;
      SwipeRefreshLayout companyNewsPulltorefreshListview = ViewBindings.findChildViewById(rootView, id);
      if (companyNewsPulltorefreshListview == null) {
        break missingId;
      }

      id = R.id.feeds_empty_list_label;
      TextView feedsEmptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (feedsEmptyListLabel == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new CompanyNewsLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, companyListId, companyNewsProgressbar,
          companyNewsPulltorefreshListview, feedsEmptyListLabel, headerBar, progressBar);
    }
    // Example: if bottom_navigation is absent, bottomListView and bottomNavigation were already
    // found, id still holds R.id.bottom_navigation, and the message ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
