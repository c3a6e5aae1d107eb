/*
 * Binds the clear_cached_files_dialog view tree, a LinearLayout root holding two AppCompatButton
 * views and an ImageView between them, to typed fields. inflate builds the tree and passes it to
 * bind. bind looks up the three children by ID in field order and throws, naming the first missing
 * ID, if any is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ClearCachedFilesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton noBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  @NonNull
  public final AppCompatButton yesBtnId;

  private ClearCachedFilesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton noBtnId, @NonNull ImageView seperatorLine1,
      @NonNull AppCompatButton yesBtnId) {
    this.rootView = rootView;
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
  public static ClearCachedFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearCachedFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params only; attaching is done separately below with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clear_cached_files_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearCachedFilesDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the child that was not found.
    int id;
    missingId: {
      id = R.id.no_btn_id;
      AppCompatButton noBtnId = ViewBindings.findChildViewById(rootView, id);
      if (noBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      id = R.id.yes_btn_id;
      AppCompatButton yesBtnId = ViewBindings.findChildViewById(rootView, id);
      if (yesBtnId == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three buttons and the separator are found.
      return new ClearCachedFilesDialogBinding((LinearLayout) rootView, noBtnId, seperatorLine1,
          yesBtnId);
    }
    // For example, if no_btn_id is found but seperator_line1 is not, the lookup stops there and
    // the message carries the seperator_line1 resource name; yes_btn_id is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
