/*
 * Binds the edit_profile_fragment layout, whose root is a NestedScrollView, to six descendant
 * views: two TextAwesome widgets, a plain View, two LinearLayouts and a SwitchCompat. inflate
 * always delegates to bind after optionally attaching the new root, and bind checks the ids in
 * declaration order, throwing NullPointerException for the first one absent, before casting the
 * root and building the instance.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class EditProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextAwesome add;

  /**
   * Typed only as View, so callers get no subtype methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextAwesome infoIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final SwitchCompat isPrivate;

  /**
   * Refers to the child with id parent inside this layout, not to the ViewGroup passed to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private EditProfileFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextAwesome add,
      @NonNull View divider, @NonNull TextAwesome infoIcon, @NonNull LinearLayout infoLayout,
      @NonNull SwitchCompat isPrivate, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.add = add;
    this.divider = divider;
    this.infoIcon = infoIcon;
    this.infoLayout = infoLayout;
    this.isPrivate = isPrivate;
    this.parent = parent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps root as the inflated view for bind; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.edit_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after any break it holds the id that was not found;
    // if isPrivate is missing, add, divider, infoIcon and info_layout were already found and the
    // message names isPrivate.
    missingId: {
      id = R.id.add;
      TextAwesome add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      return new EditProfileFragmentBinding((NestedScrollView) rootView, add, divider, infoIcon,
          infoLayout, isPrivate, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
