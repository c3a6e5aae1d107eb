/*
 * Binds the list_row layout, a RelativeLayout row with an image, three text views and an inner
 * layout, to typed fields. inflate builds and optionally attaches the row before passing it to
 * bind, while bind alone serves a row view that already exists. bind checks the required children
 * in order and reports the first missing one by its resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView remheading;

  /**
   * Set from the root itself, not from a child lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout reminderRow;

  @NonNull
  public final RelativeLayout reminderTextLayout;

  @NonNull
  public final TextView remtime;

  @NonNull
  public final TextView rlv1;

  private ListRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView remheading, @NonNull RelativeLayout reminderRow,
      @NonNull RelativeLayout reminderTextLayout, @NonNull TextView remtime,
      @NonNull TextView rlv1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.remheading = remheading;
    this.reminderRow = reminderRow;
    this.reminderTextLayout = reminderTextLayout;
    this.remtime = remtime;
    this.rlv1 = rlv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is left to the following addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the view being looked up, so a null result breaks out with the right id; for
    // example, a row missing remtime passes three lookups and the root cast, then reports remtime
    // without searching for rlv1.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.remheading;
      TextView remheading = ViewBindings.findChildViewById(rootView, id);
      if (remheading == null) {
        break missingId;
      }

      // Cast directly from the root, so a root of another class throws ClassCastException here,
      // after imageView and remheading have been found.
      RelativeLayout reminderRow = (RelativeLayout) rootView;

      id = R.id.reminder_text_layout;
      RelativeLayout reminderTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextLayout == null) {
        break missingId;
      }

      id = R.id.remtime;
      TextView remtime = ViewBindings.findChildViewById(rootView, id);
      if (remtime == null) {
        break missingId;
      }

      id = R.id.rlv1;
      TextView rlv1 = ViewBindings.findChildViewById(rootView, id);
      if (rlv1 == null) {
        break missingId;
      }

      return new ListRowBinding((RelativeLayout) rootView, imageView, remheading, reminderRow,
          reminderTextLayout, remtime, rlv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
