/*
 * Wraps the company_grid_item layout so callers get its category icon, title, background image and
 * top container as typed fields instead of repeated lookups. Both inflate overloads build the view
 * and end in bind, and callers holding an already inflated view can call bind directly. bind
 * resolves each required child by id and fails fast if one is absent. A finished instance cannot
 * be changed, and it holds the root RelativeLayout and its four children.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class CompanyGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView companyNewsCategoryicon;

  @NonNull
  public final TextView companyTitle;

  @NonNull
  public final SimpleDraweeView pageBg;

  @NonNull
  public final LinearLayout topLayout;

  private CompanyGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView companyNewsCategoryicon, @NonNull TextView companyTitle,
      @NonNull SimpleDraweeView pageBg, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.companyNewsCategoryicon = companyNewsCategoryicon;
    this.companyTitle = companyTitle;
    this.pageBg = pageBg;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the layout_ attributes on the root until the
    // caller adds the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here
    // and attaching happens separately below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.company_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyGridItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.company_news_categoryicon;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // id is absent, which sends control to the error path.
      ImageView companyNewsCategoryicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (companyNewsCategoryicon == null) {
        break missingId;
      }

      id = R.id.company_title;
      TextView companyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyTitle == null) {
        break missingId;
      }

      id = R.id.page_bg;
      SimpleDraweeView pageBg = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here even after all four children were found.
      return new CompanyGridItemBinding((RelativeLayout) rootView, companyNewsCategoryicon,
          companyTitle, pageBg, topLayout);
    }
    // id still holds the last id tried, so a missing title, for example, puts the full resource
    // name of R.id.company_title into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
