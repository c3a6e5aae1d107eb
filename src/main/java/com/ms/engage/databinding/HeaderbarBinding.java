/*
 * Gives typed access to the views of the headerbar layout, whose root is a RelativeLayout with
 * thirteen required descendants: title text, title background, title logo button, app logo, header
 * background, loader, action area, notification layout, sender image, outer title layout and the
 * unread image, layout and count text. Both inflate methods end in bind. bind looks up every view
 * by id and only then calls the private constructor, so a binding exists only when all of them
 * were found. Every field is final and set once, so a binding reflects the view tree as it was
 * when bind ran.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class HeaderbarBinding implements ViewBinding {
  /**
   * The inflated layout's outermost view, returned by getRoot; bind casts rootView to
   * RelativeLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView activityTitleBackground;

  @NonNull
  public final ImageButton activityTitleLogo;

  @NonNull
  public final ImageView appHeaderLogo;

  @NonNull
  public final RelativeLayout headerBg;

  @NonNull
  public final ProgressBar headerLoader;

  @NonNull
  public final LinearLayout headerbarActions;

  @NonNull
  public final LinearLayout notifIconLayout;

  @NonNull
  public final SimpleDraweeView senderImage;

  @NonNull
  public final RelativeLayout titleOuterLayout;

  @NonNull
  public final ImageView unreadImg;

  @NonNull
  public final RelativeLayout unreadLayout;

  @NonNull
  public final TextView updateUnreadCountIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HeaderbarBinding(@NonNull RelativeLayout root, @NonNull TextView activityTitle,
      @NonNull ImageView activityTitleBackground, @NonNull ImageButton activityTitleLogo,
      @NonNull ImageView appHeaderLogo, @NonNull RelativeLayout headerBg,
      @NonNull ProgressBar headerLoader, @NonNull LinearLayout headerbarActions,
      @NonNull LinearLayout notifIconLayout, @NonNull SimpleDraweeView senderImage,
      @NonNull RelativeLayout titleOuterLayout, @NonNull ImageView unreadImg,
      @NonNull RelativeLayout unreadLayout, @NonNull TextView updateUnreadCountIcon) {
    this.root = root;
    this.activityTitle = activityTitle;
    this.activityTitleBackground = activityTitleBackground;
    this.activityTitleLogo = activityTitleLogo;
    this.appHeaderLogo = appHeaderLogo;
    this.headerBg = headerBg;
    this.headerLoader = headerLoader;
    this.headerbarActions = headerbarActions;
    this.notifIconLayout = notifIconLayout;
    this.senderImage = senderImage;
    this.titleOuterLayout = titleOuterLayout;
    this.unreadImg = unreadImg;
    this.unreadLayout = unreadLayout;
    this.updateUnreadCountIcon = updateUnreadCountIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root get no parent layout params to
   * resolve against, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static HeaderbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's own root rather
    // than parent, which is the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.headerbar, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id before its lookup and breaks on null. The first absent view in this order
    // is the one reported, and the views after it are never looked up.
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

      id = R.id.activity_title_logo;
      ImageButton activityTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleLogo == null) {
        break missingId;
      }

      id = R.id.app_header_logo;
      ImageView appHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderLogo == null) {
        break missingId;
      }

      id = R.id.header_bg;
      RelativeLayout headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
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

      id = R.id.notif_icon_layout;
      LinearLayout notifIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifIconLayout == null) {
        break missingId;
      }

      id = R.id.sender_image;
      SimpleDraweeView senderImage = ViewBindings.findChildViewById(rootView, id);
      if (senderImage == null) {
        break missingId;
      }

      id = R.id.title_outer_layout;
      RelativeLayout titleOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleOuterLayout == null) {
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

      // Reached only when all thirteen lookups returned non-null views.
      return new HeaderbarBinding((RelativeLayout) rootView, activityTitle,
          activityTitleBackground, activityTitleLogo, appHeaderLogo, headerBg, headerLoader,
          headerbarActions, notifIconLayout, senderImage, titleOuterLayout, unreadImg, unreadLayout,
          updateUnreadCountIcon);
    }
    // Turns the failing id into its resource name for the message; if only header_loader is
    // absent, id still holds R.id.header_loader and the name ends in id/header_loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
