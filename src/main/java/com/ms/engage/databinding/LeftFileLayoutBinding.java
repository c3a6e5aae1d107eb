/*
 * Wraps the views of the left_file_layout resource in one object whose public final fields give
 * typed access to each named child, plus a nested reaction binding. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child once, in a fixed order. It then either
 * builds the instance through the private constructor or throws, naming the first id it could not
 * find. After construction the fields never change, so a holder can keep the instance and reuse
 * the same view references each time it redraws the row.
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

/**
 * Instances exist only through bind, since the constructor is private; every field is non-null
 * once bind returns, so callers need no null checks on them.
 */
public final class LeftFileLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileMarkAsRead;

  /**
   * Refers to the root view itself rather than to a child, so it is the same object as rootView
   * and as getRoot().
   */
  @NonNull
  public final LinearLayout leftChatBubble;

  @NonNull
  public final TextView leftFileAckCountText;

  @NonNull
  public final LinearLayout leftFileAckLayout;

  @NonNull
  public final ProgressBar leftFileAckProgressBar;

  @NonNull
  public final LinearLayout leftFileAckVisibilityLayout;

  @NonNull
  public final LinearLayout leftFileAttachmentProgress;

  @NonNull
  public final LinearLayout leftFileBubbleMainLayout;

  @NonNull
  public final ImageView leftFileCancelBtn;

  @NonNull
  public final CheckBox leftFileCheck;

  @NonNull
  public final ImageView leftFileDecisionIcon;

  @NonNull
  public final LinearLayout leftFileDecisionLayout;

  @NonNull
  public final TextAwesome leftFileImportantIcon;

  @NonNull
  public final LinearLayout leftFileImportantNotes;

  @NonNull
  public final LinearLayout leftFileInnerLayout;

  @NonNull
  public final LinearLayout leftFileLayout;

  @NonNull
  public final TextView leftFileMsgTxt;

  @NonNull
  public final LinearLayout leftFileMsgTxtLayout;

  @NonNull
  public final TextView leftFileNameTxt;

  @NonNull
  public final CustomImageView leftFilePreview;

  @NonNull
  public final SimpleDraweeView leftFileProfileImage;

  @NonNull
  public final RelativeLayout leftFileProfileImageLayout;

  @NonNull
  public final TextView leftFileSenderNameTxt;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries the left_file_separator id.
   */
  @NonNull
  public final View leftFileSeparator;

  @NonNull
  public final TextView leftFileSizeTxt;

  @NonNull
  public final TextView leftFileTimeTxt;

  @NonNull
  public final TextView leftFileTxtBottom;

  @NonNull
  public final LinearLayout leftInnerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * Not a raw view but a nested binding over the reaction_view_holder child, giving access to that
   * included layout's own views.
   */
  @NonNull
  public final ChatMessageReactionLayoutBinding reactionViewHolder;

  /**
   * Stores each argument unchanged; bind has already checked every looked-up view for null, which
   * is what the NonNull marks rely on.
   */
  private LeftFileLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fileMarkAsRead,
      @NonNull LinearLayout leftChatBubble, @NonNull TextView leftFileAckCountText,
      @NonNull LinearLayout leftFileAckLayout, @NonNull ProgressBar leftFileAckProgressBar,
      @NonNull LinearLayout leftFileAckVisibilityLayout,
      @NonNull LinearLayout leftFileAttachmentProgress,
      @NonNull LinearLayout leftFileBubbleMainLayout, @NonNull ImageView leftFileCancelBtn,
      @NonNull CheckBox leftFileCheck, @NonNull ImageView leftFileDecisionIcon,
      @NonNull LinearLayout leftFileDecisionLayout, @NonNull TextAwesome leftFileImportantIcon,
      @NonNull LinearLayout leftFileImportantNotes, @NonNull LinearLayout leftFileInnerLayout,
      @NonNull LinearLayout leftFileLayout, @NonNull TextView leftFileMsgTxt,
      @NonNull LinearLayout leftFileMsgTxtLayout, @NonNull TextView leftFileNameTxt,
      @NonNull CustomImageView leftFilePreview, @NonNull SimpleDraweeView leftFileProfileImage,
      @NonNull RelativeLayout leftFileProfileImageLayout,
      @NonNull TextView leftFileSenderNameTxt, @NonNull View leftFileSeparator,
      @NonNull TextView leftFileSizeTxt, @NonNull TextView leftFileTimeTxt,
      @NonNull TextView leftFileTxtBottom, @NonNull LinearLayout leftInnerLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView progressBarUnit,
      @NonNull ChatMessageReactionLayoutBinding reactionViewHolder) {
    this.rootView = rootView;
    this.fileMarkAsRead = fileMarkAsRead;
    this.leftChatBubble = leftChatBubble;
    this.leftFileAckCountText = leftFileAckCountText;
    this.leftFileAckLayout = leftFileAckLayout;
    this.leftFileAckProgressBar = leftFileAckProgressBar;
    this.leftFileAckVisibilityLayout = leftFileAckVisibilityLayout;
    this.leftFileAttachmentProgress = leftFileAttachmentProgress;
    this.leftFileBubbleMainLayout = leftFileBubbleMainLayout;
    this.leftFileCancelBtn = leftFileCancelBtn;
    this.leftFileCheck = leftFileCheck;
    this.leftFileDecisionIcon = leftFileDecisionIcon;
    this.leftFileDecisionLayout = leftFileDecisionLayout;
    this.leftFileImportantIcon = leftFileImportantIcon;
    this.leftFileImportantNotes = leftFileImportantNotes;
    this.leftFileInnerLayout = leftFileInnerLayout;
    this.leftFileLayout = leftFileLayout;
    this.leftFileMsgTxt = leftFileMsgTxt;
    this.leftFileMsgTxtLayout = leftFileMsgTxtLayout;
    this.leftFileNameTxt = leftFileNameTxt;
    this.leftFilePreview = leftFilePreview;
    this.leftFileProfileImage = leftFileProfileImage;
    this.leftFileProfileImageLayout = leftFileProfileImageLayout;
    this.leftFileSenderNameTxt = leftFileSenderNameTxt;
    this.leftFileSeparator = leftFileSeparator;
    this.leftFileSizeTxt = leftFileSizeTxt;
    this.leftFileTimeTxt = leftFileTimeTxt;
    this.leftFileTxtBottom = leftFileTxtBottom;
    this.leftInnerLayout = leftInnerLayout;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
    this.reactionViewHolder = reactionViewHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftFileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent; the parent is still passed so the root's layout params are
    // built for that container.
    View root = inflater.inflate(R.layout.left_file_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so inflating and binding an existing view share the same lookups
    // and the same failure message.
    return bind(root);
  }

  @NonNull
  public static LeftFileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup sets id and breaks out, skipping the remaining lookups,
    // while the success path returns from inside. The code after the block therefore runs only on
    // failure, with id definitely assigned.
    missingId: {
      // Lookups search rootView's descendants by id. The result is cast to the declared type on
      // assignment, so a view with the right id but the wrong widget type fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout fileMarkAsRead = ViewBindings.findChildViewById(rootView, R.id.file_mark_as_read);
      if (fileMarkAsRead == null) {
        id = R.id.file_mark_as_read;
        break missingId;
      }

      // Cast, not looked up: the bubble is the root itself. Because this comes after the first
      // lookup, a missing file_mark_as_read is reported before a non-LinearLayout root would fail
      // this cast.
      LinearLayout leftChatBubble = (LinearLayout) rootView;

      TextView leftFileAckCountText = ViewBindings.findChildViewById(rootView, R.id.left_file_ack_count_text);
      if (leftFileAckCountText == null) {
        id = R.id.left_file_ack_count_text;
        break missingId;
      }

      LinearLayout leftFileAckLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_ack_layout);
      if (leftFileAckLayout == null) {
        id = R.id.left_file_ack_layout;
        break missingId;
      }

      ProgressBar leftFileAckProgressBar = ViewBindings.findChildViewById(rootView, R.id.left_file_ack_progress_bar);
      if (leftFileAckProgressBar == null) {
        id = R.id.left_file_ack_progress_bar;
        break missingId;
      }

      LinearLayout leftFileAckVisibilityLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_ack_visibility_layout);
      if (leftFileAckVisibilityLayout == null) {
        id = R.id.left_file_ack_visibility_layout;
        break missingId;
      }

      LinearLayout leftFileAttachmentProgress = ViewBindings.findChildViewById(rootView, R.id.left_file_attachment_progress);
      if (leftFileAttachmentProgress == null) {
        id = R.id.left_file_attachment_progress;
        break missingId;
      }

      LinearLayout leftFileBubbleMainLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_bubble_main_layout);
      if (leftFileBubbleMainLayout == null) {
        id = R.id.left_file_bubble_main_layout;
        break missingId;
      }

      ImageView leftFileCancelBtn = ViewBindings.findChildViewById(rootView, R.id.left_file_cancel_btn);
      if (leftFileCancelBtn == null) {
        id = R.id.left_file_cancel_btn;
        break missingId;
      }

      CheckBox leftFileCheck = ViewBindings.findChildViewById(rootView, R.id.left_file_check);
      if (leftFileCheck == null) {
        id = R.id.left_file_check;
        break missingId;
      }

      ImageView leftFileDecisionIcon = ViewBindings.findChildViewById(rootView, R.id.left_file_decision_icon);
      if (leftFileDecisionIcon == null) {
        id = R.id.left_file_decision_icon;
        break missingId;
      }

      LinearLayout leftFileDecisionLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_decision_layout);
      if (leftFileDecisionLayout == null) {
        id = R.id.left_file_decision_layout;
        break missingId;
      }

      TextAwesome leftFileImportantIcon = ViewBindings.findChildViewById(rootView, R.id.left_file_important_icon);
      if (leftFileImportantIcon == null) {
        id = R.id.left_file_important_icon;
        break missingId;
      }

      LinearLayout leftFileImportantNotes = ViewBindings.findChildViewById(rootView, R.id.left_file_important_notes);
      if (leftFileImportantNotes == null) {
        id = R.id.left_file_important_notes;
        break missingId;
      }

      LinearLayout leftFileInnerLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_inner_layout);
      if (leftFileInnerLayout == null) {
        id = R.id.left_file_inner_layout;
        break missingId;
      }

      // Layout and view ids live in separate R classes, so R.id.left_file_layout names a child
      // view here, not the layout inflated above.
      LinearLayout leftFileLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_layout);
      if (leftFileLayout == null) {
        id = R.id.left_file_layout;
        break missingId;
      }

      TextView leftFileMsgTxt = ViewBindings.findChildViewById(rootView, R.id.left_file_msg_txt);
      if (leftFileMsgTxt == null) {
        id = R.id.left_file_msg_txt;
        break missingId;
      }

      LinearLayout leftFileMsgTxtLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_msg_txt_layout);
      if (leftFileMsgTxtLayout == null) {
        id = R.id.left_file_msg_txt_layout;
        break missingId;
      }

      TextView leftFileNameTxt = ViewBindings.findChildViewById(rootView, R.id.left_file_name_txt);
      if (leftFileNameTxt == null) {
        id = R.id.left_file_name_txt;
        break missingId;
      }

      CustomImageView leftFilePreview = ViewBindings.findChildViewById(rootView, R.id.left_file_preview);
      if (leftFilePreview == null) {
        id = R.id.left_file_preview;
        break missingId;
      }

      SimpleDraweeView leftFileProfileImage = ViewBindings.findChildViewById(rootView, R.id.left_file_profile_image);
      if (leftFileProfileImage == null) {
        id = R.id.left_file_profile_image;
        break missingId;
      }

      RelativeLayout leftFileProfileImageLayout = ViewBindings.findChildViewById(rootView, R.id.left_file_profile_image_layout);
      if (leftFileProfileImageLayout == null) {
        id = R.id.left_file_profile_image_layout;
        break missingId;
      }

      TextView leftFileSenderNameTxt = ViewBindings.findChildViewById(rootView, R.id.left_file_sender_name_txt);
      if (leftFileSenderNameTxt == null) {
        id = R.id.left_file_sender_name_txt;
        break missingId;
      }

      View leftFileSeparator = ViewBindings.findChildViewById(rootView, R.id.left_file_separator);
      if (leftFileSeparator == null) {
        id = R.id.left_file_separator;
        break missingId;
      }

      TextView leftFileSizeTxt = ViewBindings.findChildViewById(rootView, R.id.left_file_size_txt);
      if (leftFileSizeTxt == null) {
        id = R.id.left_file_size_txt;
        break missingId;
      }

      TextView leftFileTimeTxt = ViewBindings.findChildViewById(rootView, R.id.left_file_time_txt);
      if (leftFileTimeTxt == null) {
        id = R.id.left_file_time_txt;
        break missingId;
      }

      TextView leftFileTxtBottom = ViewBindings.findChildViewById(rootView, R.id.left_file_txt_bottom);
      if (leftFileTxtBottom == null) {
        id = R.id.left_file_txt_bottom;
        break missingId;
      }

      LinearLayout leftInnerLayout = ViewBindings.findChildViewById(rootView, R.id.left_inner_layout);
      if (leftInnerLayout == null) {
        id = R.id.left_inner_layout;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }

      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, R.id.progress_bar_unit);
      if (progressBarUnit == null) {
        id = R.id.progress_bar_unit;
        break missingId;
      }

      // Fetched as plain View because it is the root of an included layout, which is then handed
      // to that layout's own bind.
      View reactionViewHolder = ViewBindings.findChildViewById(rootView, R.id.reaction_view_holder);
      if (reactionViewHolder == null) {
        id = R.id.reaction_view_holder;
        break missingId;
      }
      // Binds the nested layout against the found view, so its children are resolved under
      // reaction_view_holder rather than across the whole bubble.
      ChatMessageReactionLayoutBinding binding_reactionViewHolder = ChatMessageReactionLayoutBinding.bind(reactionViewHolder);

      // rootView is cast again here, and it is the same object as leftChatBubble, so both fields
      // point at one view. Reaching this line means all thirty lookups above succeeded.
      return new LeftFileLayoutBinding((LinearLayout) rootView, fileMarkAsRead, leftChatBubble,
          leftFileAckCountText, leftFileAckLayout, leftFileAckProgressBar,
          leftFileAckVisibilityLayout, leftFileAttachmentProgress, leftFileBubbleMainLayout,
          leftFileCancelBtn, leftFileCheck, leftFileDecisionIcon, leftFileDecisionLayout,
          leftFileImportantIcon, leftFileImportantNotes, leftFileInnerLayout, leftFileLayout,
          leftFileMsgTxt, leftFileMsgTxtLayout, leftFileNameTxt, leftFilePreview, leftFileProfileImage,
          leftFileProfileImageLayout, leftFileSenderNameTxt, leftFileSeparator, leftFileSizeTxt,
          leftFileTimeTxt, leftFileTxtBottom, leftInnerLayout, progressBar, progressBarUnit,
          binding_reactionViewHolder);
    }
    // id always holds one of the R.id values that just failed a lookup.
    // getResourceName turns it into the form package:id/entry, so the message ends in something
    // like ":id/left_file_check".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so it also surfaces out of both inflate overloads. Only the first missing
    // id is named, even when several are absent. For example, if left_file_check and progress_bar
    // are both missing, the message names only left_file_check, because the block stops at the
    // first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
