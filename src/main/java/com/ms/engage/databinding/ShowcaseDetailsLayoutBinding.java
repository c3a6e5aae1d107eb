/*
 * Wraps the view tree of R.layout.showcase_details_layout: a RelativeLayout root holding a
 * LinearLayout, a HeaderBar and a WebView. Both inflate overloads end in bind. bind must find all
 * three children before the private constructor stores them, so no instance has a null field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class ShowcaseDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailsItemLayout;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final WebView otherDetailsTxtView;

  private ShowcaseDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailsItemLayout, @NonNull HeaderBar headerbar,
      @NonNull WebView otherDetailsTxtView) {
    this.rootView = rootView;
    this.detailsItemLayout = detailsItemLayout;
    this.headerbar = headerbar;
    this.otherDetailsTxtView = otherDetailsTxtView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; when attachToParent is true it is added afterwards,
    // and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.showcase_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseDetailsLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // The order is details_item_layout, headerbar, other_details_txt_view; on the first null,
    // control jumps past the return with id still set to that view's ID.
    missingId: {
      id = R.id.details_item_layout;
      LinearLayout detailsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsItemLayout == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.other_details_txt_view;
      WebView otherDetailsTxtView = ViewBindings.findChildViewById(rootView, id);
      if (otherDetailsTxtView == null) {
        break missingId;
      }

      // The root cast comes only after all three lookups succeed, so a wrongly typed root surfaces
      // as ClassCastException, not as a missing view.
      return new ShowcaseDetailsLayoutBinding((RelativeLayout) rootView, detailsItemLayout,
          headerbar, otherDetailsTxtView);
    }
    // The full resource name, not the integer, goes into the message, so the failure names which
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
