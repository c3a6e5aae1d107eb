/*
 * Wraps the feed attachment layout, whose root is itself the attachment name TextView, in a typed
 * binding. inflate builds the view and attaches it only on request, and bind checks the root
 * without looking up any child.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class FeedAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView attachmentName;

  private FeedAttachmentItemBinding(@NonNull TextView rootView, @NonNull TextView attachmentName) {
    this.rootView = rootView;
    this.attachmentName = attachmentName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedAttachmentItemBinding bind(@NonNull View rootView) {
    // This is the only missing-view check, since there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same TextView object, and a root of any other type fails here
    // with ClassCastException.
    TextView attachmentName = (TextView) rootView;

    return new FeedAttachmentItemBinding((TextView) rootView, attachmentName);
  }
}
