/*
 * Wraps the custom_applist_dialog_layout view tree: a description text, two AppCompat buttons and
 * a separator image under a LinearLayout root. Callers inflate it through either inflate overload
 * or hand an existing root to bind, and both routes end in the same lookup sequence. bind checks
 * the four children in order and throws on the first one not found, so a returned instance has
 * every field set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomApplistDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appListDesc;

  @NonNull
  public final AppCompatButton applistContinueBtnId;

  @NonNull
  public final AppCompatButton applistGetBtnId;

  @NonNull
  public final ImageView seperatorLine1;

  private CustomApplistDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appListDesc, @NonNull AppCompatButton applistContinueBtnId,
      @NonNull AppCompatButton applistGetBtnId, @NonNull ImageView seperatorLine1) {
    this.rootView = rootView;
    this.appListDesc = appListDesc;
    this.applistContinueBtnId = applistContinueBtnId;
    this.applistGetBtnId = applistGetBtnId;
    this.seperatorLine1 = seperatorLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomApplistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomApplistDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as the dialog layout itself while
    // still letting parent shape its layout params.
    View root = inflater.inflate(R.layout.custom_applist_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomApplistDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order. A null from any one breaks out at once, so the children after it
    // are not searched.
    missingId: {
      id = R.id.app_list_desc;
      TextView appListDesc = ViewBindings.findChildViewById(rootView, id);
      if (appListDesc == null) {
        break missingId;
      }

      id = R.id.applist_continue_btn_id;
      AppCompatButton applistContinueBtnId = ViewBindings.findChildViewById(rootView, id);
      if (applistContinueBtnId == null) {
        break missingId;
      }

      id = R.id.applist_get_btn_id;
      AppCompatButton applistGetBtnId = ViewBindings.findChildViewById(rootView, id);
      if (applistGetBtnId == null) {
        break missingId;
      }

      id = R.id.seperator_line1;
      ImageView seperatorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (seperatorLine1 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new CustomApplistDialogLayoutBinding((LinearLayout) rootView, appListDesc,
          applistContinueBtnId, applistGetBtnId, seperatorLine1);
    }
    // The numeric id is converted to its resource name for the message. The resulting
    // NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
