/*
 * Binds the four required child views of the approval_pop_up resource, whose root is a
 * RelativeLayout, to typed fields. inflate inflates that layout and passes its root to bind, and
 * bind looks up each child by id, throwing a NullPointerException that names the first one
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ApprovalPopUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final RecyclerView userList;

  private ApprovalPopUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowUp,
      @NonNull RelativeLayout dialogLayout, @NonNull TextView msgText,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.dialogLayout = dialogLayout;
    this.msgText = msgText;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns the popup's root rather than
    // parent; the optional add comes next and needs a non-null parent.
    View root = inflater.inflate(R.layout.approval_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalPopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here use snake_case, as in arrow_up, while the fields use camelCase; userList is
      // the only one whose id and field name are the same.
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed; rootView must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new ApprovalPopUpBinding((RelativeLayout) rootView, arrowUp, dialogLayout, msgText,
          userList);
    }
    // id still holds the id that failed, for example R.id.msg_text if the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
