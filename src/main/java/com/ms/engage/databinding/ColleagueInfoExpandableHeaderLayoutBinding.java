/*
 * Binds the expandable header of the colleague info screen from
 * R.layout.colleague_info_expandable_header_layout. inflate hands the tree to bind, which resolves
 * seven required children by id under a RelativeLayout root and keeps them in final fields.
 * Callers use the header label, edit image, info icon and layout, the isPrivate switch, the list
 * container and the divider through those fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ColleagueInfoExpandableHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * Typed ImageView, so the view under R.id.edit must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView headerLabel;

  /**
   * Uses the app's TextAwesome widget; the layout must declare that class for R.id.infoIcon or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextAwesome infoIcon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * A SwitchCompat whose checked state callers can read or set through this field.
   */
  @NonNull
  public final SwitchCompat isPrivate;

  @NonNull
  public final LinearLayout list;

  /**
   * Argument order must match bind's call; divider, edit and the two LinearLayouts differ only by
   * position among same-typed siblings.
   */
  private ColleagueInfoExpandableHeaderLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View divider, @NonNull ImageView edit, @NonNull TextView headerLabel,
      @NonNull TextAwesome infoIcon, @NonNull LinearLayout infoLayout,
      @NonNull SwitchCompat isPrivate, @NonNull LinearLayout list) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.edit = edit;
    this.headerLabel = headerLabel;
    this.infoIcon = infoIcon;
    this.infoLayout = infoLayout;
    this.isPrivate = isPrivate;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ColleagueInfoExpandableHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: no parent layout params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueInfoExpandableHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the header root, not parent; attaching is manual.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.colleague_info_expandable_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueInfoExpandableHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, and the first absent view breaks out with id naming it;
    // views after it are not searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      TextAwesome infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.isPrivate;
      SwitchCompat isPrivate = ViewBindings.findChildViewById(rootView, id);
      if (isPrivate == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ColleagueInfoExpandableHeaderLayoutBinding((RelativeLayout) rootView, divider, edit,
          headerLabel, infoIcon, infoLayout, isPrivate, list);
    }
    // Reached only after a break; for example, a missing isPrivate switch reports the resource
    // name of R.id.isPrivate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
