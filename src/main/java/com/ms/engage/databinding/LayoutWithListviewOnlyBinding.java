/*
 * Wraps a layout whose root is itself a ListView and exposes it both as the root and as
 * simpleList. inflate inflates layout_with_listview_only and hands the root to bind, which does no
 * child lookup and only casts the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class LayoutWithListviewOnlyBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView simpleList;

  private LayoutWithListviewOnlyBinding(@NonNull ListView rootView, @NonNull ListView simpleList) {
    this.rootView = rootView;
    this.simpleList = simpleList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithListviewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithListviewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_with_listview_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithListviewOnlyBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the ID lookup used for child views. A non-null
    // root that is not a ListView fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // simpleList and rootView are the same object, so either reference reaches the same list.
    ListView simpleList = (ListView) rootView;

    return new LayoutWithListviewOnlyBinding((ListView) rootView, simpleList);
  }
}
