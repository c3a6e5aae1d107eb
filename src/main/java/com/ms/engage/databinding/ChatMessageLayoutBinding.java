/*
 * Binds chat_message_layout to typed references for its root LinearLayout and five children: a
 * mention-aware compose field, a plain EditText, a send-button container with its label, and a
 * full-screen TextView. inflate always inflates detached, attaches afterwards only on request, and
 * then defers to bind, which is also the entry point for a root inflated elsewhere. bind resolves
 * the children in declaration order. It either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

/**
 * Binding for chat_message_layout: the comment box at the bottom of detail screens.
 */
public final class ChatMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MentionMultiAutoCompleteTextView composeMessageEditText;

  @NonNull
  public final TextView fullScreen;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final LinearLayout sendBtnLyt;

  @NonNull
  public final TextView sendTxt;

  /**
   * Only bind calls this, after checking every child, so none of the public fields can be null.
   */
  private ChatMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MentionMultiAutoCompleteTextView composeMessageEditText,
      @NonNull TextView fullScreen, @NonNull EditText messageEditText,
      @NonNull LinearLayout sendBtnLyt, @NonNull TextView sendTxt) {
    this.rootView = rootView;
    this.composeMessageEditText = composeMessageEditText;
    this.fullScreen = fullScreen;
    this.messageEditText = messageEditText;
    this.sendBtnLyt = sendBtnLyt;
    this.sendTxt = sendTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout params apply to the root while keeping
    // the root as the return value.
    View root = inflater.inflate(R.layout.chat_message_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here; callers asking to attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves id pointing at the child that was
      // not found.
      id = R.id.compose_message_edit_text;
      MentionMultiAutoCompleteTextView composeMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (composeMessageEditText == null) {
        break missingId;
      }

      id = R.id.fullScreen;
      TextView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.send_btn_lyt;
      LinearLayout sendBtnLyt = ViewBindings.findChildViewById(rootView, id);
      if (sendBtnLyt == null) {
        break missingId;
      }

      id = R.id.send_txt;
      TextView sendTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendTxt == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new ChatMessageLayoutBinding((LinearLayout) rootView, composeMessageEditText,
          fullScreen, messageEditText, sendBtnLyt, sendTxt);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
