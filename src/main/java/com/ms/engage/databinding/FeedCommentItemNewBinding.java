/*
 * Binds the views of the feed_comment_item_new layout to typed fields, so callers reach each one
 * without repeated findViewById calls. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up every required child by resource ID in a fixed order and builds the
 * binding through the private constructor. If any lookup returns null, bind stops at that first
 * gap and throws a NullPointerException naming the missing ID. The binding holds only final
 * references, so every field stays tied to the views of one inflated item.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomWebView;
import com.ms.engage.widget.RecyclerViewTouchEventBlocker;

/**
 * Every public view field is final and non-null once built; the constructor is private and is only
 * called from bind, after all lookups have succeeded.
 */
public final class FeedCommentItemNewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerViewTouchEventBlocker attachmentGalleryWithImgRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithNoRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithRepository;

  @NonNull
  public final RelativeLayout commentAttachmentLayout;

  @NonNull
  public final LinearLayout commentLinkPreview;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final TextView commentTitle;

  /**
   * A ContentLoadingProgressBar, so its show and hide calls apply a minimum delay before it
   * appears and a minimum time on screen.
   */
  @NonNull
  public final ContentLoadingProgressBar commentTranslationActionProgress;

  @NonNull
  public final TextView commentTranslationIcon;

  @NonNull
  public final LinearLayout commentTranslationLayout;

  @NonNull
  public final TextView commentTranslationTxt;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout commentViewLayout;

  @NonNull
  public final TextView feedCommentTxt;

  @NonNull
  public final CustomWebView feedWebView;

  @NonNull
  public final RelativeLayout fileReferences;

  @NonNull
  public final SimpleDraweeView gifImageComment;

  @NonNull
  public final RelativeLayout gifLayoutComment;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final LinearLayout integrationCommentLayout;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ProgressBar webFeedLoadingIndicator;

  /**
   * Stores each view exactly as passed and does no checks of its own; bind must already have
   * confirmed that every lookup found its view.
   */
  private FeedCommentItemNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewTouchEventBlocker attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull RelativeLayout commentAttachmentLayout, @NonNull LinearLayout commentLinkPreview,
      @NonNull TextView commentTime, @NonNull TextView commentTitle,
      @NonNull ContentLoadingProgressBar commentTranslationActionProgress,
      @NonNull TextView commentTranslationIcon, @NonNull LinearLayout commentTranslationLayout,
      @NonNull TextView commentTranslationTxt, @NonNull LinearLayout commentViewLayout,
      @NonNull TextView feedCommentTxt,
      @NonNull CustomWebView feedWebView, @NonNull RelativeLayout fileReferences,
      @NonNull SimpleDraweeView gifImageComment, @NonNull RelativeLayout gifLayoutComment,
      @NonNull RelativeLayout imgFileAttachments, @NonNull LinearLayout integrationCommentLayout,
      @NonNull RelativeLayout normalAttachmentView, @NonNull SimpleDraweeView profileImg,
      @NonNull LinearLayout titleLayout, @NonNull ProgressBar webFeedLoadingIndicator) {
    this.rootView = rootView;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.commentAttachmentLayout = commentAttachmentLayout;
    this.commentLinkPreview = commentLinkPreview;
    this.commentTime = commentTime;
    this.commentTitle = commentTitle;
    this.commentTranslationActionProgress = commentTranslationActionProgress;
    this.commentTranslationIcon = commentTranslationIcon;
    this.commentTranslationLayout = commentTranslationLayout;
    this.commentTranslationTxt = commentTranslationTxt;
    this.commentViewLayout = commentViewLayout;
    this.feedCommentTxt = feedCommentTxt;
    this.feedWebView = feedWebView;
    this.fileReferences = fileReferences;
    this.gifImageComment = gifImageComment;
    this.gifLayoutComment = gifLayoutComment;
    this.imgFileAttachments = imgFileAttachments;
    this.integrationCommentLayout = integrationCommentLayout;
    this.normalAttachmentView = normalAttachmentView;
    this.profileImg = profileImg;
    this.titleLayout = titleLayout;
    this.webFeedLoadingIndicator = webFeedLoadingIndicator;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout root, so callers can attach or display the
   * whole item through one view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no layout
   * params from a parent.
   */
  @NonNull
  public static FeedCommentItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that attaching is done explicitly below; the parent
    // is still given so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.feed_comment_item_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated root; the root must be a LinearLayout, otherwise the cast for
   * commentViewLayout throws ClassCastException.
   */
  @NonNull
  public static FeedCommentItemNewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed and the error
    // message can name it.
    int id;
    // Labeled block: any break jumps past the return to the throw below, so the constructor is
    // reached only when every lookup found its view.
    missingId: {
      // Lookups run in this fixed order and the first missing view is the one reported; for
      // example, if both commentTime and profileImg were absent, the message would name the
      // commentTime ID.
      id = R.id.attachment_gallery_with_img_repository;
      RecyclerViewTouchEventBlocker attachmentGalleryWithImgRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithImgRepository == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_no_repository;
      LinearLayout attachmentGalleryWithNoRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithNoRepository == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_repository;
      LinearLayout attachmentGalleryWithRepository = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryWithRepository == null) {
        break missingId;
      }

      id = R.id.commentAttachmentLayout;
      RelativeLayout commentAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.commentLinkPreview;
      LinearLayout commentLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (commentLinkPreview == null) {
        break missingId;
      }

      id = R.id.commentTime;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.comment_translation_action_progress;
      ContentLoadingProgressBar commentTranslationActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentTranslationActionProgress == null) {
        break missingId;
      }

      id = R.id.comment_translation_icon;
      TextView commentTranslationIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentTranslationIcon == null) {
        break missingId;
      }

      id = R.id.comment_translation_layout;
      LinearLayout commentTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentTranslationLayout == null) {
        break missingId;
      }

      id = R.id.comment_translation_txt;
      TextView commentTranslationTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTranslationTxt == null) {
        break missingId;
      }

      // The root itself fills this field instead of a child lookup, so id is not updated here; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout commentViewLayout = (LinearLayout) rootView;

      id = R.id.feed_comment_txt;
      TextView feedCommentTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentTxt == null) {
        break missingId;
      }

      id = R.id.feed_web_view;
      CustomWebView feedWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedWebView == null) {
        break missingId;
      }

      id = R.id.file_references;
      RelativeLayout fileReferences = ViewBindings.findChildViewById(rootView, id);
      if (fileReferences == null) {
        break missingId;
      }

      id = R.id.gifImageComment;
      SimpleDraweeView gifImageComment = ViewBindings.findChildViewById(rootView, id);
      if (gifImageComment == null) {
        break missingId;
      }

      id = R.id.gif_layout_Comment;
      RelativeLayout gifLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (gifLayoutComment == null) {
        break missingId;
      }

      id = R.id.img_file_attachments;
      RelativeLayout imgFileAttachments = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAttachments == null) {
        break missingId;
      }

      id = R.id.integration_comment_layout;
      LinearLayout integrationCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationCommentLayout == null) {
        break missingId;
      }

      id = R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.web_feed_loading_indicator;
      ProgressBar webFeedLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (webFeedLoadingIndicator == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and commentViewLayout refer
      // to one object.
      return new FeedCommentItemNewBinding((LinearLayout) rootView,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, commentAttachmentLayout, commentLinkPreview,
          commentTime, commentTitle, commentTranslationActionProgress, commentTranslationIcon,
          commentTranslationLayout, commentTranslationTxt, commentViewLayout, feedCommentTxt,
          feedWebView, fileReferences, gifImageComment, gifLayoutComment, imgFileAttachments,
          integrationCommentLayout, normalAttachmentView, profileImg, titleLayout,
          webFeedLoadingIndicator);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
