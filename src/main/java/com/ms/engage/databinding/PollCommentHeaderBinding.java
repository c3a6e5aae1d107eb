/*
 * Holds typed references to the views of the poll_comment_header layout: a LinearLayout root
 * containing a percentage TextView, a RelativeLayout title container and an EllipsizeTextView
 * title. Either inflate method creates the view tree and passes its root to bind, which looks up
 * each child by id and builds an immutable holder. bind can also be called directly on a view tree
 * that already exists.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.EllipsizeTextView;

public final class PollCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final RelativeLayout pollTitleLayout;

  @NonNull
  public final EllipsizeTextView titleView;

  private PollCommentHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView percentage,
      @NonNull RelativeLayout pollTitleLayout, @NonNull EllipsizeTextView titleView) {
    this.rootView = rootView;
    this.percentage = percentage;
    this.pollTitleLayout = pollTitleLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given, it only supplies layout parameters,
    // and the attach is done by addView below. Calling with attachToParent true and a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.poll_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollCommentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so after a break it holds the first view that was
    // not found. The exception reports only that one id, even if later views are also absent.
    missingId: {
      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.poll_title_layout;
      RelativeLayout pollTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      EllipsizeTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PollCommentHeaderBinding((LinearLayout) rootView, percentage, pollTitleLayout,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
