/*
 * Binds the views of the message_setting_dialog layout to typed, final fields, so callers reach
 * each child without repeated lookups. Callers start from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or they call bind directly on a root inflated
 * elsewhere. bind looks up fifteen descendant views by resource id and only then builds the
 * instance through the private constructor, so every field of an instance that exists is non-null.
 * A layout lacking any of those ids fails at bind time with a NullPointerException that names the
 * first absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MessageSettingDialogBinding implements ViewBinding {
  /**
   * Holds the same view object that bind received, cast to RelativeLayout; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkDoNotShow;

  /**
   * Found by the id holder among the root's descendants, so it is a separate view from the root
   * even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final LinearLayout lytDelete;

  @NonNull
  public final LinearLayout lytPreview;

  @NonNull
  public final LinearLayout lytSettings;

  @NonNull
  public final SwitchCompat toggleDelete;

  @NonNull
  public final SwitchCompat toggleReceipt;

  @NonNull
  public final TextView txtAutoDelete;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDialogHeader;

  @NonNull
  public final TextView txtGenerateReadReceipt;

  @NonNull
  public final TextView txtSeePreviewDelete;

  @NonNull
  public final TextView txtSeePreviewReceipt;

  @NonNull
  public final TextView txtSend;

  @NonNull
  public final TextView txtTapHere;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument has passed its null check.
   */
  private MessageSettingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkDoNotShow, @NonNull RelativeLayout holder,
      @NonNull LinearLayout lytDelete, @NonNull LinearLayout lytPreview,
      @NonNull LinearLayout lytSettings, @NonNull SwitchCompat toggleDelete,
      @NonNull SwitchCompat toggleReceipt, @NonNull TextView txtAutoDelete,
      @NonNull TextView txtCancel, @NonNull TextView txtDialogHeader,
      @NonNull TextView txtGenerateReadReceipt, @NonNull TextView txtSeePreviewDelete,
      @NonNull TextView txtSeePreviewReceipt, @NonNull TextView txtSend,
      @NonNull TextView txtTapHere) {
    this.rootView = rootView;
    this.checkDoNotShow = checkDoNotShow;
    this.holder = holder;
    this.lytDelete = lytDelete;
    this.lytPreview = lytPreview;
    this.lytSettings = lytSettings;
    this.toggleDelete = toggleDelete;
    this.toggleReceipt = toggleReceipt;
    this.txtAutoDelete = txtAutoDelete;
    this.txtCancel = txtCancel;
    this.txtDialogHeader = txtDialogHeader;
    this.txtGenerateReadReceipt = txtGenerateReadReceipt;
    this.txtSeePreviewDelete = txtSeePreviewDelete;
    this.txtSeePreviewReceipt = txtSeePreviewReceipt;
    this.txtSend = txtSend;
    this.txtTapHere = txtTapHere;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use
   * layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must place it in a dialog or view itself.
   */
  @NonNull
  public static MessageSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // the parent's type, while attachment is left to the step below.
    View root = inflater.inflate(R.layout.message_setting_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block sends every failed lookup to the same error path. Because id is assigned
    // before each lookup, it still holds the id that was not found when the block is left early.
    // Checks run in the order written, so if both txt_cancel and txt_send are absent, only
    // txt_cancel is reported.
    missingId: {
      id = R.id.check_do_not_show;
      // findChildViewById searches the root's descendants and returns the view as the type of the
      // variable it is assigned to; a view of another class under this id fails here with
      // ClassCastException rather than reaching the null check.
      CheckBox checkDoNotShow = ViewBindings.findChildViewById(rootView, id);
      if (checkDoNotShow == null) {
        break missingId;
      }

      id = R.id.holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.lyt_delete;
      LinearLayout lytDelete = ViewBindings.findChildViewById(rootView, id);
      if (lytDelete == null) {
        break missingId;
      }

      id = R.id.lyt_preview;
      LinearLayout lytPreview = ViewBindings.findChildViewById(rootView, id);
      if (lytPreview == null) {
        break missingId;
      }

      id = R.id.lyt_settings;
      LinearLayout lytSettings = ViewBindings.findChildViewById(rootView, id);
      if (lytSettings == null) {
        break missingId;
      }

      id = R.id.toggle_delete;
      SwitchCompat toggleDelete = ViewBindings.findChildViewById(rootView, id);
      if (toggleDelete == null) {
        break missingId;
      }

      id = R.id.toggle_receipt;
      SwitchCompat toggleReceipt = ViewBindings.findChildViewById(rootView, id);
      if (toggleReceipt == null) {
        break missingId;
      }

      id = R.id.txt_auto_delete;
      TextView txtAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoDelete == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_dialog_header;
      TextView txtDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogHeader == null) {
        break missingId;
      }

      id = R.id.txt_generate_read_receipt;
      TextView txtGenerateReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (txtGenerateReadReceipt == null) {
        break missingId;
      }

      id = R.id.txt_see_preview_delete;
      TextView txtSeePreviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtSeePreviewDelete == null) {
        break missingId;
      }

      id = R.id.txt_see_preview_receipt;
      TextView txtSeePreviewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (txtSeePreviewReceipt == null) {
        break missingId;
      }

      id = R.id.txt_send;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.txt_tap_here;
      TextView txtTapHere = ViewBindings.findChildViewById(rootView, id);
      if (txtTapHere == null) {
        break missingId;
      }

      // Assumes the layout's root element is a RelativeLayout; a root of any other type throws
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new MessageSettingDialogBinding((RelativeLayout) rootView, checkDoNotShow, holder,
          lytDelete, lytPreview, lytSettings, toggleDelete, toggleReceipt, txtAutoDelete, txtCancel,
          txtDialogHeader, txtGenerateReadReceipt, txtSeePreviewDelete, txtSeePreviewReceipt,
          txtSend, txtTapHere);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing txt_cancel yields a message ending in id/txt_cancel rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of either inflate overload; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
