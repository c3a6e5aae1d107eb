/*
 * Wraps a layout whose only bound child is an included loading placeholder under a LinearLayout
 * root. bind finds the included root by the feed_p1 ID and delegates to
 * NoteLoadingLayoutBinding.bind. A successful bind therefore needs the placeholder's own two views
 * as well as feed_p1.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NoteProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoteLoadingLayoutBinding feedP1;

  private NoteProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull NoteLoadingLayoutBinding feedP1) {
    this.rootView = rootView;
    this.feedP1 = feedP1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_p1;
      // The included root is fetched as a plain View because it is passed on to the nested bind,
      // not used here.
      View feedP1 = ViewBindings.findChildViewById(rootView, id);
      if (feedP1 == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming an inner missing ID and casts
      // feedP1 to LinearLayout, so the included root must be a LinearLayout.
      NoteLoadingLayoutBinding binding_feedP1 = NoteLoadingLayoutBinding.bind(feedP1);

      return new NoteProgressViewBinding((LinearLayout) rootView, binding_feedP1);
    }
    // This path only covers a missing feed_p1; a missing inner view is reported by the nested
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
