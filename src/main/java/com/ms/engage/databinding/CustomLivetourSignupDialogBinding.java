/*
 * Binds the custom_livetour_signup_dialog layout, a LinearLayout root with two buttons. inflate
 * builds the tree and calls bind. bind finds demo_btn and then signup_btn and throws naming the
 * first one missing, so a returned instance has both buttons set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomLivetourSignupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button demoBtn;

  @NonNull
  public final Button signupBtn;

  private CustomLivetourSignupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button demoBtn, @NonNull Button signupBtn) {
    this.rootView = rootView;
    this.demoBtn = demoBtn;
    this.signupBtn = signupBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLivetourSignupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLivetourSignupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's own view. parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.custom_livetour_signup_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLivetourSignupDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.demo_btn;
      Button demoBtn = ViewBindings.findChildViewById(rootView, id);
      if (demoBtn == null) {
        break missingId;
      }

      id = R.id.signup_btn;
      Button signupBtn = ViewBindings.findChildViewById(rootView, id);
      if (signupBtn == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new CustomLivetourSignupDialogBinding((LinearLayout) rootView, demoBtn, signupBtn);
    }
    // The numeric id is turned into its resource name so the message identifies which button was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
