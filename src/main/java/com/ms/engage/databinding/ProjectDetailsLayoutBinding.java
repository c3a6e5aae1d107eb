/*
 * Binds the project_details_layout screen, under a RelativeLayout root. It holds a toolbar, a
 * TabHost with its tab strip and content frame, a join panel, a loader, a profile image area and
 * two bottom-navigation views. inflate builds the layout and passes the root to bind. bind
 * resolves all eighteen children in a fixed order and stops at the first missing one. The
 * exception names that view's resource, and no binding is created unless every view is present.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ProjectDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Bound to id bottomNavigation.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to the separate id bottom_navigation. The two ids differ, so the layout must contain
   * both a RelativeLayout and a CardView.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final Button joinBtn;

  @NonNull
  public final ScrollView joinLayout;

  @NonNull
  public final TextView joinTxt;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final TextView noModuleEnabledTxt;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final RelativeLayout profileImgOuterLayout;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ProgressBar progressloader;

  @NonNull
  public final TextView projectName;

  /**
   * tabcontent, tabhost and tabs use framework ids, not the app's own R ids.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private ProjectDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull FrameLayout container,
      @NonNull Toolbar headerBar, @NonNull Button joinBtn, @NonNull ScrollView joinLayout,
      @NonNull TextView joinTxt, @NonNull RelativeLayout loaderLayout,
      @NonNull TextView noModuleEnabledTxt, @NonNull SimpleDraweeView profileImg,
      @NonNull RelativeLayout profileImgOuterLayout, @NonNull LinearLayout profileLayout,
      @NonNull ProgressBar progressloader, @NonNull TextView projectName,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.container = container;
    this.headerBar = headerBar;
    this.joinBtn = joinBtn;
    this.joinLayout = joinLayout;
    this.joinTxt = joinTxt;
    this.loaderLayout = loaderLayout;
    this.noModuleEnabledTxt = noModuleEnabledTxt;
    this.profileImg = profileImg;
    this.profileImgOuterLayout = profileImgOuterLayout;
    this.profileLayout = profileLayout;
    this.progressloader = progressloader;
    this.projectName = projectName;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. Attachment happens below, and it throws a
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.project_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The eighteen checks follow field order, from bottomListView to tabs. If several views are
      // absent, the earliest in this order is reported.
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

      // This id differs from bottomNavigation only in case and underscore, so this lookup cannot
      // return the RelativeLayout found above.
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

      id = R.id.header_bar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.join_btn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.join_layout;
      ScrollView joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.join_txt;
      TextView joinTxt = ViewBindings.findChildViewById(rootView, id);
      if (joinTxt == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.no_module_enabled_txt;
      TextView noModuleEnabledTxt = ViewBindings.findChildViewById(rootView, id);
      if (noModuleEnabledTxt == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_outer_layout;
      RelativeLayout profileImgOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgOuterLayout == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      // Each cast assumes the found view has the declared type. A ProgressBar id on another widget
      // type fails at runtime, not in this check.
      id = R.id.progressloader;
      ProgressBar progressloader = ViewBindings.findChildViewById(rootView, id);
      if (progressloader == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      // TabHost finds its TabWidget and content FrameLayout under android.R.id.tabs and
      // android.R.id.tabcontent, so the layout must use the framework ids. The lookups here follow
      // that.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Built only when all eighteen lookups succeed. The root must be a RelativeLayout or the
      // cast throws.
      return new ProjectDetailsLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, container, headerBar, joinBtn, joinLayout,
          joinTxt, loaderLayout, noModuleEnabledTxt, profileImg, profileImgOuterLayout,
          profileLayout, progressloader, projectName, tabcontent, tabhost, tabs);
    }
    // For example, if only the TabWidget is missing, id is android.R.id.tabs and its name comes
    // from the android package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
