/*
 * Binds the compose_right_drawer_item layout in the same way. inflate builds the view tree, and
 * bind looks up five required children (an arrow, a divider, an icon and two text views) under the
 * RelativeLayout root and stores them in public final fields. Lookup stops at the first missing id
 * and throws a NullPointerException naming it.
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

public final class ComposeRightDrawerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView optionIconId;

  @NonNull
  public final TextView optionSubtextView;

  @NonNull
  public final TextView optionTextId;

  private ComposeRightDrawerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView dividerLine, @NonNull ImageView optionIconId,
      @NonNull TextView optionSubtextView, @NonNull TextView optionTextId) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.dividerLine = dividerLine;
    this.optionIconId = optionIconId;
    this.optionSubtextView = optionSubtextView;
    this.optionTextId = optionTextId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeRightDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps root as the item's own
   * RelativeLayout while still applying parent's layout parameters. With attachToParent true,
   * parent must be non-null.
   */
  @NonNull
  public static ComposeRightDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_right_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeRightDrawerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If arrow is found but divider_line is not, id holds divider_line when the break lands after
    // this block. The message is then "Missing required view with ID: " followed by the full
    // resource name of divider_line.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.option_icon_id;
      ImageView optionIconId = ViewBindings.findChildViewById(rootView, id);
      if (optionIconId == null) {
        break missingId;
      }

      id = R.id.option_subtext_view;
      TextView optionSubtextView = ViewBindings.findChildViewById(rootView, id);
      if (optionSubtextView == null) {
        break missingId;
      }

      id = R.id.option_text_id;
      TextView optionTextId = ViewBindings.findChildViewById(rootView, id);
      if (optionTextId == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast requires the inflated root
      // to be a RelativeLayout.
      return new ComposeRightDrawerItemBinding((RelativeLayout) rootView, arrow, dividerLine,
          optionIconId, optionSubtextView, optionTextId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
