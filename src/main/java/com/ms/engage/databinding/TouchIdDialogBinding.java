/*
 * Holds typed references to the eleven child views of the touch_id_dialog layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and hand its root to bind. bind looks each
 * id up in a fixed order and either constructs the binding or throws with the resource name of the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * binding keeps pointing at the same views for its lifetime.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TouchIdDialogBinding implements ViewBinding {
  /**
   * The exact view bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout lytConfirmation;

  @NonNull
  public final LinearLayout lytError;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtNo;

  @NonNull
  public final TextView txtOk;

  @NonNull
  public final TextView txtSetpin;

  @NonNull
  public final TextView txtYes;

  /**
   * Typed only as View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after all eleven lookups returned non-null views.
   */
  private TouchIdDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img1,
      @NonNull LinearLayout lytConfirmation, @NonNull LinearLayout lytError, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txtCancel, @NonNull TextView txtNo,
      @NonNull TextView txtOk, @NonNull TextView txtSetpin, @NonNull TextView txtYes,
      @NonNull View view1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.lytConfirmation = lytConfirmation;
    this.lytError = lytError;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtCancel = txtCancel;
    this.txtNo = txtNo;
    this.txtOk = txtOk;
    this.txtSetpin = txtSetpin;
    this.txtYes = txtYes;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static TouchIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchIdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater. attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.touch_id_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchIdDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are searched from img1 first to view1 last. If only txt_ok were missing, the seven
    // before it would be found and id would end as R.id.txt_ok. txt_setpin, txt_yes and view1
    // would then not be searched.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.lyt_confirmation;
      LinearLayout lytConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (lytConfirmation == null) {
        break missingId;
      }

      id = R.id.lyt_error;
      LinearLayout lytError = ViewBindings.findChildViewById(rootView, id);
      if (lytError == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_no;
      TextView txtNo = ViewBindings.findChildViewById(rootView, id);
      if (txtNo == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      id = R.id.txt_setpin;
      TextView txtSetpin = ViewBindings.findChildViewById(rootView, id);
      if (txtSetpin == null) {
        break missingId;
      }

      id = R.id.txt_yes;
      TextView txtYes = ViewBindings.findChildViewById(rootView, id);
      if (txtYes == null) {
        break missingId;
      }

      id = R.id.view1;
      // findChildViewById searches the children of rootView and their descendants. Each id must
      // therefore resolve inside this dialog's own tree.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child
      // lookup succeeded.
      return new TouchIdDialogBinding((RelativeLayout) rootView, img1, lytConfirmation, lytError,
          txt1, txt2, txtCancel, txtNo, txtOk, txtSetpin, txtYes, view1);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
