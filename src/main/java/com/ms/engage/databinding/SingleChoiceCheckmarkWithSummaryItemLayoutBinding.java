/*
 * Gives typed access to a single-choice list row that shows a type text, a summary text and a
 * check-mark image inside a LinearLayout. That same root is also exposed as singleListItemLayout.
 * inflate builds R.layout.single_choice_checkmark_with_summary_item_layout, optionally attaches
 * it, and passes the root to bind. bind looks up the three child ids in order, then casts the
 * root. It either returns the binding or throws, naming the first id not found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SingleChoiceCheckmarkWithSummaryItemLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as singleListItemLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ackSummaryView;

  @NonNull
  public final TextView ackTypeView;

  @NonNull
  public final ImageView customStatusCheckedView;

  @NonNull
  public final LinearLayout singleListItemLayout;

  /**
   * Every argument was null-checked or cast in bind before this constructor is called.
   */
  private SingleChoiceCheckmarkWithSummaryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ackSummaryView, @NonNull TextView ackTypeView,
      @NonNull ImageView customStatusCheckedView, @NonNull LinearLayout singleListItemLayout) {
    this.rootView = rootView;
    this.ackSummaryView = ackSummaryView;
    this.ackTypeView = ackTypeView;
    this.customStatusCheckedView = customStatusCheckedView;
    this.singleListItemLayout = singleListItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleChoiceCheckmarkWithSummaryItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceCheckmarkWithSummaryItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the row root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.single_choice_checkmark_with_summary_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceCheckmarkWithSummaryItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookup order is ack_summary_view, ack_type_view, custom_status_checked_view. With the last
    // two both missing, ack_type_view is reported.
    missingId: {
      id = R.id.ack_summary_view;
      TextView ackSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ackSummaryView == null) {
        break missingId;
      }

      id = R.id.ack_type_view;
      TextView ackTypeView = ViewBindings.findChildViewById(rootView, id);
      if (ackTypeView == null) {
        break missingId;
      }

      id = R.id.custom_status_checked_view;
      ImageView customStatusCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (customStatusCheckedView == null) {
        break missingId;
      }

      // The root is used as singleListItemLayout without a lookup. It must be a LinearLayout, or
      // the cast throws ClassCastException.
      LinearLayout singleListItemLayout = (LinearLayout) rootView;

      // Reached only when all three child lookups found their views.
      return new SingleChoiceCheckmarkWithSummaryItemLayoutBinding((LinearLayout) rootView,
          ackSummaryView, ackTypeView, customStatusCheckedView, singleListItemLayout);
    }
    // Resolves the id of the view that was not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
