/*
 * Holds typed references to the children of an inflated discard dialog layout: two buttons, one
 * text view and one separator image, all inside a LinearLayout root. Both inflate overloads
 * inflate the layout and pass the new root to bind. bind looks up each child in a fixed order and
 * either builds the instance or throws, naming the first view it could not find. getRoot returns
 * the same LinearLayout that bind was given.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DiscardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtnId;

  @NonNull
  public final TextView deleteTxt;

  @NonNull
  public final Button discardBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  private DiscardDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtnId,
      @NonNull TextView deleteTxt, @NonNull Button discardBtnId, @NonNull ImageView seperatorLine1) {
    this.rootView = rootView;
    this.cancelBtnId = cancelBtnId;
    this.deleteTxt = deleteTxt;
    this.discardBtnId = discardBtnId;
    this.seperatorLine1 = seperatorLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Each break leaves this block with id still set to the view that was not found. That skips
    // the constructor and falls through to the throw below.
    missingId: {
      id = R.id.cancel_btn_id;
      // findChildViewById searches only the subtrees of rootView's children, not rootView itself.
      // It returns the first match in child order, so a duplicated id binds to the earliest copy.
      Button cancelBtnId = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnId == null) {
        break missingId;
      }

      id = R.id.delete_txt;
      TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.discard_btn_id;
      Button discardBtnId = ViewBindings.findChildViewById(rootView, id);
      if (discardBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when all four children were found.
      return new DiscardDialogLayoutBinding((LinearLayout) rootView, cancelBtnId, deleteTxt,
          discardBtnId, seperatorLine1);
    }
    // For example, if delete_txt is absent, id is R.id.delete_txt here. The message then ends with
    // its full name, in the form "package:id/delete_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DiscardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. Attaching happens only through addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.discard_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
