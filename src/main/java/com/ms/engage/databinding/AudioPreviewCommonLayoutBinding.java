/*
 * Binds audio_preview_common_layout, a RelativeLayout root holding fifteen typed child views:
 * ImageViews, TextViews, a SeekBar, a ProgressBar, nested layouts and a TextAwesome widget. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves the fifteen ids
 * one after another in a fixed order and builds the binding only if every one is present. The
 * binding stores its references in final fields set once by the private constructor and holds no
 * other state.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AudioPreviewCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attStatus;

  @NonNull
  public final LinearLayout attachmentProgress;

  /**
   * audioPreviewLayout is a RelativeLayout looked up by id beneath the root; the root itself is
   * held separately in rootView and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout audioPreviewLayout;

  @NonNull
  public final ImageView backward;

  @NonNull
  public final TextAwesome deleteSelected;

  @NonNull
  public final ImageView forward;

  /**
   * imgPlay is a TextView, not an ImageView; the lookup assigns to TextView, so the view with id
   * img_play must be a TextView or a subclass.
   */
  @NonNull
  public final TextView imgPlay;

  @NonNull
  public final ImageView micImg;

  /**
   * progressBar is the one ProgressBar widget; progressBg and attachmentProgress are layouts, and
   * progressBarUnit is a TextView.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  @NonNull
  public final RelativeLayout progressBg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout seekBarRectBackground;

  @NonNull
  public final TextView startDurationTxt;

  @NonNull
  public final TextView totalDurationTxt;

  /**
   * Only bind calls this constructor, and only after all fifteen lookups succeed, so every field
   * is non-null once the binding exists.
   */
  private AudioPreviewCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attStatus, @NonNull LinearLayout attachmentProgress,
      @NonNull RelativeLayout audioPreviewLayout, @NonNull ImageView backward,
      @NonNull TextAwesome deleteSelected, @NonNull ImageView forward, @NonNull TextView imgPlay,
      @NonNull ImageView micImg, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarUnit, @NonNull RelativeLayout progressBg,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout seekBarRectBackground,
      @NonNull TextView startDurationTxt, @NonNull TextView totalDurationTxt) {
    this.rootView = rootView;
    this.attStatus = attStatus;
    this.attachmentProgress = attachmentProgress;
    this.audioPreviewLayout = audioPreviewLayout;
    this.backward = backward;
    this.deleteSelected = deleteSelected;
    this.forward = forward;
    this.imgPlay = imgPlay;
    this.micImg = micImg;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.progressBg = progressBg;
    this.seekBar = seekBar;
    this.seekBarRectBackground = seekBarRectBackground;
    this.startDurationTxt = startDurationTxt;
    this.totalDurationTxt = totalDurationTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPreviewCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPreviewCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps root as this layout's own root; attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audio_preview_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPreviewCommonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // Lookup order matters only for the error: the first absent id in this sequence, starting
      // with att_status, is the one reported.
      id = R.id.att_status;
      ImageView attStatus = ViewBindings.findChildViewById(rootView, id);
      if (attStatus == null) {
        break missingId;
      }

      id = R.id.attachment_progress;
      LinearLayout attachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgress == null) {
        break missingId;
      }

      id = R.id.audio_preview_layout;
      RelativeLayout audioPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPreviewLayout == null) {
        break missingId;
      }

      id = R.id.backward;
      ImageView backward = ViewBindings.findChildViewById(rootView, id);
      if (backward == null) {
        break missingId;
      }

      id = R.id.deleteSelected;
      TextAwesome deleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelected == null) {
        break missingId;
      }

      id = R.id.forward;
      ImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.img_play;
      // Assigning to TextView forces a cast on the found view; if img_play is an unrelated class,
      // ClassCastException is thrown here rather than the missing-view error.
      TextView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.mic_img;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RelativeLayout progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekBarRectBackground;
      RelativeLayout seekBarRectBackground = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRectBackground == null) {
        break missingId;
      }

      id = R.id.start_duration_txt;
      TextView startDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (startDurationTxt == null) {
        break missingId;
      }

      id = R.id.total_duration_txt;
      TextView totalDurationTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationTxt == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the root must be a RelativeLayout for this
      // cast.
      return new AudioPreviewCommonLayoutBinding((RelativeLayout) rootView, attStatus,
          attachmentProgress, audioPreviewLayout, backward, deleteSelected, forward, imgPlay,
          micImg, progressBar, progressBarUnit, progressBg, seekBar, seekBarRectBackground,
          startDurationTxt, totalDurationTxt);
    }
    // For example, if seekBar and total_duration_txt are both absent, id equals R.id.seekBar at
    // the break, so the message names seekBar and says nothing of total_duration_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
