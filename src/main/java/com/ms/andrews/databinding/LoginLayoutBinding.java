/*
 * Holds typed references to the views of the login_layout resource so callers need no per-view
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by id and, only if every one is found, passes them with the root to the private
 * constructor. A single absent id stops the lookup and raises an exception that names that id.
 * Every field is final and points into the one tree that getRoot returns.
 */
package com.ms.andrews.databinding;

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
import com.ms.andrews.R;
import com.ms.engage.widget.TextAwesome;

public final class LoginLayoutBinding implements ViewBinding {
  /**
   * The top of the inflated tree; bind casts the given view to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView advanceBtn;

  @NonNull
  public final ImageView advanceImgDown;

  @NonNull
  public final ImageView advanceImgUp;

  @NonNull
  public final AppCompatAutoCompleteTextView domainEdit;

  @NonNull
  public final LinearLayout domainEditLayout;

  @NonNull
  public final TextInputLayout domainEditTextLayout;

  @NonNull
  public final LinearLayout forgotPwdLayout;

  @NonNull
  public final TextView forgotPwdText;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AppCompatButton loginBtn;

  @NonNull
  public final LinearLayout loginGappsBtn;

  @NonNull
  public final FrameLayout loginProvider;

  @NonNull
  public final TextView msLoginVersion;

  @NonNull
  public final TextAwesome mtTaskTypeIcon;

  @NonNull
  public final ImageView orView;

  @NonNull
  public final TextInputEditText pwdEdit;

  @NonNull
  public final TextInputLayout pwdEditTextlayout;

  @NonNull
  public final RelativeLayout reportBtnLayout;

  @NonNull
  public final TextView reportProblemText;

  @NonNull
  public final TextView sampleUrlView;

  @NonNull
  public final LinearLayout signInHelpLayout;

  @NonNull
  public final LinearLayout ssoLoginBtn;

  @NonNull
  public final TextView ssoTextview;

  @NonNull
  public final TextView thGuestLoginView;

  @NonNull
  public final TextInputEditText useridEdit;

  @NonNull
  public final TextInputLayout useridEditTextlayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the body only stores the references.
   */
  private LoginLayoutBinding(@NonNull LinearLayout root, @NonNull TextView advanceBtn,
      @NonNull ImageView advanceImgDown, @NonNull ImageView advanceImgUp,
      @NonNull AppCompatAutoCompleteTextView domainEdit, @NonNull LinearLayout domainEditLayout,
      @NonNull TextInputLayout domainEditTextLayout, @NonNull LinearLayout forgotPwdLayout,
      @NonNull TextView forgotPwdText, @NonNull Toolbar headerBar, @NonNull ImageView imageView2,
      @NonNull AppCompatButton loginBtn, @NonNull LinearLayout loginGappsBtn,
      @NonNull FrameLayout loginProvider, @NonNull TextView msLoginVersion,
      @NonNull TextAwesome mtTaskTypeIcon, @NonNull ImageView orView,
      @NonNull TextInputEditText pwdEdit, @NonNull TextInputLayout pwdEditTextlayout,
      @NonNull RelativeLayout reportBtnLayout, @NonNull TextView reportProblemText,
      @NonNull TextView sampleUrlView, @NonNull LinearLayout signInHelpLayout,
      @NonNull LinearLayout ssoLoginBtn, @NonNull TextView ssoTextview,
      @NonNull TextView thGuestLoginView, @NonNull TextInputEditText useridEdit,
      @NonNull TextInputLayout useridEditTextlayout) {
    this.root = root;
    this.advanceBtn = advanceBtn;
    this.advanceImgDown = advanceImgDown;
    this.advanceImgUp = advanceImgUp;
    this.domainEdit = domainEdit;
    this.domainEditLayout = domainEditLayout;
    this.domainEditTextLayout = domainEditTextLayout;
    this.forgotPwdLayout = forgotPwdLayout;
    this.forgotPwdText = forgotPwdText;
    this.headerBar = headerBar;
    this.imageView2 = imageView2;
    this.loginBtn = loginBtn;
    this.loginGappsBtn = loginGappsBtn;
    this.loginProvider = loginProvider;
    this.msLoginVersion = msLoginVersion;
    this.mtTaskTypeIcon = mtTaskTypeIcon;
    this.orView = orView;
    this.pwdEdit = pwdEdit;
    this.pwdEditTextlayout = pwdEditTextlayout;
    this.reportBtnLayout = reportBtnLayout;
    this.reportProblemText = reportProblemText;
    this.sampleUrlView = sampleUrlView;
    this.signInHelpLayout = signInHelpLayout;
    this.ssoLoginBtn = ssoLoginBtn;
    this.ssoTextview = ssoTextview;
    this.thGuestLoginView = thGuestLoginView;
    this.useridEdit = useridEdit;
    this.useridEditTextlayout = useridEditTextlayout;
  }

