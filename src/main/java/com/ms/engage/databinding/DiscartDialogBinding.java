/*
 * Binds the root of a RelativeLayout-based dialog to eleven typed children: three
 * AppCompatButtons, three TextViews, two LinearLayouts, an inner RelativeLayout, a divider View
 * and a separator image. Both inflate overloads inflate the layout and hand its root to bind. bind
 * checks the ids one by one in a fixed order. It either passes every found view to the private
 * constructor or throws a NullPointerException naming the first missing id. Every field is final
 * and set once, so later code only reads these references.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DiscartDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayout deleteTxtLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView messageTxt2;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final LinearLayout signoutBtnLayout;

  @NonNull
  public final AppCompatButton signoutNoBtnId;

  @NonNull
  public final AppCompatButton signoutYesBtnId;

  @NonNull
  public final TextView title;

  private DiscartDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull LinearLayout deleteTxtLayout, @NonNull RelativeLayout dialogLayout,
      @NonNull View divider, @NonNull TextView messageTxt, @NonNull TextView messageTxt2,
      @NonNull ImageView seperatorLine1, @NonNull LinearLayout signoutBtnLayout,
      @NonNull AppCompatButton signoutNoBtnId, @NonNull AppCompatButton signoutYesBtnId,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteTxtLayout = deleteTxtLayout;
    this.dialogLayout = dialogLayout;
    this.divider = divider;
    this.messageTxt = messageTxt;
    this.messageTxt2 = messageTxt2;
    this.seperatorLine1 = seperatorLine1;
    this.signoutBtnLayout = signoutBtnLayout;
    this.signoutNoBtnId = signoutNoBtnId;
    this.signoutYesBtnId = signoutYesBtnId;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscartDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // All eleven lookups must succeed before the constructor runs. The first null result breaks
    // out, so later ids are never searched and the error names only the earliest missing view.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_txt_layout;
      LinearLayout deleteTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxtLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is looked up as a plain View, so any widget type under that id is accepted.
      // The typed lookups rely on a generic cast, so a view of the wrong type throws
      // ClassCastException at its assignment instead of being reported as missing.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.message_txt2;
      TextView messageTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt2 == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.signout_btn_layout;
      LinearLayout signoutBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (signoutBtnLayout == null) {
        break missingId;
      }

      id = R.id.signout_no_btn_id;
      AppCompatButton signoutNoBtnId = ViewBindings.findChildViewById(rootView, id);
      if (signoutNoBtnId == null) {
        break missingId;
      }

      id = R.id.signout_yes_btn_id;
      AppCompatButton signoutYesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (signoutYesBtnId == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Another root type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new DiscartDialogBinding((RelativeLayout) rootView, cancel, deleteTxtLayout,
          dialogLayout, divider, messageTxt, messageTxt2, seperatorLine1, signoutBtnLayout,
          signoutNoBtnId, signoutYesBtnId, title);
    }
    // For example, with message_txt2 missing, five lookups have succeeded and id is
    // R.id.message_txt2. Its resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DiscartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. With true, inflate would return
    // parent, and bind would search the wrong view and cast it. addView then attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.discart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
