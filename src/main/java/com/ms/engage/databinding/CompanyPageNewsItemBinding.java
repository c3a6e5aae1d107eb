/*
 * Binds the five required children of a company page news section to typed fields: an icon, a
 * title, a view-all label, a news container and a ViewPager, all under a RelativeLayout root. Both
 * inflate methods end in bind, which returns a holder only when every child is found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.R;

public final class CompanyPageNewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout newsLayout;

  /**
   * A ViewPager reference only; the holder sets no adapter on it.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  private CompanyPageNewsItemBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull RelativeLayout newsLayout, @NonNull ViewPager pager, @NonNull TextView title,
      @NonNull TextView viewAll) {
    this.root = root;
    this.icon = icon;
    this.newsLayout = newsLayout;
    this.pager = pager;
    this.title = title;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompanyPageNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyPageNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent can supply layout parameters; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.company_page_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyPageNewsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null, breaking out to the throw with id
    // still set to that view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.news_layout;
      RelativeLayout newsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-id error.
      return new CompanyPageNewsItemBinding((RelativeLayout) rootView, icon, newsLayout, pager,
          title, viewAll);
    }
    // Example: a layout without view_all passes the first four lookups and fails with a message
    // naming view_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
