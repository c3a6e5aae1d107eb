/*
 * Wraps a single tab view made of a label with its container and a count badge with its own
 * container, rooted in a RelativeLayout. Callers either inflate the layout or hand an existing
 * view to bind. bind resolves all four children up front, so later code can set the label or badge
 * text through the public fields without null checks.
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

import com.ms.engage.R;

public final class MainTabsLayoutSingleTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView tabLabel;

  @NonNull
  public final RelativeLayout tabLabelLayout;

  @NonNull
  public final TextView updateCountIcon;

  @NonNull
  public final LinearLayout updateCountIconLayout;

  private MainTabsLayoutSingleTabBinding(@NonNull RelativeLayout rootRelativeLayout,
      @NonNull TextView tabLabel, @NonNull RelativeLayout tabLabelLayout,
      @NonNull TextView updateCountIcon, @NonNull LinearLayout updateCountIconLayout) {
    this.rootRelativeLayout = rootRelativeLayout;
    this.tabLabel = tabLabel;
    this.tabLabelLayout = tabLabelLayout;
    this.updateCountIcon = updateCountIcon;
    this.updateCountIconLayout = updateCountIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelativeLayout;
  }

  @NonNull
  public static MainTabsLayoutSingleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabsLayoutSingleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot is false, so the returned view is
    // the tab root, which is then added by hand when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_tabs_layout_single_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsLayoutSingleTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go label, label container, badge, badge container. A layout lacking more than one of
    // them reports only the first missing one in this order.
    missingId: {
      id = R.id.tabLabel;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.tabLabel_layout;
      RelativeLayout tabLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLabelLayout == null) {
        break missingId;
      }

      id = R.id.updateCountIcon;
      TextView updateCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateCountIcon == null) {
        break missingId;
      }

      id = R.id.updateCountIcon_layout;
      LinearLayout updateCountIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateCountIconLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      return new MainTabsLayoutSingleTabBinding((RelativeLayout) rootView, tabLabel, tabLabelLayout,
          updateCountIcon, updateCountIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
