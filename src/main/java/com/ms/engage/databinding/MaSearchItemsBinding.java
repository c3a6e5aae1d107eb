/*
 * Binds the two TextViews of the ma_search_items resource under a RelativeLayout root. inflate
 * builds the tree and defers to bind, which looks up adminSet, then name. bind returns a binding
 * only when both are found; otherwise it throws a NullPointerException naming the absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MaSearchItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adminSet;

  @NonNull
  public final TextView name;

  private MaSearchItemsBinding(@NonNull RelativeLayout rootView, @NonNull TextView adminSet,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.adminSet = adminSet;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaSearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaSearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.ma_search_items, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaSearchItemsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing id; with
    // both views absent, adminSet is the one reported.
    missingId: {
      id = R.id.adminSet;
      TextView adminSet = ViewBindings.findChildViewById(rootView, id);
      if (adminSet == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new MaSearchItemsBinding((RelativeLayout) rootView, adminSet, name);
    }
    // Looks up the resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
