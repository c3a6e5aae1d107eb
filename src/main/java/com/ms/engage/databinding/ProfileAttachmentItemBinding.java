/*
 * Binds profile_attachment_item: a label and a RecyclerViewTouchEventBlocker list inside a
 * RelativeLayout root. bind resolves the two child ids and builds the instance only when both are
 * present; otherwise it throws with the resource name of the first missing id. The inflate
 * overloads create the tree and then call bind. feedAttachmentsLayout is not a separate child but
 * the root itself, so it and getRoot return the same view.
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
import com.ms.engage.widget.RecyclerViewTouchEventBlocker;

public final class ProfileAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attachmentLabel;

  @NonNull
  public final RelativeLayout feedAttachmentsLayout;

  @NonNull
  public final RecyclerViewTouchEventBlocker userAttchementList;

  private ProfileAttachmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attachmentLabel, @NonNull RelativeLayout feedAttachmentsLayout,
      @NonNull RecyclerViewTouchEventBlocker userAttchementList) {
    this.rootView = rootView;
    this.attachmentLabel = attachmentLabel;
    this.feedAttachmentsLayout = feedAttachmentsLayout;
    this.userAttchementList = userAttchementList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the item
    // root, which bind requires.
    View root = inflater.inflate(R.layout.profile_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAttachmentItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.attachmentLabel;
      TextView attachmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLabel == null) {
        break missingId;
      }

      // The root is reused as this field; it sits between the two lookups but needs no check, so a
      // missing list still reports userAttchementList.
      RelativeLayout feedAttachmentsLayout = (RelativeLayout) rootView;

      id = R.id.userAttchementList;
      // The lookup result is assigned to the custom blocker type, so a view of another class under
      // this id fails here with a ClassCastException instead of reaching the null check.
      RecyclerViewTouchEventBlocker userAttchementList = ViewBindings.findChildViewById(rootView, id);
      if (userAttchementList == null) {
        break missingId;
      }

      return new ProfileAttachmentItemBinding((RelativeLayout) rootView, attachmentLabel,
          feedAttachmentsLayout, userAttchementList);
    }
    // A failed first lookup yields the attachmentLabel entry name; a failed second lookup yields
    // userAttchementList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
