/*
 * Holds typed references to the views of the tool_bar_layout resource, whose root is a
 * RelativeLayout. The inflate overloads build the tree and pass its root to bind. bind searches
 * sixteen child ids in a fixed order and throws with the first one it cannot find. The
 * searchLayout child is not kept as a raw view. bind hands it to SearchToolbarBinding.bind and
 * stores that nested binding, so callers reach the search views through the searchLayout field's
 * own members. Every field is final and assigned once in the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ToolBarLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView activityTitleBackground;

  @NonNull
  public final TextView activityTitleBig;

  @NonNull
  public final ImageButton appHeaderLogo;

  @NonNull
  public final ProgressBar headerLoader;

  @NonNull
  public final LinearLayout headerbarActions;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final LinearLayout notifIconLayout;

  @NonNull
  public final RelativeLayout screenTitleOuter;

  /**
   * A nested binding built from the subtree found at R.id.searchLayout, not that subtree view
   * itself.
   */
  @NonNull
  public final SearchToolbarBinding searchLayout;

  @NonNull
  public final TextView sideCountView;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final RelativeLayout titleHeaderLayout;

  @NonNull
  public final ImageView unreadImg;

  @NonNull
  public final RelativeLayout unreadLayout;

  @NonNull
  public final TextView updateUnreadCountIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null when
   * the fields are assigned.
   */
  private ToolBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView activityTitle,
      @NonNull ImageView activityTitleBackground, @NonNull TextView activityTitleBig,
      @NonNull ImageButton appHeaderLogo, @NonNull ProgressBar headerLoader,
      @NonNull LinearLayout headerbarActions, @NonNull LinearLayout icons,
      @NonNull LinearLayout notifIconLayout, @NonNull RelativeLayout screenTitleOuter,
      @NonNull SearchToolbarBinding searchLayout, @NonNull TextView sideCountView,
      @NonNull RelativeLayout titleContainer, @NonNull RelativeLayout titleHeaderLayout,
      @NonNull ImageView unreadImg, @NonNull RelativeLayout unreadLayout,
      @NonNull TextView updateUnreadCountIcon) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.activityTitleBackground = activityTitleBackground;
    this.activityTitleBig = activityTitleBig;
    this.appHeaderLogo = appHeaderLogo;
    this.headerLoader = headerLoader;
    this.headerbarActions = headerbarActions;
    this.icons = icons;
    this.notifIconLayout = notifIconLayout;
    this.screenTitleOuter = screenTitleOuter;
    this.searchLayout = searchLayout;
    this.sideCountView = sideCountView;
    this.titleContainer = titleContainer;
    this.titleHeaderLayout = titleHeaderLayout;
    this.unreadImg = unreadImg;
    this.unreadLayout = unreadLayout;
    this.updateUnreadCountIcon = updateUnreadCountIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root is inflated
   * without parent-derived layout params.
   */
  @NonNull
  public static ToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does that instead. A non-null parent
    // only shapes the root's layout params, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.tool_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each search, so at a break it names the first view that failed. For
    // instance, if the first eight views exist but screen_title_outer is missing, the message
    // names screen_title_outer. searchLayout and every id after it are then never searched or
    // bound.
    missingId: {
      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.activity_title_background;
      ImageView activityTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleBackground == null) {
        break missingId;
      }

      id = R.id.activity_titleBig;
      TextView activityTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleBig == null) {
        break missingId;
      }

      id = R.id.app_header_logo;
      ImageButton appHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderLogo == null) {
        break missingId;
      }

      id = R.id.header_loader;
      ProgressBar headerLoader = ViewBindings.findChildViewById(rootView, id);
      if (headerLoader == null) {
        break missingId;
      }

      id = R.id.headerbar_actions;
      LinearLayout headerbarActions = ViewBindings.findChildViewById(rootView, id);
      if (headerbarActions == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.notif_icon_layout;
      LinearLayout notifIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifIconLayout == null) {
        break missingId;
      }

      id = R.id.screen_title_outer;
      RelativeLayout screenTitleOuter = ViewBindings.findChildViewById(rootView, id);
      if (screenTitleOuter == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      // Found here only as a plain View, because its typed wrapper comes from the nested bind call
      // below.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind runs before side_count_view and the later ids are searched. Anything it
      // throws therefore surfaces ahead of a missing-id error for those later views.
      SearchToolbarBinding binding_searchLayout = SearchToolbarBinding.bind(searchLayout);

      id = R.id.side_count_view;
      TextView sideCountView = ViewBindings.findChildViewById(rootView, id);
      if (sideCountView == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.title_header_layout;
      RelativeLayout titleHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleHeaderLayout == null) {
        break missingId;
      }

      id = R.id.unread_img;
      ImageView unreadImg = ViewBindings.findChildViewById(rootView, id);
      if (unreadImg == null) {
        break missingId;
      }

      id = R.id.unread_layout;
      RelativeLayout unreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadLayout == null) {
        break missingId;
      }

      id = R.id.updateUnreadCountIcon;
      TextView updateUnreadCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateUnreadCountIcon == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a RelativeLayout. The nested binding, not
      // the raw searchLayout view, goes into the constructor.
      return new ToolBarLayoutBinding((RelativeLayout) rootView, activityTitle,
          activityTitleBackground, activityTitleBig, appHeaderLogo, headerLoader,
          headerbarActions, icons, notifIconLayout, screenTitleOuter, binding_searchLayout,
          sideCountView, titleContainer, titleHeaderLayout, unreadImg, unreadLayout,
          updateUnreadCountIcon);
    }
    // The id is turned into its package:type/entry resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
