/*
 * Wraps the comment_list_empty_layout resource, whose root is itself the single TextView, so
 * getRoot and commentListEmptyText return the same view. bind performs no child lookups, only a
 * null check and a cast.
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

public final class CommentListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView commentListEmptyText;

  private CommentListEmptyLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView commentListEmptyText) {
    this.rootView = rootView;
    this.commentListEmptyText = commentListEmptyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListEmptyLayoutBinding bind(@NonNull View rootView) {
    // Needed because no lookup here would fail on null; a null root is rejected by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; there are no children to search.
    TextView commentListEmptyText = (TextView) rootView;

    return new CommentListEmptyLayoutBinding((TextView) rootView, commentListEmptyText);
  }
}
