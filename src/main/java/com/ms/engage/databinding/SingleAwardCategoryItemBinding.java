/*
 * Binds a layout whose root is a single TextView. That one view is both the root and the name
 * field. bind does no child lookups. It throws if the view is null and otherwise casts it to
 * TextView.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class SingleAwardCategoryItemBinding implements ViewBinding {
  /**
   * Same object as name, because the layout consists of this one TextView.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private SingleAwardCategoryItemBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAwardCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAwardCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens through addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.single_award_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAwardCategoryItemBinding bind(@NonNull View rootView) {
    // No child lookup would catch a null argument, so it is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly. A root of another type throws ClassCastException.
    TextView name = (TextView) rootView;

    return new SingleAwardCategoryItemBinding((TextView) rootView, name);
  }
}
