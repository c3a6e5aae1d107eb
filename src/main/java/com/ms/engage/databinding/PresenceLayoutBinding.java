/*
 * Binds presence_layout into typed references to its header bar, list and OK button. inflate
 * builds the tree and hands it to bind. bind checks the three ids in turn and returns an instance
 * only when all are found; otherwise it throws, naming the first missing id. Callers then reach
 * the views through the final fields and the root through getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class PresenceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final ListView list;

  @NonNull
  public final Button okBtn;

  private PresenceLayoutBinding(@NonNull LinearLayout rootView, @NonNull HeaderBar headerbar,
      @NonNull ListView list, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.headerbar = headerbar;
    this.list = list;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the new layout rather than parent, so bind below
    // always gets the layout itself even when a parent is given.
    View root = inflater.inflate(R.layout.presence_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order headerbar, list, ok_btn; if both list and ok_btn were absent, only
    // list would be named, because the block is left at the first miss.
    missingId: {
      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null; the root is cast to LinearLayout to
      // match the type getRoot returns.
      return new PresenceLayoutBinding((LinearLayout) rootView, headerbar, list, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
