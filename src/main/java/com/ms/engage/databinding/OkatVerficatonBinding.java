/*
 * Wraps the LinearLayout root of the okat_verficaton layout and eight views inside it: two
 * LinearLayout groups, a checkbox, two AppCompatButtons, two TextViews and a TextInputLayout.
 * Instances are made only by bind, which inflate calls after building the hierarchy. bind finds
 * each id under the root in order, from codeVerifyLayout to verify, and throws a
 * NullPointerException with the resource name of the first missing id. A successful bind therefore
 * guarantees every field is set and non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class OkatVerficatonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeVerifyLayout;

  @NonNull
  public final AppCompatCheckBox keepSession;

  /**
   * Although named a layout, this field is a TextView. The typed lookup in bind throws
   * ClassCastException if the view with id or_layout is anything else.
   */
  @NonNull
  public final TextView orLayout;

  @NonNull
  public final AppCompatButton sendPush;

  @NonNull
  public final LinearLayout sendPushLayout;

  @NonNull
  public final TextView title;

  /**
   * A TextInputLayout, so the entered text sits in its inner EditText, reached through
   * getEditText(), not on this field directly.
   */
  @NonNull
  public final TextInputLayout verificationCode;

  @NonNull
  public final AppCompatButton verify;

  private OkatVerficatonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeVerifyLayout, @NonNull AppCompatCheckBox keepSession,
      @NonNull TextView orLayout, @NonNull AppCompatButton sendPush,
      @NonNull LinearLayout sendPushLayout, @NonNull TextView title,
      @NonNull TextInputLayout verificationCode, @NonNull AppCompatButton verify) {
    this.rootView = rootView;
    this.codeVerifyLayout = codeVerifyLayout;
    this.keepSession = keepSession;
    this.orLayout = orLayout;
    this.sendPush = sendPush;
    this.sendPushLayout = sendPushLayout;
    this.title = title;
    this.verificationCode = verificationCode;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkatVerficatonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind gets the layout's root, then adds it to parent only on
   * request. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static OkatVerficatonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.okat_verficaton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout inflated from this layout. With title and verify both absent,
   * the message names title, since it is looked up first.
   */
  @NonNull
  public static OkatVerficatonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.codeVerifyLayout;
      LinearLayout codeVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeVerifyLayout == null) {
        break missingId;
      }

      id = R.id.keepSession;
      AppCompatCheckBox keepSession = ViewBindings.findChildViewById(rootView, id);
      if (keepSession == null) {
        break missingId;
      }

      id = R.id.or_layout;
      TextView orLayout = ViewBindings.findChildViewById(rootView, id);
      if (orLayout == null) {
        break missingId;
      }

      id = R.id.sendPush;
      AppCompatButton sendPush = ViewBindings.findChildViewById(rootView, id);
      if (sendPush == null) {
        break missingId;
      }

      id = R.id.sendPushLayout;
      LinearLayout sendPushLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendPushLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verificationCode;
      TextInputLayout verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verify;
      AppCompatButton verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed. The LinearLayout cast of rootView is the last
      // check made, and a wrong root type throws ClassCastException here.
      return new OkatVerficatonBinding((LinearLayout) rootView, codeVerifyLayout, keepSession,
          orLayout, sendPush, sendPushLayout, title, verificationCode, verify);
    }
    // id holds the id of the failed lookup, converted here to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
