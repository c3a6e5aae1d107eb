/*
 * Wraps the reader_fragment_photo_viewer layout, whose root is itself a ZoomDraweeView, so getRoot
 * and photoView return the same object. Both inflate methods end in bind, which does no child
 * lookup and only checks and casts the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;
import com.ms.engage.widget.ZoomDraweeView;

public final class ReaderFragmentPhotoViewerBinding implements ViewBinding {
  @NonNull
  private final ZoomDraweeView rootView;

  @NonNull
  public final ZoomDraweeView photoView;

  private ReaderFragmentPhotoViewerBinding(@NonNull ZoomDraweeView rootView,
      @NonNull ZoomDraweeView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ZoomDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderFragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderFragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is added to parent
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.reader_fragment_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderFragmentPhotoViewerBinding bind(@NonNull View rootView) {
    // The check is explicit despite the non-null annotation because casting null succeeds in Java.
    // Without it, a null root would slip through and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException when the view is not a ZoomDraweeView. The same reference
    // then fills both the root and photoView.
    ZoomDraweeView photoView = (ZoomDraweeView) rootView;

    return new ReaderFragmentPhotoViewerBinding((ZoomDraweeView) rootView, photoView);
  }
}
