/*
 * Gives typed access to the header_item_reader_post layout, a RelativeLayout header holding a
 * title, image buttons, icon widgets, a navigation spinner and a count label. Either inflate
 * overload builds the tree and passes its root to bind. bind resolves fifteen child ids in a fixed
 * order, and the first absent one stops the search and raises a NullPointerException naming it.
 * Only when all fifteen are found does the private constructor store them with the root in final
 * fields, so callers never receive a partly filled binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class HeaderItemReaderPostBinding implements ViewBinding {
  /**
   * The RelativeLayout at the top of the layout, returned by getRoot. It is distinct from
   * headerBg, which is a child with its own id.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton appHeaderLogo;

  @NonNull
  public final ImageButton commentBtn;

  @NonNull
  public final RelativeLayout headerBg;

  @NonNull
  public final ImageButton likeBtn;

  @NonNull
  public final TextAwesome moreMenu;

  @NonNull
  public final LinearLayout moreOptionLayout;

  @NonNull
  public final TextAwesome moreOptionMenu;

  @NonNull
  public final LinearLayout notificationIcon;

  @NonNull
  public final TextAwesome podcastIcon;

  @NonNull
  public final ImageButton projectRHSMenu;

  @NonNull
  public final TextAwesome refreshIcon;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final AppCompatSpinner spinnerNav;

  @NonNull
  public final TextView updateCountIcon;

  /**
   * Private, so instances come only from bind after all fifteen lookups succeeded. Parameter order
   * here must match the argument list in bind.
   */
  private HeaderItemReaderPostBinding(@NonNull RelativeLayout root,
      @NonNull TextView activityTitle, @NonNull ImageButton appHeaderLogo,
      @NonNull ImageButton commentBtn, @NonNull RelativeLayout headerBg,
      @NonNull ImageButton likeBtn, @NonNull TextAwesome moreMenu,
      @NonNull LinearLayout moreOptionLayout, @NonNull TextAwesome moreOptionMenu,
      @NonNull LinearLayout notificationIcon, @NonNull TextAwesome podcastIcon,
      @NonNull ImageButton projectRHSMenu, @NonNull TextAwesome refreshIcon,
      @NonNull ImageButton shareBtn, @NonNull AppCompatSpinner spinnerNav,
      @NonNull TextView updateCountIcon) {
    this.root = root;
    this.activityTitle = activityTitle;
    this.appHeaderLogo = appHeaderLogo;
    this.commentBtn = commentBtn;
    this.headerBg = headerBg;
    this.likeBtn = likeBtn;
    this.moreMenu = moreMenu;
    this.moreOptionLayout = moreOptionLayout;
    this.moreOptionMenu = moreOptionMenu;
    this.notificationIcon = notificationIcon;
    this.podcastIcon = podcastIcon;
    this.projectRHSMenu = projectRHSMenu;
    this.refreshIcon = refreshIcon;
    this.shareBtn = shareBtn;
    this.spinnerNav = spinnerNav;
    this.updateCountIcon = updateCountIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderItemReaderPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemReaderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout params; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.header_item_reader_post, parent, false);
    // parent.addView is called directly, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemReaderPostBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Most ids in this layout use snake_case resource names, such as activity_title, while the
      // fields use camelCase. An error message therefore shows the resource spelling, for example
      // activity_title rather than activityTitle.
      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.app_header_logo;
      ImageButton appHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderLogo == null) {
        break missingId;
      }

      id = R.id.comment_btn;
      ImageButton commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so header_bg must be a descendant, not
      // the root itself. A match that is not a RelativeLayout throws ClassCastException.
      id = R.id.header_bg;
      RelativeLayout headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.like_btn;
      ImageButton likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.more_menu;
      TextAwesome moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.more_option_layout;
      LinearLayout moreOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionLayout == null) {
        break missingId;
      }

      id = R.id.more_option_menu;
      TextAwesome moreOptionMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionMenu == null) {
        break missingId;
      }

      // From here the ids switch to camelCase, such as notificationIcon and podcastIcon, so
      // resource and field names match for the rest of the list, apart from share_btn and
      // spinner_nav.
      id = R.id.notificationIcon;
      LinearLayout notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.podcastIcon;
      TextAwesome podcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (podcastIcon == null) {
        break missingId;
      }

      id = R.id.projectRHSMenu;
      ImageButton projectRHSMenu = ViewBindings.findChildViewById(rootView, id);
      if (projectRHSMenu == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      TextAwesome refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.spinner_nav;
      // If the view under spinner_nav is not an AppCompatSpinner, the assignment throws
      // ClassCastException before the null check.
      AppCompatSpinner spinnerNav = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNav == null) {
        break missingId;
      }

      id = R.id.updateCountIcon;
      TextView updateCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateCountIcon == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for a non-RelativeLayout. Several arguments
      // share types, such as the five ImageButtons and four TextAwesomes, so a reordered pair
      // would compile and bind the wrong fields.
      return new HeaderItemReaderPostBinding((RelativeLayout) rootView, activityTitle, appHeaderLogo,
          commentBtn, headerBg, likeBtn, moreMenu, moreOptionLayout, moreOptionMenu,
          notificationIcon, podcastIcon, projectRHSMenu, refreshIcon, shareBtn, spinnerNav,
          updateCountIcon);
    }
    // id still holds the failed lookup. For example, with share_btn missing, the first twelve
    // checks pass and the message ends in the resource name of share_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
