/*
 * Binds the forgot_password_layout view tree, rooted at a GestureOverlayView, to typed fields. The
 * fields cover a header toolbar, an image, several message texts, two CustomClearEditText password
 * inputs with their TextInputLayout wrappers and a submit container. The inflate overloads create
 * the tree and pass its root to bind. bind checks each required child in a fixed order and throws
 * on the first one missing. The gestures field needs no lookup because it is the root view itself,
 * so it and getRoot return the same object.
 */
package com.ms.engage.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class ForgotPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final GestureOverlayView rootView;

  @NonNull
  public final CustomClearEditText confirmPwdEdit;

  @NonNull
  public final TextInputLayout confirmPwdEditChildLayout;

  @NonNull
  public final LinearLayout confirmPwdEditLayout;

  @NonNull
  public final TextView forgotPwdMsg;

  /**
   * Same object as rootView; bind assigns it from the root rather than searching the children.
   */
  @NonNull
  public final GestureOverlayView gestures;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView sampleUrlView;

  @NonNull
  public final CustomClearEditText setPwdEdit;

  @NonNull
  public final TextInputLayout setPwdEditLayout;

  @NonNull
  public final TextView setPwdText;

  @NonNull
  public final LinearLayout submitBtn;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private ForgotPasswordLayoutBinding(@NonNull GestureOverlayView rootView,
      @NonNull CustomClearEditText confirmPwdEdit,
      @NonNull TextInputLayout confirmPwdEditChildLayout,
      @NonNull LinearLayout confirmPwdEditLayout, @NonNull TextView forgotPwdMsg,
      @NonNull GestureOverlayView gestures, @NonNull Toolbar headerBar, @NonNull ImageView img,
      @NonNull TextView sampleUrlView, @NonNull CustomClearEditText setPwdEdit,
      @NonNull TextInputLayout setPwdEditLayout, @NonNull TextView setPwdText,
      @NonNull LinearLayout submitBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.confirmPwdEdit = confirmPwdEdit;
    this.confirmPwdEditChildLayout = confirmPwdEditChildLayout;
    this.confirmPwdEditLayout = confirmPwdEditLayout;
    this.forgotPwdMsg = forgotPwdMsg;
    this.gestures = gestures;
    this.headerBar = headerBar;
    this.img = img;
    this.sampleUrlView = sampleUrlView;
    this.setPwdEdit = setPwdEdit;
    this.setPwdEditLayout = setPwdEditLayout;
    this.setPwdText = setPwdText;
    this.submitBtn = submitBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public GestureOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller is responsible for placing the returned
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater create layout params from the
    // parent without adding the view. Adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.forgot_password_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if confirm_pwd_edit and confirm_pwd_edit_child_layout are found but
    // confirm_pwd_edit_layout is not, id still holds R.id.confirm_pwd_edit_layout at the break.
    // The exception then names that resource, and the remaining lookups never run.
    missingId: {
      id = R.id.confirm_pwd_edit;
      CustomClearEditText confirmPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEdit == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_edit_child_layout;
      TextInputLayout confirmPwdEditChildLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEditChildLayout == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_edit_layout;
      LinearLayout confirmPwdEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEditLayout == null) {
        break missingId;
      }

      id = R.id.forgot_pwd_msg;
      TextView forgotPwdMsg = ViewBindings.findChildViewById(rootView, id);
      if (forgotPwdMsg == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a GestureOverlayView still gets the
      // usual missing-id error from the first four lookups, and throws ClassCastException only
      // once those four are found.
      GestureOverlayView gestures = (GestureOverlayView) rootView;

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

      id = R.id.sample_url_view;
      TextView sampleUrlView = ViewBindings.findChildViewById(rootView, id);
      if (sampleUrlView == null) {
        break missingId;
      }

      id = R.id.set_pwd_edit;
      CustomClearEditText setPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (setPwdEdit == null) {
        break missingId;
      }

      id = R.id.set_pwd_edit_layout;
      TextInputLayout setPwdEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPwdEditLayout == null) {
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

      // Reached only when all twelve lookups succeed. The root is passed twice, once as rootView
      // and once as gestures.
      return new ForgotPasswordLayoutBinding((GestureOverlayView) rootView, confirmPwdEdit,
          confirmPwdEditChildLayout, confirmPwdEditLayout, forgotPwdMsg, gestures, headerBar, img,
          sampleUrlView, setPwdEdit, setPwdEditLayout, setPwdText, submitBtn, textView);
    }
    // getResourceName turns the stored integer id into its resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
