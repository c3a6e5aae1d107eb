/*
 * Wraps one row of the transcript_period_item layout and exposes its ivChecked icon and period
 * title as typed fields. A row comes from inflate, which builds the layout and passes it to bind,
 * or from bind on an existing view. bind needs both children present and the root to be a
 * LinearLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class TranscriptPeriodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Of the app type TextAwesome. The layout's ivChecked entry must be that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextAwesome ivChecked;

  @NonNull
  public final TextView tvPeriodTitle;

  private TranscriptPeriodItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextAwesome ivChecked, @NonNull TextView tvPeriodTitle) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvPeriodTitle = tvPeriodTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row's root layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets a row get layout params from its container, while
    // attachment happens only through attachToParent. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.transcript_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptPeriodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, used in the error message.
    int id;
    // If ivChecked is missing, the message names ivChecked and tvPeriodTitle is never searched.
    missingId: {
      id = R.id.ivChecked;
      TextAwesome ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvPeriodTitle;
      TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTitle == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      return new TranscriptPeriodItemBinding((LinearLayout) rootView, ivChecked, tvPeriodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id here is the one that failed, rendered as its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
