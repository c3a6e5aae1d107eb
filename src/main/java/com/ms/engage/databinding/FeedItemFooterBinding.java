/*
 * Wraps one inflated feed-item footer layout and holds typed references to its child views, so
 * callers reach them through fields instead of repeated ID lookups. Both inflate overloads funnel
 * into bind, which resolves every required ID under the root in a fixed order. bind builds the
 * object through the private constructor only once all lookups succeed. If any ID is missing, bind
 * stops at the first gap and throws a NullPointerException naming that resource. The one nested
 * layout, the comment item, is resolved to a view here and then handed to its own binding class,
 * whose object is stored as a field.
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
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.RecyclerViewTouchEventBlocker;
import com.ms.engage.widget.TextAwesome;

/**
 * Instances are immutable after construction: every field is final and set once from the views
 * bind found, so a binding always reflects the view tree it was bound to, not a later
 * re-inflation.
 */
public final class FeedItemFooterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which fixes its type as LinearLayout; bind enforces
   * that type with a cast when it builds the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with a widget type from the app's own package rather than a platform class, so bind's
   * lookup for this ID must resolve to that exact class or the assignment's cast fails.
   */
  @NonNull
  public final RecyclerViewTouchEventBlocker attachmentGalleryWithImgRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithNoRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithRepository;

  @NonNull
  public final RelativeLayout attachmentsLayout;

  @NonNull
  public final LinearLayout commentCountLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextAwesome commentTxt;

  /**
   * Unlike likeTxtCount, which is a plain TextView, the comment count is held as the app's
   * EllipsizeTextView, so code that swaps these two views between roles must respect the differing
   * types.
   */
  @NonNull
  public final EllipsizeTextView commentTxtCount;

  @NonNull
  public final ImageView commentsImg;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View dividerFeedReaction;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final DontPressWithParentTextView editTxt;

  @NonNull
  public final RelativeLayout feedActionLayout;

  /**
   * Holds a whole nested binding rather than a view; its own fields give access to the comment
   * item's children, and its root is the view bind found under the feedCommentItemNew ID.
   */
  @NonNull
  public final FeedCommentItemNewBinding feedCommentItemNew;

  @NonNull
  public final LinearLayout feedReactionLayout;

  @NonNull
  public final LinearLayout feedStatusLayoutLeft;

  @NonNull
  public final RelativeLayout feedStatusReactionLayout;

  @NonNull
  public final RelativeLayout fileReferences;

  /**
   * SimpleDraweeView is the Fresco image view, so the layout under gif_layout must place that
   * class, not a platform ImageView, at this ID.
   */
  @NonNull
  public final SimpleDraweeView gifImage;

  @NonNull
  public final RelativeLayout gifLayout;

  /**
   * A Material ChipGroup, so hashtag entries placed here are expected to be chips added to this
   * container at run time.
   */
  @NonNull
  public final ChipGroup hashtagsLayout;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  @NonNull
  public final LinearLayout likeBttm;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextAwesome likeIconView;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextAwesome likeTxt;

  @NonNull
  public final TextView likeTxtCount;

  @NonNull
  public final LinearLayout linkPreview;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final TextAwesome pinItBtnParent;

  @NonNull
  public final LinearLayout pinItBtnParentLayout;

  @NonNull
  public final TextAwesome pinItIcon;

  @NonNull
  public final TextView reactionCountTotal;

  /**
   * The six reaction image fields that follow are all plain ImageView and all required, so
   * removing any one of them from the layout makes bind throw even if the feature is hidden.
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

  @NonNull
  public final TextView tenorIcon;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument
   * passed here has already been null-checked and is non-null.
   */
  private FeedItemFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewTouchEventBlocker attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull RelativeLayout attachmentsLayout, @NonNull LinearLayout commentCountLayout,
      @NonNull LinearLayout commentLayout, @NonNull TextAwesome commentTxt,
      @NonNull EllipsizeTextView commentTxtCount, @NonNull ImageView commentsImg,
      @NonNull View dividerFeedReaction, @NonNull LinearLayout editLayout,
      @NonNull DontPressWithParentTextView editTxt, @NonNull RelativeLayout feedActionLayout,
      @NonNull FeedCommentItemNewBinding feedCommentItemNew,
      @NonNull LinearLayout feedReactionLayout, @NonNull LinearLayout feedStatusLayoutLeft,
      @NonNull RelativeLayout feedStatusReactionLayout, @NonNull RelativeLayout fileReferences,
      @NonNull SimpleDraweeView gifImage, @NonNull RelativeLayout gifLayout,
      @NonNull ChipGroup hashtagsLayout, @NonNull RelativeLayout imgFileAttachments,
      @NonNull LinearLayout likeBttm, @NonNull LinearLayout likeCountLayout,
      @NonNull TextAwesome likeIconView, @NonNull ImageView likeImg,
      @NonNull LinearLayout likeLayout, @NonNull TextAwesome likeTxt,
      @NonNull TextView likeTxtCount, @NonNull LinearLayout linkPreview,
      @NonNull RelativeLayout normalAttachmentView, @NonNull TextAwesome pinItBtnParent,
      @NonNull LinearLayout pinItBtnParentLayout, @NonNull TextAwesome pinItIcon,
      @NonNull TextView reactionCountTotal, @NonNull ImageView reactionHahaImg,
      @NonNull ImageView reactionLikeImg, @NonNull ImageView reactionSadImg,
      @NonNull ImageView reactionSuperlikeImg, @NonNull ImageView reactionWowImg,
      @NonNull ImageView reactionYayImg, @NonNull TextView tenorIcon) {
    // Straight one-to-one assignment; the parameter order must match the argument order in bind's
    // return statement exactly, because several adjacent parameters share a type and a swap would
    // compile without error.
    this.rootView = rootView;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.attachmentsLayout = attachmentsLayout;
    this.commentCountLayout = commentCountLayout;
    this.commentLayout = commentLayout;
    this.commentTxt = commentTxt;
    this.commentTxtCount = commentTxtCount;
    this.commentsImg = commentsImg;
    this.dividerFeedReaction = dividerFeedReaction;
    this.editLayout = editLayout;
    this.editTxt = editTxt;
    this.feedActionLayout = feedActionLayout;
    this.feedCommentItemNew = feedCommentItemNew;
    this.feedReactionLayout = feedReactionLayout;
    this.feedStatusLayoutLeft = feedStatusLayoutLeft;
    this.feedStatusReactionLayout = feedStatusReactionLayout;
    this.fileReferences = fileReferences;
    this.gifImage = gifImage;
    this.gifLayout = gifLayout;
    this.hashtagsLayout = hashtagsLayout;
    this.imgFileAttachments = imgFileAttachments;
    this.likeBttm = likeBttm;
    this.likeCountLayout = likeCountLayout;
    this.likeIconView = likeIconView;
    this.likeImg = likeImg;
    this.likeLayout = likeLayout;
    this.likeTxt = likeTxt;
    this.likeTxtCount = likeTxtCount;
    this.linkPreview = linkPreview;
    this.normalAttachmentView = normalAttachmentView;
    this.pinItBtnParent = pinItBtnParent;
    this.pinItBtnParentLayout = pinItBtnParentLayout;
    this.pinItIcon = pinItIcon;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionHahaImg = reactionHahaImg;
    this.reactionLikeImg = reactionLikeImg;
    this.reactionSadImg = reactionSadImg;
    this.reactionSuperlikeImg = reactionSuperlikeImg;
    this.reactionWowImg = reactionWowImg;
    this.reactionYayImg = reactionYayImg;
    this.tenorIcon = tenorIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout bind received and cast, so callers add this object's root to
    // their hierarchy rather than a copy.
    return rootView;
  }

  @NonNull
  public static FeedItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no ViewGroup to generate layout params
    // from and the root's XML layout attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false even when the caller asked to attach. The
    // parent, when non-null, still lets the inflater build matching layout params, and attaching
    // manually afterwards keeps root pointing at the footer's own LinearLayout instead of the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.feed_item_footer, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly; a null parent with true throws NullPointerException here before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when bind throws for a missing view the root has already
    // been added to the parent and stays there.
    return bind(root);
  }

  /**
   * Walks the required IDs one at a time, storing each in id before its lookup. Control leaves the
   * labeled block only through break, which skips the return and falls through to the error path.
   * For example, if comment_txt is absent, the first six lookups succeed, id holds
   * R.id.comment_txt when the break fires, and that value is named in the thrown message.
   */
  @NonNull
  public static FeedItemFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The label marks a plain block, not a loop; break missingId jumps to the statement right
    // after its closing brace, so only a null lookup reaches the throw.
    missingId: {
      id = R.id.attachment_gallery_with_img_repository;
      // findChildViewById returns null when no matching view is found. Its generic result is cast
      // to the declared variable type at this assignment, so a view of an incompatible class under
      // the same ID throws ClassCastException rather than reaching the null check.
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

      id = R.id.attachments_layout;
      RelativeLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.comment_count_layout;
      LinearLayout commentCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      TextAwesome commentTxt = ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      id = R.id.comment_txt_count;
      EllipsizeTextView commentTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (commentTxtCount == null) {
        break missingId;
      }

      id = R.id.comments_img;
      ImageView commentsImg = ViewBindings.findChildViewById(rootView, id);
      if (commentsImg == null) {
        break missingId;
      }

      id = R.id.divider_feed_reaction;
      View dividerFeedReaction = ViewBindings.findChildViewById(rootView, id);
      if (dividerFeedReaction == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.edit_txt;
      DontPressWithParentTextView editTxt = ViewBindings.findChildViewById(rootView, id);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.feed_action_layout;
      RelativeLayout feedActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedActionLayout == null) {
        break missingId;
      }

      id = R.id.feedCommentItemNew;
      View feedCommentItemNew = ViewBindings.findChildViewById(rootView, id);
      if (feedCommentItemNew == null) {
        break missingId;
      }
      // Checked for null like the rest first, then handed to the nested binding's bind; this call
      // is not inside any try, so an exception it raises escapes this method with the partially
      // resolved views discarded.
      FeedCommentItemNewBinding binding_feedCommentItemNew = FeedCommentItemNewBinding.bind(feedCommentItemNew);

      id = R.id.feed_reaction_layout;
      LinearLayout feedReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedReactionLayout == null) {
        break missingId;
      }

      id = R.id.feed_status_layout_left;
      LinearLayout feedStatusLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusLayoutLeft == null) {
        break missingId;
      }

      id = R.id.feed_status_reaction_layout;
      RelativeLayout feedStatusReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusReactionLayout == null) {
        break missingId;
      }

      id = R.id.file_references;
      RelativeLayout fileReferences = ViewBindings.findChildViewById(rootView, id);
      if (fileReferences == null) {
        break missingId;
      }

      id = R.id.gifImage;
      SimpleDraweeView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.gif_layout;
      RelativeLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.hashtags_layout;
      ChipGroup hashtagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashtagsLayout == null) {
        break missingId;
      }

      id = R.id.img_file_attachments;
      RelativeLayout imgFileAttachments = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAttachments == null) {
        break missingId;
      }

      id = R.id.like_bttm;
      LinearLayout likeBttm = ViewBindings.findChildViewById(rootView, id);
      if (likeBttm == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.like_icon_view;
      TextAwesome likeIconView = ViewBindings.findChildViewById(rootView, id);
      if (likeIconView == null) {
        break missingId;
      }

      id = R.id.like_img;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_txt;
      TextAwesome likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.like_txt_count;
      TextView likeTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (likeTxtCount == null) {
        break missingId;
      }

      id = R.id.linkPreview;
      LinearLayout linkPreview = ViewBindings.findChildViewById(rootView, id);
      if (linkPreview == null) {
        break missingId;
      }

      id = R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = R.id.pin_it_btn_parent;
      TextAwesome pinItBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (pinItBtnParent == null) {
        break missingId;
      }

      id = R.id.pin_it_btn_parent_layout;
      LinearLayout pinItBtnParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinItBtnParentLayout == null) {
        break missingId;
      }

      id = R.id.pin_it_icon;
      TextAwesome pinItIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinItIcon == null) {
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

      // The cast to LinearLayout runs only after every child lookup has succeeded, so a root of
      // another class fails with ClassCastException at this point rather than with the
      // missing-view message below.
      return new FeedItemFooterBinding((LinearLayout) rootView, attachmentGalleryWithImgRepository,
          attachmentGalleryWithNoRepository, attachmentGalleryWithRepository, attachmentsLayout,
          commentCountLayout, commentLayout, commentTxt, commentTxtCount, commentsImg,
          dividerFeedReaction, editLayout, editTxt, feedActionLayout, binding_feedCommentItemNew,
          feedReactionLayout, feedStatusLayoutLeft, feedStatusReactionLayout, fileReferences,
          gifImage, gifLayout, hashtagsLayout, imgFileAttachments, likeBttm, likeCountLayout,
          likeIconView, likeImg, likeLayout, likeTxt, likeTxtCount, linkPreview,
          normalAttachmentView, pinItBtnParent, pinItBtnParentLayout, pinItIcon, reactionCountTotal,
          reactionHahaImg, reactionLikeImg, reactionSadImg, reactionSuperlikeImg, reactionWowImg,
          reactionYayImg, tenorIcon);
    }
    // Reached only through a break, and id still holds the ID whose lookup just returned null.
    // getResourceName gives the package:type/entry form, and it throws Resources.NotFoundException
    // if the ID has no name in the rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
