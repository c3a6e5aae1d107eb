/*
 * Wraps the view tree of R.layout.signature_pad_activity. It holds a LinearLayout root with a text
 * view, a RelativeLayout, a SignaturePad and an appcompat Toolbar. bind looks up the four children
 * in a fixed order and builds the binding only if all are present. The inflate overloads create
 * the tree and pass it to bind. Since the constructor is private, any instance has every field
 * non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.signaturepad.views.SignaturePad;

public final class SignaturePadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearSignPad;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final Toolbar toolbar;

  private SignaturePadActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearSignPad, @NonNull RelativeLayout progressBar,
      @NonNull SignaturePad signaturePad, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearSignPad = clearSignPad;
    this.progressBar = progressBar;
    this.signaturePad = signaturePad;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignaturePadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignaturePadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only takes layout params from parent; attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.signature_pad_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignaturePadActivityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Order is clearSignPad, progressBar, signaturePad, toolbar. For example, with progressBar and
    // toolbar both absent, id holds R.id.progressBar at the break, and the message names
    // progressBar.
    missingId: {
      id = R.id.clearSignPad;
      TextView clearSignPad = ViewBindings.findChildViewById(rootView, id);
      if (clearSignPad == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      // The lookup is generic, so the result type comes from the variable's type; a view with this
      // ID that is not a SignaturePad would throw ClassCastException, not return null.
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new SignaturePadActivityBinding((LinearLayout) rootView, clearSignPad, progressBar,
          signaturePad, toolbar);
    }
    // The integer ID is turned into its resource name, so the NullPointerException message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
