/*
 * Binds learn_details_child_layout, a LinearLayout root containing a ChipGroup, a divider View, a
 * label TextView, an EmptyRecyclerView, a value TextView and a RelativeLayout. inflate inflates
 * the layout detached, optionally adds it to the parent, and passes the root to bind. bind
 * resolves all six children in a fixed order, and the first null result ends the search with a
 * NullPointerException naming that view's resource. A returned binding therefore has every field
 * non-null, so callers can use any of them without checks.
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

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class LearnDetailsChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroupParent;

  /**
   * This field is typed as a plain View, so any view type under the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  /**
   * This is an app-specific RecyclerView subclass. The generic lookup result is assigned to this
   * type, so a view of another type under resourcesList fails with a ClassCastException at that
   * assignment.
   */
  @NonNull
  public final EmptyRecyclerView resourcesList;

  @NonNull
  public final TextView value;

  @NonNull
  public final RelativeLayout valueView;

  private LearnDetailsChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroupParent, @NonNull View divider, @NonNull TextView label,
      @NonNull EmptyRecyclerView resourcesList, @NonNull TextView value,
      @NonNull RelativeLayout valueView) {
    this.rootView = rootView;
    this.chipGroupParent = chipGroupParent;
    this.divider = divider;
    this.label = label;
    this.resourcesList = resourcesList;
    this.value = value;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnDetailsChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnDetailsChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learn_details_child_layout, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnDetailsChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow this order: chipGroupParent, divider, label, resourcesList, value, then
      // value_view. When several views are missing, only the earliest one in this order is
      // reported.
      id = R.id.chipGroupParent;
      ChipGroup chipGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupParent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.resourcesList;
      EmptyRecyclerView resourcesList = ViewBindings.findChildViewById(rootView, id);
      if (resourcesList == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_view;
      RelativeLayout valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new LearnDetailsChildLayoutBinding((LinearLayout) rootView, chipGroupParent, divider,
          label, resourcesList, value, valueView);
    }
    // id still holds the failing ID. For example, if value_view alone is absent, the first five
    // lookups pass and the message ends with value_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
