/*
 * Binds the filter_dialog_recording layout: a LinearLayout root holding a title and three
 * checkable rows named all, screenShots and videos. inflate builds the tree and passes it to bind,
 * which looks up the four children in field order and stops at the first one absent. The binding
 * keeps references only, and checked state lives in the CheckedTextView objects themselves.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FilterDialogRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView all;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final CheckedTextView screenShots;

  @NonNull
  public final CheckedTextView videos;

  private FilterDialogRecordingBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView all,
      @NonNull TextView dialogTitle, @NonNull CheckedTextView screenShots,
      @NonNull CheckedTextView videos) {
    this.rootView = rootView;
    this.all = all;
    this.dialogTitle = dialogTitle;
    this.screenShots = screenShots;
    this.videos = videos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind casts to
    // LinearLayout; attaching happens afterwards only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.filter_dialog_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogRecordingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so a layout lacking both screenShots and
      // videos reports only screenShots.
      id = R.id.all;
      CheckedTextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.screenShots;
      CheckedTextView screenShots = ViewBindings.findChildViewById(rootView, id);
      if (screenShots == null) {
        break missingId;
      }

      id = R.id.videos;
      CheckedTextView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FilterDialogRecordingBinding((LinearLayout) rootView, all, dialogTitle,
          screenShots, videos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
