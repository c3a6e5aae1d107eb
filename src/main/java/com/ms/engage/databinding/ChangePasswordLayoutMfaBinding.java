/*
 * Holds typed references to the children of change_password_layout_mfa, with a LinearLayout root.
 * Instances come only from bind, which both inflate variants end in. bind looks up each child by
 * id under the root and stops at the first one that is absent, throwing with that view's resource
 * name, so a binding never holds a null field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Binding for change_password_layout_mfa: the password change form of the MFA flow.
 */
public final class ChangePasswordLayoutMfaBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind casts it to LinearLayout, so a layout with a
   * different root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The password-rule views from aNumber to upperCaseLatter are plain TextViews, looked up the
   * same way as the inputs.
   */
  @NonNull
  public final TextView aNumber;

  @NonNull
  public final TextView aSymbol;

  @NonNull
  public final Button changePwd;

  @NonNull
  public final TextView charCount;

  /**
   * The three EditTexts oldPwd, newPwd and confirmPwd are the form's inputs; bind requires all of
   * them.
   */
  @NonNull
  public final EditText confirmPwd;

  @NonNull
  public final TextView lowerCaseLatter;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final TextView noLast4Password;

  @NonNull
  public final TextView noPartOfFirstName;

  @NonNull
  public final TextView noPartOfLastName;

  @NonNull
  public final TextView noPartOfUserName;

  @NonNull
  public final EditText oldPwd;

  @NonNull
  public final TextView pwdInfo1;

  @NonNull
  public final TextView pwdInfo2;

  @NonNull
  public final TextView remindLaterView;

  @NonNull
  public final TextView upperCaseLatter;

  /**
   * Private, so every instance has passed bind's checks for all sixteen child views.
   */
  private ChangePasswordLayoutMfaBinding(@NonNull LinearLayout rootView, @NonNull TextView aNumber,
      @NonNull TextView aSymbol, @NonNull Button changePwd, @NonNull TextView charCount,
      @NonNull EditText confirmPwd, @NonNull TextView lowerCaseLatter, @NonNull EditText newPwd,
      @NonNull TextView noLast4Password, @NonNull TextView noPartOfFirstName,
      @NonNull TextView noPartOfLastName, @NonNull TextView noPartOfUserName,
      @NonNull EditText oldPwd, @NonNull TextView pwdInfo1, @NonNull TextView pwdInfo2,
      @NonNull TextView remindLaterView, @NonNull TextView upperCaseLatter) {
    this.rootView = rootView;
    this.aNumber = aNumber;
    this.aSymbol = aSymbol;
    this.changePwd = changePwd;
    this.charCount = charCount;
    this.confirmPwd = confirmPwd;
    this.lowerCaseLatter = lowerCaseLatter;
    this.newPwd = newPwd;
    this.noLast4Password = noLast4Password;
    this.noPartOfFirstName = noPartOfFirstName;
    this.noPartOfLastName = noPartOfLastName;
    this.noPartOfUserName = noPartOfUserName;
    this.oldPwd = oldPwd;
    this.pwdInfo1 = pwdInfo1;
    this.pwdInfo2 = pwdInfo2;
    this.remindLaterView = remindLaterView;
    this.upperCaseLatter = upperCaseLatter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordLayoutMfaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Layout params from the root's XML are then not
    // applied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordLayoutMfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. The attaching form of inflate
    // returns the parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.change_password_layout_mfa, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order. The first one absent ends the search, and its id is
   * the one reported.
   */
  @NonNull
  public static ChangePasswordLayoutMfaBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.a_number;
      // findChildViewById searches only under rootView, so the root's own id is not matched.
      TextView aNumber = ViewBindings.findChildViewById(rootView, id);
      if (aNumber == null) {
        break missingId;
      }

      id = R.id.a_symbol;
      TextView aSymbol = ViewBindings.findChildViewById(rootView, id);
      if (aSymbol == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      Button changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      id = R.id.char_count;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      id = R.id.lower_case_latter;
      TextView lowerCaseLatter = ViewBindings.findChildViewById(rootView, id);
      if (lowerCaseLatter == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      EditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.no_last4_password;
      TextView noLast4Password = ViewBindings.findChildViewById(rootView, id);
      if (noLast4Password == null) {
        break missingId;
      }

      id = R.id.no_part_of_first_name;
      TextView noPartOfFirstName = ViewBindings.findChildViewById(rootView, id);
      if (noPartOfFirstName == null) {
        break missingId;
      }

      id = R.id.no_part_of_last_name;
      TextView noPartOfLastName = ViewBindings.findChildViewById(rootView, id);
      if (noPartOfLastName == null) {
        break missingId;
      }

      id = R.id.no_part_of_user_name;
      TextView noPartOfUserName = ViewBindings.findChildViewById(rootView, id);
      if (noPartOfUserName == null) {
        break missingId;
      }

      id = R.id.old_pwd;
      EditText oldPwd = ViewBindings.findChildViewById(rootView, id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.pwd_info1;
      TextView pwdInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (pwdInfo1 == null) {
        break missingId;
      }

      id = R.id.pwd_info2;
      TextView pwdInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdInfo2 == null) {
        break missingId;
      }

      id = R.id.remind_later_view;
      TextView remindLaterView = ViewBindings.findChildViewById(rootView, id);
      if (remindLaterView == null) {
        break missingId;
      }

      id = R.id.upper_case_latter;
      TextView upperCaseLatter = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseLatter == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ChangePasswordLayoutMfaBinding((LinearLayout) rootView, aNumber, aSymbol,
          changePwd, charCount, confirmPwd, lowerCaseLatter, newPwd, noLast4Password,
          noPartOfFirstName, noPartOfLastName, noPartOfUserName, oldPwd, pwdInfo1, pwdInfo2,
          remindLaterView, upperCaseLatter);
    }
    // id still holds the id that failed, so if old_pwd were absent, the message would end with
    // old_pwd's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
