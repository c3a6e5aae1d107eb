/*
 * Binds submission_item, whose RelativeLayout root doubles as itemInfo and holds a right icon text
 * and a submission date text. bind casts the root, looks up the two texts and throws naming the
 * first one absent; inflate creates the tree and passes it to bind.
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

public final class SubmissionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemInfo;

  @NonNull
  public final TextView rightIcon;

  @NonNull
  public final TextView submissionDate;

  private SubmissionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemInfo, @NonNull TextView rightIcon,
      @NonNull TextView submissionDate) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.rightIcon = rightIcon;
    this.submissionDate = submissionDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // itemInfo is taken from the root rather than looked up, so id is not yet assigned here.
      // Every break happens after id is set, which keeps the later getResourceName call valid.
      RelativeLayout itemInfo = (RelativeLayout) rootView;

      id = R.id.rightIcon;
      TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.submissionDate;
      TextView submissionDate = ViewBindings.findChildViewById(rootView, id);
      if (submissionDate == null) {
        break missingId;
      }

      // rootView and itemInfo are the same object passed twice, so changes made through either
      // field affect one view.
      return new SubmissionItemBinding((RelativeLayout) rootView, itemInfo, rightIcon,
          submissionDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SubmissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
