/*
 * Wraps the idea_category_items layout, which is a single TextView with no children. inflate
 * creates the view and, if asked, adds it to a parent. bind then casts that view so it serves as
 * both the root and item.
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

public final class IdeaCategoryItemsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView item;

  /**
   * rootView and item receive the same TextView, so text set through item appears on the root.
   */
  private IdeaCategoryItemsBinding(@NonNull TextView rootView, @NonNull TextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.idea_category_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaCategoryItemsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here; no child lookup is needed because the
    // root is the item.
    TextView item = (TextView) rootView;

    return new IdeaCategoryItemsBinding((TextView) rootView, item);
  }
}
