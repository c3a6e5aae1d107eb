/*
 * Binds the views of the notification_toast_layout layout: a FrameLayout root, a CardView, a
 * Fresco SimpleDraweeView for a profile image and a TextView for the toast text. inflate builds
 * the tree from the layout and hands it to bind. bind finds the three views by id, returns a
 * binding only when all of them exist, and otherwise throws with the missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class NotificationToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView mainLayout;

  /**
   * Bound from the snake_case id R.id.profile_img. The field carries the camelCase form of that
   * id.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView toastText;

  private NotificationToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CardView mainLayout, @NonNull SimpleDraweeView profileImg,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.profileImg = profileImg;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout's own FrameLayout rather than parent. When
    // asked, addView attaches it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationToastLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mainLayout;
      CardView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Checked after mainLayout, so when both mainLayout and profile_img are missing, the error
      // names mainLayout.
      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException instead of NullPointerException.
      return new NotificationToastLayoutBinding((FrameLayout) rootView, mainLayout, profileImg,
          toastText);
    }
    // For a missing toast_text, the message is "Missing required view with ID: " followed by the
    // full resource name, ending in id/toast_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
