/*
 * Binds the filter_option_item layout, a RelativeLayout row with a header text, a count text and a
 * tick image. bind resolves the three children in order and hands them, plus the root twice, to
 * the private constructor; the inflate overloads build the tree first.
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

import com.ms.engage.R;

public final class FilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view: bind stores the root here as well, so container and getRoot refer to one
   * object, and changes through either affect the whole row.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView filterHeader;

  @NonNull
  public final ImageView filterTickImg;

  private FilterOptionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView count, @NonNull TextView filterHeader,
      @NonNull ImageView filterTickImg) {
    this.rootView = rootView;
    this.container = container;
    this.count = count;
    this.filterHeader = filterHeader;
    this.filterTickImg = filterTickImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the row root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-view check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.filterHeader;
      TextView filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.filterTickImg;
      ImageView filterTickImg = ViewBindings.findChildViewById(rootView, id);
      if (filterTickImg == null) {
        break missingId;
      }

      return new FilterOptionItemBinding((RelativeLayout) rootView, container, count, filterHeader,
          filterTickImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
