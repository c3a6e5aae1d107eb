/*
 * Binds the required views of a company page list item to typed fields. Its FrameLayout root wraps
 * a card with an icon area, a title area, a news area, and a sub-page list with a count and a
 * progress bar. Callers inflate through one of the inflate methods or pass an existing root to
 * bind, which resolves each child in a fixed order and builds the holder only when all are found.
 * The root appears twice, as the private root returned by getRoot and as the public rootview
 * field, both pointing to the same view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class CompanyPageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView companyPage;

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
  public final RelativeLayout newsLayout;

  @NonNull
  public final ProgressBar progressSubPage;

  /**
   * The same object as root; it is filled by casting the bound view, not by an id lookup among its
   * children.
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final LinearLayout rowParent;

  @NonNull
  public final TextView subPageCount;

  @NonNull
  public final LinearLayout subPageList;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private CompanyPageItemBinding(@NonNull FrameLayout root, @NonNull CardView cardview,
      @NonNull TextView companyPage, @NonNull View divider, @NonNull RelativeLayout icon,
      @NonNull TextAwesome iconText, @NonNull TextAwesome iconTick,
      @NonNull SimpleDraweeView iconTile, @NonNull RelativeLayout newsLayout,
      @NonNull ProgressBar progressSubPage, @NonNull FrameLayout rootview,
      @NonNull RelativeLayout row, @NonNull LinearLayout rowParent, @NonNull TextView subPageCount,
      @NonNull LinearLayout subPageList, @NonNull TextView title,
      @NonNull LinearLayout titleLayout) {
    this.root = root;
    this.cardview = cardview;
    this.companyPage = companyPage;
    this.divider = divider;
    this.icon = icon;
    this.iconText = iconText;
    this.iconTick = iconTick;
    this.iconTile = iconTile;
    this.newsLayout = newsLayout;
    this.progressSubPage = progressSubPage;
    this.rootview = rootview;
    this.row = row;
    this.rowParent = rowParent;
    this.subPageCount = subPageCount;
    this.subPageList = subPageList;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompanyPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no layout parameters from a
    // container, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached even when a parent is given, then added only if attachToParent
    // is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.company_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyPageItemBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, skipping the constructor call and reaching
    // the exception after it.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.company_page;
      TextView companyPage = ViewBindings.findChildViewById(rootView, id);
      if (companyPage == null) {
        break missingId;
      }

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

      id = R.id.news_layout;
      RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.progress_sub_page;
      ProgressBar progressSubPage = ViewBindings.findChildViewById(rootView, id);
      if (progressSubPage == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found under its own
      // id; it is taken by cast instead, and no missing-id check applies to it.
      FrameLayout rootview = (FrameLayout) rootView;

      id = R.id.row;
      RelativeLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.row_parent;
      LinearLayout rowParent = ViewBindings.findChildViewById(rootView, id);
      if (rowParent == null) {
        break missingId;
      }

      id = R.id.sub_page_count;
      TextView subPageCount = ViewBindings.findChildViewById(rootView, id);
      if (subPageCount == null) {
        break missingId;
      }

      id = R.id.subPageList;
      LinearLayout subPageList = ViewBindings.findChildViewById(rootView, id);
      if (subPageList == null) {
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

      // root and rootview receive the same FrameLayout; the earlier cast to rootview already
      // required that class, so this second cast cannot fail.
      return new CompanyPageItemBinding((FrameLayout) rootView, cardview, companyPage, divider,
          icon, iconText, iconTick, iconTile, newsLayout, progressSubPage, rootview, row, rowParent,
          subPageCount, subPageList, title, titleLayout);
    }
    // Example: if progress_sub_page is absent, the eight lookups before it succeeded, id holds
    // R.id.progress_sub_page, and the message names it; row and the later views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
