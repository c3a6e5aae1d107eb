/*
 * Binds the two child views of the message_view_screen layout, a Toolbar and a TextView, to final
 * fields under a LinearLayout root. inflate builds the layout and passes its root to bind, which
 * looks up both children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MessageViewScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView messageTxt;

  /**
   * Private, so instances come only from bind, with both children already found.
   */
  private MessageViewScreenBinding(@NonNull LinearLayout rootView, @NonNull Toolbar headerBar,
      @NonNull TextView messageTxt) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.messageTxt = messageTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching it, so layout parameters come from the parent;
    // calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageViewScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the lookup in progress; if headerBar is missing, message_txt is never
    // searched and the error names headerBar.
    missingId: {
      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.message_txt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MessageViewScreenBinding((LinearLayout) rootView, headerBar, messageTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
