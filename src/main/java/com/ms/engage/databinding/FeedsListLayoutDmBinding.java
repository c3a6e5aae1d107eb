/*
 * Gives typed access to the views of the feeds_list_layout_dm layout. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind looks up each required child by
 * ID, wraps the two included sub-layouts in their own binding objects, and returns a holder whose
 * fields are final. A missing child stops bind with a NullPointerException that names the resource
 * ID it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedsListLayoutDmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and getRoot() refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout feedListViewId;

  /**
   * Binding for an included sub-layout; its inner views are reached through this object rather
   * than as fields of this class.
   */
  @NonNull
  public final FeedsLayoutDmBinding feedsLayoutId;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView markAllAsReadBtn;

  @NonNull
  public final LinearLayout markAllReadLayout;

  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  private FeedsListLayoutDmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedListViewId, @NonNull FeedsLayoutDmBinding feedsLayoutId,
      @NonNull LinearLayout footerLayout, @NonNull Toolbar headerBar,
      @NonNull TextView markAllAsReadBtn, @NonNull LinearLayout markAllReadLayout,
      @NonNull SearchHeaderBinding searchHeaderLayoutId) {
    this.rootView = rootView;
    this.feedListViewId = feedListViewId;
    this.feedsLayoutId = feedsLayoutId;
    this.footerLayout = footerLayout;
    this.headerBar = headerBar;
    this.markAllAsReadBtn = markAllAsReadBtn;
    this.markAllReadLayout = markAllReadLayout;
    this.searchHeaderLayoutId = searchHeaderLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedsListLayoutDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedsListLayoutDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while
    // attaching happens explicitly below; when attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.feeds_list_layout_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedsListLayoutDmBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast rather than looked up, since findChildViewById searches only beneath the
      // root; a root that is not a LinearLayout fails here with a ClassCastException before any
      // lookup.
      LinearLayout feedListViewId = (LinearLayout) rootView;

      // id is set before each lookup, so on a break it still holds the ID of the view that was not
      // found.
      id = R.id.feeds_layout_id;
      View feedsLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (feedsLayoutId == null) {
        break missingId;
      }
      // Only the nested binding is kept; the plain View found for the include is not stored.
      FeedsLayoutDmBinding binding_feedsLayoutId = FeedsLayoutDmBinding.bind(feedsLayoutId);

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.mark_all_as_read_btn;
      TextView markAllAsReadBtn = ViewBindings.findChildViewById(rootView, id);
      if (markAllAsReadBtn == null) {
        break missingId;
      }

      id = R.id.mark_all_read_layout;
      LinearLayout markAllReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (markAllReadLayout == null) {
        break missingId;
      }

      id = R.id.search_header_layout_id;
      View searchHeaderLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLayoutId == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      return new FeedsListLayoutDmBinding((LinearLayout) rootView, feedListViewId,
          binding_feedsLayoutId, footerLayout, headerBar, markAllAsReadBtn, markAllReadLayout,
          binding_searchHeaderLayoutId);
    }
    // For example, if footer_layout is absent, the feeds_layout_id check passes, id holds
    // R.id.footer_layout, and the message ends with that resource's name in
    // package:id/footer_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
