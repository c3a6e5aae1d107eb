/*
 * Gives typed access to an award sub-category row: a check image, name and description texts, and
 * a SimpleDraweeView image, all under a RelativeLayout root. inflate builds
 * R.layout.single_award_sub_category_item, optionally adds it to a parent, and passes it to bind.
 * bind looks up the four ids in a fixed order. It returns the binding only when all four are
 * found, and otherwise throws naming the first missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class SingleAwardSubCategoryItemBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's root element must match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView description;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView name;

  private SingleAwardSubCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView check, @NonNull TextView description,
      @NonNull SimpleDraweeView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAwardSubCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAwardSubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the row root. With attachToParent true, the
    // explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.single_award_sub_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAwardSubCategoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Checks run in the order check, description, image, name. If description and name are both
    // absent, description is reported because the first break ends the block.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only once all four views are non-null. The root cast is unchecked, so a root of
      // another type fails with ClassCastException.
      return new SingleAwardSubCategoryItemBinding((RelativeLayout) rootView, check, description,
          image, name);
    }
    // id still holds the id whose lookup returned null, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
