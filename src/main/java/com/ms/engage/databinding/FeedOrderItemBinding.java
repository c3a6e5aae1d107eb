/*
 * Binds the feed_order_item layout, rooted at a CardView, to final fields for its required child
 * views, created through inflate or by calling bind on an existing root. bind throws, naming the
 * first id in lookup order that is missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedOrderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dragIcon;

  @NonNull
  public final TextView name;

  /**
   * Typed as SwitchCompat, so the view with id swtich must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat swtich;

  private FeedOrderItemBinding(@NonNull CardView rootView, @NonNull TextView dragIcon,
      @NonNull TextView name, @NonNull SwitchCompat swtich) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.name = name;
    this.swtich = swtich;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the item's root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the first missing lookup, which the code below the block reports.
    missingId: {
      id = R.id.dragIcon;
      TextView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.swtich;
      SwitchCompat swtich = ViewBindings.findChildViewById(rootView, id);
      if (swtich == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException for any other root type.
      return new FeedOrderItemBinding((CardView) rootView, dragIcon, name, swtich);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
