/*
 * Wraps the team_module_item_hind layout, whose RelativeLayout root is the only view exposed. No
 * child is looked up, so bind never fails because an id is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class TeamModuleItemHindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TeamModuleItemHindBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamModuleItemHindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamModuleItemHindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching happens below. When attachToParent is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.team_module_item_hind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamModuleItemHindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    return new TeamModuleItemHindBinding((RelativeLayout) rootView);
  }
}
