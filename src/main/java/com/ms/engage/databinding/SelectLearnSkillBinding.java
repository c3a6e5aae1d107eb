/*
 * Binds the skill selection layout: a LinearLayout root with a chip group and a toolbar. inflate
 * builds the tree from R.layout.select_learn_skill and passes it to bind, which finds
 * chipGroupParent and toolBar by id and returns them with the root, or throws naming the first id
 * not found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;

public final class SelectLearnSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroupParent;

  @NonNull
  public final Toolbar toolBar;

  private SelectLearnSkillBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroupParent, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.chipGroupParent = chipGroupParent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLearnSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLearnSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.select_learn_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLearnSkillBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    // With the chip group present but the toolbar absent, id is R.id.toolBar when the block
    // breaks, and the message names that id.
    missingId: {
      id = R.id.chipGroupParent;
      ChipGroup chipGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupParent == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new SelectLearnSkillBinding((LinearLayout) rootView, chipGroupParent, toolBar);
    }
    // getResourceName gives the full package:id/name form for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
