/*
 * Gives typed references to the views of the action_bar_layout resource, whose root is a
 * RelativeLayout. Both inflate overloads inflate that resource and pass the root to bind, which
 * finds the sixteen required children by id, one after another, and hands them to the private
 * constructor. If any lookup returns null, bind stops at once and throws NullPointerException
 * naming that id, so every public field of a returned instance is non-null. Fields are final and
 * set once, so a binding stays tied to the views it was built from.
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

public final class ActionBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView activityTitleBackground;

  @NonNull
  public final ImageView activityTitleImg;

  @NonNull
  public final ImageButton appHeaderLogo;

  @NonNull
  public final RelativeLayout backWraper;

  @NonNull
  public final ImageButton headerBackBtn;

  @NonNull
  public final ProgressBar headerLoader;

  @NonNull
  public final LinearLayout headerbarActions;

  @NonNull
  public final LinearLayout headerbarActionsBeforeNotification;

  @NonNull
  public final LinearLayout notifIconLayout;

  @NonNull
  public final RelativeLayout screenTitleOuter;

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
   * Private so that instances come only from bind, after all sixteen lookups have succeeded; it
   * stores its arguments as given without checking them.
   */
  private ActionBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityTitle, @NonNull ImageView activityTitleBackground,
      @NonNull ImageView activityTitleImg, @NonNull ImageButton appHeaderLogo,
      @NonNull RelativeLayout backWraper, @NonNull ImageButton headerBackBtn,
      @NonNull ProgressBar headerLoader, @NonNull LinearLayout headerbarActions,
      @NonNull LinearLayout headerbarActionsBeforeNotification,
      @NonNull LinearLayout notifIconLayout, @NonNull RelativeLayout screenTitleOuter,
      @NonNull RelativeLayout titleContainer, @NonNull RelativeLayout titleHeaderLayout,
      @NonNull ImageView unreadImg, @NonNull RelativeLayout unreadLayout,
      @NonNull TextView updateUnreadCountIcon) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.activityTitleBackground = activityTitleBackground;
    this.activityTitleImg = activityTitleImg;
    this.appHeaderLogo = appHeaderLogo;
    this.backWraper = backWraper;
    this.headerBackBtn = headerBackBtn;
    this.headerLoader = headerLoader;
    this.headerbarActions = headerbarActions;
    this.headerbarActionsBeforeNotification = headerbarActionsBeforeNotification;
    this.notifIconLayout = notifIconLayout;
    this.screenTitleOuter = screenTitleOuter;
    this.titleContainer = titleContainer;
    this.titleHeaderLayout = titleHeaderLayout;
    this.unreadImg = unreadImg;
    this.unreadLayout = unreadLayout;
    this.updateUnreadCountIcon = updateUnreadCountIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view to add to a hierarchy or
    // hand to setContentView.
    return rootView;
  }

  @NonNull
  public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and its layout_
    // attributes have no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches; attaching is done once
    // below and only on request. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.action_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root may already sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActionBarLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so at a break id names the view that was not found;
      // for example, a missing back_wraper leaves id at R.id.back_wraper and skips the eleven
      // lookups after it.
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

      id = R.id.activity_title_img;
      ImageView activityTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleImg == null) {
        break missingId;
      }

      id = R.id.app_header_logo;
      ImageButton appHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderLogo == null) {
        break missingId;
      }

      id = R.id.back_wraper;
      RelativeLayout backWraper = ViewBindings.findChildViewById(rootView, id);
      if (backWraper == null) {
        break missingId;
      }

      id = R.id.header_back_btn;
      ImageButton headerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBackBtn == null) {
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

      id = R.id.headerbar_actions_before_notification;
      LinearLayout headerbarActionsBeforeNotification = ViewBindings.findChildViewById(rootView, id);
      if (headerbarActionsBeforeNotification == null) {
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

      // Reached only when all sixteen lookups found a view; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActionBarLayoutBinding((RelativeLayout) rootView, activityTitle,
          activityTitleBackground, activityTitleImg, appHeaderLogo, backWraper, headerBackBtn,
          headerLoader, headerbarActions, headerbarActionsBeforeNotification, notifIconLayout,
          screenTitleOuter, titleContainer, titleHeaderLayout, unreadImg, unreadLayout,
          updateUnreadCountIcon);
    }
    // Resolves the int id to its readable resource name before throwing, so the error tells which
    // entry in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
