/*
 * Binds the header row of a chat conversation list: a RelativeLayout root with a headerSeparator
 * TextView and a pinnedLock TextAwesome. inflate builds R.layout.chat_conv_header_layout and
 * passes it to bind. bind resolves the two ids in order and stops at the first absent one, so the
 * returned binding never holds a null view.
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

public final class ChatConvHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView headerSeparator;

  /**
   * Typed as the app's TextAwesome widget, so the layout must declare that class for this id.
   */
  @NonNull
  public final TextAwesome pinnedLock;

  private ChatConvHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerSeparator, @NonNull TextAwesome pinnedLock) {
    this.root = rootView;
    this.headerSeparator = headerSeparator;
    this.pinnedLock = pinnedLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatConvHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConvHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the header itself; when attachToParent is
    // true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.chat_conv_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConvHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if only pinnedLock is missing, headerSeparator has already
    // passed and the exception names pinnedLock.
    missingId: {
      id = R.id.headerSeparator;
      TextView headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.pinnedLock;
      TextAwesome pinnedLock = ViewBindings.findChildViewById(rootView, id);
      if (pinnedLock == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root element type throws ClassCastException
      // rather than the missing-view error.
      return new ChatConvHeaderLayoutBinding((RelativeLayout) rootView, headerSeparator,
          pinnedLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
