/*
 * Holds typed references to the views of the attachment viewer list layout. Both inflate methods
 * pass the inflated root to bind. bind looks up the empty-list text, header, toolbar and list in
 * that order and returns a holder only when all four exist; otherwise it throws with the resource
 * name of the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ActivityAttachmentViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final EmptyRecyclerView viewerList;

  private ActivityAttachmentViewListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyList, @NonNull RelativeLayout header, @NonNull Toolbar headerBar,
      @NonNull EmptyRecyclerView viewerList) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.header = header;
    this.headerBar = headerBar;
    this.viewerList = viewerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the result while a non-null parent
    // still supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attachment_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentViewListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before the lookup, so a break leaves id pointing at the first
    // absent view; for example, a layout lacking both headerBar and viewer_list reports headerBar.
    missingId: {
      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.viewer_list;
      EmptyRecyclerView viewerList = ViewBindings.findChildViewById(rootView, id);
      if (viewerList == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivityAttachmentViewListBinding((RelativeLayout) rootView, emptyList, header,
          headerBar, viewerList);
    }
    // Builds the message from the resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
