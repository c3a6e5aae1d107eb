/*
 * Wraps the load_earlier_message_layout row. inflate parses the layout and hands the root to bind,
 * which resolves one required TextView and throws NullPointerException naming its id if it is
 * absent. The second public field is the LinearLayout root itself rather than a looked-up child.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class LoadEarlierMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oldChatMessageId;

  /**
   * Holds the same object as rootView, so a change made through either field affects the one view.
   */
  @NonNull
  public final LinearLayout oldChatMessageListLayoutId;

  private LoadEarlierMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView oldChatMessageId, @NonNull LinearLayout oldChatMessageListLayoutId) {
    this.rootView = rootView;
    this.oldChatMessageId = oldChatMessageId;
    this.oldChatMessageListLayoutId = oldChatMessageListLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadEarlierMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadEarlierMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachment is requested it happens through addView below, which
    // throws when parent is null.
    View root = inflater.inflate(R.layout.load_earlier_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadEarlierMessageLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.old_chat_message_id;
      TextView oldChatMessageId = ViewBindings.findChildViewById(rootView, id);
      if (oldChatMessageId == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so this step can never break out; a root that
      // is not a LinearLayout fails the cast instead.
      LinearLayout oldChatMessageListLayoutId = (LinearLayout) rootView;

      return new LoadEarlierMessageLayoutBinding((LinearLayout) rootView, oldChatMessageId,
          oldChatMessageListLayoutId);
    }
    // Only the TextView lookup can break out, so id here is always R.id.old_chat_message_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
