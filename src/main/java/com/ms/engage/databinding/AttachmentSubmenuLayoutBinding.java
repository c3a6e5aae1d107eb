/*
 * Binds the attachment submenu layout, a LinearLayout root holding a title TextView and three
 * Buttons, and exposes those four views as non-null final fields. inflate loads
 * R.layout.attachment_submenu_layout, optionally adds it to a parent, and then calls bind. bind
 * finds the four views in order and either builds the object or throws, naming the first missing
 * id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AttachmentSubmenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button optionCancel;

  @NonNull
  public final Button optionOne;

  @NonNull
  public final Button optionTwo;

  private AttachmentSubmenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull Button optionCancel, @NonNull Button optionOne,
      @NonNull Button optionTwo) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.optionCancel = optionCancel;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentSubmenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentSubmenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated LinearLayout itself, not the parent, reaches
    // bind. When attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.attachment_submenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentSubmenuLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // For example, if option_one is absent, dialog_title and option_cancel are found, id holds
    // R.id.option_one, and the throw below names it.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.option_cancel;
      Button optionCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionCancel == null) {
        break missingId;
      }

      id = R.id.option_one;
      Button optionOne = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      Button optionTwo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even after all
      // four lookups succeed.
      return new AttachmentSubmenuLayoutBinding((LinearLayout) rootView, dialogTitle, optionCancel,
          optionOne, optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so callers never get a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
