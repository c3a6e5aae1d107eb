/*
 * Wraps the idea_category_item_layout, whose root view is itself a Chip, so there are no child ids
 * to look up. inflate builds that single view and bind casts it, exposing the same Chip both as
 * the root and as categoryChip.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.ms.engage.R;

public final class IdeaCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip categoryChip;

  /**
   * Both arguments are the same Chip object, so rootView and categoryChip always refer to one
   * view.
   */
  private IdeaCategoryItemLayoutBinding(@NonNull Chip rootView, @NonNull Chip categoryChip) {
    this.rootView = rootView;
    this.categoryChip = categoryChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idea_category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // Checks explicitly for a null view despite the annotation, and fails with the message
    // "rootView" before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip fails here with ClassCastException.
    Chip categoryChip = (Chip) rootView;

    return new IdeaCategoryItemLayoutBinding((Chip) rootView, categoryChip);
  }
}
