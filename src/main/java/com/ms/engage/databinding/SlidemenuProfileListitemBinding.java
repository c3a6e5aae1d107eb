/*
 * Binds the views of the slidemenu_profile_listitem layout to typed fields so callers can reach
 * them without doing their own lookups. One path is inflate, which creates the views and then
 * calls bind. The other is calling bind on a view already inflated from this layout. bind resolves
 * eight child ids under the root and builds an instance only when all of them are present. Every
 * field is final and set once in the private constructor, so an instance always holds the views it
 * was built with.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class SlidemenuProfileListitemBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed view to RelativeLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout menuIconLayout;

  @NonNull
  public final TextAwesome moreAction;

  @NonNull
  public final ImageView presenceIcon;

  @NonNull
  public final SimpleDraweeView profileMenuIcon;

  @NonNull
  public final TextView profileMenuLabel;

  @NonNull
  public final ProgressBar profilePhotoProgressbar;

  @NonNull
  public final TextView status;

  private SlidemenuProfileListitemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout menuIconLayout, @NonNull TextAwesome moreAction,
      @NonNull ImageView presenceIcon, @NonNull SimpleDraweeView profileMenuIcon,
      @NonNull TextView profileMenuLabel, @NonNull ProgressBar profilePhotoProgressbar,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.divider = divider;
    this.menuIconLayout = menuIconLayout;
    this.moreAction = moreAction;
    this.presenceIcon = presenceIcon;
    this.profileMenuIcon = profileMenuIcon;
    this.profileMenuLabel = profileMenuLabel;
    this.profilePhotoProgressbar = profilePhotoProgressbar;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuProfileListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuProfileListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take layout params from it
    // without adding the view; adding happens separately below, and a true attachToParent with a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.slidemenu_profile_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuProfileListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view; if divider and status are both absent, only divider is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.menu_icon_layout;
      RelativeLayout menuIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuIconLayout == null) {
        break missingId;
      }

      id = R.id.more_action;
      TextAwesome moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.presence_icon;
      ImageView presenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (presenceIcon == null) {
        break missingId;
      }

      id = R.id.profile_menu_icon;
      SimpleDraweeView profileMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuIcon == null) {
        break missingId;
      }

      id = R.id.profile_menu_label;
      TextView profileMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileMenuLabel == null) {
        break missingId;
      }

      id = R.id.profile_photo_progressbar;
      ProgressBar profilePhotoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoProgressbar == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new SlidemenuProfileListitemBinding((RelativeLayout) rootView, divider, menuIconLayout,
          moreAction, presenceIcon, profileMenuIcon, profileMenuLabel, profilePhotoProgressbar,
          status);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the
    // failure is raised as a NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
