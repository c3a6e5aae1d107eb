/*
 * Binds the bottom sub-menu item layout. inflate builds the view tree from its resource,
 * optionally adds it to a parent, and calls bind. bind requires six children under the
 * RelativeLayout root: count, icon_layout, menuIcon, menuItem, name and subBottomDivider, in that
 * order. The holder exposes each of them, and getRoot returns the outer root, which is distinct
 * from the menuItem child.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class BottomSubMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextAwesome menuIcon;

  @NonNull
  public final RelativeLayout menuItem;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View subBottomDivider;

  private BottomSubMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull RelativeLayout iconLayout, @NonNull TextAwesome menuIcon,
      @NonNull RelativeLayout menuItem, @NonNull TextView name, @NonNull View subBottomDivider) {
    this.rootView = rootView;
    this.count = count;
    this.iconLayout = iconLayout;
    this.menuIcon = menuIcon;
    this.menuItem = menuItem;
    this.name = name;
    this.subBottomDivider = subBottomDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSubMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSubMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sub_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSubMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups stop at the first absent child, so if count and name are both missing, only
      // R.id.count is reported.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      TextAwesome menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menuItem;
      // menuItem is found by searching below the root, so it is a descendant and not the root
      // itself, even though both are RelativeLayouts.
      RelativeLayout menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subBottomDivider;
      // Since the target type is View, only absence can fail this step; no class mismatch is
      // possible.
      View subBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (subBottomDivider == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed.
      return new BottomSubMenuItemBinding((RelativeLayout) rootView, count, iconLayout, menuIcon,
          menuItem, name, subBottomDivider);
    }
    // id holds the first failed lookup, and getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