  /**
   * Returns the same view that was passed to bind, which is the one to set as content or add to a
   * container; the child fields all sit somewhere beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent, so the LayoutInflater cannot build layout params for the root from its XML
   * layout attributes; this is the same as calling the three-argument overload with null and
   * false.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout params; the view is added to that parent
   * only when attachToParent is true.
   */
  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, because with true LayoutInflater returns the
    // parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from login_layout, however it was created. Each of the 27
   * lookups searches the descendants of rootView for one id.
   */
  @NonNull
  public static LoginLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, and
    // only a run in which every lookup succeeds reaches the return.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // whichever comes first; for example, if both advanceBtn and loginBtn are absent, advanceBtn
      // is reported.
      id = R.id.advanceBtn;
      // The generic result is cast to the declared type on assignment, so a view that has this id
      // but a different class fails with ClassCastException rather than with the missing-view
      // error below.
      TextView advanceBtn = ViewBindings.findChildViewById(rootView, id);
      if (advanceBtn == null) {
        break missingId;
      }

      id = R.id.advanceImgDown;
      ImageView advanceImgDown = ViewBindings.findChildViewById(rootView, id);
      if (advanceImgDown == null) {
        break missingId;
      }

      id = R.id.advanceImgUp;
      ImageView advanceImgUp = ViewBindings.findChildViewById(rootView, id);
      if (advanceImgUp == null) {
        break missingId;
      }

      // Resource ids follow the layout's own names, such as domain_edit, while the fields use
      // camel case, so renaming an id in the XML changes the R constant referenced here.
      id = R.id.domain_edit;
      AppCompatAutoCompleteTextView domainEdit = ViewBindings.findChildViewById(rootView, id);
      if (domainEdit == null) {
        break missingId;
      }

      id = R.id.domain_edit_layout;
      LinearLayout domainEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (domainEditLayout == null) {
        break missingId;
      }

      id = R.id.domain_edit_textlayout;
      TextInputLayout domainEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (domainEditTextLayout == null) {
        break missingId;
      }

      id = R.id.forgotPwdLayout;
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      AppCompatButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginGappsBtn;
      LinearLayout loginGappsBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGappsBtn == null) {
        break missingId;
      }

      id = R.id.login_provider;
      FrameLayout loginProvider = ViewBindings.findChildViewById(rootView, id);
      if (loginProvider == null) {
        break missingId;
      }

      id = R.id.msLoginVersion;
      TextView msLoginVersion = ViewBindings.findChildViewById(rootView, id);
      if (msLoginVersion == null) {
        break missingId;
      }

      id = R.id.mt_task_type_icon;
      // TextAwesome comes from another package, so this lookup also requires the view declared
      // with this id to be that class or a subclass of it.
      TextAwesome mtTaskTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mtTaskTypeIcon == null) {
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

      id = R.id.reportBtnLayout;
      RelativeLayout reportBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportBtnLayout == null) {
        break missingId;
      }

      id = R.id.reportProblemText;
      TextView reportProblemText = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemText == null) {
        break missingId;
      }

      id = R.id.sample_url_view;
      TextView sampleUrlView = ViewBindings.findChildViewById(rootView, id);
      if (sampleUrlView == null) {
        break missingId;
      }

      id = R.id.signInHelpLayout;
      LinearLayout signInHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInHelpLayout == null) {
        break missingId;
      }

      id = R.id.ssoLoginBtn;
      LinearLayout ssoLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginBtn == null) {
        break missingId;
      }

      id = R.id.ssoTextview;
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

      id = R.id.userid_edit_textlayout;
      // The final lookup; once it succeeds, every local passed to the constructor is known to be
      // non-null.
      TextInputLayout useridEditTextlayout = ViewBindings.findChildViewById(rootView, id);
      if (useridEditTextlayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a rootView that is not a LinearLayout throws
      // ClassCastException here, even though every child was found.
      return new LoginLayoutBinding((LinearLayout) rootView, advanceBtn, advanceImgDown,
          advanceImgUp, domainEdit, domainEditLayout, domainEditTextLayout, forgotPwdLayout,
          forgotPwdText, headerBar, imageView2, loginBtn, loginGappsBtn, loginProvider,
          msLoginVersion, mtTaskTypeIcon, orView, pwdEdit, pwdEditTextlayout, reportBtnLayout,
          reportProblemText, sampleUrlView, signInHelpLayout, ssoLoginBtn, ssoTextview,
          thGuestLoginView, useridEdit, useridEditTextlayout);
    }
    // Only reached through a break. This turns the numeric id of the failed lookup into its
    // resource name in package:type/entry form, so the message names the actual view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so bind never yields a binding with any of its
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
