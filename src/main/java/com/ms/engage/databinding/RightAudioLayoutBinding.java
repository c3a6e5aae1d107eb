/*
 * Gives typed access to the children of the right_audio_layout resource, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind finds
 * each required child by id in a fixed order and wraps the reaction child in its own
 * ChatMessageReactionLayoutBinding. It then either builds the binding or throws a
 * NullPointerException naming the first id it could not find. All fields are final and set once by
 * the private constructor, so a binding instance stays tied to the one view tree it was built
 * from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.WaveFormView;

/**
 * Holds typed references to one inflated audio bubble, so callers avoid repeated findViewById
 * calls on each use.
 */
public final class RightAudioLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rightChatBubble, because bind casts the one root
   * view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * A nested binding rather than a view. bind creates it from the child with id
   * reaction_view_holder, so its own children are reached through this object.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  @NonNull
  public final TextView rightAudioAckCountText;

  @NonNull
  public final LinearLayout rightAudioAckLayout;

  @NonNull
  public final TextView rightAudioAckTime;

  @NonNull
  public final LinearLayout rightAudioAckVisibilityLayout;

  @NonNull
  public final TextAwesome rightAudioAcknowledge;

  @NonNull
  public final LinearLayout rightAudioAttachmentProgress;

  @NonNull
  public final LinearLayout rightAudioBubbleMainLayout;

  @NonNull
  public final ImageView rightAudioCancelBtn;

  @NonNull
  public final CheckBox rightAudioCheck;

  @NonNull
  public final ImageView rightAudioFailMsg;

  @NonNull
  public final LinearLayout rightAudioFailVisibilityLayout;

  @NonNull
  public final TextAwesome rightAudioImportantIcon;

  @NonNull
  public final LinearLayout rightAudioImportantNotes;

  @NonNull
  public final LinearLayout rightAudioInnerLayout;

  @NonNull
  public final TextView rightAudioMsgTxt;

  @NonNull
  public final LinearLayout rightAudioMsgTxtLayout;

  @NonNull
  public final ImageView rightAudioPlayBtn;

  @NonNull
  public final CustomImageView rightAudioPreview;

  @NonNull
  public final View rightAudioSeparator;

  @NonNull
  public final TextView rightAudioTimeTxt;

  @NonNull
  public final TextView rightAudioTxtBottom;

  /**
   * Not found by id like the other fields: bind fills it by casting the root view itself, so it
   * always equals getRoot().
   */
  @NonNull
  public final LinearLayout rightChatBubble;

  @NonNull
  public final LinearLayout rightInnerLayout;

  @NonNull
  public final WaveFormView rightWaveView;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after the
   * null check for its view has passed.
   */
  private RightAudioLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarUnit, @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull TextView rightAudioAckCountText, @NonNull LinearLayout rightAudioAckLayout,
      @NonNull TextView rightAudioAckTime, @NonNull LinearLayout rightAudioAckVisibilityLayout,
      @NonNull TextAwesome rightAudioAcknowledge, @NonNull LinearLayout rightAudioAttachmentProgress,
      @NonNull LinearLayout rightAudioBubbleMainLayout, @NonNull ImageView rightAudioCancelBtn,
      @NonNull CheckBox rightAudioCheck, @NonNull ImageView rightAudioFailMsg,
      @NonNull LinearLayout rightAudioFailVisibilityLayout,
      @NonNull TextAwesome rightAudioImportantIcon, @NonNull LinearLayout rightAudioImportantNotes,
      @NonNull LinearLayout rightAudioInnerLayout, @NonNull TextView rightAudioMsgTxt,
      @NonNull LinearLayout rightAudioMsgTxtLayout, @NonNull ImageView rightAudioPlayBtn,
      @NonNull CustomImageView rightAudioPreview, @NonNull View rightAudioSeparator,
      @NonNull TextView rightAudioTimeTxt, @NonNull TextView rightAudioTxtBottom,
      @NonNull LinearLayout rightChatBubble, @NonNull LinearLayout rightInnerLayout,
      @NonNull WaveFormView rightWaveView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.reactionViewHolder = reactionViewHolder;
    this.rightAudioAckCountText = rightAudioAckCountText;
    this.rightAudioAckLayout = rightAudioAckLayout;
    this.rightAudioAckTime = rightAudioAckTime;
    this.rightAudioAckVisibilityLayout = rightAudioAckVisibilityLayout;
    this.rightAudioAcknowledge = rightAudioAcknowledge;
    this.rightAudioAttachmentProgress = rightAudioAttachmentProgress;
    this.rightAudioBubbleMainLayout = rightAudioBubbleMainLayout;
    this.rightAudioCancelBtn = rightAudioCancelBtn;
    this.rightAudioCheck = rightAudioCheck;
    this.rightAudioFailMsg = rightAudioFailMsg;
    this.rightAudioFailVisibilityLayout = rightAudioFailVisibilityLayout;
    this.rightAudioImportantIcon = rightAudioImportantIcon;
    this.rightAudioImportantNotes = rightAudioImportantNotes;
    this.rightAudioInnerLayout = rightAudioInnerLayout;
    this.rightAudioMsgTxt = rightAudioMsgTxt;
    this.rightAudioMsgTxtLayout = rightAudioMsgTxtLayout;
    this.rightAudioPlayBtn = rightAudioPlayBtn;
    this.rightAudioPreview = rightAudioPreview;
    this.rightAudioSeparator = rightAudioSeparator;
    this.rightAudioTimeTxt = rightAudioTimeTxt;
    this.rightAudioTxtBottom = rightAudioTxtBottom;
    this.rightChatBubble = rightChatBubble;
    this.rightInnerLayout = rightInnerLayout;
    this.rightWaveView = rightWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup from which to create layout params for the
    // root, so the root's layout attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, and attaching is done by hand below. The parent, when given,
    // still lets the inflater create matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.right_audio_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a required view is missing, the exception
    // is thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static RightAudioLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control then
    // reaches the throw below, with id still holding the id whose lookup failed.
    missingId: {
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

      id = R.id.reaction_view_holder;
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The nested bind can throw on its own for children missing from the reaction layout. That
      // happens before any later id in this method is checked.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.right_audio_ack_count_text;
      TextView rightAudioAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioAckCountText == null) {
        break missingId;
      }

      id = R.id.right_audio_ack_layout;
      LinearLayout rightAudioAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioAckLayout == null) {
        break missingId;
      }

      id = R.id.right_audio_ack_time;
      TextView rightAudioAckTime = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioAckTime == null) {
        break missingId;
      }

      id = R.id.right_audio_ack_visibility_layout;
      LinearLayout rightAudioAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_audio_acknowledge;
      TextAwesome rightAudioAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioAcknowledge == null) {
        break missingId;
      }

      id = R.id.right_audio_attachment_progress;
      LinearLayout rightAudioAttachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioAttachmentProgress == null) {
        break missingId;
      }

      id = R.id.right_audio_bubble_main_layout;
      LinearLayout rightAudioBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.right_audio_cancel_btn;
      ImageView rightAudioCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioCancelBtn == null) {
        break missingId;
      }

      id = R.id.right_audio_check;
      CheckBox rightAudioCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioCheck == null) {
        break missingId;
      }

      id = R.id.right_audio_fail_msg;
      ImageView rightAudioFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioFailMsg == null) {
        break missingId;
      }

      id = R.id.right_audio_fail_visibility_layout;
      LinearLayout rightAudioFailVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioFailVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_audio_important_icon;
      TextAwesome rightAudioImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioImportantIcon == null) {
        break missingId;
      }

      id = R.id.right_audio_important_notes;
      LinearLayout rightAudioImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioImportantNotes == null) {
        break missingId;
      }

      id = R.id.right_audio_inner_layout;
      LinearLayout rightAudioInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioInnerLayout == null) {
        break missingId;
      }

      id = R.id.right_audio_msg_txt;
      TextView rightAudioMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioMsgTxt == null) {
        break missingId;
      }

      id = R.id.right_audio_msg_txt_layout;
      LinearLayout rightAudioMsgTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioMsgTxtLayout == null) {
        break missingId;
      }

      id = R.id.right_audio_play_btn;
      ImageView rightAudioPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioPlayBtn == null) {
        break missingId;
      }

      id = R.id.right_audio_preview;
      CustomImageView rightAudioPreview = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioPreview == null) {
        break missingId;
      }

      id = R.id.right_audio_separator;
      View rightAudioSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioSeparator == null) {
        break missingId;
      }

      id = R.id.right_audio_time_txt;
      TextView rightAudioTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioTimeTxt == null) {
        break missingId;
      }

      id = R.id.right_audio_txt_bottom;
      TextView rightAudioTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightAudioTxtBottom == null) {
        break missingId;
      }

      // The root is cast here, between two lookups. A root that is not a LinearLayout therefore
      // throws a ClassCastException at this step, even if right_inner_layout or right_waveView is
      // also missing.
      LinearLayout rightChatBubble = (LinearLayout) rootView;

      id = R.id.right_inner_layout;
      LinearLayout rightInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightInnerLayout == null) {
        break missingId;
      }

      id = R.id.right_waveView;
      WaveFormView rightWaveView = ViewBindings.findChildViewById(rootView, id);
      if (rightWaveView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and rightChatBubble
      // hold the same object.
      return new RightAudioLayoutBinding((LinearLayout) rootView, progressBar, progressBarUnit,
          binding_reactionViewHolder, rightAudioAckCountText, rightAudioAckLayout,
          rightAudioAckTime, rightAudioAckVisibilityLayout, rightAudioAcknowledge,
          rightAudioAttachmentProgress, rightAudioBubbleMainLayout, rightAudioCancelBtn,
          rightAudioCheck, rightAudioFailMsg, rightAudioFailVisibilityLayout, rightAudioImportantIcon,
          rightAudioImportantNotes, rightAudioInnerLayout, rightAudioMsgTxt, rightAudioMsgTxtLayout,
          rightAudioPlayBtn, rightAudioPreview, rightAudioSeparator, rightAudioTimeTxt,
          rightAudioTxtBottom, rightChatBubble, rightInnerLayout, rightWaveView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving a readable
    // message. It needs the id to exist in the resources, and the ids used here come from R.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
