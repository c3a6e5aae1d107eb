/*
 * Binds R.layout.feeds_list_layout, a LinearLayout holding a toolbar, a mark-all-read area, a
 * footer and two included layouts. The included layouts are bound through FeedsLayoutBinding and
 * SearchHeaderBinding. bind takes the root as feedListViewId, then looks up children in a fixed
 * order and hands each included view to its own bind. It throws naming the first missing id of its
 * own, while a nested bind reports any missing ids inside its own layout.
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

public final class FeedsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedListViewId;

  /**
   * Nested binding; building it also resolves and checks the fourteen views of the feeds layout
   * inside this screen.
   */
  @NonNull
  public final FeedsLayoutBinding feedsLayoutId;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView markAllAsReadBtn;

  @NonNull
  public final LinearLayout markAllReadLayout;

  /**
   * Nested binding created from the view found under search_header_layout_id.
   */
  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  private FeedsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedListViewId, @NonNull FeedsLayoutBinding feedsLayoutId,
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
  public static FeedsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout root while parent still supplies layout
    // params; attaching is manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feeds_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedsListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is this field, so rootView and feedListViewId are the same object. The
      // cast runs before any lookup, so a root of the wrong type fails first with
      // ClassCastException.
      LinearLayout feedListViewId = (LinearLayout) rootView;

      id = R.id.feeds_layout_id;
      View feedsLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (feedsLayoutId == null) {
        break missingId;
      }
      // FeedsLayoutBinding.bind searches only below this view and throws with its own missing id,
      // for example send_btn, before footer_layout here is ever checked.
      FeedsLayoutBinding binding_feedsLayoutId = FeedsLayoutBinding.bind(feedsLayoutId);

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
      // Built last, so any missing view named by the earlier lookups is reported before this one.
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      return new FeedsListLayoutBinding((LinearLayout) rootView, feedListViewId, binding_feedsLayoutId,
          footerLayout, headerBar, markAllAsReadBtn, markAllReadLayout, binding_searchHeaderLayoutId);
    }
    // Reached only via break, with id holding the first missing id of this layout; getResourceName
    // makes the message show its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
