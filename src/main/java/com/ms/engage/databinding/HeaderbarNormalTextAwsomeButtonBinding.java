/*
 * Gives typed access to the headerbar text awesome button layout: a RelativeLayout root with a
 * TextAwesome action button and a TextView new-notification indicator. Both inflate methods end in
 * bind. bind looks up the button first and then the indicator, and calls the private constructor
 * only when both are found. If either is missing, it throws with the resource name of the first
 * missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class HeaderbarNormalTextAwsomeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextAwesome imageActionBtn;

  @NonNull
  public final TextView newNotifIndiacator;

  private HeaderbarNormalTextAwsomeButtonBinding(@NonNull RelativeLayout root,
      @NonNull TextAwesome imageActionBtn, @NonNull TextView newNotifIndiacator) {
    this.root = root;
    this.imageActionBtn = imageActionBtn;
    this.newNotifIndiacator = newNotifIndiacator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderbarNormalTextAwsomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderbarNormalTextAwsomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root; when attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.headerbar_normal_text_awsome_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderbarNormalTextAwsomeButtonBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that a break leaves the failing id available for the
    // message.
    int id;
    missingId: {
      id = R.id.image_action_btn;
      // The view found under image_action_btn is assigned to a TextAwesome, so a view of any other
      // type under that id fails here with ClassCastException instead of taking the missing-id
      // path.
      TextAwesome imageActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageActionBtn == null) {
        break missingId;
      }

      // Looked up only after the button was found, so when both are absent only image_action_btn
      // is reported.
      id = R.id.newNotifIndiacator;
      TextView newNotifIndiacator = ViewBindings.findChildViewById(rootView, id);
      if (newNotifIndiacator == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new HeaderbarNormalTextAwsomeButtonBinding((RelativeLayout) rootView,
          imageActionBtn, newNotifIndiacator);
    }
    // Builds the message from the resource name of the failing id, for example one ending in
    // id/newNotifIndiacator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
