/*
 * Binds the views of the important_list layout. inflate builds the tree and passes its root to
 * bind. bind requires three children, an EmptyRecyclerView, a LinearLayout and a Toolbar, and
 * returns them together with the LinearLayout root, or throws naming the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ImportantListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView chatMessagesList;

  @NonNull
  public final LinearLayout emptyListLayout;

  @NonNull
  public final Toolbar headerBar;

  private ImportantListBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView chatMessagesList, @NonNull LinearLayout emptyListLayout,
      @NonNull Toolbar headerBar) {
    this.rootView = rootView;
    this.chatMessagesList = chatMessagesList;
    this.emptyListLayout = emptyListLayout;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than the parent. Attachment, when
    // asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.important_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is chatMessagesList, emptyListLayout, headerBar. A break leaves id at the first
    // of these not found.
    missingId: {
      id = R.id.chat_messages_list;
      EmptyRecyclerView chatMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesList == null) {
        break missingId;
      }

      id = R.id.empty_list_layout;
      LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.id.header_bar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout.
      return new ImportantListBinding((LinearLayout) rootView, chatMessagesList, emptyListLayout,
          headerBar);
    }
    // Only a break reaches here; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
