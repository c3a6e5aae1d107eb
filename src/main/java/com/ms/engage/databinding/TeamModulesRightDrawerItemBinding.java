/*
 * Gives typed, non-null references to the views of the team_modules_right_drawer_item layout: a
 * LinearLayout root and five required children, namely two ImageViews, two TextViews and a
 * TextAwesome. inflate builds the tree and passes its root to bind. bind looks the five ids up
 * under that root and returns a binding only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class TeamModulesRightDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextAwesome optionIconId;

  @NonNull
  public final TextView optionTextId;

  @NonNull
  public final TextView rhsModulesHeaderLayout;

  @NonNull
  public final ImageView spaceViewId;

  private TeamModulesRightDrawerItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView arrow, @NonNull TextAwesome optionIconId,
      @NonNull TextView optionTextId, @NonNull TextView rhsModulesHeaderLayout,
      @NonNull ImageView spaceViewId) {
    this.rootLayout = rootLayout;
    this.arrow = arrow;
    this.optionIconId = optionIconId;
    this.optionTextId = optionTextId;
    this.rhsModulesHeaderLayout = rhsModulesHeaderLayout;
    this.spaceViewId = spaceViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamModulesRightDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamModulesRightDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so inflate still returns the root
    // to bind instead of the parent.
    View root = inflater.inflate(R.layout.team_modules_right_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamModulesRightDrawerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its id.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was
    // absent. The ids are tried in the order arrow, option_icon_id, option_text_id,
    // rhsModulesHeaderLayout, space_view_id.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.option_icon_id;
      TextAwesome optionIconId = ViewBindings.findChildViewById(rootView, id);
      if (optionIconId == null) {
        break missingId;
      }

      id = R.id.option_text_id;
      TextView optionTextId = ViewBindings.findChildViewById(rootView, id);
      if (optionTextId == null) {
        break missingId;
      }

      id = R.id.rhsModulesHeaderLayout;
      TextView rhsModulesHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rhsModulesHeaderLayout == null) {
        break missingId;
      }

      id = R.id.space_view_id;
      ImageView spaceViewId = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewId == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind expects the root of this layout and throws
      // ClassCastException for a root of another type.
      return new TeamModulesRightDrawerItemBinding((LinearLayout) rootView, arrow, optionIconId,
          optionTextId, rhsModulesHeaderLayout, spaceViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
