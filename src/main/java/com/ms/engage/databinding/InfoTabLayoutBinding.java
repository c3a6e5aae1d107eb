/*
 * Wraps a tab layout whose RelativeLayout root holds two TextViews, tabLabel and
 * tabSelectedDivider; inflate delegates to bind, which looks up tabLabel first, then
 * tabSelectedDivider, and throws naming the first id it cannot find.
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

public final class InfoTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabLabel;

  @NonNull
  public final TextView tabSelectedDivider;

  private InfoTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabLabel,
      @NonNull TextView tabSelectedDivider) {
    this.rootView = rootView;
    this.tabLabel = tabLabel;
    this.tabSelectedDivider = tabSelectedDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; the separate addView keeps attaching under attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.info_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTabLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tabLabel;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.tabSelectedDivider;
      TextView tabSelectedDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectedDivider == null) {
        break missingId;
      }

      // Reached only when both children exist; the root cast throws ClassCastException for any
      // other root type.
      return new InfoTabLayoutBinding((RelativeLayout) rootView, tabLabel, tabSelectedDivider);
    }
    // If tabLabel is missing the second lookup never runs, so the message names tabLabel even when
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
