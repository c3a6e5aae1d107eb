/*
 * Binds compose_message_with_actions_layout, exposing its LinearLayout root and the compose_msg
 * text field. Both inflate overloads end in bind, which looks up compose_msg and throws a
 * NullPointerException naming that ID when it is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

public final class ComposeMessageWithActionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MentionMultiAutoCompleteTextView composeMsg;

  private ComposeMessageWithActionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MentionMultiAutoCompleteTextView composeMsg) {
    this.rootView = rootView;
    this.composeMsg = composeMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeMessageWithActionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeMessageWithActionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_message_with_actions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeMessageWithActionsLayoutBinding bind(@NonNull View rootView) {
    // With a single required child, the ID constant is used directly and no labeled block or id
    // variable is needed.
    MentionMultiAutoCompleteTextView composeMsg = ViewBindings.findChildViewById(rootView, R.id.compose_msg);
    if (composeMsg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.compose_msg)));
    }

    // The root is cast only after the child check, so the missing-view error comes before a
    // ClassCastException for a wrong root type.
    return new ComposeMessageWithActionsLayoutBinding((LinearLayout) rootView, composeMsg);
  }
}
