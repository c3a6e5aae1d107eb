/*
 * Binds the resend_mode_item layout, a LinearLayout root, to a holder that exposes the mode
 * checkbox, its enclosing RelativeLayout container and the mode title. Either inflate overload
 * produces the view and calls bind. bind looks up the three children in order and returns a holder
 * only when all are present; otherwise it throws an exception naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ResendModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbResendMode;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvModeTitle;

  /**
   * Private so holders come only from bind, where each argument has already been checked for null.
   */
  private ResendModeItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbResendMode,
      @NonNull RelativeLayout container, @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.cbResendMode = cbResendMode;
    this.container = container;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResendModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResendModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resend_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResendModeItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run in the order checkbox, container, title. If the container is missing, id is
    // R.id.container when the block is left, and the title is not searched.
    missingId: {
      id = R.id.cbResendMode;
      CheckBox cbResendMode = ViewBindings.findChildViewById(rootView, id);
      if (cbResendMode == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException after all three children were found.
      return new ResendModeItemBinding((LinearLayout) rootView, cbResendMode, container, tvModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
