/*
 * Inflates the date_range_dialog_layout layout and binds its LinearLayout root to five required
 * children: a plain View, two TextViews and two CustomClearEditText fields. inflate builds the
 * tree and delegates to bind, which can also be used on a tree created elsewhere. bind checks the
 * children in the order they are declared and throws a NullPointerException naming the first id it
 * cannot find. A binding it returns therefore has all five fields non-null.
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
import com.ms.engage.widget.CustomClearEditText;

public final class DateRangeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fromLblView;

  /**
   * Typed as CustomClearEditText, so the view found under from_text_view must be that class or a
   * subclass; any other class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final CustomClearEditText fromTextView;

  @NonNull
  public final TextView toLblView;

  @NonNull
  public final CustomClearEditText toTextView;

  private DateRangeDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView fromLblView, @NonNull CustomClearEditText fromTextView,
      @NonNull TextView toLblView, @NonNull CustomClearEditText toTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.fromLblView = fromLblView;
    this.fromTextView = fromTextView;
    this.toLblView = toLblView;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the addView step
    // below.
    View root = inflater.inflate(R.layout.date_range_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateRangeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in declaration order share this block; breaking out leaves id set to the one
    // that failed, e.g. a missing to_lbl_view stops before to_text_view is searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.from_lbl_view;
      TextView fromLblView = ViewBindings.findChildViewById(rootView, id);
      if (fromLblView == null) {
        break missingId;
      }

      id = R.id.from_text_view;
      CustomClearEditText fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.to_lbl_view;
      TextView toLblView = ViewBindings.findChildViewById(rootView, id);
      if (toLblView == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      CustomClearEditText toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so it must be one.
      return new DateRangeDialogLayoutBinding((LinearLayout) rootView, divider, fromLblView,
          fromTextView, toLblView, toTextView);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
