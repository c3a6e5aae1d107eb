/*
 * Binds the page_sub_item layout: a RelativeLayout root with a divider, a RelativeLayout icon
 * area, two TextAwesome views, a SimpleDraweeView, a LinearLayout and two texts. inflate builds
 * the layout and hands it to bind. bind resolves each child id in turn, exposes the root a second
 * time as row, and throws naming the first id it cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class PageSubItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout icon;

  @NonNull
  public final TextAwesome iconText;

  @NonNull
  public final TextAwesome iconTick;

  @NonNull
  public final SimpleDraweeView iconTile;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TextView subPageCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private PageSubItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout icon, @NonNull TextAwesome iconText, @NonNull TextAwesome iconTick,
      @NonNull SimpleDraweeView iconTile, @NonNull RelativeLayout row,
      @NonNull TextView subPageCount, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.iconText = iconText;
    this.iconTick = iconTick;
    this.iconTile = iconTile;
    this.row = row;
    this.subPageCount = subPageCount;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. addView runs only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSubItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is updated before every lookup, so the break leaves the id of the first view that was not
    // found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      RelativeLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_text;
      TextAwesome iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      TextAwesome iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.icon_tile;
      SimpleDraweeView iconTile = ViewBindings.findChildViewById(rootView, id);
      if (iconTile == null) {
        break missingId;
      }

      // row is the root itself, so it is cast rather than looked up, because findChildViewById
      // searches only below the root. The cast sits between lookups: a root that is not a
      // RelativeLayout throws ClassCastException here even if sub_page_count, title or
      // title_layout are also absent.
      RelativeLayout row = (RelativeLayout) rootView;

      id = R.id.sub_page_count;
      TextView subPageCount = ViewBindings.findChildViewById(rootView, id);
      if (subPageCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It already passed the same cast for row, so
      // this one cannot fail.
      return new PageSubItemBinding((RelativeLayout) rootView, divider, icon, iconText, iconTick,
          iconTile, row, subPageCount, title, titleLayout);
    }
    // Reached only through a break. If icon_tick is missing, divider, icon and icon_text were
    // found, id holds R.id.icon_tick, and the exception ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
