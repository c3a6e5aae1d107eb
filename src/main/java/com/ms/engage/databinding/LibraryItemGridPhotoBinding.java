/*
 * Binds the library_item_grid_photo layout, a tree with the same ids and view types as the plain
 * grid item, to typed fields. inflate creates the tree without attaching it, adds it to the parent
 * only when asked, and then hands it to bind. bind checks the required children one by one, in
 * field order, and only when all are found does it call the private constructor, which fixes the
 * references for the binding's lifetime.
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

public final class LibraryItemGridPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Holds the root view itself, cast in bind, so it is the same object getRoot returns.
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

  private LibraryItemGridPhotoBinding(@NonNull RelativeLayout rootView,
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
  public static LibraryItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens in the next step, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.library_item_grid_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryItemGridPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Leaving this labeled block is the single failure path: id then holds the last id assigned,
    // which is the one whose lookup came back null, and the code after the block turns it into a
    // resource name for the exception message.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException, not the missing-view
      // exception below.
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

      return new LibraryItemGridPhotoBinding((RelativeLayout) rootView, description, itemContainer,
          items, libraryIcon, playIcon, textViewLayout, title);
    }
    // getResourceName returns the id in package:type/entry form, so the message shows the layout
    // name of the missing view rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
