/*
 * Holds typed references to the views of the profile_right_drawer_item layout, under a
 * RelativeLayout root. Both inflate overloads build that layout and pass it to bind. bind can also
 * be called on a view inflated elsewhere. It finds each child by id and throws, naming the first
 * view it cannot find.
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

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ProfileRightDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextAwesome optionIconId;

  @NonNull
  public final TextView optionTextId;

  @NonNull
  public final ImageView spaceViewId;

  private ProfileRightDrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextAwesome optionIconId, @NonNull TextView optionTextId,
      @NonNull ImageView spaceViewId) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.optionIconId = optionIconId;
    this.optionTextId = optionTextId;
    this.spaceViewId = spaceViewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRightDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRightDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done on the next lines, and attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.profile_right_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRightDrawerItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      // The lookup searches only the root's children and their descendants. A root that is not a
      // ViewGroup finds nothing, so arrow is reported as missing.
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

      id = R.id.space_view_id;
      ImageView spaceViewId = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewId == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ProfileRightDrawerItemBinding((RelativeLayout) rootView, arrow, optionIconId,
          optionTextId, spaceViewId);
    }
    // The saved id becomes its full resource name. For example, if only option_text_id is absent,
    // the message ends in id/option_text_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
