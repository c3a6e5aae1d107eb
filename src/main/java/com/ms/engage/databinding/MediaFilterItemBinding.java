/*
 * Wraps the media_filter_item layout: the RelativeLayout root and three TextViews found by id.
 * bind resolves the children in the order of its fields. It either returns a fully filled binding
 * or throws, so a caller never gets one with a null field. inflate builds the tree and delegates
 * to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MediaFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categoryRightArrow;

  /**
   * Same object as the root view. It is never looked up by id.
   */
  @NonNull
  public final RelativeLayout rlSelectCategory;

  @NonNull
  public final TextView selectedCategory;

  private MediaFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryName, @NonNull TextView categoryRightArrow,
      @NonNull RelativeLayout rlSelectCategory, @NonNull TextView selectedCategory) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.categoryRightArrow = categoryRightArrow;
    this.rlSelectCategory = rlSelectCategory;
    this.selectedCategory = selectedCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root, not the parent. The
    // addView call below then handles attachment.
    View root = inflater.inflate(R.layout.media_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_right_arrow;
      TextView categoryRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryRightArrow == null) {
        break missingId;
      }

      // The root view doubles as this field, so no lookup is needed and no missing id can occur
      // here. A layout whose root is not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout rlSelectCategory = (RelativeLayout) rootView;

      id = R.id.selectedCategory;
      TextView selectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategory == null) {
        break missingId;
      }

      return new MediaFilterItemBinding((RelativeLayout) rootView, categoryName, categoryRightArrow,
          rlSelectCategory, selectedCategory);
    }
    // Reached only through a break. The resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
