/*
 * Wraps the single_skills_item layout, a RelativeLayout root holding an ImageView and an
 * AppCompatCheckedTextView. The inflate overloads build the tree and end in bind, which finds both
 * children by id and builds the binding only if both exist; otherwise it throws, naming the
 * missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SingleSkillsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final AppCompatCheckedTextView name;

  private SingleSkillsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImg,
      @NonNull AppCompatCheckedTextView name) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSkillsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSkillsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding the view to it is done below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.single_skills_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSkillsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the first
    // missing child, with item_img checked before name.
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.name;
      // A view with the name id that is not an AppCompatCheckedTextView throws ClassCastException
      // here instead of reaching the missing-id path.
      AppCompatCheckedTextView name =
          (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new SingleSkillsItemBinding((RelativeLayout) rootView, itemImg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
