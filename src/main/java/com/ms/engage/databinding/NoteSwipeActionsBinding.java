/*
 * Holds typed references to the views of the note_swipe_actions layout, whose root is a CardView
 * with copy-link and pin-it children. Both inflate overloads end in bind, which finds each child
 * by ID and passes it to the private constructor, so every field is set once and is non-null after
 * construction.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NoteSwipeActionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout copyLink;

  @NonNull
  public final RelativeLayout pinIt;

  @NonNull
  public final ImageView pinItImg;

  @NonNull
  public final TextView pinItLabel;

  private NoteSwipeActionsBinding(@NonNull CardView rootView, @NonNull RelativeLayout copyLink,
      @NonNull RelativeLayout pinIt, @NonNull ImageView pinItImg, @NonNull TextView pinItLabel) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.pinIt = pinIt;
    this.pinItImg = pinItImg;
    this.pinItLabel = pinItLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteSwipeActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteSwipeActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters,
    // while the view is added below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.note_swipe_actions, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteSwipeActionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.copy_link;
      RelativeLayout copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.pin_it;
      RelativeLayout pinIt = ViewBindings.findChildViewById(rootView, id);
      if (pinIt == null) {
        break missingId;
      }

      id = R.id.pin_it_img;
      ImageView pinItImg = ViewBindings.findChildViewById(rootView, id);
      if (pinItImg == null) {
        break missingId;
      }

      id = R.id.pin_it_label;
      TextView pinItLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinItLabel == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after all four
      // children were found.
      return new NoteSwipeActionsBinding((CardView) rootView, copyLink, pinIt, pinItImg,
          pinItLabel);
    }
    // For example, if copy_link is found but pin_it is not, id is still R.id.pin_it here, so the
    // message carries pin_it's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
