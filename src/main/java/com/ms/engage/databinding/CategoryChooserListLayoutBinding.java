/*
 * Binds the category_chooser_list_layout resource: a RelativeLayout root with a toolbar, a
 * swipe-to-refresh wrapper, a checkbox list view, a progress block and an empty-state view with
 * its text. inflate reads the layout and passes the root to bind, which resolves the six children
 * by id in turn. It builds the holder only if every one is present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so a binding keeps
 * referring to the views found at bind time.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CategoryChooserListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public view fields are set once by the constructor and never reassigned, so holding a
   * binding keeps its views reachable.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ListView listViewWithCheckbox;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtviewNoCategory;

  @NonNull
  public final LinearLayout viewNoCategory;

  private CategoryChooserListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar headerBar, @NonNull ListView listViewWithCheckbox,
      @NonNull LinearLayout progressLarge, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtviewNoCategory, @NonNull LinearLayout viewNoCategory) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.listViewWithCheckbox = listViewWithCheckbox;
    this.progressLarge = progressLarge;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtviewNoCategory = txtviewNoCategory;
    this.viewNoCategory = viewNoCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryChooserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching; the root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryChooserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the view is attached once,
    // by addView below; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.category_chooser_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryChooserListLayoutBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Lookups go headerBar, list_view_with_checkbox, progress_large, swipeRefreshLayout,
    // txtviewNoCategory, viewNoCategory; the id of the first null one survives into the error
    // below.
    missingId: {
      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.list_view_with_checkbox;
      ListView listViewWithCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listViewWithCheckbox == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtviewNoCategory;
      TextView txtviewNoCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtviewNoCategory == null) {
        break missingId;
      }

      id = R.id.viewNoCategory;
      LinearLayout viewNoCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewNoCategory == null) {
        break missingId;
      }

      return new CategoryChooserListLayoutBinding((RelativeLayout) rootView, headerBar,
          listViewWithCheckbox, progressLarge, swipeRefreshLayout, txtviewNoCategory,
          viewNoCategory);
    }
    // getResourceName turns the int id into its package:id/name form; for example, a missing
    // viewNoCategory yields a message ending in :id/viewNoCategory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
