/*
 * Binds the poll_option_item layout, a LinearLayout row with a color View and an EllipsizeTextView
 * for the option name. It uses the same inflate-then-bind sequence as the other poll bindings, and
 * bind fails on the first of its two ids that it cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.EllipsizeTextView;

public final class PollOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View rather than a text or image widget, so only generic View methods such as
   * background setters apply without a cast.
   */
  @NonNull
  public final View color;

  @NonNull
  public final EllipsizeTextView optionName;

  private PollOptionItemBinding(@NonNull LinearLayout rootView, @NonNull View color,
      @NonNull EllipsizeTextView optionName) {
    this.rootView = rootView;
    this.color = color;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.poll_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollOptionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.optionName;
      EllipsizeTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root.
      return new PollOptionItemBinding((LinearLayout) rootView, color, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
