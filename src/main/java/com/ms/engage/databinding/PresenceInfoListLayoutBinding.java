/*
 * Gives callers typed access to the toolbar and list in presence_info_list_layout, so they do not
 * have to look views up by id again. Both inflate overloads finish in bind. bind resolves each
 * required child by id and either returns a fully populated instance or throws, so no instance
 * ever holds a null view. getRoot returns the LinearLayout stored by the constructor, which is the
 * view to place on screen.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PresenceInfoListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ListView presenceInfoList;

  private PresenceInfoListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar headerBar, @NonNull ListView presenceInfoList) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.presenceInfoList = presenceInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenceInfoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenceInfoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root while still using parent for
    // layout params; attaching is done by addView afterwards, so bind never receives the parent by
    // mistake.
    View root = inflater.inflate(R.layout.presence_info_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenceInfoListLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The first null lookup jumps past the return to the throw below, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.presence_info_list;
      ListView presenceInfoList = ViewBindings.findChildViewById(rootView, id);
      if (presenceInfoList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new PresenceInfoListLayoutBinding((LinearLayout) rootView, headerBar,
          presenceInfoList);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // toolbar is reported by its headerBar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
