/*
 * Binds the comment_show_previous_footer layout to typed fields: a RelativeLayout root with a
 * remaining-comment count label, two dividers, a progress bar and the old_feeds_id text. inflate
 * produces the tree and bind looks up all five children in a fixed order, creating the binding
 * only when each is found. The first absent id breaks out of the lookup block and is reported by
 * its resource name in a NullPointerException.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CommentShowPreviousFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentLeftCount;

  /**
   * Declared as plain View, so any view type under divider1 or divider2 passes the lookup and no
   * cast can fail for them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ProgressBar oldFeedsFooterProgressbar;

  @NonNull
  public final TextView oldFeedsId;

  private CommentShowPreviousFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentLeftCount, @NonNull View divider1, @NonNull View divider2,
      @NonNull ProgressBar oldFeedsFooterProgressbar, @NonNull TextView oldFeedsId) {
    this.rootView = rootView;
    this.commentLeftCount = commentLeftCount;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.oldFeedsFooterProgressbar = oldFeedsFooterProgressbar;
    this.oldFeedsId = oldFeedsId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentShowPreviousFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentShowPreviousFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.comment_show_previous_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentShowPreviousFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.comment_left_count;
      TextView commentLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (commentLeftCount == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Example: if comment_left_count, divider1 and divider2 are present but this progress bar is
      // not, id holds old_feeds_footer_progressbar at the break and the message names it;
      // old_feeds_id is never searched.
      id = R.id.old_feeds_footer_progressbar;
      ProgressBar oldFeedsFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (oldFeedsFooterProgressbar == null) {
        break missingId;
      }

      id = R.id.old_feeds_id;
      TextView oldFeedsId = ViewBindings.findChildViewById(rootView, id);
      if (oldFeedsId == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new CommentShowPreviousFooterBinding((RelativeLayout) rootView, commentLeftCount,
          divider1, divider2, oldFeedsFooterProgressbar, oldFeedsId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
