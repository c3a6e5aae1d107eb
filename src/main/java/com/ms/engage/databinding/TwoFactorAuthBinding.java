/*
 * Binds the two_factor_auth layout, rooted in a NestedScrollView, to typed fields for a code entry
 * box, verify and retry controls, a progress bar, an icon and several text views. Both inflate
 * overloads create the layout and defer to bind. bind finds nine children in a fixed order and
 * builds the holder only when all exist. Any missing child stops bind with a NullPointerException
 * naming that child's id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;

public final class TwoFactorAuthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Of the app type CustomClearEditText. The layout must declare that class under codeEdit, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomClearEditText codeEdit;

  @NonNull
  public final TextView errorString;

  @NonNull
  public final SimpleDraweeView googleAuthIcon;

  @NonNull
  public final TextView helloUser;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as TextView and found under the id retry_button. It is the only view here whose id
   * spelling differs from its field name.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView userGoogleAuth;

  @NonNull
  public final TextView verifyBtn;

  private TwoFactorAuthBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomClearEditText codeEdit, @NonNull TextView errorString,
      @NonNull SimpleDraweeView googleAuthIcon, @NonNull TextView helloUser,
      @NonNull TextView message, @NonNull ProgressBar progressBar, @NonNull TextView retryButton,
      @NonNull TextView userGoogleAuth, @NonNull TextView verifyBtn) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.errorString = errorString;
    this.googleAuthIcon = googleAuthIcon;
    this.helloUser = helloUser;
    this.message = message;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.userGoogleAuth = userGoogleAuth;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement of the scroll view to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The later addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.two_factor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFactorAuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, used in the error message.
    int id;
    // If codeEdit and errorString are present but googleAuthIcon is missing, id holds
    // R.id.googleAuthIcon at the break and the six later children are not searched.
    missingId: {
      id = R.id.codeEdit;
      CustomClearEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.errorString;
      TextView errorString = ViewBindings.findChildViewById(rootView, id);
      if (errorString == null) {
        break missingId;
      }

      id = R.id.googleAuthIcon;
      SimpleDraweeView googleAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (googleAuthIcon == null) {
        break missingId;
      }

      id = R.id.helloUser;
      TextView helloUser = ViewBindings.findChildViewById(rootView, id);
      if (helloUser == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id is retry_button, so a missing view here is reported under that name, not
      // retryButton.
      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.userGoogleAuth;
      TextView userGoogleAuth = ViewBindings.findChildViewById(rootView, id);
      if (userGoogleAuth == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      TextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after all nine lookups. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new TwoFactorAuthBinding((NestedScrollView) rootView, codeEdit, errorString,
          googleAuthIcon, helloUser, message, progressBar, retryButton, userGoogleAuth, verifyBtn);
    }
    // id still holds the first failed lookup, and getResourceName gives its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
