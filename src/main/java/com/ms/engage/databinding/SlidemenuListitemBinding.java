/*
 * Binds the slidemenu_listitem layout, a RelativeLayout root with twelve children: text views,
 * icons, layouts, dividers and a RecyclerView. inflate builds the tree and calls bind, which looks
 * up each child by id in the order of the fields and builds the binding only when all twelve are
 * found. A missing child stops the lookups at once, and bind throws with that child's id name, so
 * a partly filled binding is never returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class SlidemenuListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout dropIcon;

  /**
   * hFivider is a plain View, like divider, so only View methods are reachable on it.
   */
  @NonNull
  public final View hFivider;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView menuDrawable;

  @NonNull
  public final TextAwesome menuIcon;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final ImageView presenceIcon;

  @NonNull
  public final RecyclerView subMenu;

  @NonNull
  public final TextAwesome subMenuIcon;

  private SlidemenuListitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull View divider, @NonNull LinearLayout dropIcon, @NonNull View hFivider,
      @NonNull RelativeLayout iconLayout, @NonNull RelativeLayout main,
      @NonNull ImageView menuDrawable, @NonNull TextAwesome menuIcon, @NonNull TextView menuLabel,
      @NonNull ImageView presenceIcon, @NonNull RecyclerView subMenu,
      @NonNull TextAwesome subMenuIcon) {
    this.rootView = rootView;
    this.count = count;
    this.divider = divider;
    this.dropIcon = dropIcon;
    this.hFivider = hFivider;
    this.iconLayout = iconLayout;
    this.main = main;
    this.menuDrawable = menuDrawable;
    this.menuIcon = menuIcon;
    this.menuLabel = menuLabel;
    this.presenceIcon = presenceIcon;
    this.subMenu = subMenu;
    this.subMenuIcon = subMenuIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; the addView below attaches the view and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.slidemenu_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuListitemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twelve lookups stores its id before searching, so the shared throw after the
    // block names the first absent child in field order. For example, it names count if count is
    // missing, even when later children are missing too.
    missingId: {
      id = R.id.count;
      TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropIcon;
      // Typed lookups such as this LinearLayout cast throw ClassCastException when the view with
      // that id has a different class, before the null check runs.
      LinearLayout dropIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

      id = R.id.hFivider;
      View hFivider = ViewBindings.findChildViewById(rootView, id);
      if (hFivider == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.main;
      RelativeLayout main = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.menu_drawable;
      ImageView menuDrawable = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuDrawable == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      TextAwesome menuIcon = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      id = R.id.presence_icon;
      ImageView presenceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (presenceIcon == null) {
        break missingId;
      }

      id = R.id.subMenu;
      // subMenu must be a RecyclerView, and menu_icon and subMenuIcon must be TextAwesome views,
      // or the casts here and above throw.
      RecyclerView subMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.subMenuIcon;
      TextAwesome subMenuIcon = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (subMenuIcon == null) {
        break missingId;
      }

      // Reached only after all twelve checks have passed; the root must be a RelativeLayout for
      // this cast.
      return new SlidemenuListitemBinding((RelativeLayout) rootView, count, divider, dropIcon,
          hFivider, iconLayout, main, menuDrawable, menuIcon, menuLabel, presenceIcon, subMenu,
          subMenuIcon);
    }
    // The message joins a fixed prefix with the resource name of the failing id, for example
    // subMenuIcon's name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
