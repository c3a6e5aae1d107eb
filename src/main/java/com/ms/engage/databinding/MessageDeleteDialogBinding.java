/*
 * Binds the message delete dialog layout, whose root is a RelativeLayout holding cancel and delete
 * buttons, a settings container, and header and detail texts. The inflate overloads build the tree
 * and pass it to bind. Bind checks the five children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MessageDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout messageDeleteRootLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final LinearLayout lytSettings;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtheader;

  private MessageDeleteDialogBinding(@NonNull RelativeLayout messageDeleteRootLayout,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull LinearLayout lytSettings,
      @NonNull TextView txtDetail, @NonNull TextView txtheader) {
    this.messageDeleteRootLayout = messageDeleteRootLayout;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.lytSettings = lytSettings;
    this.txtDetail = txtDetail;
    this.txtheader = txtheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return messageDeleteRootLayout;
  }

  @NonNull
  public static MessageDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.message_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDeleteDialogBinding bind(@NonNull View rootView) {
    // Each break leaves this on the failing id, so the message reports that id.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Searches only the descendants of rootView and returns null when nothing carries the id.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }
      id = R.id.lyt_settings;
      LinearLayout lytSettings = ViewBindings.findChildViewById(rootView, id);
      if (lytSettings == null) {
        break missingId;
      }
      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }
      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws before any binding is
      // returned.
      return new MessageDeleteDialogBinding((RelativeLayout) rootView, btnCancel, btnDelete,
          lytSettings, txtDetail, txtheader);
    }
    // Runs only after a break; getResourceName turns the integer id into a readable
    // package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
