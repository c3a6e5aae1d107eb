/*
 * Holds typed references to the fourteen views of the audio recording layout, so callers reach
 * each child without calling findViewById themselves. Either inflate overload builds the view tree
 * and passes it to bind. bind resolves every required child ID in a fixed order and passes the
 * root and all the children to the private constructor. The view fields are final, so an instance
 * reflects one view tree only, and another tree needs a fresh inflate or bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.ms.engage.R;

public final class AudioRecordingLayoutBinding implements ViewBinding {
  /**
   * The root is private and is reached through getRoot, which returns it as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip applyBtn;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView micBtn;

  @NonNull
  public final TextView recodingDot;

  @NonNull
  public final Chip retakeBtn;

  @NonNull
  public final TextView tapToPreview;

  @NonNull
  public final TextView time;

  @NonNull
  public final Chronometer timeDummy;

  @NonNull
  public final TextView timeDummy1;

  @NonNull
  public final Chronometer timePlay;

  @NonNull
  public final TextView timePlayDuration;

  @NonNull
  public final LinearLayout timePlayLayout;

  @NonNull
  public final TextView title;

  private AudioRecordingLayoutBinding(@NonNull LinearLayout rootView, @NonNull Chip applyBtn,
      @NonNull LinearLayout btnLayout, @NonNull TextView close, @NonNull TextView micBtn,
      @NonNull TextView recodingDot, @NonNull Chip retakeBtn, @NonNull TextView tapToPreview,
      @NonNull TextView time, @NonNull Chronometer timeDummy, @NonNull TextView timeDummy1,
      @NonNull Chronometer timePlay, @NonNull TextView timePlayDuration,
      @NonNull LinearLayout timePlayLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.btnLayout = btnLayout;
    this.close = close;
    this.micBtn = micBtn;
    this.recodingDot = recodingDot;
    this.retakeBtn = retakeBtn;
    this.tapToPreview = tapToPreview;
    this.time = time;
    this.timeDummy = timeDummy;
    this.timeDummy1 = timeDummy1;
    this.timePlay = timePlay;
    this.timePlayDuration = timePlayDuration;
    this.timePlayLayout = timePlayLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordingLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed. Each step assigns id before it searches.
    int id;
    // Each failed lookup breaks out of this block, and the return inside it runs only when all
    // fourteen lookups succeed. Lookups run in the order listed, so if both micBtn and title are
    // absent, the error names micBtn.
    missingId: {
      id = R.id.applyBtn;
      Chip applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.micBtn;
      TextView micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.recodingDot;
      TextView recodingDot = ViewBindings.findChildViewById(rootView, id);
      if (recodingDot == null) {
        break missingId;
      }

      id = R.id.retakeBtn;
      Chip retakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (retakeBtn == null) {
        break missingId;
      }

      id = R.id.tapToPreview;
      TextView tapToPreview = ViewBindings.findChildViewById(rootView, id);
      if (tapToPreview == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeDummy;
      Chronometer timeDummy = ViewBindings.findChildViewById(rootView, id);
      if (timeDummy == null) {
        break missingId;
      }

      id = R.id.timeDummy1;
      TextView timeDummy1 = ViewBindings.findChildViewById(rootView, id);
      if (timeDummy1 == null) {
        break missingId;
      }

      id = R.id.timePlay;
      Chronometer timePlay = ViewBindings.findChildViewById(rootView, id);
      if (timePlay == null) {
        break missingId;
      }

      id = R.id.timePlayDuration;
      TextView timePlayDuration = ViewBindings.findChildViewById(rootView, id);
      if (timePlayDuration == null) {
        break missingId;
      }

      id = R.id.timePlayLayout;
      LinearLayout timePlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePlayLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. If the layout's root is any
      // other view type, this line throws ClassCastException after all the children have been
      // found.
      return new AudioRecordingLayoutBinding((LinearLayout) rootView, applyBtn, btnLayout, close,
          micBtn, recodingDot, retakeBtn, tapToPreview, time, timeDummy, timeDummy1, timePlay,
          timePlayDuration, timePlayLayout, title);
    }
    // This line is reached only through a break. getResourceName turns the failing numeric ID into
    // its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AudioRecordingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout parameters from a container, so
    // whoever adds it somewhere must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Inflating with false lets parent supply layout
    // parameters, and addView below attaches the root separately, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.audio_recording_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
