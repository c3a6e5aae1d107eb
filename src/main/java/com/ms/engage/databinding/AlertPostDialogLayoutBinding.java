/*
 * Binds alert_post_dialog_layout, a CardView-rooted tree, to typed fields: a LinearLayout, a
 * button, an image view, a WebView, a RelativeLayout and three text views. Callers either inflate
 * a fresh tree or pass an existing one to bind. Both paths end in the same eight id lookups, after
 * which the private constructor stores the views. The lookups stop at the first absent id and
 * report it by name through a NullPointerException, so a partial binding is never created.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class AlertPostDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout ackBtnLayout;

  @NonNull
  public final Button alertAckBtn;

  @NonNull
  public final SimpleDraweeView alertImageView;

  /**
   * The binding only stores this WebView; loading content into it and configuring it are left to
   * the code that uses the binding.
   */
  @NonNull
  public final WebView alertMsgView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Typed as a plain TextView here, while AlertDialogLayoutBinding binds the same R.id.infoIcon as
   * a TextAwesome, so each layout must declare the view with the class its own binding expects.
   */
  @NonNull
  public final TextView infoIcon;

  /**
   * Called only from bind, so every argument has already passed its null check.
   */
  private AlertPostDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout ackBtnLayout, @NonNull Button alertAckBtn,
      @NonNull SimpleDraweeView alertImageView, @NonNull WebView alertMsgView,
      @NonNull TextView alertTitle, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout imageLayout, @NonNull TextView infoIcon) {
    this.rootView = rootView;
    this.ackBtnLayout = ackBtnLayout;
    this.alertAckBtn = alertAckBtn;
    this.alertImageView = alertImageView;
    this.alertMsgView = alertMsgView;
    this.alertTitle = alertTitle;
    this.dialogTitle = dialogTitle;
    this.imageLayout = imageLayout;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPostDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPostDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attachment to the attachToParent check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_post_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPostDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // Lookups run in the order of the fields. If alertTitle and image_layout are both missing, id
    // ends as R.id.alertTitle because that check runs first.
    missingId: {
      id = R.id.ack_btn_layout;
      LinearLayout ackBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackBtnLayout == null) {
        break missingId;
      }

      id = R.id.alertAckBtn;
      Button alertAckBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertAckBtn == null) {
        break missingId;
      }

      id = R.id.alertImageView;
      SimpleDraweeView alertImageView = ViewBindings.findChildViewById(rootView, id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.alertMsgView;
      WebView alertMsgView = ViewBindings.findChildViewById(rootView, id);
      if (alertMsgView == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      TextView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The CardView cast runs only after all eight children are found, so a wrong root class
      // throws ClassCastException, not the missing-view exception.
      return new AlertPostDialogLayoutBinding((CardView) rootView, ackBtnLayout, alertAckBtn,
          alertImageView, alertMsgView, alertTitle, dialogTitle, imageLayout, infoIcon);
    }
    // Converts the integer id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
