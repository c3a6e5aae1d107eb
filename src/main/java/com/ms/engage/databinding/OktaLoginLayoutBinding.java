/*
 * Holds typed references to the views of the login screen layout, whose root is a ScrollView.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves each of the fifteen child
 * views by resource ID and only then builds the instance, so a caller never receives a binding
 * with a missing view. The first absent ID instead ends the call with an exception naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class OktaLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout forgotPwdLayout;

  @NonNull
  public final TextView forgotPwdText;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView oktaText;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordEditLayout;

  @NonNull
  public final RelativeLayout reloginLayoutView;

  @NonNull
  public final TextView reloginTextView;

  @NonNull
  public final TextView reloginTitleView;

  @NonNull
  public final TextView reportProblemText;

  @NonNull
  public final LinearLayout submitBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout updateNowBtn;

  @NonNull
  public final TextInputEditText usernameEdit;

  @NonNull
  public final TextInputLayout usernameEditLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor itself does no checks and just stores its arguments.
   */
  private OktaLoginLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout forgotPwdLayout,
      @NonNull TextView forgotPwdText, @NonNull LinearLayout main, @NonNull TextView oktaText,
      @NonNull TextInputEditText passwordEdit, @NonNull TextInputLayout passwordEditLayout,
      @NonNull RelativeLayout reloginLayoutView, @NonNull TextView reloginTextView,
      @NonNull TextView reloginTitleView, @NonNull TextView reportProblemText,
      @NonNull LinearLayout submitBtn, @NonNull TextView textView, @NonNull LinearLayout updateNowBtn,
      @NonNull TextInputEditText usernameEdit, @NonNull TextInputLayout usernameEditLayout) {
    this.rootView = rootView;
    this.forgotPwdLayout = forgotPwdLayout;
    this.forgotPwdText = forgotPwdText;
    this.main = main;
    this.oktaText = oktaText;
    this.passwordEdit = passwordEdit;
    this.passwordEditLayout = passwordEditLayout;
    this.reloginLayoutView = reloginLayoutView;
    this.reloginTextView = reloginTextView;
    this.reloginTitleView = reloginTitleView;
    this.reportProblemText = reportProblemText;
    this.submitBtn = submitBtn;
    this.textView = textView;
    this.updateNowBtn = updateNowBtn;
    this.usernameEdit = usernameEdit;
    this.usernameEditLayout = usernameEditLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OktaLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OktaLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent is still used to build
    // the root's layout params, then adds the view by hand below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.okta_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static OktaLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the ID that failed,
    // falling through to the throw below, and only full success reaches the return. Lookups go in
    // this fixed order, so with forgot_pwd_layout and forgot_pwd_text present but main absent, the
    // message names main.
    missingId: {
      id = R.id.forgot_pwd_layout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup; the result is cast to the declared type, so a view with
      // the right ID but another class fails with ClassCastException rather than a null.
      LinearLayout forgotPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_text;
      TextView forgotPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdText == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.okta_text;
      TextView oktaText = ViewBindings.findChildViewById(rootView, id);
      if (oktaText == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.password_edit_layout;
      TextInputLayout passwordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditLayout == null) {
        break missingId;
      }

      id = R.id.relogin_layout_view;
      RelativeLayout reloginLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (reloginLayoutView == null) {
        break missingId;
      }

      id = R.id.relogin_text_view;
      TextView reloginTextView = ViewBindings.findChildViewById(rootView, id);
      if (reloginTextView == null) {
        break missingId;
      }

      id = R.id.relogin_title_view;
      TextView reloginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (reloginTitleView == null) {
        break missingId;
      }

      id = R.id.report_problem_text;
      TextView reportProblemText = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemText == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      LinearLayout submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.update_now_btn;
      LinearLayout updateNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNowBtn == null) {
        break missingId;
      }

      id = R.id.username_edit;
      TextInputEditText usernameEdit = ViewBindings.findChildViewById(rootView, id);
      if (usernameEdit == null) {
        break missingId;
      }

      id = R.id.username_edit_layout;
      TextInputLayout usernameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ScrollView fails
      // with ClassCastException and not with the missing-ID message.
      return new OktaLoginLayoutBinding((ScrollView) rootView, forgotPwdLayout, forgotPwdText,
          main, oktaText, passwordEdit, passwordEditLayout, reloginLayoutView, reloginTextView,
          reloginTitleView, reportProblemText, submitBtn, textView, updateNowBtn, usernameEdit,
          usernameEditLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
