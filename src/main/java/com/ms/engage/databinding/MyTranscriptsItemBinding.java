/*
 * Binds one transcript row from the my_transcripts_item layout: a LinearLayout with four text
 * views for the title, period, generated date and a right arrow. inflate builds the row and calls
 * bind. bind finds the four views in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MyTranscriptsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView generatedDate;

  /**
   * Looked up by the id right_arrow, not rightArrow.
   */
  @NonNull
  public final TextView rightArrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transcriptPeriod;

  private MyTranscriptsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView generatedDate, @NonNull TextView rightArrow, @NonNull TextView title,
      @NonNull TextView transcriptPeriod) {
    this.rootView = rootView;
    this.generatedDate = generatedDate;
    this.rightArrow = rightArrow;
    this.title = title;
    this.transcriptPeriod = transcriptPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTranscriptsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent; it stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTranscriptsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The explicit addView does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_transcripts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTranscriptsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // If title is missing, id ends as R.id.title after generatedDate and rightArrow were found,
    // and transcriptPeriod is never checked.
    missingId: {
      id = R.id.generatedDate;
      TextView generatedDate = ViewBindings.findChildViewById(rootView, id);
      if (generatedDate == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      TextView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transcriptPeriod;
      TextView transcriptPeriod = ViewBindings.findChildViewById(rootView, id);
      if (transcriptPeriod == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MyTranscriptsItemBinding((LinearLayout) rootView, generatedDate, rightArrow, title,
          transcriptPeriod);
    }
    // Reached only by a break. The message includes the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
