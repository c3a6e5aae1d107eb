/*
 * Gives typed access to the child views of the feed_comment_header_item layout, with one public
 * final field per view, all filled together. Callers either use one of the two inflate overloads,
 * which pass the new view to bind, or call bind directly on a view that is already inflated. bind
 * looks up each required id in a fixed order and calls the private constructor only when every one
 * is found; otherwise it throws, so a half-filled instance never exists. The object holds no other
 * state, and its fields are never reassigned after construction.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.CustomWebView;

import im.ene.toro.widget.Container;

/**
 * Instances can only come from bind, because the constructor is private, so every field refers to
 * a view that was found under the same root when bind ran.
 */
public final class FeedCommentHeaderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the cast root view here, so this is the same object as
   * commentsListItemId.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptAnswerView;

  /**
   * Declared with the Container type from the im.ene.toro.widget package rather than a platform
   * view. If the view with this id is of another class, bind fails with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final Container attachmentGalleryWithImgRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithNoRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithRepository;

  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final TextView commentDeleteTxt;

  @NonNull
  public final TextView commentDislikeCountTxt;

  @NonNull
  public final ImageView commentDislikeImg;

  @NonNull
  public final TextView commentEditTxt;

  @NonNull
  public final LinearLayout commentEditView;

  @NonNull
  public final LinearLayout commentEditedView;

  @NonNull
  public final TextView commentFlagTxt;

  @NonNull
  public final TextView commentLikeCountTxt;

  @NonNull
  public final ImageView commentLikeImg;

  @NonNull
  public final LinearLayout commentLikeMainLayout;

  @NonNull
  public final TextView commentLikeTxt;

  @NonNull
  public final ImageView commentMoreOptions;

  @NonNull
  public final LinearLayout commentOuterLayout;

  @NonNull
  public final TextView commentReplyTxt;

  @NonNull
  public final TextView commentTimeTxt;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView commentTitleWeb;

  @NonNull
  public final TextView commentTxt;

  /**
   * The only field whose type, CustomWebView, comes from the com.ms.engage.widget package. Like
   * the other fields, it is stored as found and is not configured here.
   */
  @NonNull
  public final CustomWebView commentWebView;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it equals rootView
   * and can never be the view named in the missing-view error.
   */
  @NonNull
  public final LinearLayout commentsListItemId;

  @NonNull
  public final LinearLayout commentsListItemOuterId;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout dislikeCountLayout;

  @NonNull
  public final RelativeLayout dmReplyReactionLayout;

  /**
   * dotTxt1 to dotTxt4 are four separate TextViews, each bound to its own id, dot_txt1 through
   * dot_txt4. No array or index links them, so code that changes all four must name each field.
   */
  @NonNull
  public final TextView dotTxt1;

  @NonNull
  public final TextView dotTxt2;

  @NonNull
  public final TextView dotTxt3;

  @NonNull
  public final TextView dotTxt4;

  @NonNull
  public final RelativeLayout fileReferences;

  /**
   * Bound from the id file_references_seperator. fileReferencesSeperator1 below comes from a
   * distinct id ending in 1, so the two fields are separate views, not one view referenced twice.
   */
  @NonNull
  public final ImageView fileReferencesSeperator;

  @NonNull
  public final ImageView fileReferencesSeperator1;

  /**
   * One of two SimpleDraweeView fields, together with profileImg. Both are declared with that
   * imported type, so bind requires the views under those ids to be of that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView gifImageComment;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final LinearLayout integrationCommentLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final LinearLayout likeTxtLayout;

  @NonNull
  public final LinearLayout linkPreview;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final LinearLayout normalCommentView;

  @NonNull
  public final ImageView postedToZendeskImg;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView reactionCountTotal;

  /**
   * reactionHahaImg, reactionLikeImg, reactionSadImg, reactionSuperlikeImg, reactionWowImg and
   * reactionYayImg are six independent ImageViews, each found by its own reaction_*_img id.
   * reactionCountTotal is a separate TextView and is not derived from them here.
   */
  @NonNull
  public final ImageView reactionHahaImg;

  @NonNull
  public final ImageView reactionLikeImg;

  @NonNull
  public final ImageView reactionSadImg;

  @NonNull
  public final ImageView reactionSuperlikeImg;

  @NonNull
  public final ImageView reactionWowImg;

  @NonNull
  public final ImageView reactionYayImg;

  /**
   * Declared as a TextView, unlike the ImageView fields ending in Img, so the view under
   * tenor_icon must be a TextView or a subclass.
   */
  @NonNull
  public final TextView tenorIcon;

  @NonNull
  public final LinearLayout webCommentLayout;

  /**
   * Private and called only from bind, which passes the root twice: as rootView and again as
   * commentsListItemId. The parameter order must match the argument list in bind exactly, because
   * many adjacent parameters share a type, and a swap would still compile but store the wrong
   * views.
   */
  private FeedCommentHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptAnswerView, @NonNull Container attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull LinearLayout attachmentsLayout, @NonNull TextView commentDeleteTxt,
      @NonNull TextView commentDislikeCountTxt, @NonNull ImageView commentDislikeImg,
      @NonNull TextView commentEditTxt, @NonNull LinearLayout commentEditView,
      @NonNull LinearLayout commentEditedView, @NonNull TextView commentFlagTxt,
      @NonNull TextView commentLikeCountTxt, @NonNull ImageView commentLikeImg,
      @NonNull LinearLayout commentLikeMainLayout, @NonNull TextView commentLikeTxt,
      @NonNull ImageView commentMoreOptions, @NonNull LinearLayout commentOuterLayout,
      @NonNull TextView commentReplyTxt, @NonNull TextView commentTimeTxt,
      @NonNull TextView commentTitle, @NonNull TextView commentTitleWeb,
      @NonNull TextView commentTxt, @NonNull CustomWebView commentWebView,
      @NonNull LinearLayout commentsListItemId, @NonNull LinearLayout commentsListItemOuterId,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout dislikeCountLayout,
      @NonNull RelativeLayout dmReplyReactionLayout, @NonNull TextView dotTxt1,
      @NonNull TextView dotTxt2, @NonNull TextView dotTxt3, @NonNull TextView dotTxt4,
      @NonNull RelativeLayout fileReferences, @NonNull ImageView fileReferencesSeperator,
      @NonNull ImageView fileReferencesSeperator1, @NonNull SimpleDraweeView gifImageComment,
      @NonNull RelativeLayout gifLayout, @NonNull RelativeLayout imgFileAttachments,
      @NonNull LinearLayout integrationCommentLayout, @NonNull LinearLayout likeCountLayout,
      @NonNull LinearLayout likeTxtLayout, @NonNull LinearLayout linkPreview,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout normalAttachmentView,
      @NonNull LinearLayout normalCommentView, @NonNull ImageView postedToZendeskImg,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView reactionCountTotal,
      @NonNull ImageView reactionHahaImg, @NonNull ImageView reactionLikeImg,
      @NonNull ImageView reactionSadImg, @NonNull ImageView reactionSuperlikeImg,
      @NonNull ImageView reactionWowImg, @NonNull ImageView reactionYayImg,
      @NonNull TextView tenorIcon, @NonNull LinearLayout webCommentLayout) {
    // These are plain assignments with no checks. The values are non-null only because bind throws
    // before calling this constructor when any lookup fails.
    this.rootView = rootView;
    this.acceptAnswerView = acceptAnswerView;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.attachmentsLayout = attachmentsLayout;
    this.commentDeleteTxt = commentDeleteTxt;
    this.commentDislikeCountTxt = commentDislikeCountTxt;
    this.commentDislikeImg = commentDislikeImg;
    this.commentEditTxt = commentEditTxt;
    this.commentEditView = commentEditView;
    this.commentEditedView = commentEditedView;
    this.commentFlagTxt = commentFlagTxt;
    this.commentLikeCountTxt = commentLikeCountTxt;
    this.commentLikeImg = commentLikeImg;
    this.commentLikeMainLayout = commentLikeMainLayout;
    this.commentLikeTxt = commentLikeTxt;
    this.commentMoreOptions = commentMoreOptions;
    this.commentOuterLayout = commentOuterLayout;
    this.commentReplyTxt = commentReplyTxt;
    this.commentTimeTxt = commentTimeTxt;
    this.commentTitle = commentTitle;
    this.commentTitleWeb = commentTitleWeb;
    this.commentTxt = commentTxt;
    this.commentWebView = commentWebView;
    this.commentsListItemId = commentsListItemId;
    this.commentsListItemOuterId = commentsListItemOuterId;
    this.countLayout = countLayout;
    this.dislikeCountLayout = dislikeCountLayout;
    this.dmReplyReactionLayout = dmReplyReactionLayout;
    this.dotTxt1 = dotTxt1;
    this.dotTxt2 = dotTxt2;
    this.dotTxt3 = dotTxt3;
    this.dotTxt4 = dotTxt4;
    this.fileReferences = fileReferences;
    this.fileReferencesSeperator = fileReferencesSeperator;
    this.fileReferencesSeperator1 = fileReferencesSeperator1;
    this.gifImageComment = gifImageComment;
    this.gifLayout = gifLayout;
    this.imgFileAttachments = imgFileAttachments;
    this.integrationCommentLayout = integrationCommentLayout;
    this.likeCountLayout = likeCountLayout;
    this.likeTxtLayout = likeTxtLayout;
    this.linkPreview = linkPreview;
    this.mainLayout = mainLayout;
    this.normalAttachmentView = normalAttachmentView;
    this.normalCommentView = normalCommentView;
    this.postedToZendeskImg = postedToZendeskImg;
    this.profileImg = profileImg;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionHahaImg = reactionHahaImg;
    this.reactionLikeImg = reactionLikeImg;
    this.reactionSadImg = reactionSadImg;
    this.reactionSuperlikeImg = reactionSuperlikeImg;
    this.reactionWowImg = reactionWowImg;
    this.reactionYayImg = reactionYayImg;
    this.tenorIcon = tenorIcon;
    this.webCommentLayout = webCommentLayout;
  }

  /**
   * Satisfies ViewBinding. The returned LinearLayout is the view that was inflated or passed to
   * bind, not a separate wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and does not attach. The returned root
   * therefore has no parent, and no parent-based layout parameters are generated for it.
   */
  @NonNull
  public static FeedCommentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it. When attachToParent is false, parent may be null and only supplies layout
   * parameters during inflation.
   */
  @NonNull
  public static FeedCommentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, so the
    // inflater returns the new root itself. Passing true here would return the parent instead, and
    // bind would then search under the wrong view.
    View root = inflater.inflate(R.layout.feed_comment_header_item, parent, false);
    // Attaching is done by hand after inflation. addView keeps the layout parameters that the
    // inflater generated from parent during the call above.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view is reported only after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated view of this layout. rootView must be a LinearLayout, since it is
   * cast directly with no type check, and every other required id must occur somewhere below it.
   */
  @NonNull
  public static FeedCommentHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labelled block ends in a return, so control reaches the code after it only through one
    // of the break statements.
    missingId: {
      // id is reassigned before every lookup. When a break leaves the block, it still holds the id
      // that was not found, and the error message then names that id.
      id = R.id.accept_answer_view;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its generic result is cast to the declared local type at this assignment.
      ImageView acceptAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAnswerView == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_img_repository;
      Container attachmentGalleryWithImgRepository = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.attachments_layout;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.comment_delete_txt;
      TextView commentDeleteTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentDeleteTxt == null) {
        break missingId;
      }

      id = R.id.comment_dislike_count_txt;
      TextView commentDislikeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentDislikeCountTxt == null) {
        break missingId;
      }

      id = R.id.comment_dislike_img;
      ImageView commentDislikeImg = ViewBindings.findChildViewById(rootView, id);
      if (commentDislikeImg == null) {
        break missingId;
      }

      id = R.id.comment_edit_txt;
      TextView commentEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentEditTxt == null) {
        break missingId;
      }

      // commentEditView and commentEditedView use camelCase ids, unlike most of their neighbours.
      // Both are still required and are looked up like the rest.
      id = R.id.commentEditView;
      LinearLayout commentEditView = ViewBindings.findChildViewById(rootView, id);
      if (commentEditView == null) {
        break missingId;
      }

      id = R.id.commentEditedView;
      LinearLayout commentEditedView = ViewBindings.findChildViewById(rootView, id);
      if (commentEditedView == null) {
        break missingId;
      }

      id = R.id.comment_flag_txt;
      TextView commentFlagTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentFlagTxt == null) {
        break missingId;
      }

      id = R.id.comment_like_count_txt;
      TextView commentLikeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeCountTxt == null) {
        break missingId;
      }

      id = R.id.comment_like_img;
      ImageView commentLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeImg == null) {
        break missingId;
      }

      id = R.id.comment_like_main_layout;
      LinearLayout commentLikeMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeMainLayout == null) {
        break missingId;
      }

      id = R.id.comment_like_txt;
      TextView commentLikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeTxt == null) {
        break missingId;
      }

      id = R.id.comment_more_options;
      ImageView commentMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (commentMoreOptions == null) {
        break missingId;
      }

      id = R.id.comment_outer_layout;
      LinearLayout commentOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentOuterLayout == null) {
        break missingId;
      }

      id = R.id.comment_reply_txt;
      TextView commentReplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyTxt == null) {
        break missingId;
      }

      id = R.id.comment_time_txt;
      TextView commentTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeTxt == null) {
        break missingId;
      }

      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.comment_title_web;
      TextView commentTitleWeb = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleWeb == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.comment_web_view;
      // The view under comment_web_view must be a CustomWebView or a subclass. A view of another
      // class under that id fails the cast at this assignment instead of reaching the missing-view
      // error.
      CustomWebView commentWebView = ViewBindings.findChildViewById(rootView, id);
      if (commentWebView == null) {
        break missingId;
      }

      // The root itself fills this field through an unchecked cast. A root of another class throws
      // ClassCastException here, after the earlier lookups have already succeeded, instead of the
      // missing-view error.
      LinearLayout commentsListItemId = (LinearLayout) rootView;

      id = R.id.comments_list_item_outer_id;
      LinearLayout commentsListItemOuterId = ViewBindings.findChildViewById(rootView, id);
      if (commentsListItemOuterId == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.dislike_count_layout;
      LinearLayout dislikeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (dislikeCountLayout == null) {
        break missingId;
      }

      id = R.id.dm_reply_reaction_layout;
      RelativeLayout dmReplyReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dmReplyReactionLayout == null) {
        break missingId;
      }

      id = R.id.dot_txt1;
      TextView dotTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt1 == null) {
        break missingId;
      }

      id = R.id.dot_txt2;
      TextView dotTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt2 == null) {
        break missingId;
      }

      id = R.id.dot_txt3;
      TextView dotTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt3 == null) {
        break missingId;
      }

      id = R.id.dot_txt4;
      TextView dotTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt4 == null) {
        break missingId;
      }

      id = R.id.file_references;
      RelativeLayout fileReferences = ViewBindings.findChildViewById(rootView, id);
      if (fileReferences == null) {
        break missingId;
      }

      id = R.id.file_references_seperator;
      ImageView fileReferencesSeperator = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesSeperator == null) {
        break missingId;
      }

      id = R.id.file_references_seperator1;
      ImageView fileReferencesSeperator1 = ViewBindings.findChildViewById(rootView, id);
      if (fileReferencesSeperator1 == null) {
        break missingId;
      }

      id = R.id.gifImageComment;
      SimpleDraweeView gifImageComment = ViewBindings.findChildViewById(rootView, id);
      if (gifImageComment == null) {
        break missingId;
      }

      id = R.id.gif_layout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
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

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.like_txt_layout;
      LinearLayout likeTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeTxtLayout == null) {
        break missingId;
      }

      id = R.id.linkPreview;
      LinearLayout linkPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = R.id.normal_comment_view;
      LinearLayout normalCommentView = ViewBindings.findChildViewById(rootView, id);
      if (normalCommentView == null) {
        break missingId;
      }

      id = R.id.posted_to_zendesk_img;
      ImageView postedToZendeskImg = ViewBindings.findChildViewById(rootView, id);
      if (postedToZendeskImg == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.reaction_count_total;
      TextView reactionCountTotal = ViewBindings.findChildViewById(rootView, id);
      if (reactionCountTotal == null) {
        break missingId;
      }

      id = R.id.reaction_haha_img;
      ImageView reactionHahaImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionHahaImg == null) {
        break missingId;
      }

      id = R.id.reaction_like_img;
      ImageView reactionLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionLikeImg == null) {
        break missingId;
      }

      id = R.id.reaction_sad_img;
      ImageView reactionSadImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionSadImg == null) {
        break missingId;
      }

      id = R.id.reaction_superlike_img;
      ImageView reactionSuperlikeImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionSuperlikeImg == null) {
        break missingId;
      }

      id = R.id.reaction_wow_img;
      ImageView reactionWowImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionWowImg == null) {
        break missingId;
      }

      id = R.id.reaction_yay_img;
      ImageView reactionYayImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionYayImg == null) {
        break missingId;
      }

      id = R.id.tenor_icon;
      TextView tenorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tenorIcon == null) {
        break missingId;
      }

      // Last lookup. The order of these checks decides which id is reported when several are
      // missing: with both comment_txt and tenor_icon absent, the break at comment_txt fires
      // first, and tenor_icon is never checked.
      id = R.id.web_comment_layout;
      LinearLayout webCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (webCommentLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. commentsListItemId appears twice, first as the
      // root that getRoot returns and again as its own public field.
      return new FeedCommentHeaderItemBinding(commentsListItemId, acceptAnswerView,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, attachmentsLayout, commentDeleteTxt,
          commentDislikeCountTxt, commentDislikeImg, commentEditTxt, commentEditView,
          commentEditedView, commentFlagTxt, commentLikeCountTxt, commentLikeImg,
          commentLikeMainLayout, commentLikeTxt, commentMoreOptions, commentOuterLayout,
          commentReplyTxt, commentTimeTxt, commentTitle, commentTitleWeb, commentTxt,
          commentWebView, commentsListItemId, commentsListItemOuterId, countLayout,
          dislikeCountLayout, dmReplyReactionLayout, dotTxt1, dotTxt2, dotTxt3, dotTxt4,
          fileReferences, fileReferencesSeperator, fileReferencesSeperator1, gifImageComment,
          gifLayout, imgFileAttachments, integrationCommentLayout, likeCountLayout, likeTxtLayout,
          linkPreview, mainLayout, normalAttachmentView, normalCommentView, postedToZendeskImg,
          profileImg, reactionCountTotal, reactionHahaImg, reactionLikeImg, reactionSadImg,
          reactionSuperlikeImg, reactionWowImg, reactionYayImg, tenorIcon, webCommentLayout);
    }
    // getResourceName turns the saved integer id into a name of the form package:type/entry, for
    // example ending in :id/tenor_icon when the last lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for any missing view. Callers cannot tell this case from
    // other null errors by exception type, only by the message, which starts with the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
