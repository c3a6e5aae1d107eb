/*
 * Wraps the single TextView that forms the chip_text_view resource. There are no child fields:
 * inflate builds the view and hands it to bind, which checks it for null, casts it and stores it
 * as the root returned by getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class ChipTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChipTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view joins the parent through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chip_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipTextViewBinding bind(@NonNull View rootView) {
    // Stops with a NullPointerException naming rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipTextViewBinding((TextView) rootView);
  }
}
