/*
 * Binds survey_info_pop_up_layout: a RelativeLayout root containing an up arrow image, an inner
 * RelativeLayout dialog container and a message text. inflate builds that tree and hands it to
 * bind, which looks up arrow_up, dialog_layout and msg_text in that order and returns the binding
 * only when all three exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SurveyInfoPopUpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView msgText;

  private SurveyInfoPopUpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUp, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.dialogLayout = dialogLayout;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyInfoPopUpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the missing view; a layout lacking
    // msg_text passes the first two checks and leaves id equal to R.id.msg_text.
    missingId: {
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

      // The root must be a RelativeLayout for this cast; dialogLayout is a separate child found by
      // id, not the root.
      return new SurveyInfoPopUpLayoutBinding((RelativeLayout) rootView, arrowUp, dialogLayout,
          msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SurveyInfoPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyInfoPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout parameters; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.survey_info_pop_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
