/*
 * Binds the select colleagues screen layout: a LinearLayout root with a list view, a header bar
 * and an OK button. inflate builds the tree from R.layout.select_colleagues and hands it to bind,
 * which finds the three views by id and returns them with the root. Callers use the public fields
 * directly; bind throws if any of the three ids is absent, so a returned binding has no null
 * field.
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

public final class SelectColleaguesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView colleaguesListId;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final Button okBtn;

  private SelectColleaguesBinding(@NonNull LinearLayout rootView,
      @NonNull ListView colleaguesListId, @NonNull HeaderBar headerbar, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.colleaguesListId = colleaguesListId;
    this.headerbar = headerbar;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectColleaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectColleaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params without adding the view;
    // addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_colleagues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectColleaguesBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    // Lookups go list, header bar, button; the first one that returns null breaks out with its id
    // kept for the message.
    missingId: {
      id = R.id.colleagues_list_id;
      ListView colleaguesListId = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesListId == null) {
        break missingId;
      }

      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new SelectColleaguesBinding((LinearLayout) rootView, colleaguesListId, headerbar,
          okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
