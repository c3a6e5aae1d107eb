/*
 * Gives typed access to the three views of the signup dialog layout: a separator image, a text
 * view and a confirm button. inflate builds R.layout.signup_dialog_layout, optionally adds it to a
 * parent, and hands the root to bind. bind checks the three ids in a fixed order and either
 * returns the filled binding or throws, naming the first id that is absent.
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

public final class SignupDialogLayoutBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final TextView signoutDeleteTxt;

  @NonNull
  public final Button signupOkBtnId;

  private SignupDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView seperatorLine1, @NonNull TextView signoutDeleteTxt,
      @NonNull Button signupOkBtnId) {
    this.rootView = rootView;
    this.seperatorLine1 = seperatorLine1;
    this.signoutDeleteTxt = signoutDeleteTxt;
    this.signupOkBtnId = signupOkBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the explicit addView below, so the
    // value passed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.signup_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookup order sets which id is reported. If both seperator_line1 and signup_ok_btn_id are
    // absent, seperator_line1 is named because it is checked first.
    missingId: {
      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.signout_delete_txt;
      TextView signoutDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (signoutDeleteTxt == null) {
        break missingId;
      }

      id = R.id.signup_ok_btn_id;
      Button signupOkBtnId = ViewBindings.findChildViewById(rootView, id);
      if (signupOkBtnId == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new SignupDialogLayoutBinding((LinearLayout) rootView, seperatorLine1,
          signoutDeleteTxt, signupOkBtnId);
    }
    // Converts the numeric id left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
