/*
 * Builds a typed holder for the views of the left_image_layout resource so callers can reach each
 * child without their own lookups. Either inflate overload creates the view tree and passes its
 * root to bind, which finds every required child by id, casts it to its expected type and hands
 * all of them to the private constructor. The nested reaction area is wrapped in its own
 * ChatMessageReactionLayoutBinding rather than stored as a plain view. If any required child is
 * absent, bind stops at the first one and throws a NullPointerException that names that id, so no
 * partly filled holder is ever returned.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomImageView;
import com.ms.engage.widget.TextAwesome;

/**
 * Every public field is final and set once by the constructor, so an instance is a fixed snapshot
 * of one inflated tree; re-binding a different tree needs a new instance from bind.
 */
public final class LeftImageLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind assigns the same object to leftChatBubble as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageMarkAsRead;

  @NonNull
  public final CustomImageView leftAttachmentPreview;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always the same instance
   * as rootView.
   */
  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final TextView leftImageAckCountText;

  @NonNull
  public final LinearLayout leftImageAckLayout;

  @NonNull
  public final ProgressBar leftImageAckProgressBar;

  @NonNull
  public final LinearLayout leftImageAckVisibilityLayout;

  @NonNull
  public final LinearLayout leftImageAttachmentProgress;

  @NonNull
  public final LinearLayout leftImageBubbleMainLayout;

  @NonNull
  public final CheckBox leftImageCheck;

  @NonNull
  public final ImageView leftImageDecisionIcon;

  @NonNull
  public final LinearLayout leftImageDecisionLayout;

  @NonNull
  public final LinearLayout leftImageDownloadAttachment;

  @NonNull
  public final ImageView leftImageFileCancelBtn;

  @NonNull
  public final TextAwesome leftImageImportantIcon;

  @NonNull
  public final LinearLayout leftImageImportantNotes;

  @NonNull
  public final CardView leftImageInnerLayout;

  @NonNull
  public final TextView leftImageMsgTxt;

  @NonNull
  public final LinearLayout leftImageMsgTxtLayout;

  @NonNull
  public final SimpleDraweeView leftImageProfileImage;

  @NonNull
  public final RelativeLayout leftImageProfileImageLayout;

  @NonNull
  public final TextView leftImageSenderNameTxt;

  /**
   * Kept as a plain View because bind does no cast on this lookup, so any view type with that id
   * is accepted.
   */
  @NonNull
  public final View leftImageSeparator;

  @NonNull
  public final TextView leftImageTimeTxt;

  @NonNull
  public final TextView leftImageTxtBottom;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * Holds a child binding, not a view; bind builds it from the view with id reaction_view_holder,
   * so that view is this binding's root.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checking and only copies references.
   */
  private LeftImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageMarkAsRead, @NonNull CustomImageView leftAttachmentPreview,
      @NonNull LinearLayout leftChatBubble, @NonNull TextView leftImageAckCountText,
      @NonNull LinearLayout leftImageAckLayout, @NonNull ProgressBar leftImageAckProgressBar,
      @NonNull LinearLayout leftImageAckVisibilityLayout,
      @NonNull LinearLayout leftImageAttachmentProgress,
      @NonNull LinearLayout leftImageBubbleMainLayout, @NonNull CheckBox leftImageCheck,
      @NonNull ImageView leftImageDecisionIcon, @NonNull LinearLayout leftImageDecisionLayout,
      @NonNull LinearLayout leftImageDownloadAttachment, @NonNull ImageView leftImageFileCancelBtn,
      @NonNull TextAwesome leftImageImportantIcon, @NonNull LinearLayout leftImageImportantNotes,
      @NonNull CardView leftImageInnerLayout, @NonNull TextView leftImageMsgTxt,
      @NonNull LinearLayout leftImageMsgTxtLayout, @NonNull SimpleDraweeView leftImageProfileImage,
      @NonNull RelativeLayout leftImageProfileImageLayout,
      @NonNull TextView leftImageSenderNameTxt, @NonNull View leftImageSeparator,
      @NonNull TextView leftImageTimeTxt, @NonNull TextView leftImageTxtBottom,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder) {
    this.rootView = rootView;
    this.imageMarkAsRead = imageMarkAsRead;
    this.leftAttachmentPreview = leftAttachmentPreview;
    this.leftChatBubble = leftChatBubble;
    this.leftImageAckCountText = leftImageAckCountText;
    this.leftImageAckLayout = leftImageAckLayout;
    this.leftImageAckProgressBar = leftImageAckProgressBar;
    this.leftImageAckVisibilityLayout = leftImageAckVisibilityLayout;
    this.leftImageAttachmentProgress = leftImageAttachmentProgress;
    this.leftImageBubbleMainLayout = leftImageBubbleMainLayout;
    this.leftImageCheck = leftImageCheck;
    this.leftImageDecisionIcon = leftImageDecisionIcon;
    this.leftImageDecisionLayout = leftImageDecisionLayout;
    this.leftImageDownloadAttachment = leftImageDownloadAttachment;
    this.leftImageFileCancelBtn = leftImageFileCancelBtn;
    this.leftImageImportantIcon = leftImageImportantIcon;
    this.leftImageImportantNotes = leftImageImportantNotes;
    this.leftImageInnerLayout = leftImageInnerLayout;
    this.leftImageMsgTxt = leftImageMsgTxt;
    this.leftImageMsgTxtLayout = leftImageMsgTxtLayout;
    this.leftImageProfileImage = leftImageProfileImage;
    this.leftImageProfileImageLayout = leftImageProfileImageLayout;
    this.leftImageSenderNameTxt = leftImageSenderNameTxt;
    this.leftImageSeparator = leftImageSeparator;
    this.leftImageTimeTxt = leftImageTimeTxt;
    this.leftImageTxtBottom = leftImageTxtBottom;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.reactionViewHolder = reactionViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding; callers attach or display this view, and it is the same LinearLayout
    // that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; the caller must supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the parent
    // can still supply layout params while adding the view is done here by hand. When
    // attachToParent is true, parent must be non-null or the addView call below throws.
    View root = inflater.inflate(R.layout.left_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned holder refers to the same views now in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static LeftImageLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that was not found, and
    // the throw below can name it.
    int id;
    // Labeled block used as a single failure exit: each missing view breaks out here, skipping the
    // return and falling through to the throw.
    missingId: {
      id = R.id.image_mark_as_read;
      // findChildViewById searches the descendants of rootView for the id; the cast throws
      // ClassCastException if the view found has a different class than this binding expects.
      LinearLayout imageMarkAsRead = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageMarkAsRead == null) {
        break missingId;
      }

      id = R.id.left_attachment_preview;
      CustomImageView leftAttachmentPreview = (CustomImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftAttachmentPreview == null) {
        break missingId;
      }

      // No lookup here; the root itself is the bubble, so a root that is not a LinearLayout fails
      // with ClassCastException before any further child is checked.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      // Lookups run in a fixed order and the first miss wins. For example, if both progress_bar
      // and reaction_view_holder are absent, id still holds progress_bar when the break fires, and
      // only that name appears in the message.
      id = R.id.left_image_ack_count_text;
      TextView leftImageAckCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageAckCountText == null) {
        break missingId;
      }

      id = R.id.left_image_ack_layout;
      LinearLayout leftImageAckLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageAckLayout == null) {
        break missingId;
      }

      id = R.id.left_image_ack_progress_bar;
      ProgressBar leftImageAckProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (leftImageAckProgressBar == null) {
        break missingId;
      }

      id = R.id.left_image_ack_visibility_layout;
      LinearLayout leftImageAckVisibilityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageAckVisibilityLayout == null) {
        break missingId;
      }

      id = R.id.left_image_attachment_progress;
      LinearLayout leftImageAttachmentProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageAttachmentProgress == null) {
        break missingId;
      }

      id = R.id.left_image_bubble_main_layout;
      LinearLayout leftImageBubbleMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageBubbleMainLayout == null) {
        break missingId;
      }

      id = R.id.left_image_check;
      CheckBox leftImageCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (leftImageCheck == null) {
        break missingId;
      }

      id = R.id.left_image_decision_icon;
      ImageView leftImageDecisionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageDecisionIcon == null) {
        break missingId;
      }

      id = R.id.left_image_decision_layout;
      LinearLayout leftImageDecisionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageDecisionLayout == null) {
        break missingId;
      }

      id = R.id.left_image_download_attachment;
      LinearLayout leftImageDownloadAttachment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageDownloadAttachment == null) {
        break missingId;
      }

      id = R.id.left_image_file_cancel_btn;
      ImageView leftImageFileCancelBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageFileCancelBtn == null) {
        break missingId;
      }

      id = R.id.left_image_important_icon;
      TextAwesome leftImageImportantIcon = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (leftImageImportantIcon == null) {
        break missingId;
      }

      id = R.id.left_image_important_notes;
      LinearLayout leftImageImportantNotes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageImportantNotes == null) {
        break missingId;
      }

      id = R.id.left_image_inner_layout;
      CardView leftImageInnerLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageInnerLayout == null) {
        break missingId;
      }

      id = R.id.left_image_msg_txt;
      TextView leftImageMsgTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageMsgTxt == null) {
        break missingId;
      }

      id = R.id.left_image_msg_txt_layout;
      LinearLayout leftImageMsgTxtLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageMsgTxtLayout == null) {
        break missingId;
      }

      id = R.id.left_image_profile_image;
      SimpleDraweeView leftImageProfileImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageProfileImage == null) {
        break missingId;
      }

      id = R.id.left_image_profile_image_layout;
      RelativeLayout leftImageProfileImageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftImageProfileImageLayout == null) {
        break missingId;
      }

      id = R.id.left_image_sender_name_txt;
      TextView leftImageSenderNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageSenderNameTxt == null) {
        break missingId;
      }

      id = R.id.left_image_separator;
      // Only null is checked for this view; any subclass of View is accepted as is.
      View leftImageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftImageSeparator == null) {
        break missingId;
      }

      id = R.id.left_image_time_txt;
      TextView leftImageTimeTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageTimeTxt == null) {
        break missingId;
      }

      id = R.id.left_image_txt_bottom;
      TextView leftImageTxtBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftImageTxtBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      id = R.id.reaction_view_holder;
      // Looked up as a plain View because it only serves as the root handed to the nested binding
      // below.
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
        break missingId;
      }
      // The nested bind resolves the reaction layout's own children; only its result is stored, so
      // the raw view is reachable through that binding's getRoot.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      // rootView is cast again here for the root field, matching the earlier cast into
      // leftChatBubble, so both fields point at one object.
      return new LeftImageLayoutBinding((LinearLayout) rootView, imageMarkAsRead,
          leftAttachmentPreview, leftChatBubble, leftImageAckCountText, leftImageAckLayout,
          leftImageAckProgressBar, leftImageAckVisibilityLayout, leftImageAttachmentProgress,
          leftImageBubbleMainLayout, leftImageCheck, leftImageDecisionIcon, leftImageDecisionLayout,
          leftImageDownloadAttachment, leftImageFileCancelBtn, leftImageImportantIcon,
          leftImageImportantNotes, leftImageInnerLayout, leftImageMsgTxt, leftImageMsgTxtLayout,
          leftImageProfileImage, leftImageProfileImageLayout, leftImageSenderNameTxt,
          leftImageSeparator, leftImageTimeTxt, leftImageTxtBottom, progressBar, progressBarUnit,
          binding_reactionViewHolder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry form, so a missing left_image_check shows up as that resource name rather
    // than as a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
