/*
 * Gives typed access to the three AppCompatButton children of the attachment_view_dialog_layout
 * layout, which has a LinearLayout root. Either inflate overload inflates the layout and passes
 * its root to bind. bind finds done_btn_id, remove_btn_id and view_btn_id in that order and builds
 * the immutable binding, or it throws naming the first one it cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AttachmentViewDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton doneBtnId;

  @NonNull
  public final AppCompatButton removeBtnId;

  @NonNull
  public final AppCompatButton viewBtnId;

  private AttachmentViewDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton doneBtnId, @NonNull AppCompatButton removeBtnId,
      @NonNull AppCompatButton viewBtnId) {
    this.rootView = rootView;
    this.doneBtnId = doneBtnId;
    this.removeBtnId = removeBtnId;
    this.viewBtnId = viewBtnId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentViewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentViewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root rather than the
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.attachment_view_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentViewDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.done_btn_id;
      AppCompatButton doneBtnId = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnId == null) {
        break missingId;
      }

      id = R.id.remove_btn_id;
      AppCompatButton removeBtnId = ViewBindings.findChildViewById(rootView, id);
      if (removeBtnId == null) {
        break missingId;
      }

      id = R.id.view_btn_id;
      AppCompatButton viewBtnId = ViewBindings.findChildViewById(rootView, id);
      if (viewBtnId == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is some other class fails here with
      // ClassCastException.
      return new AttachmentViewDialogLayoutBinding((LinearLayout) rootView, doneBtnId, removeBtnId,
          viewBtnId);
    }
    // If both remove_btn_id and view_btn_id are missing, only remove_btn_id is reported, because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
