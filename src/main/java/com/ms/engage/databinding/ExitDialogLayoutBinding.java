/*
 * Holds typed references to the six required children of exit_dialog_layout under a LinearLayout
 * root: three buttons, a text view, an image view and a checkbox. Either inflate overload creates
 * the layout and passes its root to bind. bind resolves each id in a fixed order and builds the
 * object only when all six are found. Fields are final and set once in the private constructor, so
 * an instance never changes which views it refers to.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ExitDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitNoBtnId;

  @NonNull
  public final TextView exitTxt;

  @NonNull
  public final Button exitYesBtnId;

  @NonNull
  public final Button remainOnlineBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final CheckBox skipCheckbox;

  private ExitDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button exitNoBtnId,
      @NonNull TextView exitTxt, @NonNull Button exitYesBtnId, @NonNull Button remainOnlineBtnId,
      @NonNull ImageView seperatorLine1, @NonNull CheckBox skipCheckbox) {
    this.rootView = rootView;
    this.exitNoBtnId = exitNoBtnId;
    this.exitTxt = exitTxt;
    this.exitYesBtnId = exitYesBtnId;
    this.remainOnlineBtnId = remainOnlineBtnId;
    this.seperatorLine1 = seperatorLine1;
    this.skipCheckbox = skipCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still names the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in this order and break at the first null. For example, if both exit_txt and
      // skip_checkbox were absent, only exit_txt would be reported.
      id = R.id.exit_no_btn_id;
      Button exitNoBtnId = ViewBindings.findChildViewById(rootView, id);
      if (exitNoBtnId == null) {
        break missingId;
      }

      id = R.id.exit_txt;
      TextView exitTxt = ViewBindings.findChildViewById(rootView, id);
      if (exitTxt == null) {
        break missingId;
      }

      id = R.id.exit_yes_btn_id;
      Button exitYesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (exitYesBtnId == null) {
        break missingId;
      }

      id = R.id.remain_online_btn_id;
      Button remainOnlineBtnId = ViewBindings.findChildViewById(rootView, id);
      if (remainOnlineBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.skip_checkbox;
      CheckBox skipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (skipCheckbox == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is cast to LinearLayout
      // here, so a root of another type throws ClassCastException.
      return new ExitDialogLayoutBinding((LinearLayout) rootView, exitNoBtnId, exitTxt,
          exitYesBtnId, remainOnlineBtnId, seperatorLine1, skipCheckbox);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the inflated root
    // as the returned view. bind needs that root because it casts it to LinearLayout.
    View root = inflater.inflate(R.layout.exit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
