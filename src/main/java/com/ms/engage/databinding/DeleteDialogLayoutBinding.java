/*
 * Inflates the delete_dialog_layout layout and binds its LinearLayout root to four required
 * children: a TextView, two Buttons and an ImageView. inflate builds the tree and delegates to
 * bind. bind finds each child by id in declaration order and throws on the first one missing. A
 * binding it returns has all four fields non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DeleteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteTxt;

  @NonNull
  public final Button noBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final Button yesBtnId;

  private DeleteDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteTxt,
      @NonNull Button noBtnId, @NonNull ImageView seperatorLine1, @NonNull Button yesBtnId) {
    this.rootView = rootView;
    this.deleteTxt = deleteTxt;
    this.noBtnId = noBtnId;
    this.seperatorLine1 = seperatorLine1;
    this.yesBtnId = yesBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached by addView below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit: delete_txt, no_btn_id, seperator_line1, yes_btn_id; if
    // no_btn_id is absent, id holds it and the two later ids are not searched.
    missingId: {
      id = R.id.delete_txt;
      TextView deleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.no_btn_id;
      Button noBtnId = ViewBindings.findChildViewById(rootView, id);
      if (noBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.yes_btn_id;
      Button yesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (yesBtnId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and must be one.
      return new DeleteDialogLayoutBinding((LinearLayout) rootView, deleteTxt, noBtnId,
          seperatorLine1, yesBtnId);
    }
    // The id of the missing view is turned into its resource name so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
