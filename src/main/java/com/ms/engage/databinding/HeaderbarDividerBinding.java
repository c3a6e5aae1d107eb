/*
 * Gives typed access to the headerbar divider layout, whose root is a single ImageView. With no
 * child lookups there is no missing-view case. bind only checks for null, then casts the root,
 * which becomes both the root field and viewDivider.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class HeaderbarDividerBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView viewDivider;

  private HeaderbarDividerBinding(@NonNull ImageView root, @NonNull ImageView viewDivider) {
    this.root = root;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the ImageView root, not parent; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.headerbar_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarDividerBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with the parameter name as the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is not an ImageView.
    ImageView viewDivider = (ImageView) rootView;

    return new HeaderbarDividerBinding((ImageView) rootView, viewDivider);
  }
}
