/*
 * Binds the footer layout, a RelativeLayout root, to typed references for its progress bar, one
 * text view and one linear layout. inflate loads the layout and hands it to bind, which looks the
 * three views up in order and throws naming the first one not found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class OldFeedsFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar oldFeedsFooterProgressbar;

  @NonNull
  public final TextView oldFeedsId;

  @NonNull
  public final LinearLayout oldFeedsListLayoutId;

  private OldFeedsFooterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar oldFeedsFooterProgressbar, @NonNull TextView oldFeedsId,
      @NonNull LinearLayout oldFeedsListLayoutId) {
    this.rootView = rootView;
    this.oldFeedsFooterProgressbar = oldFeedsFooterProgressbar;
    this.oldFeedsId = oldFeedsId;
    this.oldFeedsListLayoutId = oldFeedsListLayoutId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFeedsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFeedsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching; the view is added to parent by hand
    // afterwards, so a true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.old_feeds_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFeedsFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that view's ID; for example, a found progress
    // bar but an absent old_feeds_id leaves id at old_feeds_id for the message below.
    missingId: {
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

      id = R.id.old_feeds_list_layout_id;
      LinearLayout oldFeedsListLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (oldFeedsListLayoutId == null) {
        break missingId;
      }

      // Casting the root last means a non-RelativeLayout root passes every lookup and then fails
      // with ClassCastException.
      return new OldFeedsFooterLayoutBinding((RelativeLayout) rootView, oldFeedsFooterProgressbar,
          oldFeedsId, oldFeedsListLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
