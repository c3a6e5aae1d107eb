/*
 * Binds the views of the sms_verficaton layout to typed fields: a LinearLayout root holding two
 * text views, a check box, two buttons and a TextInputLayout. inflate creates the views and hands
 * them to bind, and bind can also be used on a view already inflated from that layout. bind either
 * returns a binding with all six children or throws.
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

public final class SmsVerficatonBinding implements ViewBinding {
  /**
   * The top view returned by getRoot; bind requires it to be a LinearLayout and casts it without
   * checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatCheckBox keepSession;

  @NonNull
  public final AppCompatButton sendCode;

  @NonNull
  public final TextView title;

  /**
   * Holds the TextInputLayout wrapper as found by id, not the text field inside it.
   */
  @NonNull
  public final TextInputLayout verificationCode;

  @NonNull
  public final AppCompatButton verify;

  private SmsVerficatonBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull AppCompatCheckBox keepSession, @NonNull AppCompatButton sendCode,
      @NonNull TextView title, @NonNull TextInputLayout verificationCode,
      @NonNull AppCompatButton verify) {
    this.rootView = rootView;
    this.description = description;
    this.keepSession = keepSession;
    this.sendCode = sendCode;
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
  public static SmsVerficatonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsVerficatonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of by the inflater, so parent only
    // supplies layout params here; a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.sms_verficaton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsVerficatonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and each one sets id first, so on failure the message names
    // only the first absent view, e.g. keepSession when both keepSession and verify are missing.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.keepSession;
      AppCompatCheckBox keepSession = ViewBindings.findChildViewById(rootView, id);
      if (keepSession == null) {
        break missingId;
      }

      id = R.id.sendCode;
      AppCompatButton sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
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

      // All six lookups succeeded, so every field handed to the constructor is non-null, as its
      // annotation states.
      return new SmsVerficatonBinding((LinearLayout) rootView, description, keepSession, sendCode,
          title, verificationCode, verify);
    }
    // Builds the error text from the full resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
