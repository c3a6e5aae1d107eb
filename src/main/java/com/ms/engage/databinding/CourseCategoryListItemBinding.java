/*
 * Holds the views of the course_category_list_item layout, whose root is a CardView, as typed
 * fields. The inflate overloads build the layout and defer to bind. bind requires five children by
 * id and constructs the object only when every one is present; otherwise it throws with the name
 * of the first one absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class CourseCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SimpleDraweeView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView listViewRightArrow;

  @NonNull
  public final TextView sectionLabel;

  /**
   * Private, so the only path to an instance is bind, and field values always come from its
   * successful lookups.
   */
  private CourseCategoryListItemBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView categoryIcon, @NonNull TextView categoryName,
      @NonNull RelativeLayout itemContainer, @NonNull ImageView listViewRightArrow,
      @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.itemContainer = itemContainer;
    this.listViewRightArrow = listViewRightArrow;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it when asked, so attachToParent true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.course_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCategoryListItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Checks run categoryIcon, categoryName, itemContainer, list_view_right_arrow, then
    // sectionLabel. A null result jumps past the return to the throw below, with id still holding
    // the failed lookup.
    missingId: {
      id = R.id.categoryIcon;
      SimpleDraweeView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The layout id uses underscores, while the field holding the view is camel case.
      id = R.id.list_view_right_arrow;
      ImageView listViewRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (listViewRightArrow == null) {
        break missingId;
      }

      id = R.id.sectionLabel;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a CardView.
      return new CourseCategoryListItemBinding((CardView) rootView, categoryIcon, categoryName,
          itemContainer, listViewRightArrow, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
