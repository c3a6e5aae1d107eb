/*
 * Inflates the decline_dialog layout and binds its CardView root to five required children: a
 * LinearLayout, two CardViews, an EditText and a TextView. inflate creates the tree and passes it
 * to bind. bind resolves each child by id in a fixed order and throws as soon as one is missing,
 * so a returned binding has every field non-null. Here the two CardView children and the root
 * share a type, but they are found separately by their own ids.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DeclineDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout approvalBtns;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnDeclineIt;

  @NonNull
  public final EditText message;

  @NonNull
  public final TextView title;

  private DeclineDialogBinding(@NonNull CardView rootView, @NonNull LinearLayout approvalBtns,
      @NonNull CardView btnCancel, @NonNull CardView btnDeclineIt, @NonNull EditText message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.approvalBtns = approvalBtns;
    this.btnCancel = btnCancel;
    this.btnDeclineIt = btnDeclineIt;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeclineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeclineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent's layout parameters apply while the inflated root itself
    // is returned; addView attaches it only on request.
    View root = inflater.inflate(R.layout.decline_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeclineDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run approvalBtns, btnCancel, btnDeclineIt, message, title; the first null jumps past
    // the constructor with id still naming that view.
    missingId: {
      id = R.id.approvalBtns;
      LinearLayout approvalBtns = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtns == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeclineIt;
      CardView btnDeclineIt = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineIt == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a CardView for this cast to succeed.
      return new DeclineDialogBinding((CardView) rootView, approvalBtns, btnCancel, btnDeclineIt,
          message, title);
    }
    // The numeric id of the missing view becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
