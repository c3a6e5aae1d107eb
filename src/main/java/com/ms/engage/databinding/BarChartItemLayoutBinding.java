/*
 * Binds a bar chart row laid out in a RelativeLayout: a ProgressBar for the bar and two text
 * labels. bind checks barItem, barLabel and optionLabel in that order and throws a
 * NullPointerException naming the first missing one. inflate creates the row from its layout and
 * delegates to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * getRoot returns this root typed as a RelativeLayout.
 */
public final class BarChartItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar barItem;

  @NonNull
  public final TextView barLabel;

  @NonNull
  public final TextView optionLabel;

  private BarChartItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar barItem, @NonNull TextView barLabel, @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.barItem = barItem;
    this.barLabel = barLabel;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barItem;
      ProgressBar barItem = ViewBindings.findChildViewById(rootView, id);
      if (barItem == null) {
        break missingId;
      }

      id = R.id.barLabel;
      TextView barLabel = ViewBindings.findChildViewById(rootView, id);
      if (barLabel == null) {
        break missingId;
      }

      id = R.id.optionLabel;
      TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new BarChartItemLayoutBinding((RelativeLayout) rootView, barItem, barLabel,
          optionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BarChartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container layout parameters, so whoever adds it
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row. addView below does so when asked, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bar_chart_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
