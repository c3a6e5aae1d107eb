/*
 * Wraps the set-password screen's layout so callers get its views as typed fields instead of
 * looking each one up by ID. Either inflate overload loads the layout and hands the root to bind,
 * or a caller passes an already inflated root straight to bind. bind searches below the root for
 * each required ID in a fixed order. If all are found it builds the object through the private
 * constructor; the first missing ID stops the search and is reported by resource name. The
 * password-rules section is exposed as its own nested binding rather than as a plain view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class SetPasswordLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot returns. bind casts the view it receives to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout conPwdLayout;

  @NonNull
  public final CustomClearEditText confirmPwdEdit;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ScrollView mainLayout;

  /**
   * A binding for an included sub-layout rather than a single view, so the password-rule views are
   * reached through this object's own fields.
   */
  @NonNull
  public final PwdConditionsDialogLayoutBinding pwdComplexityLayout;

  @NonNull
  public final CustomClearEditText setPwdEdit;

  @NonNull
  public final TextInputLayout setPwdLayout;

  @NonNull
  public final TextView setPwdText;

  @NonNull
  public final LinearLayout submitBtn;

  @NonNull
  public final TextView textView;

  private SetPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout conPwdLayout, @NonNull CustomClearEditText confirmPwdEdit,
      @NonNull FrameLayout container, @NonNull Toolbar headerBar, @NonNull ImageView img,
      @NonNull ScrollView mainLayout, @NonNull PwdConditionsDialogLayoutBinding pwdComplexityLayout,
      @NonNull CustomClearEditText setPwdEdit, @NonNull TextInputLayout setPwdLayout,
      @NonNull TextView setPwdText, @NonNull LinearLayout submitBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.conPwdLayout = conPwdLayout;
    this.confirmPwdEdit = confirmPwdEdit;
    this.container = container;
    this.headerBar = headerBar;
    this.img = img;
    this.mainLayout = mainLayout;
    this.pwdComplexityLayout = pwdComplexityLayout;
    this.setPwdEdit = setPwdEdit;
    this.setPwdLayout = setPwdLayout;
    this.setPwdText = setPwdText;
    this.submitBtn = submitBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params for the
    // root and bind always works on a detached view.
    View root = inflater.inflate(R.layout.set_password_layout, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name below.
    int id;
    // Only a full set of lookups reaches the return inside this block; any break skips to the
    // error below with id still holding the ID that failed, so only the first missing view in
    // lookup order is reported.
    missingId: {
      id = R.id.conPwdLayout;
      TextInputLayout conPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (conPwdLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_edit;
      CustomClearEditText confirmPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEdit == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pwd_complexity_layout;
      // Looked up as a plain View because the field type is a binding; the view found here becomes
      // the root of that nested binding.
      View pwdComplexityLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdComplexityLayout == null) {
        break missingId;
      }
      // The nested bind does its own checks on the views of the included layout.
      PwdConditionsDialogLayoutBinding binding_pwdComplexityLayout = PwdConditionsDialogLayoutBinding.bind(pwdComplexityLayout);

      id = R.id.set_pwd_edit;
      CustomClearEditText setPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (setPwdEdit == null) {
        break missingId;
      }

      id = R.id.setPwdLayout;
      TextInputLayout setPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPwdLayout == null) {
        break missingId;
      }

      id = R.id.set_pwd_text;
      TextView setPwdText = ViewBindings.findChildViewById(rootView, id);
      if (setPwdText == null) {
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

      return new SetPasswordLayoutBinding((LinearLayout) rootView, conPwdLayout, confirmPwdEdit,
          container, headerBar, img, mainLayout, binding_pwdComplexityLayout, setPwdEdit,
          setPwdLayout, setPwdText, submitBtn, textView);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" form, so a missing
    // img view yields a message ending in ":id/img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
