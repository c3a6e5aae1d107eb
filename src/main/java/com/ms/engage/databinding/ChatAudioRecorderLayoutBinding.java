/*
 * Holds typed references to the thirteen id'd views of the chat audio recorder layout, so callers
 * can reach the toolbar, record button, chronometer, tooltip and microphone images without
 * repeated lookups. Callers get an instance in one of two ways. inflate builds
 * R.layout.chat_audio_recorder_layout and then calls bind. bind can also be called directly on a
 * view tree the caller already has. bind resolves each id in a fixed order and stops at the first
 * one that is absent, so a constructed binding never holds a null field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ChatAudioRecorderLayoutBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout audioCtrlLayout;

  @NonNull
  public final TextView audioTxt;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout headerbarLyt;

  @NonNull
  public final RelativeLayout lytTooltip;

  @NonNull
  public final LinearLayout lytTooltipInner;

  @NonNull
  public final ImageView micImg;

  @NonNull
  public final ImageView micImgInside;

  @NonNull
  public final ImageButton recordBtn;

  @NonNull
  public final RelativeLayout recordProgrssLayout;

  @NonNull
  public final Chronometer recordTimeTxt;

  @NonNull
  public final ImageView tooltipArrow;

  @NonNull
  public final TextView tooltipText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ChatAudioRecorderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioCtrlLayout, @NonNull TextView audioTxt,
      @NonNull Toolbar headerBar, @NonNull LinearLayout headerbarLyt,
      @NonNull RelativeLayout lytTooltip, @NonNull LinearLayout lytTooltipInner,
      @NonNull ImageView micImg, @NonNull ImageView micImgInside, @NonNull ImageButton recordBtn,
      @NonNull RelativeLayout recordProgrssLayout, @NonNull Chronometer recordTimeTxt,
      @NonNull ImageView tooltipArrow, @NonNull TextView tooltipText) {
    this.root = rootView;
    this.audioCtrlLayout = audioCtrlLayout;
    this.audioTxt = audioTxt;
    this.headerBar = headerBar;
    this.headerbarLyt = headerbarLyt;
    this.lytTooltip = lytTooltip;
    this.lytTooltipInner = lytTooltipInner;
    this.micImg = micImg;
    this.micImgInside = micImgInside;
    this.recordBtn = recordBtn;
    this.recordProgrssLayout = recordProgrssLayout;
    this.recordTimeTxt = recordTimeTxt;
    this.tooltipArrow = tooltipArrow;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes have no parent to
   * resolve against until the caller adds it somewhere.
   */
  @NonNull
  public static ChatAudioRecorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAudioRecorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; parent is still passed so the root's layout attributes become params of the parent's
    // type.
    View root = inflater.inflate(R.layout.chat_audio_recorder_layout, parent, false);
    // Attaching by hand keeps the binding rooted at the inflated view; attachToParent true with a
    // null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAudioRecorderLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out of the labeled block it still
    // holds the resource id that was not found.
    int id;
    // Leaving this block by break means a required view is missing; falling through to the return
    // inside it is the only success path.
    missingId: {
      id = R.id.audio_ctrl_layout;
      RelativeLayout audioCtrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioCtrlLayout == null) {
        break missingId;
      }

      id = R.id.audio_txt;
      TextView audioTxt = ViewBindings.findChildViewById(rootView, id);
      if (audioTxt == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerbar_lyt;
      LinearLayout headerbarLyt = ViewBindings.findChildViewById(rootView, id);
      if (headerbarLyt == null) {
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

      id = R.id.mic_img;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.mic_img_inside;
      ImageView micImgInside = ViewBindings.findChildViewById(rootView, id);
      if (micImgInside == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_progrss_layout;
      RelativeLayout recordProgrssLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordProgrssLayout == null) {
        break missingId;
      }

      id = R.id.record_time_txt;
      Chronometer recordTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeTxt == null) {
        break missingId;
      }

      id = R.id.tooltip_arrow;
      ImageView tooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tooltipArrow == null) {
        break missingId;
      }

      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ChatAudioRecorderLayoutBinding((RelativeLayout) rootView, audioCtrlLayout,
          audioTxt, headerBar, headerbarLyt, lytTooltip, lytTooltipInner, micImg, micImgInside,
          recordBtn, recordProgrssLayout, recordTimeTxt, tooltipArrow, tooltipText);
    }
    // Example: if audio_txt is absent, id still equals R.id.audio_txt, so the message carries its
    // full resource name in the form <package>:id/audio_txt, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
