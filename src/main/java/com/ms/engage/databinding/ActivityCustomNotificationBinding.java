/*
 * Binds the custom notification layout. inflate loads the layout and hands its root to bind, which
 * finds a send button, a message field and two text views by id. The root is cast to LinearLayout,
 * kept privately, and exposed through getRoot. A missing child stops bind at that id and raises a
 * NullPointerException naming its resource instead of returning a binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivityCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final TextView txtSender;

  @NonNull
  public final TextView txtlaunchApp;

  private ActivityCustomNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText edtMsg, @NonNull TextView txtSender, @NonNull TextView txtlaunchApp) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtMsg = edtMsg;
    this.txtSender = txtSender;
    this.txtlaunchApp = txtlaunchApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false yields parent-based layout params without
    // attaching. attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // btnSend is checked first, so if it is absent none of the other three ids are looked up.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMsg;
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
        break missingId;
      }

      id = R.id.txtSender;
      TextView txtSender = ViewBindings.findChildViewById(rootView, id);
      if (txtSender == null) {
        break missingId;
      }

      id = R.id.txtlaunchApp;
      TextView txtlaunchApp = ViewBindings.findChildViewById(rootView, id);
      if (txtlaunchApp == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new ActivityCustomNotificationBinding((LinearLayout) rootView, btnSend, edtMsg,
          txtSender, txtlaunchApp);
    }
    // id still holds the resource id that failed, and it is resolved to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
