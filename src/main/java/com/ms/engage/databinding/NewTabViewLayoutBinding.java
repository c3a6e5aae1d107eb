/*
 * Binds the six views of one tab's layout under a RelativeLayout root: a label inside its own
 * container, two divider text views, and a count badge inside a linear layout. Both inflate
 * overloads end in bind, which resolves the IDs one after another and stops at the first one the
 * tree lacks. Because every field is final and set only after all lookups succeed, callers can use
 * a returned binding without null checks.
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

public final class NewTabViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabDivider;

  @NonNull
  public final TextView tabLabel;

  @NonNull
  public final RelativeLayout tabLabelLayout;

  @NonNull
  public final TextView tabSelectedDivider;

  @NonNull
  public final TextView updateCountIcon;

  @NonNull
  public final LinearLayout updateCountIconLayout;

  private NewTabViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabDivider,
      @NonNull TextView tabLabel, @NonNull RelativeLayout tabLabelLayout,
      @NonNull TextView tabSelectedDivider, @NonNull TextView updateCountIcon,
      @NonNull LinearLayout updateCountIconLayout) {
    this.rootView = rootView;
    this.tabDivider = tabDivider;
    this.tabLabel = tabLabel;
    this.tabLabelLayout = tabLabelLayout;
    this.tabSelectedDivider = tabSelectedDivider;
    this.updateCountIcon = updateCountIcon;
    this.updateCountIconLayout = updateCountIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTabViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTabViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so bind sees the layout's own root; when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.new_tab_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTabViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block to the shared error path below, which
    // reports the ID last stored in id.
    missingId: {
      id = R.id.tabDivider;
      // findChildViewById searches the views below rootView, never rootView itself, so every ID
      // here must belong to a descendant.
      TextView tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabLabel;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.tabLabel_layout;
      // The badge's text view and its enclosing layout are found independently, so both need their
      // own ID in the layout even though one sits inside the other.
      RelativeLayout tabLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLabelLayout == null) {
        break missingId;
      }

      id = R.id.tabSelectedDivider;
      TextView tabSelectedDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectedDivider == null) {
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

      // The cast needs the inflated root to be a RelativeLayout; another root type throws
      // ClassCastException here after all lookups have passed.
      return new NewTabViewLayoutBinding((RelativeLayout) rootView, tabDivider, tabLabel,
          tabLabelLayout, tabSelectedDivider, updateCountIcon, updateCountIconLayout);
    }
    // Only the first missing ID is reported; later ones are never checked once a lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
