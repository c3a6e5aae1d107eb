/*
 * Holds the views of one transcript_template_item row: an ivChecked icon, a SimpleDraweeView for
 * an image, and name and description text. Rows come from inflate, which creates the layout and
 * passes it to bind, or from bind on a view that is already inflated. bind checks all four
 * children in order and only then casts the root to LinearLayout. A missing child gives a
 * NullPointerException naming its id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class TranscriptTemplateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextAwesome ivChecked;

  /**
   * Typed as SimpleDraweeView. A layout entry of another view class under transcriptImage fails at
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView transcriptImage;

  @NonNull
  public final TextView tvTranscriptDesc;

  @NonNull
  public final TextView tvTranscriptName;

  private TranscriptTemplateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextAwesome ivChecked, @NonNull SimpleDraweeView transcriptImage,
      @NonNull TextView tvTranscriptDesc, @NonNull TextView tvTranscriptName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.transcriptImage = transcriptImage;
    this.tvTranscriptDesc = tvTranscriptDesc;
    this.tvTranscriptName = tvTranscriptName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so no container supplies layout params for the row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given. When attachToParent is true, parent must be
    // non-null, since the view is added to it explicitly.
    View root = inflater.inflate(R.layout.transcript_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptTemplateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, used in the error message.
    int id;
    // ivChecked is checked first. If ivChecked is present and transcriptImage is absent, id holds
    // R.id.transcriptImage when the block exits, and both text views are left unsearched.
    missingId: {
      id = R.id.ivChecked;
      TextAwesome ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.transcriptImage;
      SimpleDraweeView transcriptImage = ViewBindings.findChildViewById(rootView, id);
      if (transcriptImage == null) {
        break missingId;
      }

      id = R.id.tvTranscriptDesc;
      TextView tvTranscriptDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptDesc == null) {
        break missingId;
      }

      id = R.id.tvTranscriptName;
      TextView tvTranscriptName = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptName == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all four lookups succeed. A root of another
      // type throws ClassCastException here.
      return new TranscriptTemplateItemBinding((LinearLayout) rootView, ivChecked, transcriptImage,
          tvTranscriptDesc, tvTranscriptName);
    }
    // The message carries the full resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
