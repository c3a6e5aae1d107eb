/*
 * Binds the bottom sheet dialog layout, a FrameLayout root that holds a RecyclerView list and a
 * title TextView. inflate builds the view tree, optionally adds it to a parent, and calls bind.
 * bind requires both children, checking the list before the title, and returns a holder that
 * exposes them while getRoot returns the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetList;

  @NonNull
  public final TextView bottomSheetTittle;

  private BottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomSheetList, @NonNull TextView bottomSheetTittle) {
    this.rootView = rootView;
    this.bottomSheetList = bottomSheetList;
    this.bottomSheetTittle = bottomSheetTittle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned; if attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The list is checked first, so if both children are absent, the error names
      // R.id.bottom_sheet_list.
      id = R.id.bottom_sheet_list;
      RecyclerView bottomSheetList = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetList == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_tittle;
      TextView bottomSheetTittle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTittle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups succeed; a root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new BottomSheetDialogBinding((FrameLayout) rootView, bottomSheetList,
          bottomSheetTittle);
    }
    // getResourceName turns the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
