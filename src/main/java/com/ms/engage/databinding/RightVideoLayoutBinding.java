/*
 * Binds the views of the right_video_layout resource into one object whose final public fields
 * give typed access to each required child. The static inflate overloads create the view tree and
 * hand its root to bind. bind looks up every id in a fixed order, wraps the reaction_view_holder
 * child in its own nested binding, and only then calls the private constructor, so a binding
 * exists only when all lookups succeeded. The root must be a LinearLayout and also serves as
 * rightChatBubble, so getRoot and that field return the same object. Fields are set once and never
 * change afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.TextAwesome;

public final class RightVideoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the view it receives,
   * so it is always a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding made by calling ChatMessageReactionLayoutBinding.bind on the child with id
   * reaction_view_holder, so callers reach the reaction views through this object rather than
   * through plain view fields.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and rootView
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rightChatBubble;

  @NonNull
  public final ImageView rightPlayImage;

  @NonNull
  public final ProgressBar rightProgressBar;

  @NonNull
  public final TextView rightVideoAckCountText;

  @NonNull
  public final LinearLayout rightVideoAckLayout;

  @NonNull
  public final TextView rightVideoAckTime;

  @NonNull
  public final LinearLayout rightVideoAckVisibilityLayout;

  @NonNull
  public final TextAwesome rightVideoAcknowledge;

  @NonNull
  public final CustomImageView rightVideoAttachmentPreview;

  @NonNull
  public final LinearLayout rightVideoBubbleMainLayout;

  @NonNull
  public final CheckBox rightVideoCheck;

  @NonNull
  public final LinearLayout rightVideoConversionTxtView;

  @NonNull
  public final ImageView rightVideoFailMsg;

  @NonNull
  public final LinearLayout rightVideoFailVisibilityLayout;

  @NonNull
  public final RelativeLayout rightVideoImageLyt;

  @NonNull
  public final TextAwesome rightVideoImportantIcon;

  @NonNull
  public final LinearLayout rightVideoImportantNotes;

  @NonNull
  public final CardView rightVideoInnerLayout;

  @NonNull
  public final TextView rightVideoMsgTxt;

  @NonNull
  public final LinearLayout rightVideoMsgTxtLayout;

  /**
   * The player view type comes from the ExoPlayer UI library; the binding only holds the reference
   * and sets up no player.
   */
  @NonNull
  public final SimpleExoPlayerView rightVideoPlayer;

  @NonNull
  public final View rightVideoSeparator;

  @NonNull
  public final TextView rightVideoTimeTxt;

  @NonNull
  public final TextView rightVideoTxtBottom;

  /**
   * Private so that instances come only from bind, after every argument has been found; each
   * parameter is stored unchanged in the field of the same name.
   */
  private RightVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull LinearLayout rightChatBubble, @NonNull ImageView rightPlayImage,
      @NonNull ProgressBar rightProgressBar, @NonNull TextView rightVideoAckCountText,
      @NonNull LinearLayout rightVideoAckLayout, @NonNull TextView rightVideoAckTime,
      @NonNull LinearLayout rightVideoAckVisibilityLayout,
      @NonNull TextAwesome rightVideoAcknowledge,
      @NonNull CustomImageView rightVideoAttachmentPreview,
      @NonNull LinearLayout rightVideoBubbleMainLayout, @NonNull CheckBox rightVideoCheck,
      @NonNull LinearLayout rightVideoConversionTxtView, @NonNull ImageView rightVideoFailMsg,
      @NonNull LinearLayout rightVideoFailVisibilityLayout,
      @NonNull RelativeLayout rightVideoImageLyt, @NonNull TextAwesome rightVideoImportantIcon,
      @NonNull LinearLayout rightVideoImportantNotes, @NonNull CardView rightVideoInnerLayout,
      @NonNull TextView rightVideoMsgTxt, @NonNull LinearLayout rightVideoMsgTxtLayout,
      @NonNull SimpleExoPlayerView rightVideoPlayer, @NonNull View rightVideoSeparator,
      @NonNull TextView rightVideoTimeTxt, @NonNull TextView rightVideoTxtBottom) {
    this.rootView = rootView;
    this.reactionViewHolder = reactionViewHolder;
    this.rightChatBubble = rightChatBubble;
    this.rightPlayImage = rightPlayImage;
    this.rightProgressBar = rightProgressBar;
    this.rightVideoAckCountText = rightVideoAckCountText;
    this.rightVideoAckLayout = rightVideoAckLayout;
    this.rightVideoAckTime = rightVideoAckTime;
    this.rightVideoAckVisibilityLayout = rightVideoAckVisibilityLayout;
    this.rightVideoAcknowledge = rightVideoAcknowledge;
    this.rightVideoAttachmentPreview = rightVideoAttachmentPreview;
    this.rightVideoBubbleMainLayout = rightVideoBubbleMainLayout;
    this.rightVideoCheck = rightVideoCheck;
    this.rightVideoConversionTxtView = rightVideoConversionTxtView;
    this.rightVideoFailMsg = rightVideoFailMsg;
    this.rightVideoFailVisibilityLayout = rightVideoFailVisibilityLayout;
    this.rightVideoImageLyt = rightVideoImageLyt;
    this.rightVideoImportantIcon = rightVideoImportantIcon;
    this.rightVideoImportantNotes = rightVideoImportantNotes;
    this.rightVideoInnerLayout = rightVideoInnerLayout;
    this.rightVideoMsgTxt = rightVideoMsgTxt;
    this.rightVideoMsgTxtLayout = rightVideoMsgTxtLayout;
    this.rightVideoPlayer = rightVideoPlayer;
    this.rightVideoSeparator = rightVideoSeparator;
    this.rightVideoTimeTxt = rightVideoTimeTxt;
    this.rightVideoTxtBottom = rightVideoTxtBottom;
  }

  /**
   * Returns the root that bind received, the same LinearLayout also held in rightChatBubble.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static RightVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, since parent.addView is called on
   * it directly.
   */
  @NonNull
  public static RightVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false so the inflater builds the root's layout params from the parent type
    // without attaching; with false the inflater returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.right_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required id makes bind throw, so inflate either returns a complete binding or
    // throws.
    return bind(root);
  }

  /**
   * Works on an already inflated root and fails fast with an exception instead of returning a
   * partial binding.
   */
  @NonNull
  public static RightVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is updated before every lookup, so on break it still holds the id that was not found;
      // moving the assignment after the lookup would make the error name the previous id.
      id = R.id.reaction_view_holder;
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The nested bind runs right after its child is found, before any of the remaining ids are
      // checked.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      // Cast from the parameter instead of a lookup; a root that is not a LinearLayout fails here
      // with ClassCastException before any later id is checked.
      LinearLayout rightChatBubble = (LinearLayout) rootView;

      // Remaining lookups follow the same pattern: set id, look it up under rootView, break out on
      // null. Worked trace: if right_video_fail_msg is absent, the twelve lookups before it
      // succeed, id holds R.id.right_video_fail_msg at the break, and the exception text ends with
      // that resource's name.
      id = R.id.right_play_image;
      ImageView rightPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayImage == null) {
        break missingId;
      }

      id = R.id.right_progress_bar;
      ProgressBar rightProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rightProgressBar == null) {
        break missingId;
      }

      id = R.id.right_video_ack_count_text;
      TextView rightVideoAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoAckCountText == null) {
        break missingId;
      }

      id = R.id.right_video_ack_layout;
      LinearLayout rightVideoAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoAckLayout == null) {
        break missingId;
      }

      id = R.id.right_video_ack_time;
      TextView rightVideoAckTime = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoAckTime == null) {
        break missingId;
      }

      id = R.id.right_video_ack_visibility_layout;
      LinearLayout rightVideoAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_video_acknowledge;
      TextAwesome rightVideoAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoAcknowledge == null) {
        break missingId;
      }

      id = R.id.right_video_attachment_preview;
      CustomImageView rightVideoAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoAttachmentPreview == null) {
        break missingId;
      }

      id = R.id.right_video_bubble_main_layout;
      LinearLayout rightVideoBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.right_video_check;
      CheckBox rightVideoCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoCheck == null) {
        break missingId;
      }

      id = R.id.right_video_conversion_txt_view;
      LinearLayout rightVideoConversionTxtView = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoConversionTxtView == null) {
        break missingId;
      }

      id = R.id.right_video_fail_msg;
      ImageView rightVideoFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoFailMsg == null) {
        break missingId;
      }

      id = R.id.right_video_fail_visibility_layout;
      LinearLayout rightVideoFailVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoFailVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_video_image_lyt;
      RelativeLayout rightVideoImageLyt = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoImageLyt == null) {
        break missingId;
      }

      id = R.id.right_video_important_icon;
      TextAwesome rightVideoImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoImportantIcon == null) {
        break missingId;
      }

      id = R.id.right_video_important_notes;
      LinearLayout rightVideoImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoImportantNotes == null) {
        break missingId;
      }

      id = R.id.right_video_inner_layout;
      CardView rightVideoInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoInnerLayout == null) {
        break missingId;
      }

      id = R.id.right_video_msg_txt;
      TextView rightVideoMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoMsgTxt == null) {
        break missingId;
      }

      id = R.id.right_video_msg_txt_layout;
      LinearLayout rightVideoMsgTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoMsgTxtLayout == null) {
        break missingId;
      }

      id = R.id.right_video_player;
      SimpleExoPlayerView rightVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoPlayer == null) {
        break missingId;
      }

      id = R.id.right_video_separator;
      View rightVideoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoSeparator == null) {
        break missingId;
      }

      id = R.id.right_video_time_txt;
      TextView rightVideoTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoTimeTxt == null) {
        break missingId;
      }

      id = R.id.right_video_txt_bottom;
      TextView rightVideoTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoTxtBottom == null) {
        break missingId;
      }

      // Every reference is non-null here, and the argument order must match the constructor's
      // parameter list exactly; several parameters share a type such as LinearLayout or TextView,
      // so swapped arguments would still compile.
      return new RightVideoLayoutBinding((LinearLayout) rootView, binding_reactionViewHolder,
          rightChatBubble, rightPlayImage, rightProgressBar, rightVideoAckCountText,
          rightVideoAckLayout, rightVideoAckTime, rightVideoAckVisibilityLayout, rightVideoAcknowledge,
          rightVideoAttachmentPreview, rightVideoBubbleMainLayout, rightVideoCheck,
          rightVideoConversionTxtView, rightVideoFailMsg, rightVideoFailVisibilityLayout,
          rightVideoImageLyt, rightVideoImportantIcon, rightVideoImportantNotes, rightVideoInnerLayout,
          rightVideoMsgTxt, rightVideoMsgTxtLayout, rightVideoPlayer, rightVideoSeparator,
          rightVideoTimeTxt, rightVideoTxtBottom);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix with the resource name appended, for example ending in
    // id/right_video_fail_msg in the trace above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
