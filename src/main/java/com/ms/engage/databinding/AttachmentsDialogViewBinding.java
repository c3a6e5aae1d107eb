/*
 * Binds the attachments_dialog_view layout, a LinearLayout root holding one ListView, and exposes
 * that list through a final field. inflate creates the view tree and defers to bind, which either
 * finds attachments_list and builds the binding or throws an error naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AttachmentsDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView attachmentsList;

  private AttachmentsDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView attachmentsList) {
    this.rootView = rootView;
    this.attachmentsList = attachmentsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, when asked for, is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.attachments_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsDialogViewBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, control breaks out to the error.
    int id;
    missingId: {
      id = R.id.attachments_list;
      ListView attachmentsList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsList == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise this cast throws ClassCastException.
      return new AttachmentsDialogViewBinding((LinearLayout) rootView, attachmentsList);
    }
    // Only one lookup exists, so id is always attachments_list when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
