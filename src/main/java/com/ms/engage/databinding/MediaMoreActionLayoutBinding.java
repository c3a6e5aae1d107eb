/*
 * Binds the views of the media_more_action_layout: a title TextView and two CheckedTextView rows
 * inside a LinearLayout root. The inflate overloads create the view tree and then call bind, which
 * finds each child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing, so an instance always holds all three views.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MediaMoreActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle2;

  /**
   * Each CheckedTextView keeps its own checked state; nothing here links it to
   * orderByRecentUpdated, so any rule between the two rows is left to the code using this binding.
   */
  @NonNull
  public final CheckedTextView orderByPinned;

  @NonNull
  public final CheckedTextView orderByRecentUpdated;

  private MediaMoreActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle2, @NonNull CheckedTextView orderByPinned,
      @NonNull CheckedTextView orderByRecentUpdated) {
    this.rootView = rootView;
    this.dialogTitle2 = dialogTitle2;
    this.orderByPinned = orderByPinned;
    this.orderByRecentUpdated = orderByRecentUpdated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaMoreActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaMoreActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attachToParent true with a null parent throws at
    // parent.addView.
    View root = inflater.inflate(R.layout.media_more_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaMoreActionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_title2;
      TextView dialogTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle2 == null) {
        break missingId;
      }

      id = R.id.order_by_pinned;
      CheckedTextView orderByPinned = ViewBindings.findChildViewById(rootView, id);
      if (orderByPinned == null) {
        break missingId;
      }

      id = R.id.order_by_recent_updated;
      CheckedTextView orderByRecentUpdated = ViewBindings.findChildViewById(rootView, id);
      if (orderByRecentUpdated == null) {
        break missingId;
      }

      return new MediaMoreActionLayoutBinding((LinearLayout) rootView, dialogTitle2, orderByPinned,
          orderByRecentUpdated);
    }
    // Reached only after a break; getResourceName gives the full name of the ID still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
