/*
 * Binds the views of the feed_comment_item layout to typed, final fields so callers reach each
 * child without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id in a fixed order and hands the results to the private constructor. If any
 * child is missing, bind throws a NullPointerException naming the first missing id. The root must
 * be a RelativeLayout, because bind casts it without checking.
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

import im.ene.toro.widget.Container;

/**
 * Holds no state beyond the view references captured at bind time, so a binding always describes
 * the single view tree it was built from and must be rebuilt for a freshly inflated tree.
 */
public final class FeedCommentItemBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind stores the very same object in commentsListItemId
   * as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acceptAnswerView;

  /**
   * Typed as the toro Container rather than a plain ViewGroup, so the view found under this id
   * must actually be that class or the assignment in bind fails with a ClassCastException.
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
  public final TextView commentTxt;

  /**
   * Not a looked-up child: bind fills it by casting the root itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout commentsListItemId;

  @NonNull
  public final LinearLayout commentsListItemOuterId;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout dislikeCountLayout;

  @NonNull
  public final TextView dotTxt1;

  @NonNull
  public final TextView dotTxt2;

  @NonNull
  public final TextView dotTxt3;

  @NonNull
  public final RelativeLayout fileReferences;

  @NonNull
  public final ImageView fileReferencesSeperator;

  @NonNull
  public final ImageView fileReferencesSeperator1;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final LinearLayout likeTxtLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final ImageView postedToZendeskImg;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView viewReplies;

  /**
   * Private so that bind is the only caller, and bind calls it only after every lookup returned
   * non-null, which is what makes the NonNull annotations hold for all fields.
   */
  private FeedCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView acceptAnswerView,
      @NonNull Container attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull LinearLayout attachmentsLayout, @NonNull TextView commentDeleteTxt,
      @NonNull TextView commentDislikeCountTxt, @NonNull ImageView commentDislikeImg,
      @NonNull TextView commentEditTxt, @NonNull LinearLayout commentEditView,
      @NonNull LinearLayout commentEditedView, @NonNull TextView commentLikeCountTxt,
      @NonNull ImageView commentLikeImg, @NonNull LinearLayout commentLikeMainLayout,
      @NonNull TextView commentLikeTxt, @NonNull ImageView commentMoreOptions,
      @NonNull LinearLayout commentOuterLayout, @NonNull TextView commentReplyTxt,
      @NonNull TextView commentTimeTxt, @NonNull TextView commentTitle, @NonNull TextView commentTxt,
      @NonNull RelativeLayout commentsListItemId, @NonNull LinearLayout commentsListItemOuterId,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout dislikeCountLayout,
      @NonNull TextView dotTxt1, @NonNull TextView dotTxt2, @NonNull TextView dotTxt3,
      @NonNull RelativeLayout fileReferences, @NonNull ImageView fileReferencesSeperator,
      @NonNull ImageView fileReferencesSeperator1, @NonNull RelativeLayout imgFileAttachments,
      @NonNull LinearLayout likeCountLayout, @NonNull LinearLayout likeTxtLayout,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout normalAttachmentView,
      @NonNull ImageView postedToZendeskImg, @NonNull SimpleDraweeView profileImg,
      @NonNull TextView viewReplies) {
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
    this.commentLikeCountTxt = commentLikeCountTxt;
    this.commentLikeImg = commentLikeImg;
    this.commentLikeMainLayout = commentLikeMainLayout;
    this.commentLikeTxt = commentLikeTxt;
    this.commentMoreOptions = commentMoreOptions;
    this.commentOuterLayout = commentOuterLayout;
    this.commentReplyTxt = commentReplyTxt;
    this.commentTimeTxt = commentTimeTxt;
    this.commentTitle = commentTitle;
    this.commentTxt = commentTxt;
    this.commentsListItemId = commentsListItemId;
    this.commentsListItemOuterId = commentsListItemOuterId;
    this.countLayout = countLayout;
    this.dislikeCountLayout = dislikeCountLayout;
    this.dotTxt1 = dotTxt1;
    this.dotTxt2 = dotTxt2;
    this.dotTxt3 = dotTxt3;
    this.fileReferences = fileReferences;
    this.fileReferencesSeperator = fileReferencesSeperator;
    this.fileReferencesSeperator1 = fileReferencesSeperator1;
    this.imgFileAttachments = imgFileAttachments;
    this.likeCountLayout = likeCountLayout;
    this.likeTxtLayout = likeTxtLayout;
    this.mainLayout = mainLayout;
    this.normalAttachmentView = normalAttachmentView;
    this.postedToZendeskImg = postedToZendeskImg;
    this.profileImg = profileImg;
    this.viewReplies = viewReplies;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root's
    // concrete type without a cast.
    return rootView;
  }

  @NonNull
  public static FeedCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so any layout_
    // attributes on the root element are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the root gets layout
    // params generated by the parent while the call returns the inflated root rather than the
    // parent; attaching is then done separately below.
    View root = inflater.inflate(R.layout.feed_comment_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a caller using bind directly, so a layout lacking a required id
    // fails here at inflate time.
    return bind(root);
  }

  /**
   * Looks up 39 children by id, one after another, plus the root itself for commentsListItemId.
   * The first null result stops the search, so only the earliest missing id in this order is ever
   * reported, even if several are absent.
   */
  @NonNull
  public static FeedCommentItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block; id then names the view that was not found.
    int id;
    // The labeled block gives a single exit for every missing view: the success path returns from
    // inside it, and each break jumps straight to the error code after it with id still holding
    // the failing lookup's id.
    missingId: {
      id = R.id.accept_answer_view;
      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to the declared local type by the generic call, so a view of a different class under
      // this id throws ClassCastException rather than reaching the missing-view path.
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

      // These two ids are camel case in the layout (commentEditView, commentEditedView), unlike
      // the snake-case ids around them, so their R field names keep that spelling.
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

      id = R.id.comment_txt;
      TextView commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      // id is set before the root cast below, which needs no lookup; the value is used by the
      // commentsListItemOuterId lookup that follows and by the error message if that lookup fails.
      id = R.id.comments_list_item_outer_id;
      // The root is used as is instead of searched for, because the descendant search above never
      // matches the root view itself; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout commentsListItemId = (RelativeLayout) rootView;

      // Unlike its name suggests, this is a child LinearLayout found under
      // comments_list_item_outer_id, distinct from the root held in commentsListItemId.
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

      // The three dot views are looked up separately and each is required, so removing any one of
      // them from the layout makes bind throw even if the other two are present.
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

      id = R.id.file_references;
      RelativeLayout fileReferences = ViewBindings.findChildViewById(rootView, id);
      if (fileReferences == null) {
        break missingId;
      }

      // Ids keep the layout's spelling (seperator), so a rename in the XML must be matched here
      // and in the field name.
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

      id = R.id.img_file_attachments;
      RelativeLayout imgFileAttachments = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAttachments == null) {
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

      id = R.id.posted_to_zendesk_img;
      ImageView postedToZendeskImg = ViewBindings.findChildViewById(rootView, id);
      if (postedToZendeskImg == null) {
        break missingId;
      }

      id = R.id.profile_img;
      // Looked up as Fresco's SimpleDraweeView, so the profile image view in the layout must be
      // that class and not a plain ImageView.
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.view_replies;
      TextView viewReplies = ViewBindings.findChildViewById(rootView, id);
      if (viewReplies == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast a second time for the root
      // field, so the root and commentsListItemId refer to the same object.
      return new FeedCommentItemBinding((RelativeLayout) rootView, acceptAnswerView,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, attachmentsLayout, commentDeleteTxt,
          commentDislikeCountTxt, commentDislikeImg, commentEditTxt, commentEditView,
          commentEditedView, commentLikeCountTxt, commentLikeImg, commentLikeMainLayout,
          commentLikeTxt, commentMoreOptions, commentOuterLayout, commentReplyTxt, commentTimeTxt,
          commentTitle, commentTxt, commentsListItemId, commentsListItemOuterId, countLayout,
          dislikeCountLayout, dotTxt1, dotTxt2, dotTxt3, fileReferences, fileReferencesSeperator,
          fileReferencesSeperator1, imgFileAttachments, likeCountLayout, likeTxtLayout, mainLayout,
          normalAttachmentView, postedToZendeskImg, profileImg, viewReplies);
    }
    // Reached only through a break, with id naming the lookup that failed. For example, if the
    // layout lacks dot_txt2, every lookup up to dotTxt1 succeeds, dotTxt2 is null, and
    // getResourceName turns the int id into a package:type/entry name such as
    // com.ms.engage:id/dot_txt2.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the full resource name, so the stack trace identifies the missing view
    // directly. A caller never receives a binding with a null field; bind either returns a
    // complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
