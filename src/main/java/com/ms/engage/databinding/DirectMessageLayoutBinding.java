/*
 * Binds the direct_message_layout views to typed fields. Either inflate method inflates the layout
 * and hands the root to bind, which resolves the one child button by id and throws with that id's
 * name if it is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DirectMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mtHeader;

  @NonNull
  public final Button sendDirectMessageBtn;

  private DirectMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mtHeader, @NonNull Button sendDirectMessageBtn) {
    this.rootView = rootView;
    this.mtHeader = mtHeader;
    this.sendDirectMessageBtn = sendDirectMessageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, a non-null parent is
    // required, because addView is called on it.
    View root = inflater.inflate(R.layout.direct_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mtHeader is not looked up: it is the root itself cast to LinearLayout, so mtHeader and
      // getRoot return the same object.
      LinearLayout mtHeader = (LinearLayout) rootView;

      // This is the only lookup that can fail. If the button is missing, id still holds
      // send_direct_message_btn for the error below.
      id = R.id.send_direct_message_btn;
      Button sendDirectMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendDirectMessageBtn == null) {
        break missingId;
      }

      return new DirectMessageLayoutBinding((LinearLayout) rootView, mtHeader,
          sendDirectMessageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
