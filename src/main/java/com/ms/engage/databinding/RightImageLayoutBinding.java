/*
 * Wraps an inflated right_image_layout view tree and keeps a typed, final reference to every child
 * view that layout must contain: progress indicators, acknowledgement views, failure and download
 * controls, the attachment preview, message text and separator. Either inflate overload creates
 * the view tree and passes its root to bind. bind resolves each id beneath that root in one fixed
 * sequence and hands the results to the private constructor. The root must be a LinearLayout and
 * doubles as rightChatBubble, and the reaction_view_holder child is wrapped in its own
 * ChatMessageReactionLayoutBinding. Any missing view stops bind with an exception, so a returned
 * binding never has an unresolved field.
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

import com.ms.engage.R;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.TextAwesome;

public final class RightImageLayoutBinding implements ViewBinding {
  /**
   * Same object that bind passes as rightChatBubble; getRoot returns this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * progress_bar and progress_bar_unit are the first ids bind checks, so if one of them is missing
   * it is reported ahead of any other absent view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * A nested binding, not a View: bind wraps the reaction_view_holder child so its own views are
   * reached through this object.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  @NonNull
  public final CustomImageView rightAttachmentPreview;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rightChatBubble;

  @NonNull
  public final TextView rightImageAckCountText;

  @NonNull
  public final LinearLayout rightImageAckLayout;

  @NonNull
  public final TextView rightImageAckTime;

  @NonNull
  public final LinearLayout rightImageAckVisibilityLayout;

  @NonNull
  public final TextAwesome rightImageAcknowledge;

  @NonNull
  public final LinearLayout rightImageAttachmentProgress;

  @NonNull
  public final LinearLayout rightImageBubbleMainLayout;

  @NonNull
  public final CheckBox rightImageCheck;

  @NonNull
  public final LinearLayout rightImageDownloadAttachment;

  @NonNull
  public final ImageView rightImageFailMsg;

  @NonNull
  public final LinearLayout rightImageFailVisibilityLayout;

  @NonNull
  public final ImageView rightImageFileCancelBtn;

  @NonNull
  public final RelativeLayout rightImageImageLyt;

  @NonNull
  public final TextAwesome rightImageImportantIcon;

  @NonNull
  public final LinearLayout rightImageImportantNotes;

  @NonNull
  public final CardView rightImageInnerLayout;

  @NonNull
  public final TextView rightImageMsgTxt;

  @NonNull
  public final LinearLayout rightImageMsgTxtLayout;

  /**
   * Declared as a plain View, so bind accepts any view type under right_image_separator, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View rightImageSeparator;

  @NonNull
  public final TextView rightImageTimeTxt;

  @NonNull
  public final TextView rightImageTxtBottom;

  /**
   * Private so that only bind creates instances, which ensures each of the many view arguments was
   * found before assignment. The fields are final and set once here.
   */
  private RightImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder,
      @NonNull CustomImageView rightAttachmentPreview, @NonNull LinearLayout rightChatBubble,
      @NonNull TextView rightImageAckCountText, @NonNull LinearLayout rightImageAckLayout,
      @NonNull TextView rightImageAckTime, @NonNull LinearLayout rightImageAckVisibilityLayout,
      @NonNull TextAwesome rightImageAcknowledge,
      @NonNull LinearLayout rightImageAttachmentProgress,
      @NonNull LinearLayout rightImageBubbleMainLayout, @NonNull CheckBox rightImageCheck,
      @NonNull LinearLayout rightImageDownloadAttachment, @NonNull ImageView rightImageFailMsg,
      @NonNull LinearLayout rightImageFailVisibilityLayout,
      @NonNull ImageView rightImageFileCancelBtn, @NonNull RelativeLayout rightImageImageLyt,
      @NonNull TextAwesome rightImageImportantIcon,
      @NonNull LinearLayout rightImageImportantNotes, @NonNull CardView rightImageInnerLayout,
      @NonNull TextView rightImageMsgTxt, @NonNull LinearLayout rightImageMsgTxtLayout,
      @NonNull View rightImageSeparator, @NonNull TextView rightImageTimeTxt,
      @NonNull TextView rightImageTxtBottom) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.reactionViewHolder = reactionViewHolder;
    this.rightAttachmentPreview = rightAttachmentPreview;
    this.rightChatBubble = rightChatBubble;
    this.rightImageAckCountText = rightImageAckCountText;
    this.rightImageAckLayout = rightImageAckLayout;
    this.rightImageAckTime = rightImageAckTime;
    this.rightImageAckVisibilityLayout = rightImageAckVisibilityLayout;
    this.rightImageAcknowledge = rightImageAcknowledge;
    this.rightImageAttachmentProgress = rightImageAttachmentProgress;
    this.rightImageBubbleMainLayout = rightImageBubbleMainLayout;
    this.rightImageCheck = rightImageCheck;
    this.rightImageDownloadAttachment = rightImageDownloadAttachment;
    this.rightImageFailMsg = rightImageFailMsg;
    this.rightImageFailVisibilityLayout = rightImageFailVisibilityLayout;
    this.rightImageFileCancelBtn = rightImageFileCancelBtn;
    this.rightImageImageLyt = rightImageImageLyt;
    this.rightImageImportantIcon = rightImageImportantIcon;
    this.rightImageImportantNotes = rightImageImportantNotes;
    this.rightImageInnerLayout = rightImageInnerLayout;
    this.rightImageMsgTxt = rightImageMsgTxt;
    this.rightImageMsgTxtLayout = rightImageMsgTxtLayout;
    this.rightImageSeparator = rightImageSeparator;
    this.rightImageTimeTxt = rightImageTimeTxt;
    this.rightImageTxtBottom = rightImageTxtBottom;
  }

  /**
   * Returns the LinearLayout handed to bind, which is also rightChatBubble.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static RightImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attachToRoot false so the root's layout params are
   * generated from that parent without attaching it. addView then attaches it only when
   * attachToParent is true, and in that case parent must not be null, since addView is called on
   * it directly. Either way bind runs on the new root.
   */
  @NonNull
  public static RightImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.right_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the target id is stored in id, so a failed null check can break out of the
   * labeled block with that id intact. Lookups run in a fixed order and stop at the first miss: if
   * right_image_ack_time and right_image_txt_bottom were both absent, only the ack time id would
   * be named. A child whose real type differs from its variable, for example a non-CardView under
   * right_image_inner_layout, fails with ClassCastException at that assignment, because
   * findChildViewById returns a generic type taken from the variable.
   */
  @NonNull
  public static RightImageLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its resource name.
    int id;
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
      // The reaction holder is checked as a plain View first, then bound as a whole sub-layout;
      // the resulting binding, not the raw view, is what the constructor receives.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      id = R.id.right_attachment_preview;
      CustomImageView rightAttachmentPreview = ViewBindings.findChildViewById(rootView, id);
      if (rightAttachmentPreview == null) {
        break missingId;
      }

      // The root is used directly as the chat bubble rather than searched for; the cast throws
      // ClassCastException if the inflated root is not a LinearLayout, before any later ids are
      // checked.
      LinearLayout rightChatBubble = (LinearLayout) rootView;

      id = R.id.right_image_ack_count_text;
      TextView rightImageAckCountText = ViewBindings.findChildViewById(rootView, id);
      if (rightImageAckCountText == null) {
        break missingId;
      }

      id = R.id.right_image_ack_layout;
      LinearLayout rightImageAckLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageAckLayout == null) {
        break missingId;
      }

      id = R.id.right_image_ack_time;
      TextView rightImageAckTime = ViewBindings.findChildViewById(rootView, id);
      if (rightImageAckTime == null) {
        break missingId;
      }

      id = R.id.right_image_ack_visibility_layout;
      LinearLayout rightImageAckVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_image_acknowledge;
      TextAwesome rightImageAcknowledge = ViewBindings.findChildViewById(rootView, id);
      if (rightImageAcknowledge == null) {
        break missingId;
      }

      id = R.id.right_image_attachment_progress;
      LinearLayout rightImageAttachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightImageAttachmentProgress == null) {
        break missingId;
      }

      id = R.id.right_image_bubble_main_layout;
      LinearLayout rightImageBubbleMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.right_image_check;
      CheckBox rightImageCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightImageCheck == null) {
        break missingId;
      }

      id = R.id.right_image_download_attachment;
      LinearLayout rightImageDownloadAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rightImageDownloadAttachment == null) {
        break missingId;
      }

      id = R.id.right_image_fail_msg;
      ImageView rightImageFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (rightImageFailMsg == null) {
        break missingId;
      }

      id = R.id.right_image_fail_visibility_layout;
      LinearLayout rightImageFailVisibilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageFailVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.right_image_file_cancel_btn;
      ImageView rightImageFileCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightImageFileCancelBtn == null) {
        break missingId;
      }

      id = R.id.right_image_image_lyt;
      RelativeLayout rightImageImageLyt = ViewBindings.findChildViewById(rootView, id);
      if (rightImageImageLyt == null) {
        break missingId;
      }

      id = R.id.right_image_important_icon;
      TextAwesome rightImageImportantIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightImageImportantIcon == null) {
        break missingId;
      }

      id = R.id.right_image_important_notes;
      LinearLayout rightImageImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (rightImageImportantNotes == null) {
        break missingId;
      }

      id = R.id.right_image_inner_layout;
      CardView rightImageInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageInnerLayout == null) {
        break missingId;
      }

      id = R.id.right_image_msg_txt;
      TextView rightImageMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightImageMsgTxt == null) {
        break missingId;
      }

      id = R.id.right_image_msg_txt_layout;
      LinearLayout rightImageMsgTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightImageMsgTxtLayout == null) {
        break missingId;
      }

      id = R.id.right_image_separator;
      View rightImageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightImageSeparator == null) {
        break missingId;
      }

      id = R.id.right_image_time_txt;
      TextView rightImageTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightImageTimeTxt == null) {
        break missingId;
      }

      id = R.id.right_image_txt_bottom;
      TextView rightImageTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (rightImageTxtBottom == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded, so each argument is non-null; rootView is
      // cast again here for the separate rootView field.
      return new RightImageLayoutBinding((LinearLayout) rootView, progressBar, progressBarUnit,
          binding_reactionViewHolder, rightAttachmentPreview, rightChatBubble,
          rightImageAckCountText, rightImageAckLayout, rightImageAckTime,
          rightImageAckVisibilityLayout, rightImageAcknowledge, rightImageAttachmentProgress,
          rightImageBubbleMainLayout, rightImageCheck, rightImageDownloadAttachment,
          rightImageFailMsg, rightImageFailVisibilityLayout, rightImageFileCancelBtn,
          rightImageImageLyt, rightImageImportantIcon, rightImageImportantNotes,
          rightImageInnerLayout, rightImageMsgTxt, rightImageMsgTxtLayout, rightImageSeparator,
          rightImageTimeTxt, rightImageTxtBottom);
    }
    // id still holds the value set just before the failing check, which is the view that was not
    // found; getResourceName turns it into a package:type/name string so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
