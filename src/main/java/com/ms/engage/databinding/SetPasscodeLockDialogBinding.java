/*
 * Gives typed access to the set_passcode_lock_dialog layout: a header bar, a passcode text field
 * and OK and cancel buttons. inflate creates the tree and passes it to bind, which looks up the
 * four children by id and throws NullPointerException naming the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class SetPasscodeLockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar maHeaderBar;

  @NonNull
  public final Button passcodeCancelBtnId;

  @NonNull
  public final Button passcodeOkBtnId;

  @NonNull
  public final EditText passcodeTxt;

  private SetPasscodeLockDialogBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar maHeaderBar, @NonNull Button passcodeCancelBtnId,
      @NonNull Button passcodeOkBtnId, @NonNull EditText passcodeTxt) {
    this.rootView = rootView;
    this.maHeaderBar = maHeaderBar;
    this.passcodeCancelBtnId = passcodeCancelBtnId;
    this.passcodeOkBtnId = passcodeOkBtnId;
    this.passcodeTxt = passcodeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasscodeLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes from the XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasscodeLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_passcode_lock_dialog, parent, false);
    // attachToParent true needs a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasscodeLockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a failing check breaks out with id still naming that
    // child, e.g. a layout lacking passcode_txt passes three checks and reports passcode_txt.
    missingId: {
      id = R.id.ma_header_bar;
      HeaderBar maHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (maHeaderBar == null) {
        break missingId;
      }

      id = R.id.passcode_cancel_btn_id;
      Button passcodeCancelBtnId = ViewBindings.findChildViewById(rootView, id);
      if (passcodeCancelBtnId == null) {
        break missingId;
      }

      id = R.id.passcode_ok_btn_id;
      Button passcodeOkBtnId = ViewBindings.findChildViewById(rootView, id);
      if (passcodeOkBtnId == null) {
        break missingId;
      }

      id = R.id.passcode_txt;
      EditText passcodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (passcodeTxt == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs a LinearLayout root, otherwise
      // ClassCastException.
      return new SetPasscodeLockDialogBinding((LinearLayout) rootView, maHeaderBar,
          passcodeCancelBtnId, passcodeOkBtnId, passcodeTxt);
    }
    // getResourceName converts the id to its resource name so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
