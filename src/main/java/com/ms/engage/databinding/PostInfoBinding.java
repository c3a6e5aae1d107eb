/*
 * Binds the post_info layout, a LinearLayout with an arrow image, an inner holder layout and five
 * text views, to final typed fields. inflate creates the view tree and hands it to bind. bind
 * resolves all seven children by id in declaration order and returns a binding only when every one
 * is present; otherwise it throws, naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PostInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final TextView conversationNameView;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView updatedBy;

  private PostInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowUp,
      @NonNull TextView conversationNameView, @NonNull LinearLayout holder,
      @NonNull TextView lastUpdated, @NonNull TextView startDate, @NonNull TextView status,
      @NonNull TextView updatedBy) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.conversationNameView = conversationNameView;
    this.holder = holder;
    this.lastUpdated = lastUpdated;
    this.startDate = startDate;
    this.status = status;
    this.updatedBy = updatedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and its XML
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers that attach must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.conversation_name_view;
      TextView conversationNameView = ViewBindings.findChildViewById(rootView, id);
      if (conversationNameView == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.updated_by;
      TextView updatedBy = ViewBindings.findChildViewById(rootView, id);
      if (updatedBy == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; another root type throws ClassCastException
      // instead of the missing-view message.
      return new PostInfoBinding((LinearLayout) rootView, arrowUp, conversationNameView, holder,
          lastUpdated, startDate, status, updatedBy);
    }
    // Example: with arrow_up, conversation_name_view and holder found but last_updated missing, id
    // equals R.id.last_updated, and getResourceName turns it into the text appended to the message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
