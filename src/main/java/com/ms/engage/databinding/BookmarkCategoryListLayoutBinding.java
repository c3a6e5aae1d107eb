/*
 * Binds the category list layout: inflate builds the view tree and optionally adds it to a parent,
 * bind finds the single required ListView under the LinearLayout root, and the holder exposes that
 * list while getRoot returns the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BookmarkCategoryListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView categoryListId;

  private BookmarkCategoryListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView categoryListId) {
    this.rootView = rootView;
    this.categoryListId = categoryListId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkCategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkCategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; when attachToParent is true, parent
    // must be non-null, since it is then added here by hand.
    View root = inflater.inflate(R.layout.bookmark_category_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkCategoryListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.category_list_id;
      // Only this child is checked; if it is absent, control leaves the block with id set to
      // R.id.category_list_id.
      ListView categoryListId = ViewBindings.findChildViewById(rootView, id);
      if (categoryListId == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is not checked beforehand and throws ClassCastException
      // if the layout's root has another type.
      return new BookmarkCategoryListLayoutBinding((LinearLayout) rootView, categoryListId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
