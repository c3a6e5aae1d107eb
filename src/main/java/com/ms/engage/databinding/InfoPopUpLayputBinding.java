/*
 * Wraps an info pop-up layout whose RelativeLayout root holds an up-arrow ImageView, a CardView
 * container and a message TextView. The inflate methods inflate the layout and hand the result to
 * bind, which finds the three children by id in that order and throws on the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class InfoPopUpLayputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final CardView dialogLayout;

  @NonNull
  public final TextView msgText;

  /**
   * Private; instances are created only by bind, after all three children were found.
   */
  private InfoPopUpLayputBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowUp,
      @NonNull CardView dialogLayout, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.dialogLayout = dialogLayout;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPopUpLayputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPopUpLayputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment follows attachToParent alone; parent must be
    // non-null when that flag is true.
    View root = inflater.inflate(R.layout.info_pop_up_layput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the view already attached.
    return bind(root);
  }

  @NonNull
  public static InfoPopUpLayputBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      CardView dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new InfoPopUpLayputBinding((RelativeLayout) rootView, arrowUp, dialogLayout, msgText);
    }
    // id still holds the lookup that failed, for example msg_text when only the message view is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
