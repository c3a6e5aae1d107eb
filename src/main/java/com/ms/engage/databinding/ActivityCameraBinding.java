/*
 * Binds the activity_camera layout, whose root is a FrameLayout, and keeps a reference to each
 * child view it names. inflate builds the tree and hands it to bind. bind looks the children up by
 * ID in field order. All but recordLayout and recordText are required, and the first required one
 * missing ends the bind with an exception naming its ID. Those two are looked up without a check,
 * so they are null whenever the inflated tree lacks them. Every field is set once in the private
 * constructor, which only bind calls.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout; getRoot returns it as the top of the bound
   * tree.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under bottom_layout passes bind, and callers get only
   * View methods without a cast; imgRight is typed the same way.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final LinearLayout cameraStateLayout;

  /**
   * One of two SurfaceViews in this binding, the other being transparentView under
   * transparent_view; both are separate from the PreviewView held in previewView.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final ImageView captureBtn;

  @NonNull
  public final TextView captureCount;

  @NonNull
  public final RelativeLayout captureLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final View imgRight;

  @NonNull
  public final RelativeLayout lytCaptureOutside;

  @NonNull
  public final RelativeLayout lytTooltip;

  @NonNull
  public final LinearLayout lytTooltipInner;

  @NonNull
  public final ImageView playImg;

  /**
   * Typed as SimpleDraweeView, so the view under preview_img must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView previewImg;

  @NonNull
  public final PreviewView previewView;

  /**
   * progress and progressBar are two distinct ProgressBars under the IDs progress and
   * progress_bar; progressLayout is a third, separate LinearLayout.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Nullable, unlike the other fields: bind stores whatever the lookup returns, so callers must
   * test recordLayout and recordText for null before use.
   */
  @Nullable
  public final LinearLayout recordLayout;

  @Nullable
  public final TextView recordText;

  @NonNull
  public final ImageView recordingImg;

  @NonNull
  public final LinearLayout recordingLayout;

  /**
   * A Chronometer under recording_time, kept with recordingImg and recordingLayout, all three
   * required by bind.
   */
  @NonNull
  public final Chronometer recordingTime;

  @NonNull
  public final ImageView switchCamera;

  /**
   * text1, text2 and text3 map to the IDs text_1, text_2 and text_3.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RelativeLayout touchOutside;

  @NonNull
  public final SurfaceView transparentView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  /**
   * No argument is checked here; bind has already rejected null for every NonNull parameter and
   * passes the two nullable views through as found.
   */
  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull View bottomLayout,
      @NonNull FrameLayout cameraFrame, @NonNull LinearLayout cameraStateLayout,
      @NonNull SurfaceView cameraView, @NonNull ImageView captureBtn,
      @NonNull TextView captureCount, @NonNull RelativeLayout captureLayout,
      @NonNull LinearLayout containerLayout, @NonNull ImageView flashImage,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull ImageView imgLeft,
      @NonNull View imgRight, @NonNull RelativeLayout lytCaptureOutside,
      @NonNull RelativeLayout lytTooltip, @NonNull LinearLayout lytTooltipInner,
      @NonNull ImageView playImg, @NonNull SimpleDraweeView previewImg,
      @NonNull PreviewView previewView, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLayout,
      @Nullable LinearLayout recordLayout, @Nullable TextView recordText,
      @NonNull ImageView recordingImg, @NonNull LinearLayout recordingLayout,
      @NonNull Chronometer recordingTime, @NonNull ImageView switchCamera,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView tooltipText, @NonNull LinearLayout topLayout,
      @NonNull RelativeLayout touchOutside, @NonNull SurfaceView transparentView,
      @NonNull TextView tvCancel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cameraFrame = cameraFrame;
    this.cameraStateLayout = cameraStateLayout;
    this.cameraView = cameraView;
    this.captureBtn = captureBtn;
    this.captureCount = captureCount;
    this.captureLayout = captureLayout;
    this.containerLayout = containerLayout;
    this.flashImage = flashImage;
    this.horizontalScrollview = horizontalScrollview;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.lytCaptureOutside = lytCaptureOutside;
    this.lytTooltip = lytTooltip;
    this.lytTooltipInner = lytTooltipInner;
    this.playImg = playImg;
    this.previewImg = previewImg;
    this.previewView = previewView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.recordLayout = recordLayout;
    this.recordText = recordText;
    this.recordingImg = recordingImg;
    this.recordingLayout = recordingLayout;
    this.recordingTime = recordingTime;
    this.switchCamera = switchCamera;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tooltipText = tooltipText;
    this.topLayout = topLayout;
    this.touchOutside = touchOutside;
    this.transparentView = transparentView;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, since attaching would make inflate return parent rather than
    // the new root; passing parent still lets the root take layout params built for it.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this labeled block leaves id
    // holding the ID that failed. The checks run in field order; e.g. if both flash_image and
    // tv_done are absent, the message names flash_image.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById is generic, so the cast to each local's type happens at assignment; a
      // view of the wrong class throws ClassCastException there, not the missing-ID exception.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_frame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.camera_state_layout;
      LinearLayout cameraStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraStateLayout == null) {
        break missingId;
      }

      id = R.id.camera_view;
      SurfaceView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      ImageView captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.capture_count;
      TextView captureCount = ViewBindings.findChildViewById(rootView, id);
      if (captureCount == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      RelativeLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.flash_image;
      ImageView flashImage = ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      View imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.lyt_capture_outside;
      RelativeLayout lytCaptureOutside = ViewBindings.findChildViewById(rootView, id);
      if (lytCaptureOutside == null) {
        break missingId;
      }

      id = R.id.lyt_tooltip;
      RelativeLayout lytTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lytTooltip == null) {
        break missingId;
      }

      id = R.id.lyt_tooltip_inner;
      LinearLayout lytTooltipInner = ViewBindings.findChildViewById(rootView, id);
      if (lytTooltipInner == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.preview_img;
      SimpleDraweeView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // No null check follows, so a layout without record_layout still binds and recordLayout is
      // null.
      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);

      // Like record_layout, record_text may be absent; recordText then stays null and bind goes
      // on.
      id = R.id.record_text;
      TextView recordText = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten before any later break, so the two unchecked IDs can never appear in the
      // error message.
      id = R.id.recording_img;
      ImageView recordingImg = ViewBindings.findChildViewById(rootView, id);
      if (recordingImg == null) {
        break missingId;
      }

      id = R.id.recording_layout;
      LinearLayout recordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingLayout == null) {
        break missingId;
      }

      id = R.id.recording_time;
      Chronometer recordingTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTime == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      RelativeLayout touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      SurfaceView transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, after all
      // required lookups have passed.
      return new ActivityCameraBinding((FrameLayout) rootView, bottomLayout, cameraFrame,
          cameraStateLayout, cameraView, captureBtn, captureCount, captureLayout, containerLayout,
          flashImage, horizontalScrollview, imgLeft, imgRight, lytCaptureOutside, lytTooltip,
          lytTooltipInner, playImg, previewImg, previewView, progress, progressBar, progressLayout,
          recordLayout, recordText, recordingImg, recordingLayout, recordingTime, switchCamera,
          text1, text2, text3, tooltipText, topLayout, touchOutside, transparentView, tvCancel,
          tvDone);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name for the
    // message, and the exception is a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
