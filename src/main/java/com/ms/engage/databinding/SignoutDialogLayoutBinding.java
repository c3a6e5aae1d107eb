/*
 * Holds typed references to the views of the signout dialog layout, so callers reach its buttons,
 * texts and containers without looking each one up again. An instance comes from inflate, which
 * builds R.layout.signout_dialog_layout and can add it to a parent, or from bind, which takes a
 * tree that is already inflated. Both paths end in bind. It looks up the eleven child ids one
 * after another and either returns a binding holding all of them or throws, naming the first id it
 * could not find. Every field is final and set once in the private constructor, so one binding
 * always refers to one view tree.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SignoutDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to RelativeLayout, so the layout's root
   * element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final LinearLayout deleteTxtLayout;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView messageTxt2;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final RelativeLayout signoutBtnLayout;

  @NonNull
  public final AppCompatButton signoutNoBtnId;

  @NonNull
  public final AppCompatButton signoutYesBtnId;

  @NonNull
  public final TextView title;

  private SignoutDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull LinearLayout deleteTxtLayout,
      @NonNull RelativeLayout dialogLayout, @NonNull View divider, @NonNull TextView messageTxt,
      @NonNull TextView messageTxt2, @NonNull ImageView seperatorLine1,
      @NonNull RelativeLayout signoutBtnLayout, @NonNull AppCompatButton signoutNoBtnId,
      @NonNull AppCompatButton signoutYesBtnId, @NonNull TextView title) {
    // Each reference was already checked for null in bind before this constructor runs, which is
    // why every field can be marked NonNull.
    this.rootView = rootView;
    this.cancel = cancel;
    this.deleteTxtLayout = deleteTxtLayout;
    this.dialogLayout = dialogLayout;
    this.divider = divider;
    this.messageTxt = messageTxt;
    this.messageTxt2 = messageTxt2;
    this.seperatorLine1 = seperatorLine1;
    this.signoutBtnLayout = signoutBtnLayout;
    this.signoutNoBtnId = signoutNoBtnId;
    this.signoutYesBtnId = signoutYesBtnId;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignoutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignoutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. attachToRoot stays false
    // so that the method adds the view itself below, and bind then receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.signout_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignoutDialogLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each step stores its id before the lookup. After a break, id still holds the id of the view
    // that was not found, and the code after the block reports that id.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete_txt_layout;
      LinearLayout deleteTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteTxtLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.message_txt2;
      TextView messageTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt2 == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.signout_btn_layout;
      RelativeLayout signoutBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (signoutBtnLayout == null) {
        break missingId;
      }

      id = R.id.signout_no_btn_id;
      AppCompatButton signoutNoBtnId = ViewBindings.findChildViewById(rootView, id);
      if (signoutNoBtnId == null) {
        break missingId;
      }

      id = R.id.signout_yes_btn_id;
      AppCompatButton signoutYesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (signoutYesBtnId == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is cast here, not checked, so a
      // root of another type throws ClassCastException instead of the missing-view error.
      return new SignoutDialogLayoutBinding((RelativeLayout) rootView, cancel, deleteTxtLayout,
          dialogLayout, divider, messageTxt, messageTxt2, seperatorLine1, signoutBtnLayout,
          signoutNoBtnId, signoutYesBtnId, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing title view is reported with a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
