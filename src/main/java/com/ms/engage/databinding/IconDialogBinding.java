/*
 * Wraps the inflated icon dialog layout, whose root is a CardView, and holds typed references to
 * its search box container, search field, search icon, title and icon list. Both inflate overloads
 * build R.layout.icon_dialog and pass it to bind. bind resolves every child by id once, so callers
 * read the fields instead of repeating lookups. A binding is built only when all five children are
 * present; otherwise bind throws before any instance exists.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class IconDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout commonSearchBoxLayout;

  @NonNull
  public final RecyclerView iconList;

  @NonNull
  public final CustomClearEditText searchEdit;

  @NonNull
  public final TextView searchIcon;

  @NonNull
  public final TextView title;

  private IconDialogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout commonSearchBoxLayout, @NonNull RecyclerView iconList,
      @NonNull CustomClearEditText searchEdit, @NonNull TextView searchIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.commonSearchBoxLayout = commonSearchBoxLayout;
    this.iconList = iconList;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the layout's own root
    // rather than the parent, and the root is added by hand afterwards. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.common_search_box_layout;
      LinearLayout commonSearchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBoxLayout == null) {
        break missingId;
      }

      id = R.id.iconList;
      RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      CustomClearEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IconDialogBinding((CardView) rootView, commonSearchBoxLayout, iconList, searchEdit,
          searchIcon, title);
    }
    // Reached only from a break, with id holding the first lookup that returned null. The message
    // names only that id, even if later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
