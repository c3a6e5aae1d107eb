/*
 * Binds the alert_dialog_layout tree, whose root is a CardView, to typed fields for a button, an
 * image view, two text views and a TextAwesome icon. inflate builds the tree and passes its root
 * to bind. bind checks all five children in declaration order and calls the private constructor
 * only after all of them are found, so every field is non-null. A missing child ends in a
 * NullPointerException that names its resource id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button alertAckBtn;

  @NonNull
  public final SimpleDraweeView alertIcon;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextAwesome infoIcon;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private AlertDialogLayoutBinding(@NonNull CardView rootView, @NonNull Button alertAckBtn,
      @NonNull SimpleDraweeView alertIcon, @NonNull TextView alertMsg, @NonNull TextView alertTitle,
      @NonNull TextAwesome infoIcon) {
    this.rootView = rootView;
    this.alertAckBtn = alertAckBtn;
    this.alertIcon = alertIcon;
    this.alertMsg = alertMsg;
    this.alertTitle = alertTitle;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation detached; attachment happens only through the addView
    // call below.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // Because id is set before each lookup, a break leaves it on the first absent view; if
    // alertMsg is missing, id is R.id.alertMsg even when later views are missing too.
    missingId: {
      id = R.id.alertAckBtn;
      Button alertAckBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertAckBtn == null) {
        break missingId;
      }

      id = R.id.alertIcon;
      SimpleDraweeView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertMsg;
      TextView alertMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      TextAwesome infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Casting to CardView ties this binding to layouts whose root is that class; any other root
      // throws ClassCastException here.
      return new AlertDialogLayoutBinding((CardView) rootView, alertAckBtn, alertIcon, alertMsg,
          alertTitle, infoIcon);
    }
    // Reached only through a break, so id always holds a looked-up id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
