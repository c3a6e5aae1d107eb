/*
 * Holds typed references to the views of the library_item_grid layout so callers need not search
 * the tree by id each time. A caller either uses inflate, which builds the tree and passes it to
 * bind, or calls bind on a tree it already has. bind looks up each required child in a fixed order
 * and either returns a binding whose fields all point into that one tree or throws, naming the
 * first missing id. Every field is final and set once in the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class LibraryItemGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView items;

  @NonNull
  public final SimpleDraweeView libraryIcon;

  @NonNull
  public final TextView playIcon;

  @NonNull
  public final LinearLayout textViewLayout;

  @NonNull
  public final TextView title;

  private LibraryItemGridBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull RelativeLayout itemContainer,
      @NonNull TextView items, @NonNull SimpleDraweeView libraryIcon,
      @NonNull TextView playIcon, @NonNull LinearLayout textViewLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.itemContainer = itemContainer;
    this.items = items;
    this.libraryIcon = libraryIcon;
    this.playIcon = playIcon;
    this.textViewLayout = textViewLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching is done by addView below, so a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.library_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryItemGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned just before its lookup, so when a lookup returns null and the block is
    // left, id names that view. For example, if description and items exist but libraryIcon does
    // not, the message names libraryIcon and the later views are never searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException here, after description has already been checked.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = R.id.items;
      TextView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.libraryIcon;
      SimpleDraweeView libraryIcon = ViewBindings.findChildViewById(rootView, id);
      if (libraryIcon == null) {
        break missingId;
      }

      id = R.id.playIcon;
      TextView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.textViewLayout;
      LinearLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LibraryItemGridBinding((RelativeLayout) rootView, description, itemContainer,
          items, libraryIcon, playIcon, textViewLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
