/*
 * Binds the message retry dialog layout: a RelativeLayout root with a settings container, cancel,
 * delete and retry texts, and a text for the retry error. Both inflate overloads end in bind. Bind
 * resolves the five children in a fixed order, stops at the first missing one, and throws a
 * NullPointerException naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MessageRetryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout messageRetryRootLayout;

  @NonNull
  public final LinearLayout lytSettings;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtRetry;

  @NonNull
  public final TextView txtRetryError;

  private MessageRetryDialogBinding(@NonNull RelativeLayout messageRetryRootLayout,
      @NonNull LinearLayout lytSettings, @NonNull TextView txtCancel, @NonNull TextView txtDelete,
      @NonNull TextView txtRetry, @NonNull TextView txtRetryError) {
    this.messageRetryRootLayout = messageRetryRootLayout;
    this.lytSettings = lytSettings;
    this.txtCancel = txtCancel;
    this.txtDelete = txtDelete;
    this.txtRetry = txtRetry;
    this.txtRetryError = txtRetryError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return messageRetryRootLayout;
  }

  @NonNull
  public static MessageRetryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params, which the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.message_retry_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRetryDialogBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.lyt_settings;
      LinearLayout lytSettings = ViewBindings.findChildViewById(rootView, id);
      if (lytSettings == null) {
        break missingId;
      }
      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }
      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtDelete == null) {
        break missingId;
      }
      id = R.id.txtRetry;
      TextView txtRetry = ViewBindings.findChildViewById(rootView, id);
      if (txtRetry == null) {
        break missingId;
      }
      // Checked last, so if only this view is absent, every earlier lookup has already succeeded
      // and the message names txt_retry_error.
      id = R.id.txt_retry_error;
      TextView txtRetryError = ViewBindings.findChildViewById(rootView, id);
      if (txtRetryError == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // rather than the missing-view error.
      return new MessageRetryDialogBinding((RelativeLayout) rootView, lytSettings, txtCancel,
          txtDelete, txtRetry, txtRetryError);
    }
    // Runs only after a break; the resource name gives a readable package:type/name instead of the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
