/*
 * Gives typed, non-null references to the views of the login_layout resource so callers avoid
 * repeated id lookups. An instance comes either from inflate, which inflates the layout and hands
 * its root to bind, or from bind called directly on a view tree that is already inflated. bind
 * looks up 33 views by id in a fixed order and, if any is absent, throws with the resource name of
 * the first missing one instead of returning a partly filled object. After construction every
 * field is final, so a binding always refers to the same views for as long as it exists.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

/**
 * A single instance describes one inflated copy of the layout; binding a second copy needs a
 * second call to inflate or bind.
 */
public final class LoginLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it receives to that class;
   * callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advanceBtn;

  @NonNull
  public final LinearLayout advanceBtnLayout;

  @NonNull
  public final ImageView advanceImgDown;

  @NonNull
  public final ImageView advanceImgUp;

  /**
   * Declared as AppCompatAutoCompleteTextView, not TextInputEditText like the other inputs, so the
   * domain_edit element in the layout must be that class or a subclass for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView domainEdit;

  @NonNull
  public final LinearLayout domainEditLayout;

  @NonNull
  public final TextInputLayout domainEditTextLayout;

  @NonNull
  public final TextView extraLoginText;

  @NonNull
  public final LinearLayout forgotPwdLayout;

  @NonNull
  public final TextView forgotPwdText;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final LinearLayout loginBtnLayout;

  @NonNull
  public final LinearLayout loginGappsBtn;

  @NonNull
  public final FrameLayout loginProvider;

  @NonNull
  public final TextView msLoginVersion;

  @NonNull
  public final TextAwesome mtTaskTypeIcon;

  @NonNull
  public final TextView normalLoginInfoText;

  @NonNull
  public final ImageView orView;

  @NonNull
  public final TextInputEditText pwdEdit;

  @NonNull
  public final TextInputLayout pwdEditTextlayout;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final RelativeLayout reportBtnLayout;

  @NonNull
  public final TextView reportProblemText;

  @NonNull
  public final TextView sampleUrlView;

  @NonNull
  public final LinearLayout signInHelpLayout;

  @NonNull
  public final TextView signInHelpTxt;

  @NonNull
  public final RelativeLayout ssoLoginBtn;

  @NonNull
  public final TextView ssoLoginInfoText;

  @NonNull
  public final TextView ssoTextview;

  @NonNull
  public final TextView thGuestLoginView;

  @NonNull
  public final TextInputEditText useridEdit;

  @NonNull
  public final TextInputLayout useridEditTextlayout;

  /**
   * Private, so bind is the only way to create an instance, which guarantees every argument has
   * already passed its null check.
   */
  private LoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView advanceBtn,
      @NonNull LinearLayout advanceBtnLayout, @NonNull ImageView advanceImgDown,
      @NonNull ImageView advanceImgUp, @NonNull AppCompatAutoCompleteTextView domainEdit,
      @NonNull LinearLayout domainEditLayout, @NonNull TextInputLayout domainEditTextLayout,
      @NonNull TextView extraLoginText, @NonNull LinearLayout forgotPwdLayout,
      @NonNull TextView forgotPwdText, @NonNull Toolbar headerBar, @NonNull AppCompatButton loginBtn,
      @NonNull LinearLayout loginBtnLayout, @NonNull LinearLayout loginGappsBtn,
      @NonNull FrameLayout loginProvider, @NonNull TextView msLoginVersion,
      @NonNull TextAwesome mtTaskTypeIcon, @NonNull TextView normalLoginInfoText,
      @NonNull ImageView orView, @NonNull TextInputEditText pwdEdit,
      @NonNull TextInputLayout pwdEditTextlayout, @NonNull TextView reportBtn,
      @NonNull RelativeLayout reportBtnLayout, @NonNull TextView reportProblemText,
      @NonNull TextView sampleUrlView, @NonNull LinearLayout signInHelpLayout,
      @NonNull TextView signInHelpTxt, @NonNull RelativeLayout ssoLoginBtn,
      @NonNull TextView ssoLoginInfoText, @NonNull TextView ssoTextview,
      @NonNull TextView thGuestLoginView, @NonNull TextInputEditText useridEdit,
      @NonNull TextInputLayout useridEditTextlayout) {
    // Plain assignments only: no view is touched, listened to or copied here, so creating the
    // binding has no side effects on the tree.
    this.rootView = rootView;
    this.advanceBtn = advanceBtn;
    this.advanceBtnLayout = advanceBtnLayout;
    this.advanceImgDown = advanceImgDown;
    this.advanceImgUp = advanceImgUp;
    this.domainEdit = domainEdit;
    this.domainEditLayout = domainEditLayout;
    this.domainEditTextLayout = domainEditTextLayout;
    this.extraLoginText = extraLoginText;
    this.forgotPwdLayout = forgotPwdLayout;
    this.forgotPwdText = forgotPwdText;
    this.headerBar = headerBar;
    this.loginBtn = loginBtn;
    this.loginBtnLayout = loginBtnLayout;
    this.loginGappsBtn = loginGappsBtn;
    this.loginProvider = loginProvider;
    this.msLoginVersion = msLoginVersion;
    this.mtTaskTypeIcon = mtTaskTypeIcon;
    this.normalLoginInfoText = normalLoginInfoText;
    this.orView = orView;
    this.pwdEdit = pwdEdit;
    this.pwdEditTextlayout = pwdEditTextlayout;
    this.reportBtn = reportBtn;
    this.reportBtnLayout = reportBtnLayout;
    this.reportProblemText = reportProblemText;
    this.sampleUrlView = sampleUrlView;
    this.signInHelpLayout = signInHelpLayout;
    this.signInHelpTxt = signInHelpTxt;
    this.ssoLoginBtn = ssoLoginBtn;
    this.ssoLoginInfoText = ssoLoginInfoText;
    this.ssoTextview = ssoTextview;
    this.thGuestLoginView = thGuestLoginView;
    this.useridEdit = useridEdit;
    this.useridEditTextlayout = useridEditTextlayout;
  }

  /**
   * Returns the same view that was passed to bind, which is the top-level LinearLayout of
   * login_layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that creates a detached tree with no parent.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout parameters for the
    // root, so layout attributes set on the root element may be dropped until the tree is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the parent.addView call below
   * dereferences it.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment even when a parent is given: the parent is used only so
    // the root gets layout parameters that suit it, and attachment is done separately so the
    // inflater returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    // Adding the root happens before bind, so if bind then throws for a missing view the root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root means the same id checks apply whether the caller inflates here or
    // inflates elsewhere and calls bind.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of a login_layout tree; a view that is not a LinearLayout
   * makes the cast at the end throw ClassCastException even when every id is found.
   */
  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call, so
    // control reaches the error code below only when some view is missing.
    missingId: {
      id = R.id.advance_btn;
      // findChildViewById returns a view of the requested type or null; if the view found is of a
      // different class, the assignment to this typed local throws ClassCastException instead of
      // returning null.
      TextView advanceBtn = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so when several ids are absent only the first in this
      // order is reported; for example, if both forgot_pwd_text and pwd_edit are missing, the
      // error names forgot_pwd_text.
      if (advanceBtn == null) {
        break missingId;
      }

      id = R.id.advance_btn_layout;
      LinearLayout advanceBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceBtnLayout == null) {
        break missingId;
      }

      id = R.id.advance_img_down;
      ImageView advanceImgDown = ViewBindings.findChildViewById(rootView, id);
      if (advanceImgDown == null) {
        break missingId;
      }

      id = R.id.advance_img_up;
      ImageView advanceImgUp = ViewBindings.findChildViewById(rootView, id);
      if (advanceImgUp == null) {
        break missingId;
      }

      id = R.id.domain_edit;
      // The declared local type must match the view in the layout exactly or be one of its
      // superclasses, as for every lookup here.
      AppCompatAutoCompleteTextView domainEdit = ViewBindings.findChildViewById(rootView, id);
      if (domainEdit == null) {
        break missingId;
      }

      id = R.id.domain_edit_layout;
      LinearLayout domainEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (domainEditLayout == null) {
        break missingId;
      }

      id = R.id.domain_edit_text_layout;
      TextInputLayout domainEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (domainEditTextLayout == null) {
        break missingId;
      }

      id = R.id.extra_login_text;
      TextView extraLoginText = ViewBindings.findChildViewById(rootView, id);
      if (extraLoginText == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_layout;
      LinearLayout forgotPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_text;
      TextView forgotPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdText == null) {
        break missingId;
      }

      id = R.id.header_bar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.login_btn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_btn_layout;
      LinearLayout loginBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLayout == null) {
        break missingId;
      }

      id = R.id.login_gapps_btn;
      LinearLayout loginGappsBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGappsBtn == null) {
        break missingId;
      }

      id = R.id.loginProvider;
      FrameLayout loginProvider = ViewBindings.findChildViewById(rootView, id);
      if (loginProvider == null) {
        break missingId;
      }

      id = R.id.ms_login_version;
      TextView msLoginVersion = ViewBindings.findChildViewById(rootView, id);
      if (msLoginVersion == null) {
        break missingId;
      }

      id = R.id.mt_task_type_icon;
      // TextAwesome is a project widget class, so the element with this id must be declared with
      // that class in the layout.
      TextAwesome mtTaskTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtTaskTypeIcon == null) {
        break missingId;
      }

      id = R.id.normal_login_info_text;
      TextView normalLoginInfoText = ViewBindings.findChildViewById(rootView, id);
      if (normalLoginInfoText == null) {
        break missingId;
      }

      id = R.id.orView;
      ImageView orView = ViewBindings.findChildViewById(rootView, id);
      if (orView == null) {
        break missingId;
      }

      id = R.id.pwd_edit;
      TextInputEditText pwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.pwd_edit_textlayout;
      TextInputLayout pwdEditTextlayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditTextlayout == null) {
        break missingId;
      }

      id = R.id.report_btn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.report_btn_layout;
      RelativeLayout reportBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportBtnLayout == null) {
        break missingId;
      }

      id = R.id.report_problem_text;
      TextView reportProblemText = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemText == null) {
        break missingId;
      }

      id = R.id.sample_url_view;
      TextView sampleUrlView = ViewBindings.findChildViewById(rootView, id);
      if (sampleUrlView == null) {
        break missingId;
      }

      id = R.id.sign_in_help_layout;
      LinearLayout signInHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInHelpLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_help_txt;
      TextView signInHelpTxt = ViewBindings.findChildViewById(rootView, id);
      if (signInHelpTxt == null) {
        break missingId;
      }

      id = R.id.sso_login_btn;
      RelativeLayout ssoLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginBtn == null) {
        break missingId;
      }

      id = R.id.sso_login_info_text;
      TextView ssoLoginInfoText = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginInfoText == null) {
        break missingId;
      }

      id = R.id.sso_textview;
      TextView ssoTextview = ViewBindings.findChildViewById(rootView, id);
      if (ssoTextview == null) {
        break missingId;
      }

      id = R.id.th_guest_login_view;
      TextView thGuestLoginView = ViewBindings.findChildViewById(rootView, id);
      if (thGuestLoginView == null) {
        break missingId;
      }

      id = R.id.userid_edit;
      TextInputEditText useridEdit = ViewBindings.findChildViewById(rootView, id);
      if (useridEdit == null) {
        break missingId;
      }

      // The last of the 33 lookups; reaching the return below means every required view was found
      // and is non-null.
      id = R.id.userid_edit_textlayout;
      TextInputLayout useridEditTextlayout = ViewBindings.findChildViewById(rootView, id);
      if (useridEditTextlayout == null) {
        break missingId;
      }

      // The cast is checked only here, after all lookups succeed, so a tree with the wrong root
      // type fails with ClassCastException rather than the missing-view error.
      return new LoginLayoutBinding((LinearLayout) rootView, advanceBtn, advanceBtnLayout,
          advanceImgDown, advanceImgUp, domainEdit, domainEditLayout, domainEditTextLayout,
          extraLoginText, forgotPwdLayout, forgotPwdText, headerBar, loginBtn, loginBtnLayout,
          loginGappsBtn, loginProvider, msLoginVersion, mtTaskTypeIcon, normalLoginInfoText, orView,
          pwdEdit, pwdEditTextlayout, reportBtn, reportBtnLayout, reportProblemText, sampleUrlView,
          signInHelpLayout, signInHelpTxt, ssoLoginBtn, ssoLoginInfoText, ssoTextview,
          thGuestLoginView, useridEdit, useridEditTextlayout);
    }
    // getResourceName turns the numeric id into the package-qualified form package:id/entry, for
    // example ending in id/pwd_edit when that view is missing; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name in the message, so the caller learns
    // which required view the layout lacks instead of getting a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
