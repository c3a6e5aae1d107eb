/*
 * Binds a layout whose only bound view is its FrameLayout root. Because there are no child IDs to
 * look up, bind just casts the root, and the same view ends up in both rootView and bottomSheet.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class ShareScreenBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  private ShareScreenBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_screen_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenBottomSheetBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no child lookup here that would otherwise report a
    // missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the bottom sheet view, so getRoot() and bottomSheet return the same
    // object; a root that is not a FrameLayout throws ClassCastException.
    FrameLayout bottomSheet = (FrameLayout) rootView;

    return new ShareScreenBottomSheetBinding((FrameLayout) rootView, bottomSheet);
  }
}
