/*
 * Binds the chat-bubble layout for a received audio message, resolving its child views once so
 * callers can reach them through typed final fields instead of repeated findViewById calls.
 * Callers either inflate a new view tree through one of the inflate overloads or pass an already
 * inflated tree to bind. Both routes end in bind, which looks the children up in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name. A successful
 * bind yields an object whose fields stay fixed for its lifetime.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.WaveFormView;

/**
 * Holds non-null references to the root LinearLayout and to every required child view. It
 * implements ViewBinding, so code written against that interface can reach the root through
 * getRoot.
 */
public final class LeftAudioLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as leftChatBubble, because bind casts the root into
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioMarkAsRead;

  @NonNull
  public final TextView leftAudioAckCountText;

  @NonNull
  public final LinearLayout leftAudioAckLayout;

  @NonNull
  public final ProgressBar leftAudioAckProgressBar;

  @NonNull
  public final LinearLayout leftAudioAckVisibilityLayout;

  @NonNull
  public final LinearLayout leftAudioAttachmentProgress;

  @NonNull
  public final LinearLayout leftAudioBubbleMainLayout;

  @NonNull
  public final ImageView leftAudioCancelBtn;

  @NonNull
  public final CheckBox leftAudioCheck;

  @NonNull
  public final ImageView leftAudioDecisionIcon;

  @NonNull
  public final LinearLayout leftAudioDecisionLayout;

  @NonNull
  public final TextAwesome leftAudioImportantIcon;

  @NonNull
  public final LinearLayout leftAudioImportantNotes;

  @NonNull
  public final LinearLayout leftAudioInnerLayout;

  @NonNull
  public final TextView leftAudioMsgTxt;

  @NonNull
  public final LinearLayout leftAudioMsgTxtLayout;

  @NonNull
  public final ImageView leftAudioPlayBtn;

  @NonNull
  public final CustomImageView leftAudioPreview;

  @NonNull
  public final SimpleDraweeView leftAudioProfileImage;

  @NonNull
  public final RelativeLayout leftAudioProfileImageLayout;

  @NonNull
  public final TextView leftAudioSenderNameTxt;

  @NonNull
  public final View leftAudioSeparator;

  @NonNull
  public final TextView leftAudioTimeTxt;

  @NonNull
  public final TextView leftAudioTxtBottom;

  /**
   * Not looked up by id. bind takes the root itself for this field, so it is the same LinearLayout
   * as rootView.
   */
  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final LinearLayout leftInnerLayout;

  @NonNull
  public final WaveFormView leftWaveView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * A nested binding rather than a raw view. bind finds the reaction container by id and then
   * hands it to ChatMessageReactionLayoutBinding.bind, so that class resolves the container's
   * children.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  /**
   * Private, so the only way to get an instance is through bind. At that point every reference has
   * already passed its null check.
   */
  private LeftAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioMarkAsRead, @NonNull TextView leftAudioAckCountText,
      @NonNull LinearLayout leftAudioAckLayout, @NonNull ProgressBar leftAudioAckProgressBar,
      @NonNull LinearLayout leftAudioAckVisibilityLayout,
      @NonNull LinearLayout leftAudioAttachmentProgress,
      @NonNull LinearLayout leftAudioBubbleMainLayout, @NonNull ImageView leftAudioCancelBtn,
      @NonNull CheckBox leftAudioCheck, @NonNull ImageView leftAudioDecisionIcon,
      @NonNull LinearLayout leftAudioDecisionLayout, @NonNull TextAwesome leftAudioImportantIcon,
      @NonNull LinearLayout leftAudioImportantNotes, @NonNull LinearLayout leftAudioInnerLayout,
      @NonNull TextView leftAudioMsgTxt, @NonNull LinearLayout leftAudioMsgTxtLayout,
      @NonNull ImageView leftAudioPlayBtn, @NonNull CustomImageView leftAudioPreview,
      @NonNull SimpleDraweeView leftAudioProfileImage,
      @NonNull RelativeLayout leftAudioProfileImageLayout, @NonNull TextView leftAudioSenderNameTxt,
      @NonNull View leftAudioSeparator, @NonNull TextView leftAudioTimeTxt,
      @NonNull TextView leftAudioTxtBottom, @NonNull LinearLayout leftChatBubble,
      @NonNull LinearLayout leftInnerLayout, @NonNull WaveFormView leftWaveView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder) {
    // These fields are final and set only here, so a binding never points at a different view
    // after it is built. Code holding a binding can cache these fields without checking them
    // again.
    this.rootView = rootView;
    this.audioMarkAsRead = audioMarkAsRead;
    this.leftAudioAckCountText = leftAudioAckCountText;
    this.leftAudioAckLayout = leftAudioAckLayout;
    this.leftAudioAckProgressBar = leftAudioAckProgressBar;
    this.leftAudioAckVisibilityLayout = leftAudioAckVisibilityLayout;
    this.leftAudioAttachmentProgress = leftAudioAttachmentProgress;
    this.leftAudioBubbleMainLayout = leftAudioBubbleMainLayout;
    this.leftAudioCancelBtn = leftAudioCancelBtn;
    this.leftAudioCheck = leftAudioCheck;
    this.leftAudioDecisionIcon = leftAudioDecisionIcon;
    this.leftAudioDecisionLayout = leftAudioDecisionLayout;
    this.leftAudioImportantIcon = leftAudioImportantIcon;
    this.leftAudioImportantNotes = leftAudioImportantNotes;
    this.leftAudioInnerLayout = leftAudioInnerLayout;
    this.leftAudioMsgTxt = leftAudioMsgTxt;
    this.leftAudioMsgTxtLayout = leftAudioMsgTxtLayout;
    this.leftAudioPlayBtn = leftAudioPlayBtn;
    this.leftAudioPreview = leftAudioPreview;
    this.leftAudioProfileImage = leftAudioProfileImage;
    this.leftAudioProfileImageLayout = leftAudioProfileImageLayout;
    this.leftAudioSenderNameTxt = leftAudioSenderNameTxt;
    this.leftAudioSeparator = leftAudioSeparator;
    this.leftAudioTimeTxt = leftAudioTimeTxt;
    this.leftAudioTxtBottom = leftAudioTxtBottom;
    this.leftChatBubble = leftChatBubble;
    this.leftInnerLayout = leftInnerLayout;
    this.leftWaveView = leftWaveView;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.reactionViewHolder = reactionViewHolder;
  }

  /**
   * Gives the outer LinearLayout. Callers attach this view, for example to a list item or a parent
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters come from no parent. The new view
   * is left unattached, and the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static LeftAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it. A
   * null parent with true therefore throws before bind runs.
   */
  @NonNull
  public static LeftAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater so that the root's XML layout attributes get resolved
    // against it. attachToRoot stays false so that inflate returns the inflated root rather than
    // the parent. Passing true here would make root the parent, and bind would then look for these
    // ids in the wrong tree.
    View root = inflater.inflate(R.layout.left_audio_layout, parent, false);
    if (attachToParent) {
      // The root is attached by hand only after inflation. This keeps the attach decision separate
      // from the layout-parameter handling above.
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout that lacks a required id fails in the same
    // way either way.
    return bind(root);
  }

  /**
   * rootView must be the top LinearLayout of left_audio_layout. The cast further down throws
   * ClassCastException if it is any other view type. Lookups run beneath rootView, so passing a
   * parent or an unrelated view makes the first lookup fail.
   */
  @NonNull
  public static LeftAudioLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // break missingId leaves this block and skips the return. Control then reaches the throw below
    // with id still holding the identifier that was just searched for, which is how the error
    // names the exact missing view.
    missingId: {
      // The order of these lookups decides which view gets reported when several are absent,
      // because only the first failure is reported. Adding a required view means writing both an
      // id assignment and a null check in this chain, and passing the new variable to the
      // constructor.
      id = R.id.audio_mark_as_read;
      LinearLayout audioMarkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (audioMarkAsRead == null) {
        // Example: if audio_mark_as_read exists but left_audio_ack_count_text does not, the second
        // check breaks here. id then equals R.id.left_audio_ack_count_text, and the exception
        // names that resource.
        break missingId;
      }

      id = R.id.left_audio_ack_count_text;
      TextView leftAudioAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioAckCountText == null) {
        break missingId;
      }

      id = R.id.left_audio_ack_layout;
      LinearLayout leftAudioAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioAckLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_ack_progress_bar;
      ProgressBar leftAudioAckProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioAckProgressBar == null) {
        break missingId;
      }

      id = R.id.left_audio_ack_visibility_layout;
      LinearLayout leftAudioAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_attachment_progress;
      LinearLayout leftAudioAttachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioAttachmentProgress == null) {
        break missingId;
      }

      id = R.id.left_audio_bubble_main_layout;
      LinearLayout leftAudioBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_cancel_btn;
      ImageView leftAudioCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioCancelBtn == null) {
        break missingId;
      }

      id = R.id.left_audio_check;
      CheckBox leftAudioCheck = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioCheck == null) {
        break missingId;
      }

      id = R.id.left_audio_decision_icon;
      ImageView leftAudioDecisionIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioDecisionIcon == null) {
        break missingId;
      }

      id = R.id.left_audio_decision_layout;
      LinearLayout leftAudioDecisionLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioDecisionLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_important_icon;
      TextAwesome leftAudioImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioImportantIcon == null) {
        break missingId;
      }

      id = R.id.left_audio_important_notes;
      LinearLayout leftAudioImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioImportantNotes == null) {
        break missingId;
      }

      id = R.id.left_audio_inner_layout;
      LinearLayout leftAudioInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioInnerLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_msg_txt;
      TextView leftAudioMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioMsgTxt == null) {
        break missingId;
      }

      id = R.id.left_audio_msg_txt_layout;
      LinearLayout leftAudioMsgTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioMsgTxtLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_play_btn;
      ImageView leftAudioPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioPlayBtn == null) {
        break missingId;
      }

      id = R.id.left_audio_preview;
      CustomImageView leftAudioPreview = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioPreview == null) {
        break missingId;
      }

      id = R.id.left_audio_profile_image;
      SimpleDraweeView leftAudioProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioProfileImage == null) {
        break missingId;
      }

      id = R.id.left_audio_profile_image_layout;
      RelativeLayout leftAudioProfileImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioProfileImageLayout == null) {
        break missingId;
      }

      id = R.id.left_audio_sender_name_txt;
      TextView leftAudioSenderNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioSenderNameTxt == null) {
        break missingId;
      }

      id = R.id.left_audio_separator;
      View leftAudioSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioSeparator == null) {
        break missingId;
      }

      id = R.id.left_audio_time_txt;
      TextView leftAudioTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioTimeTxt == null) {
        break missingId;
      }

      id = R.id.left_audio_txt_bottom;
      TextView leftAudioTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (leftAudioTxtBottom == null) {
        break missingId;
      }

      // The root itself takes the place of a child lookup. No id is assigned and no break is
      // possible at this step, so id keeps the previous value until the next lookup overwrites it.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      id = R.id.left_inner_layout;
      LinearLayout leftInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftInnerLayout == null) {
        break missingId;
      }

      id = R.id.left_waveView;
      WaveFormView leftWaveView = ViewBindings.findChildViewById(rootView, id);
      if (leftWaveView == null) {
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

      // Found as a plain View because only its existence is checked here. Its typed children are
      // handled by the nested binding on the next line.
      id = R.id.reaction_view_holder;
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // This runs only after the container has passed the null check above. Any failure inside the
      // nested bind comes from that class, not from the missingId path here.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      // The arguments follow the constructor's parameter order. Because neighbouring parameters
      // share types, for example several LinearLayout and TextView parameters in a row, swapping
      // two of them would still compile but would wire the wrong views to the fields.
      return new LeftAudioLayoutBinding((LinearLayout) rootView, audioMarkAsRead,
          leftAudioAckCountText, leftAudioAckLayout, leftAudioAckProgressBar,
          leftAudioAckVisibilityLayout, leftAudioAttachmentProgress, leftAudioBubbleMainLayout,
          leftAudioCancelBtn, leftAudioCheck, leftAudioDecisionIcon, leftAudioDecisionLayout,
          leftAudioImportantIcon, leftAudioImportantNotes, leftAudioInnerLayout, leftAudioMsgTxt,
          leftAudioMsgTxtLayout, leftAudioPlayBtn, leftAudioPreview, leftAudioProfileImage,
          leftAudioProfileImageLayout, leftAudioSenderNameTxt, leftAudioSeparator, leftAudioTimeTxt,
          leftAudioTxtBottom, leftChatBubble, leftInnerLayout, leftWaveView, progressBar,
          progressBarUnit, binding_reactionViewHolder);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, for example
    // an entry of left_audio_check under the id type. This makes the failing view identifiable in
    // a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as an unchecked NullPointerException rather than a null
    // result. The binding's fields are therefore never partially filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
