/*
 * Binds the feed_comment_child_item layout to typed references to its child views, so callers
 * reach them without their own lookups. A caller can use either inflate overload or call bind on
 * an existing view tree; both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind resolves every id under the given root and builds the object only when
 * all of them are found. The first missing id instead ends in a NullPointerException that names
 * that id's resource. The finished object is immutable: each reference is final and set once.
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
 * Implements ViewBinding, so code written against that interface can get the root view through
 * getRoot. Every public field is a final, non-null view reference, so one instance stays tied to
 * one inflated view tree for its whole life.
 */
public final class FeedCommentChildItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It holds the same object as commentsListItemId,
   * because bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptAnswerView;

  /**
   * Typed as the toro library's Container rather than a plain layout, so callers can use that
   * widget's own API on this gallery without casting.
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
   * Unlike the other fields, this is not found by an id search under the root. It is the root view
   * itself, cast to LinearLayout in bind.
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
  public final ImageView line;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final ImageView postedToZendeskImg;

  /**
   * A Fresco SimpleDraweeView, so callers set this image through the drawee API rather than
   * through ImageView alone.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  /**
   * Private so that instances come only from bind, after every view has been found. Its 40
   * parameters are positional and mirror the argument list in bind. Swapping two arguments of the
   * same view type would still compile but would wire the wrong view to a field.
   */
  private FeedCommentChildItemBinding(@NonNull LinearLayout rootView,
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
      @NonNull TextView commentTimeTxt, @NonNull TextView commentTitle,
      @NonNull TextView commentTxt, @NonNull LinearLayout commentsListItemId,
      @NonNull LinearLayout commentsListItemOuterId, @NonNull LinearLayout countLayout,
      @NonNull LinearLayout dislikeCountLayout, @NonNull TextView dotTxt1,
      @NonNull TextView dotTxt2, @NonNull TextView dotTxt3,
      @NonNull RelativeLayout fileReferences, @NonNull ImageView fileReferencesSeperator,
      @NonNull ImageView fileReferencesSeperator1, @NonNull RelativeLayout imgFileAttachments,
      @NonNull LinearLayout likeCountLayout, @NonNull LinearLayout likeTxtLayout,
      @NonNull ImageView line, @NonNull LinearLayout mainLayout,
      @NonNull RelativeLayout normalAttachmentView, @NonNull ImageView postedToZendeskImg,
      @NonNull SimpleDraweeView profileImg) {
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
    this.line = line;
    this.mainLayout = mainLayout;
    this.normalAttachmentView = normalAttachmentView;
    this.postedToZendeskImg = postedToZendeskImg;
    this.profileImg = profileImg;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which is safe because
   * bind casts the root to LinearLayout before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With a null parent, the inflater cannot build
   * layout params for the root from a parent's type.
   */
  @NonNull
  public static FeedCommentChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or the addView call
   * throws NullPointerException. A non-null parent with attachToParent false still lets the
   * inflater create layout params that suit that parent.
   */
  @NonNull
  public static FeedCommentChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater.inflate returns the
    // parent rather than the new layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.feed_comment_child_item, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs. If bind then throws for a missing id, the
      // view is still left attached to parent.
      parent.addView(root);
    }
    // Whether or not the view was attached, the binding is built from the layout root itself.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a feed_comment_child_item tree, and that root must
   * be a LinearLayout. Lookups run in a fixed order, and the first failure decides the error. For
   * example, if comment_title is absent, the first 18 lookups succeed, id is left at
   * R.id.comment_title, and the exception names that id. A non-LinearLayout root gets past those
   * lookups and fails at the cast further down with ClassCastException, not NullPointerException.
   */
  @NonNull
  public static FeedCommentChildItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path with the id of the first missing view.
    int id;
    // A labeled block instead of nested ifs. Any break jumps straight past the return to the error
    // code at the end, and id still holds the value set just before the failed lookup.
    missingId: {
      id = R.id.accept_answer_view;
      // findChildViewById searches the views under rootView for the id. Its generic result takes
      // the type of the variable it is assigned to, so a view of another class under this id would
      // fail with ClassCastException, not a null.
      ImageView acceptAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAnswerView == null) {
        break missingId;
      }

      id = R.id.attachment_gallery_with_img_repository;
      // Has to match the Container field type, since the generic lookup casts to the declared
      // local type.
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

      // No lookup and no null check, because the root itself is this view. The cast assumes the
      // layout's root element is a LinearLayout.
      LinearLayout commentsListItemId = (LinearLayout) rootView;

      // Lookups go on after the root cast, so a later missing id still reaches the same error
      // path.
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

      // Three layout classes are mixed across these lookups, and each local's declared type must
      // match the class used for that id in the layout.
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

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // This is the last lookup. Getting past it means all 39 searched views and the root are
      // present, so every constructor argument is non-null.
      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // Reached only when no break fired. The arguments follow the constructor's parameter order,
      // with the cast root passed first as rootView and again in the commentsListItemId position.
      return new FeedCommentChildItemBinding((LinearLayout) rootView, acceptAnswerView,
          attachmentGalleryWithImgRepository, attachmentGalleryWithNoRepository,
          attachmentGalleryWithRepository, attachmentsLayout, commentDeleteTxt,
          commentDislikeCountTxt, commentDislikeImg, commentEditTxt, commentEditView,
          commentEditedView, commentLikeCountTxt, commentLikeImg, commentLikeMainLayout,
          commentLikeTxt, commentMoreOptions, commentOuterLayout, commentReplyTxt, commentTimeTxt,
          commentTitle, commentTxt, commentsListItemId, commentsListItemOuterId, countLayout,
          dislikeCountLayout, dotTxt1, dotTxt2, dotTxt3, fileReferences, fileReferencesSeperator,
          fileReferencesSeperator1, imgFileAttachments, likeCountLayout, likeTxtLayout, line,
          mainLayout, normalAttachmentView, postedToZendeskImg, profileImg);
    }
    // Runs only after a break. getResourceName turns the integer id into a readable name such as
    // package:id/comment_title. It throws Resources.NotFoundException if the id cannot be resolved
    // in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the name of the missing view ends the failed bind; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
