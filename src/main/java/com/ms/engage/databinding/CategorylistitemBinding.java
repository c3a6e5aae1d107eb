/*
 * Binds the categorylistitem layout, a RelativeLayout row with a child-count label, a checkbox, an
 * item text and a right arrow, to typed fields. bind resolves the four children by id in order and
 * returns the holder only when all are found; otherwise it throws a NullPointerException naming
 * the first missing one. Both inflate overloads end in bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CategorylistitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView childCount;

  @NonNull
  public final CheckBox listViewItemCheckbox;

  @NonNull
  public final TextView listViewItemText;

  @NonNull
  public final ImageView listViewRightArrow;

  private CategorylistitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView childCount,
      @NonNull CheckBox listViewItemCheckbox, @NonNull TextView listViewItemText,
      @NonNull ImageView listViewRightArrow) {
    this.rootView = rootView;
    this.childCount = childCount;
    this.listViewItemCheckbox = listViewItemCheckbox;
    this.listViewItemText = listViewItemText;
    this.listViewRightArrow = listViewRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, already cast to RelativeLayout; every field view lies
    // beneath it.
    return rootView;
  }

  @NonNull
  public static CategorylistitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorylistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView below attaches the row at most once; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.categorylistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorylistitemBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Order matters for reporting: if both childCount and list_view_item_text are missing, id
    // stops at R.id.childCount, so only that one is named.
    missingId: {
      id = R.id.childCount;
      TextView childCount = ViewBindings.findChildViewById(rootView, id);
      if (childCount == null) {
        break missingId;
      }

      id = R.id.list_view_item_checkbox;
      CheckBox listViewItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (listViewItemCheckbox == null) {
        break missingId;
      }

      id = R.id.list_view_item_text;
      TextView listViewItemText = ViewBindings.findChildViewById(rootView, id);
      if (listViewItemText == null) {
        break missingId;
      }

      id = R.id.list_view_right_arrow;
      ImageView listViewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (listViewRightArrow == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null, so every field of the new holder is
      // set; the root cast throws ClassCastException for a root that is not a RelativeLayout.
      return new CategorylistitemBinding((RelativeLayout) rootView, childCount,
          listViewItemCheckbox, listViewItemText, listViewRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
