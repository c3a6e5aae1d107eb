/*
 * Wraps the feed-details header layout so callers reach each child view through a typed final
 * field instead of repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated root to bind. Both routes end in bind, which
 * looks up each required child id in a fixed order, wraps three included sub-layouts in their own
 * binding classes, and only then calls the private constructor. If any lookup returns null, bind
 * stops there and throws a NullPointerException naming that id, so a binding never exists with an
 * unfilled field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.CustomWebView;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.TextAwesome;

import im.ene.toro.widget.Container;

/**
 * Implements ViewBinding, whose only required method here is getRoot. The class keeps no state
 * beyond the view references it was built with and does no work after construction. Every field is
 * final and non-null once an instance exists, because the only constructor is private and is
 * reached only after all lookups succeed.
 */
public final class DeleteLaterFeedDetailsHeaderBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind casts whatever view it receives to LinearLayout, and getRoot
   * returns this reference. It is the same object as feedDetailsHeader, so changes made through
   * either field affect one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.activity_img. Like every public field here it is final and assigned once in the
   * constructor. A caller can change the view's state, such as visibility or image, but can never
   * swap in a different view.
   */
  @NonNull
  public final ImageView activityImg;

  @NonNull
  public final ImageView anonymousImageView;

  @NonNull
  public final TextView approvalBtnTxt;

  @NonNull
  public final RelativeLayout approveLayout;

  /**
   * Typed as Container from im.ene.toro.widget rather than a framework class, so the view under
   * R.id.attachment_gallery_with_img_repository must really be that type in the layout. The
   * generic lookup in bind hands it back unchecked, and a mismatch would surface as a
   * ClassCastException at the local assignment inside bind.
   */
  @NonNull
  public final Container attachmentGalleryWithImgRepository;

  /**
   * This field and attachmentGalleryWithRepository are separate LinearLayouts with their own ids.
   * bind requires both to be present even if only one is shown at a time, so hiding one must be
   * done through visibility, not by removing it from the layout.
   */
  @NonNull
  public final LinearLayout attachmentGalleryWithNoRepository;

  @NonNull
  public final LinearLayout attachmentGalleryWithRepository;

  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final TextView awardDescTextView;

  /**
   * awardPreviewLayout, awardTableLayout, awardTitleView and awardDescTextView are looked up
   * independently. Nothing in this class ties them together, so any grouping between them comes
   * only from the layout file.
   */
  @NonNull
  public final LinearLayout awardPreviewLayout;

  @NonNull
  public final LinearLayout awardTableLayout;

  @NonNull
  public final TextView awardTitleView;

  /**
   * A Fresco SimpleDraweeView, so the layout must use that class for R.id.badge_img. The same type
   * is used for gifImage, postPreviewImage, profileImg and quizSurveyImage.
   */
  @NonNull
  public final SimpleDraweeView badgeImg;

  @NonNull
  public final ImageView bookmarkCategoryImg;

  @NonNull
  public final TextView calenderEventBtn;

  /**
   * Custom widget type from com.ms.engage.widget. bind only checks that the id exists; the cast to
   * TextAwesome happens at the local assignment, as it does for likeBtn and pinBtn.
   */
  @NonNull
  public final TextAwesome commentBtn;

  @NonNull
  public final TextView commentEditTxt;

  @NonNull
  public final LinearLayout commentEditView;

  /**
   * Count views such as this one and likeTxtCount are plain TextViews. Any number shown in them is
   * whatever text the caller sets; the binding holds no count value.
   */
  @NonNull
  public final TextView commentTxtCount;

  @NonNull
  public final ImageView commentsImg;

  /**
   * Holds a nested binding, not a view. bind finds the included view under R.id.core_values_layout
   * and passes it to CoreValuesLayoutBinding.bind, so the included layout's children are reached
   * through the fields of that object.
   */
  @NonNull
  public final CoreValuesLayoutBinding coreValuesLayout;

  @NonNull
  public final TextView dmSubject;

  @NonNull
  public final LinearLayout dmSubjectLayout;

  @NonNull
  public final TextView dmSubjectTxt;

  @NonNull
  public final TextView dotTxt;

  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final TextView dueDateTxt;

  @NonNull
  public final ImageView evenImg;

  @NonNull
  public final LinearLayout eventDetailLayout;

  @NonNull
  public final LinearLayout eventOptionLayout;

  /**
   * Not looked up by id. bind assigns the root view itself to this field, so feedDetailsHeader,
   * rootView and getRoot() all refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout feedDetailsHeader;

  @NonNull
  public final RelativeLayout feedDetailsHeaderMainheader;

  @NonNull
  public final TextView feedEventAgendaTxt;

  @NonNull
  public final TextView feedEventEndTimeTxt;

  @NonNull
  public final TextView feedEventRecLast;

  @NonNull
  public final TextView feedEventStartTimeTxt;

  @NonNull
  public final TextView feedEventTimeTxt;

  @NonNull
  public final TextView feedEventWhereTxt;

  /**
   * feedStatusOuterLayout, feedStatusOuterLayoutAddReaction, feedStatusOuterLayoutPinIt and
   * feedStatusReactionLayout each have their own id and are found independently. A change to one
   * id in the layout needs the matching lookup in bind changed as well.
   */
  @NonNull
  public final RelativeLayout feedStatusOuterLayout;

  @NonNull
  public final LinearLayout feedStatusOuterLayoutAddReaction;

  @NonNull
  public final LinearLayout feedStatusOuterLayoutPinIt;

  @NonNull
  public final RelativeLayout feedStatusReactionLayout;

  @NonNull
  public final TextView feedTimeTxt;

  @NonNull
  public final LinearLayout feedTitleView;

  @NonNull
  public final TextView feedTxt;

  @NonNull
  public final ImageView feedVisibilityBtn;

  /**
   * Custom web view type from com.ms.engage.widget, bound under R.id.feed_web_view. Like every
   * field, it is resolved once in bind and not looked up again afterwards.
   */
  @NonNull
  public final CustomWebView feedWebView;

  @NonNull
  public final RelativeLayout fileReferences;

  /**
   * Two separate ImageViews, with ids file_references_seperator and file_references_seperator1.
   * Both must exist for bind to succeed.
   */
  @NonNull
  public final ImageView fileReferencesSeperator;

  @NonNull
  public final ImageView fileReferencesSeperator1;

  @NonNull
  public final SimpleDraweeView gifImage;

  @NonNull
  public final RelativeLayout gifLayout;

  @NonNull
  public final ImageView groupImg;

  /**
   * A Material ChipGroup. Chips added to it at run time become its children, not fields of this
   * binding, so code that fills it must add and remove Chip views itself.
   */
  @NonNull
  public final ChipGroup hashtagsLayout;

  @NonNull
  public final RelativeLayout imgFileAttachments;

  /**
   * Typed only as View, so any view class under R.id.innerlayout2_Separator is accepted. Without a
   * cast, callers can change only generic View properties such as visibility.
   */
  @NonNull
  public final View innerlayout2Separator;

  @NonNull
  public final LinearLayout integrationFeedLayout;

  /**
   * A CardView rather than a button class, bound under R.id.join_btn. Clicks and styling are
   * applied to the card itself; networkUser is another CardView bound the same way.
   */
  @NonNull
  public final CardView joinBtn;

  @NonNull
  public final LinearLayout joinHuddleLayout;

  @NonNull
  public final TextAwesome likeBtn;

  @NonNull
  public final LinearLayout likeCommentCountLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final TextView likeTxtCount;

  @NonNull
  public final LinearLayout linkPreview;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final RelativeLayout milestoneDueDateLayout;

  @NonNull
  public final RelativeLayout milestoneStatusLayout;

  @NonNull
  public final CardView networkUser;

  @NonNull
  public final RelativeLayout normalAttachmentView;

  @NonNull
  public final TextView noteTitle;

  @NonNull
  public final LinearLayout notesPreviewLayout;

  /**
   * Nested binding for the view under R.id.old_comments, built by
   * OldFeedsFooterLayoutBinding.bind. The footer's own children are reached through this object's
   * fields, not from this class.
   */
  @NonNull
  public final OldFeedsFooterLayoutBinding oldComments;

  @NonNull
  public final TextAwesome pinBtn;

  @NonNull
  public final SimpleDraweeView postPreviewImage;

  @NonNull
  public final ImageView postViewBtn;

  @NonNull
  public final ImageView presenceBottomImageview;

  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final LinearLayout profileImgLayout;

  @NonNull
  public final RelativeLayout profileImgTitleLayout;

  @NonNull
  public final TextView quizActionButton;

  @NonNull
  public final LinearLayout quizDescLayout;

  @NonNull
  public final TextView quizDescText;

  @NonNull
  public final TextView quizEndDateText;

  @NonNull
  public final RelativeLayout quizImgLayout;

  @NonNull
  public final RelativeLayout quizPlayersLayout;

  /**
   * Custom DontPressWithParentTextView from com.ms.engage.widget. Every other quiz text field is a
   * plain TextView, so only this one needs that class in the layout.
   */
  @NonNull
  public final DontPressWithParentTextView quizPlayersTxt;

  @NonNull
  public final TextView quizQuestionCountView;

  @NonNull
  public final TextView quizStatusText;

  @NonNull
  public final TextView quizSurveyIcon;

  @NonNull
  public final SimpleDraweeView quizSurveyImage;

  /**
   * Three numbered TextViews, each found by its own id (quiz_text1, quiz_text2, quiz_text3). The
   * binding exposes exactly these three; there is no list or array form.
   */
  @NonNull
  public final TextView quizText1;

  @NonNull
  public final TextView quizText2;

  @NonNull
  public final TextView quizText3;

  @NonNull
  public final LinearLayout quizTypeLayout;

  @NonNull
  public final TextView reactionCountTotal;

  /**
   * One of six reaction ImageViews (haha, like, sad, superlike, wow, yay), each bound by its own
   * id. reactionViewHolder and reactionCountTotal are separate fields that bind looks up in the
   * same sequence.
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
  public final LinearLayout reactionViewHolder;

  @NonNull
  public final ImageView reactionWowImg;

  @NonNull
  public final ImageView reactionYayImg;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final TextView rowComanyNewsHeadline;

  @NonNull
  public final ImageView rowCompanyNewsCategoryicon;

  @NonNull
  public final TextView rsvpBtn;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusTextImg;

  @NonNull
  public final TextView statusTxt;

  /**
   * Nested binding for the included view under R.id.story_info_layout, created by
   * StoryInfoLayoutBinding.bind during bind.
   */
  @NonNull
  public final StoryInfoLayoutBinding storyInfoLayout;

  /**
   * tableLayout holds tableRow1 to tableRow3, each paired with one title TextView and one value
   * TextView by matching suffix number. The binding exposes exactly three such rows.
   */
  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout tableRow2;

  @NonNull
  public final LinearLayout tableRow3;

  @NonNull
  public final TextView tableRowTitle1;

  @NonNull
  public final TextView tableRowTitle2;

  @NonNull
  public final TextView tableRowTitle3;

  @NonNull
  public final TextView tableRowValue1;

  @NonNull
  public final TextView tableRowValue2;

  @NonNull
  public final TextView tableRowValue3;

  /**
   * Typed as TextView even though its id is tenor_icon, so the layout must use a TextView or a
   * subclass under that id.
   */
  @NonNull
  public final TextView tenorIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final LinearLayout toUsersLayout;

  @NonNull
  public final TextView toUsersTxt;

  @NonNull
  public final TextView trackerApprovalText;

  @NonNull
  public final TextView viewPostBtn;

  @NonNull
  public final LinearLayout viewPostLayout;

  @NonNull
  public final LinearLayout wallFeedLayout;

  /**
   * ProgressBar under R.id.web_feed_loading_indicator. It is the last id bind checks, so it is
   * also the last id that can appear in a missing-view error.
   */
  @NonNull
  public final ProgressBar webFeedLoadingIndicator;

  /**
   * Private, so instances come only from bind. It runs no checks of its own and stores each
   * argument. Arguments must arrive in exactly this positional order: many share a type (TextView,
   * LinearLayout, ImageView), so a swapped pair would still compile and bind the wrong view to a
   * field.
   */
  private DeleteLaterFeedDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityImg, @NonNull ImageView anonymousImageView,
      @NonNull TextView approvalBtnTxt, @NonNull RelativeLayout approveLayout,
      @NonNull Container attachmentGalleryWithImgRepository,
      @NonNull LinearLayout attachmentGalleryWithNoRepository,
      @NonNull LinearLayout attachmentGalleryWithRepository,
      @NonNull LinearLayout attachmentsLayout, @NonNull TextView awardDescTextView,
      @NonNull LinearLayout awardPreviewLayout, @NonNull LinearLayout awardTableLayout,
      @NonNull TextView awardTitleView, @NonNull SimpleDraweeView badgeImg,
      @NonNull ImageView bookmarkCategoryImg, @NonNull TextView calenderEventBtn,
      @NonNull TextAwesome commentBtn, @NonNull TextView commentEditTxt,
      @NonNull LinearLayout commentEditView, @NonNull TextView commentTxtCount,
      @NonNull ImageView commentsImg, @NonNull CoreValuesLayoutBinding coreValuesLayout,
      @NonNull TextView dmSubject, @NonNull LinearLayout dmSubjectLayout,
      @NonNull TextView dmSubjectTxt, @NonNull TextView dotTxt, @NonNull TextView dueDateLabel,
      @NonNull TextView dueDateTxt, @NonNull ImageView evenImg,
      @NonNull LinearLayout eventDetailLayout, @NonNull LinearLayout eventOptionLayout,
      @NonNull LinearLayout feedDetailsHeader,
      @NonNull RelativeLayout feedDetailsHeaderMainheader, @NonNull TextView feedEventAgendaTxt,
      @NonNull TextView feedEventEndTimeTxt, @NonNull TextView feedEventRecLast,
      @NonNull TextView feedEventStartTimeTxt, @NonNull TextView feedEventTimeTxt,
      @NonNull TextView feedEventWhereTxt, @NonNull RelativeLayout feedStatusOuterLayout,
      @NonNull LinearLayout feedStatusOuterLayoutAddReaction,
      @NonNull LinearLayout feedStatusOuterLayoutPinIt,
      @NonNull RelativeLayout feedStatusReactionLayout, @NonNull TextView feedTimeTxt,
      @NonNull LinearLayout feedTitleView, @NonNull TextView feedTxt,
      @NonNull ImageView feedVisibilityBtn, @NonNull CustomWebView feedWebView,
      @NonNull RelativeLayout fileReferences, @NonNull ImageView fileReferencesSeperator,
      @NonNull ImageView fileReferencesSeperator1, @NonNull SimpleDraweeView gifImage,
      @NonNull RelativeLayout gifLayout, @NonNull ImageView groupImg,
      @NonNull ChipGroup hashtagsLayout, @NonNull RelativeLayout imgFileAttachments,
      @NonNull View innerlayout2Separator, @NonNull LinearLayout integrationFeedLayout,
      @NonNull CardView joinBtn, @NonNull LinearLayout joinHuddleLayout,
      @NonNull TextAwesome likeBtn, @NonNull LinearLayout likeCommentCountLayout,
      @NonNull LinearLayout likeCountLayout, @NonNull ImageView likeImg,
      @NonNull TextView likeTxtCount, @NonNull LinearLayout linkPreview, @NonNull ImageView lockImg,
      @NonNull RelativeLayout milestoneDueDateLayout,
      @NonNull RelativeLayout milestoneStatusLayout, @NonNull CardView networkUser,
      @NonNull RelativeLayout normalAttachmentView, @NonNull TextView noteTitle,
      @NonNull LinearLayout notesPreviewLayout, @NonNull OldFeedsFooterLayoutBinding oldComments,
      @NonNull TextAwesome pinBtn, @NonNull SimpleDraweeView postPreviewImage,
      @NonNull ImageView postViewBtn, @NonNull ImageView presenceBottomImageview,
      @NonNull SimpleDraweeView profileImg, @NonNull LinearLayout profileImgLayout,
      @NonNull RelativeLayout profileImgTitleLayout, @NonNull TextView quizActionButton,
      @NonNull LinearLayout quizDescLayout, @NonNull TextView quizDescText,
      @NonNull TextView quizEndDateText, @NonNull RelativeLayout quizImgLayout,
      @NonNull RelativeLayout quizPlayersLayout, @NonNull DontPressWithParentTextView quizPlayersTxt,
      @NonNull TextView quizQuestionCountView, @NonNull TextView quizStatusText,
      @NonNull TextView quizSurveyIcon, @NonNull SimpleDraweeView quizSurveyImage,
      @NonNull TextView quizText1, @NonNull TextView quizText2, @NonNull TextView quizText3,
      @NonNull LinearLayout quizTypeLayout, @NonNull TextView reactionCountTotal,
      @NonNull ImageView reactionHahaImg, @NonNull ImageView reactionLikeImg,
      @NonNull ImageView reactionSadImg, @NonNull ImageView reactionSuperlikeImg,
      @NonNull LinearLayout reactionViewHolder, @NonNull ImageView reactionWowImg,
      @NonNull ImageView reactionYayImg, @NonNull TextView replyBtn,
      @NonNull TextView rowComanyNewsHeadline, @NonNull ImageView rowCompanyNewsCategoryicon,
      @NonNull TextView rsvpBtn, @NonNull TextView statusLabel, @NonNull TextView statusTextImg,
      @NonNull TextView statusTxt, @NonNull StoryInfoLayoutBinding storyInfoLayout,
      @NonNull LinearLayout tableLayout, @NonNull LinearLayout tableRow1,
      @NonNull LinearLayout tableRow2, @NonNull LinearLayout tableRow3,
      @NonNull TextView tableRowTitle1, @NonNull TextView tableRowTitle2,
      @NonNull TextView tableRowTitle3, @NonNull TextView tableRowValue1,
      @NonNull TextView tableRowValue2, @NonNull TextView tableRowValue3,
      @NonNull TextView tenorIcon, @NonNull LinearLayout titleLayout, @NonNull TextView titleTxt,
      @NonNull LinearLayout toUsersLayout, @NonNull TextView toUsersTxt,
      @NonNull TextView trackerApprovalText, @NonNull TextView viewPostBtn,
      @NonNull LinearLayout viewPostLayout, @NonNull LinearLayout wallFeedLayout,
      @NonNull ProgressBar webFeedLoadingIndicator) {
    // rootView and feedDetailsHeader receive the same object from bind. Both assignments are kept
    // so getRoot and the named field always point to one view.
    this.rootView = rootView;
    this.activityImg = activityImg;
    this.anonymousImageView = anonymousImageView;
    this.approvalBtnTxt = approvalBtnTxt;
    this.approveLayout = approveLayout;
    this.attachmentGalleryWithImgRepository = attachmentGalleryWithImgRepository;
    this.attachmentGalleryWithNoRepository = attachmentGalleryWithNoRepository;
    this.attachmentGalleryWithRepository = attachmentGalleryWithRepository;
    this.attachmentsLayout = attachmentsLayout;
    this.awardDescTextView = awardDescTextView;
    this.awardPreviewLayout = awardPreviewLayout;
    this.awardTableLayout = awardTableLayout;
    this.awardTitleView = awardTitleView;
    this.badgeImg = badgeImg;
    this.bookmarkCategoryImg = bookmarkCategoryImg;
    this.calenderEventBtn = calenderEventBtn;
    this.commentBtn = commentBtn;
    this.commentEditTxt = commentEditTxt;
    this.commentEditView = commentEditView;
    this.commentTxtCount = commentTxtCount;
    this.commentsImg = commentsImg;
    // Stores the nested binding object, not the included view. The included view itself is
    // reachable only through that binding.
    this.coreValuesLayout = coreValuesLayout;
    this.dmSubject = dmSubject;
    this.dmSubjectLayout = dmSubjectLayout;
    this.dmSubjectTxt = dmSubjectTxt;
    this.dotTxt = dotTxt;
    this.dueDateLabel = dueDateLabel;
    this.dueDateTxt = dueDateTxt;
    this.evenImg = evenImg;
    this.eventDetailLayout = eventDetailLayout;
    this.eventOptionLayout = eventOptionLayout;
    this.feedDetailsHeader = feedDetailsHeader;
    this.feedDetailsHeaderMainheader = feedDetailsHeaderMainheader;
    this.feedEventAgendaTxt = feedEventAgendaTxt;
    this.feedEventEndTimeTxt = feedEventEndTimeTxt;
    this.feedEventRecLast = feedEventRecLast;
    this.feedEventStartTimeTxt = feedEventStartTimeTxt;
    this.feedEventTimeTxt = feedEventTimeTxt;
    this.feedEventWhereTxt = feedEventWhereTxt;
    this.feedStatusOuterLayout = feedStatusOuterLayout;
    this.feedStatusOuterLayoutAddReaction = feedStatusOuterLayoutAddReaction;
    this.feedStatusOuterLayoutPinIt = feedStatusOuterLayoutPinIt;
    this.feedStatusReactionLayout = feedStatusReactionLayout;
    this.feedTimeTxt = feedTimeTxt;
    this.feedTitleView = feedTitleView;
    this.feedTxt = feedTxt;
    this.feedVisibilityBtn = feedVisibilityBtn;
    this.feedWebView = feedWebView;
    this.fileReferences = fileReferences;
    this.fileReferencesSeperator = fileReferencesSeperator;
    this.fileReferencesSeperator1 = fileReferencesSeperator1;
    this.gifImage = gifImage;
    this.gifLayout = gifLayout;
    this.groupImg = groupImg;
    this.hashtagsLayout = hashtagsLayout;
    this.imgFileAttachments = imgFileAttachments;
    this.innerlayout2Separator = innerlayout2Separator;
    this.integrationFeedLayout = integrationFeedLayout;
    this.joinBtn = joinBtn;
    this.joinHuddleLayout = joinHuddleLayout;
    this.likeBtn = likeBtn;
    this.likeCommentCountLayout = likeCommentCountLayout;
    this.likeCountLayout = likeCountLayout;
    this.likeImg = likeImg;
    this.likeTxtCount = likeTxtCount;
    this.linkPreview = linkPreview;
    this.lockImg = lockImg;
    this.milestoneDueDateLayout = milestoneDueDateLayout;
    this.milestoneStatusLayout = milestoneStatusLayout;
    this.networkUser = networkUser;
    this.normalAttachmentView = normalAttachmentView;
    this.noteTitle = noteTitle;
    this.notesPreviewLayout = notesPreviewLayout;
    // Also a nested binding, built from the view under R.id.old_comments before this constructor
    // ran.
    this.oldComments = oldComments;
    this.pinBtn = pinBtn;
    this.postPreviewImage = postPreviewImage;
    this.postViewBtn = postViewBtn;
    this.presenceBottomImageview = presenceBottomImageview;
    this.profileImg = profileImg;
    this.profileImgLayout = profileImgLayout;
    this.profileImgTitleLayout = profileImgTitleLayout;
    this.quizActionButton = quizActionButton;
    this.quizDescLayout = quizDescLayout;
    this.quizDescText = quizDescText;
    this.quizEndDateText = quizEndDateText;
    this.quizImgLayout = quizImgLayout;
    this.quizPlayersLayout = quizPlayersLayout;
    this.quizPlayersTxt = quizPlayersTxt;
    this.quizQuestionCountView = quizQuestionCountView;
    this.quizStatusText = quizStatusText;
    this.quizSurveyIcon = quizSurveyIcon;
    this.quizSurveyImage = quizSurveyImage;
    this.quizText1 = quizText1;
    this.quizText2 = quizText2;
    this.quizText3 = quizText3;
    this.quizTypeLayout = quizTypeLayout;
    this.reactionCountTotal = reactionCountTotal;
    this.reactionHahaImg = reactionHahaImg;
    this.reactionLikeImg = reactionLikeImg;
    this.reactionSadImg = reactionSadImg;
    this.reactionSuperlikeImg = reactionSuperlikeImg;
    this.reactionViewHolder = reactionViewHolder;
    this.reactionWowImg = reactionWowImg;
    this.reactionYayImg = reactionYayImg;
    this.replyBtn = replyBtn;
    this.rowComanyNewsHeadline = rowComanyNewsHeadline;
    this.rowCompanyNewsCategoryicon = rowCompanyNewsCategoryicon;
    this.rsvpBtn = rsvpBtn;
    this.statusLabel = statusLabel;
    this.statusTextImg = statusTextImg;
    this.statusTxt = statusTxt;
    // The third and last nested binding, for the view under R.id.story_info_layout.
    this.storyInfoLayout = storyInfoLayout;
    this.tableLayout = tableLayout;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRowTitle1 = tableRowTitle1;
    this.tableRowTitle2 = tableRowTitle2;
    this.tableRowTitle3 = tableRowTitle3;
    this.tableRowValue1 = tableRowValue1;
    this.tableRowValue2 = tableRowValue2;
    this.tableRowValue3 = tableRowValue3;
    this.tenorIcon = tenorIcon;
    this.titleLayout = titleLayout;
    this.titleTxt = titleTxt;
    this.toUsersLayout = toUsersLayout;
    this.toUsersTxt = toUsersTxt;
    this.trackerApprovalText = trackerApprovalText;
    this.viewPostBtn = viewPostBtn;
    this.viewPostLayout = viewPostLayout;
    this.wallFeedLayout = wallFeedLayout;
    this.webFeedLoadingIndicator = webFeedLoadingIndicator;
  }

  /**
   * Satisfies ViewBinding by returning the root LinearLayout. When inflate was called with
   * attachToParent false, this is the view the caller must add to a hierarchy itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates with no parent and without attaching. With a null parent the
   * inflater creates no layout params for the root from a parent, and the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static DeleteLaterFeedDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.delete_later_feed_details_header and binds it. parent may be null only when
   * attachToParent is false. With attachToParent true and a null parent, the addView call throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static DeleteLaterFeedDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than parent. Passing true would return parent instead,
    // and bind would then cast and search the wrong view. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.delete_later_feed_details_header, parent, false);
    // Attaching happens here, after inflation, so root is still the layout's own view. Example:
    // inflate(inflater, list, true) adds the header as the last child of list and then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If an id is missing, the exception is thrown after the view
    // has already been added to parent, so parent then holds a view with no binding returned for
    // it.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view. rootView must be a LinearLayout, since it is
   * cast in two places, and must contain each id below beneath it. The method either returns a
   * fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static DeleteLaterFeedDetailsHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that,
    // after a break, the error code still knows which id was missing.
    int id;
    // Labeled block used as a jump target: each failed lookup runs break missingId, skipping the
    // remaining lookups and the return, and lands on the error code after the block. The block
    // ends in a return, so control never falls out of it normally.
    missingId: {
      // Each step assigns id before its lookup, and that order matters. If a lookup were added
      // without updating id first, a failure would report the previous view's name.
      id = R.id.activity_img;
      // ViewBindings.findChildViewById searches below rootView through its direct children and
      // returns null when nothing matches. Because the return type is generic, the declared type
      // of the local variable performs the cast.
      ImageView activityImg = ViewBindings.findChildViewById(rootView, id);
      // Because of the break, only the first missing id in this fixed order is ever reported.
      // Example: if both activity_img and dm_subject were absent, the message would name
      // activity_img only.
      if (activityImg == null) {
        break missingId;
      }

      id = R.id.anonymous_image_view;
      ImageView anonymousImageView = ViewBindings.findChildViewById(rootView, id);
      if (anonymousImageView == null) {
        break missingId;
      }

      id = R.id.approvalBtnTxt;
      TextView approvalBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (approvalBtnTxt == null) {
        break missingId;
      }

      id = R.id.approveLayout;
      RelativeLayout approveLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveLayout == null) {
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

      id = R.id.award_desc_text_view;
      TextView awardDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardDescTextView == null) {
        break missingId;
      }

      id = R.id.award_preview_layout;
      LinearLayout awardPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardPreviewLayout == null) {
        break missingId;
      }

      id = R.id.award_table_layout;
      LinearLayout awardTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardTableLayout == null) {
        break missingId;
      }

      id = R.id.award_title_view;
      TextView awardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (awardTitleView == null) {
        break missingId;
      }

      id = R.id.badge_img;
      SimpleDraweeView badgeImg = ViewBindings.findChildViewById(rootView, id);
      if (badgeImg == null) {
        break missingId;
      }

      id = R.id.bookmark_category_img;
      ImageView bookmarkCategoryImg = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCategoryImg == null) {
        break missingId;
      }

      id = R.id.calender_event_btn;
      TextView calenderEventBtn = ViewBindings.findChildViewById(rootView, id);
      if (calenderEventBtn == null) {
        break missingId;
      }

      id = R.id.commentBtn;
      TextAwesome commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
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

      id = R.id.comment_txt_count;
      TextView commentTxtCount = ViewBindings.findChildViewById(rootView, id);
      if (commentTxtCount == null) {
        break missingId;
      }

      id = R.id.comments_img;
      ImageView commentsImg = ViewBindings.findChildViewById(rootView, id);
      if (commentsImg == null) {
        break missingId;
      }

      id = R.id.core_values_layout;
      // Found as a plain View because it is the root of an included layout. It is then handed to
      // that layout's own binding class.
      View coreValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValuesLayout == null) {
        break missingId;
      }
      // Hands the included layout to CoreValuesLayoutBinding.bind and keeps the resulting binding.
      // Anything that call throws propagates out of this method unchanged and bypasses the
      // missingId message here.
      CoreValuesLayoutBinding binding_coreValuesLayout = CoreValuesLayoutBinding.bind(coreValuesLayout);

      id = R.id.dm_subject;
      TextView dmSubject = ViewBindings.findChildViewById(rootView, id);
      if (dmSubject == null) {
        break missingId;
      }

      id = R.id.dm_subject_layout;
      LinearLayout dmSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (dmSubjectLayout == null) {
        break missingId;
      }

      id = R.id.dm_subject_txt;
      TextView dmSubjectTxt = ViewBindings.findChildViewById(rootView, id);
      if (dmSubjectTxt == null) {
        break missingId;
      }

      id = R.id.dot_txt;
      TextView dotTxt = ViewBindings.findChildViewById(rootView, id);
      if (dotTxt == null) {
        break missingId;
      }

      id = R.id.due_date_label;
      TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.due_date_txt;
      TextView dueDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTxt == null) {
        break missingId;
      }

      id = R.id.even_img;
      ImageView evenImg = ViewBindings.findChildViewById(rootView, id);
      if (evenImg == null) {
        break missingId;
      }

      id = R.id.event_detail_layout;
      LinearLayout eventDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLayout == null) {
        break missingId;
      }

      id = R.id.event_option_layout;
      LinearLayout eventOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventOptionLayout == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this field. The cast throws
      // ClassCastException if the root is not a LinearLayout, before the constructor call repeats
      // the same cast.
      LinearLayout feedDetailsHeader = (LinearLayout) rootView;

      // Lookups by id resume here. Because the root assignment above does not touch id, an error
      // can never name the root.
      id = R.id.feed_details_header_mainheader;
      RelativeLayout feedDetailsHeaderMainheader = ViewBindings.findChildViewById(rootView, id);
      if (feedDetailsHeaderMainheader == null) {
        break missingId;
      }

      id = R.id.feed_event_agenda_txt;
      TextView feedEventAgendaTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventAgendaTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_end_time_txt;
      TextView feedEventEndTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventEndTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_rec_last;
      TextView feedEventRecLast = ViewBindings.findChildViewById(rootView, id);
      if (feedEventRecLast == null) {
        break missingId;
      }

      id = R.id.feed_event_start_time_txt;
      TextView feedEventStartTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventStartTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_time_txt;
      TextView feedEventTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_where_txt;
      TextView feedEventWhereTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventWhereTxt == null) {
        break missingId;
      }

      id = R.id.feed_status_outer_layout;
      RelativeLayout feedStatusOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusOuterLayout == null) {
        break missingId;
      }

      id = R.id.feed_status_outer_layout_add_reaction;
      LinearLayout feedStatusOuterLayoutAddReaction = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusOuterLayoutAddReaction == null) {
        break missingId;
      }

      id = R.id.feed_status_outer_layout_pin_it;
      LinearLayout feedStatusOuterLayoutPinIt = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusOuterLayoutPinIt == null) {
        break missingId;
      }

      id = R.id.feed_status_reaction_layout;
      RelativeLayout feedStatusReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedStatusReactionLayout == null) {
        break missingId;
      }

      id = R.id.feed_time_txt;
      TextView feedTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_title_view;
      LinearLayout feedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (feedTitleView == null) {
        break missingId;
      }

      id = R.id.feed_txt;
      TextView feedTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTxt == null) {
        break missingId;
      }

      id = R.id.feed_visibility_btn;
      ImageView feedVisibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedVisibilityBtn == null) {
        break missingId;
      }

      id = R.id.feed_web_view;
      // The CustomWebView cast happens at this assignment; a view of another class under
      // R.id.feed_web_view would throw ClassCastException here rather than reach the null check.
      CustomWebView feedWebView = ViewBindings.findChildViewById(rootView, id);
      if (feedWebView == null) {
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

      id = R.id.group_img;
      ImageView groupImg = ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.hashtags_layout;
      // A ChipGroup from the Material library is required under R.id.hashtags_layout; any other
      // class there fails at this assignment.
      ChipGroup hashtagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashtagsLayout == null) {
        break missingId;
      }

      id = R.id.img_file_attachments;
      RelativeLayout imgFileAttachments = ViewBindings.findChildViewById(rootView, id);
      if (imgFileAttachments == null) {
        break missingId;
      }

      id = R.id.innerlayout2_Separator;
      // Declared as View, so whatever view class the layout uses for this id is accepted without a
      // type check.
      View innerlayout2Separator = ViewBindings.findChildViewById(rootView, id);
      if (innerlayout2Separator == null) {
        break missingId;
      }

      id = R.id.integration_feed_layout;
      LinearLayout integrationFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (integrationFeedLayout == null) {
        break missingId;
      }

      id = R.id.join_btn;
      CardView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.join_huddle_layout;
      LinearLayout joinHuddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinHuddleLayout == null) {
        break missingId;
      }

      id = R.id.like_btn;
      TextAwesome likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_comment_count_layout;
      LinearLayout likeCommentCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentCountLayout == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.like_img;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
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

      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.milestone_due_date_layout;
      RelativeLayout milestoneDueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (milestoneDueDateLayout == null) {
        break missingId;
      }

      id = R.id.milestone_status_layout;
      RelativeLayout milestoneStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (milestoneStatusLayout == null) {
        break missingId;
      }

      id = R.id.networkUser;
      CardView networkUser = ViewBindings.findChildViewById(rootView, id);
      if (networkUser == null) {
        break missingId;
      }

      id = R.id.normal_attachment_view;
      RelativeLayout normalAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (normalAttachmentView == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      id = R.id.notes_preview_layout;
      LinearLayout notesPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesPreviewLayout == null) {
        break missingId;
      }

      id = R.id.old_comments;
      // Like core_values_layout, this included root is found as a plain View and checked for null
      // before it is wrapped.
      View oldComments = ViewBindings.findChildViewById(rootView, id);
      if (oldComments == null) {
        break missingId;
      }
      // Wraps the footer view in OldFeedsFooterLayoutBinding. Its result replaces the raw view in
      // the constructor call below.
      OldFeedsFooterLayoutBinding binding_oldComments = OldFeedsFooterLayoutBinding.bind(oldComments);

      id = R.id.pin_btn;
      TextAwesome pinBtn = ViewBindings.findChildViewById(rootView, id);
      if (pinBtn == null) {
        break missingId;
      }

      id = R.id.post_preview_image;
      SimpleDraweeView postPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (postPreviewImage == null) {
        break missingId;
      }

      id = R.id.post_view_btn;
      ImageView postViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (postViewBtn == null) {
        break missingId;
      }

      id = R.id.presence_bottom_imageview;
      ImageView presenceBottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (presenceBottomImageview == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_layout;
      LinearLayout profileImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgLayout == null) {
        break missingId;
      }

      id = R.id.profile_img_title_layout;
      RelativeLayout profileImgTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgTitleLayout == null) {
        break missingId;
      }

      id = R.id.quiz_action_button;
      TextView quizActionButton = ViewBindings.findChildViewById(rootView, id);
      if (quizActionButton == null) {
        break missingId;
      }

      id = R.id.quiz_desc_layout;
      LinearLayout quizDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizDescLayout == null) {
        break missingId;
      }

      id = R.id.quiz_desc_text;
      TextView quizDescText = ViewBindings.findChildViewById(rootView, id);
      if (quizDescText == null) {
        break missingId;
      }

      id = R.id.quiz_end_date_text;
      TextView quizEndDateText = ViewBindings.findChildViewById(rootView, id);
      if (quizEndDateText == null) {
        break missingId;
      }

      id = R.id.quiz_img_layout;
      RelativeLayout quizImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizImgLayout == null) {
        break missingId;
      }

      id = R.id.quiz_players_layout;
      RelativeLayout quizPlayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizPlayersLayout == null) {
        break missingId;
      }

      id = R.id.quiz_players_txt;
      DontPressWithParentTextView quizPlayersTxt = ViewBindings.findChildViewById(rootView, id);
      if (quizPlayersTxt == null) {
        break missingId;
      }

      id = R.id.quiz_question_count_view;
      TextView quizQuestionCountView = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionCountView == null) {
        break missingId;
      }

      id = R.id.quiz_status_text;
      TextView quizStatusText = ViewBindings.findChildViewById(rootView, id);
      if (quizStatusText == null) {
        break missingId;
      }

      id = R.id.quiz_survey_icon;
      TextView quizSurveyIcon = ViewBindings.findChildViewById(rootView, id);
      if (quizSurveyIcon == null) {
        break missingId;
      }

      id = R.id.quiz_survey_image;
      SimpleDraweeView quizSurveyImage = ViewBindings.findChildViewById(rootView, id);
      if (quizSurveyImage == null) {
        break missingId;
      }

      id = R.id.quiz_text1;
      TextView quizText1 = ViewBindings.findChildViewById(rootView, id);
      if (quizText1 == null) {
        break missingId;
      }

      id = R.id.quiz_text2;
      TextView quizText2 = ViewBindings.findChildViewById(rootView, id);
      if (quizText2 == null) {
        break missingId;
      }

      id = R.id.quiz_text3;
      TextView quizText3 = ViewBindings.findChildViewById(rootView, id);
      if (quizText3 == null) {
        break missingId;
      }

      id = R.id.quiz_type_layout;
      LinearLayout quizTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizTypeLayout == null) {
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

      id = R.id.reaction_view_holder;
      LinearLayout reactionViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (reactionViewHolder == null) {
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

      id = R.id.reply_btn;
      TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.row_comany_news_headline;
      TextView rowComanyNewsHeadline = ViewBindings.findChildViewById(rootView, id);
      if (rowComanyNewsHeadline == null) {
        break missingId;
      }

      id = R.id.row_company_news_categoryicon;
      ImageView rowCompanyNewsCategoryicon = ViewBindings.findChildViewById(rootView, id);
      if (rowCompanyNewsCategoryicon == null) {
        break missingId;
      }

      id = R.id.rsvp_btn;
      TextView rsvpBtn = ViewBindings.findChildViewById(rootView, id);
      if (rsvpBtn == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_text_img;
      TextView statusTextImg = ViewBindings.findChildViewById(rootView, id);
      if (statusTextImg == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.story_info_layout;
      // The third included layout, found as a plain View and null-checked with the same break as
      // the others.
      View storyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyInfoLayout == null) {
        break missingId;
      }
      // Wraps the story-info view. As with the other nested bindings, the nested class's bind runs
      // before the remaining lookups, so an exception from it stops this method immediately.
      StoryInfoLayoutBinding binding_storyInfoLayout = StoryInfoLayoutBinding.bind(storyInfoLayout);

      id = R.id.table_layout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.table_row1;
      LinearLayout tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.table_row2;
      LinearLayout tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.table_row3;
      LinearLayout tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.table_row_title_1;
      TextView tableRowTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTitle1 == null) {
        break missingId;
      }

      id = R.id.table_row_title_2;
      TextView tableRowTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTitle2 == null) {
        break missingId;
      }

      id = R.id.table_row_title_3;
      TextView tableRowTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTitle3 == null) {
        break missingId;
      }

      id = R.id.table_row_value_1;
      TextView tableRowValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRowValue1 == null) {
        break missingId;
      }

      id = R.id.table_row_value_2;
      TextView tableRowValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRowValue2 == null) {
        break missingId;
      }

      id = R.id.table_row_value_3;
      TextView tableRowValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRowValue3 == null) {
        break missingId;
      }

      id = R.id.tenor_icon;
      TextView tenorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tenorIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.to_users_layout;
      LinearLayout toUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (toUsersLayout == null) {
        break missingId;
      }

      id = R.id.to_users_txt;
      TextView toUsersTxt = ViewBindings.findChildViewById(rootView, id);
      if (toUsersTxt == null) {
        break missingId;
      }

      id = R.id.trackerApprovalText;
      TextView trackerApprovalText = ViewBindings.findChildViewById(rootView, id);
      if (trackerApprovalText == null) {
        break missingId;
      }

      id = R.id.view_post_btn;
      TextView viewPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPostBtn == null) {
        break missingId;
      }

      id = R.id.view_post_layout;
      LinearLayout viewPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPostLayout == null) {
        break missingId;
      }

      id = R.id.wall_feed_layout;
      LinearLayout wallFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallFeedLayout == null) {
        break missingId;
      }

      // Final lookup. If it succeeds, every required id has been found and control reaches the
      // return.
      id = R.id.web_feed_loading_indicator;
      ProgressBar webFeedLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (webFeedLoadingIndicator == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast to LinearLayout again for the rootView
      // parameter, and the three nested bindings are passed in place of their raw views. Argument
      // order must match the constructor exactly.
      return new DeleteLaterFeedDetailsHeaderBinding((LinearLayout) rootView, activityImg,
          anonymousImageView, approvalBtnTxt, approveLayout, attachmentGalleryWithImgRepository,
          attachmentGalleryWithNoRepository, attachmentGalleryWithRepository, attachmentsLayout,
          awardDescTextView, awardPreviewLayout, awardTableLayout, awardTitleView, badgeImg,
          bookmarkCategoryImg, calenderEventBtn, commentBtn, commentEditTxt, commentEditView,
          commentTxtCount, commentsImg, binding_coreValuesLayout, dmSubject, dmSubjectLayout,
          dmSubjectTxt, dotTxt, dueDateLabel, dueDateTxt, evenImg, eventDetailLayout,
          eventOptionLayout, feedDetailsHeader, feedDetailsHeaderMainheader, feedEventAgendaTxt,
          feedEventEndTimeTxt, feedEventRecLast, feedEventStartTimeTxt, feedEventTimeTxt,
          feedEventWhereTxt, feedStatusOuterLayout, feedStatusOuterLayoutAddReaction,
          feedStatusOuterLayoutPinIt, feedStatusReactionLayout, feedTimeTxt, feedTitleView,
          feedTxt, feedVisibilityBtn, feedWebView, fileReferences, fileReferencesSeperator,
          fileReferencesSeperator1, gifImage, gifLayout, groupImg, hashtagsLayout,
          imgFileAttachments, innerlayout2Separator, integrationFeedLayout, joinBtn,
          joinHuddleLayout, likeBtn, likeCommentCountLayout, likeCountLayout, likeImg,
          likeTxtCount, linkPreview, lockImg, milestoneDueDateLayout, milestoneStatusLayout,
          networkUser, normalAttachmentView, noteTitle, notesPreviewLayout, binding_oldComments,
          pinBtn, postPreviewImage, postViewBtn, presenceBottomImageview, profileImg,
          profileImgLayout, profileImgTitleLayout, quizActionButton, quizDescLayout, quizDescText,
          quizEndDateText, quizImgLayout, quizPlayersLayout, quizPlayersTxt, quizQuestionCountView,
          quizStatusText, quizSurveyIcon, quizSurveyImage, quizText1, quizText2, quizText3,
          quizTypeLayout, reactionCountTotal, reactionHahaImg, reactionLikeImg, reactionSadImg,
          reactionSuperlikeImg, reactionViewHolder, reactionWowImg, reactionYayImg, replyBtn,
          rowComanyNewsHeadline, rowCompanyNewsCategoryicon, rsvpBtn, statusLabel, statusTextImg,
          statusTxt, binding_storyInfoLayout, tableLayout, tableRow1, tableRow2, tableRow3,
          tableRowTitle1, tableRowTitle2, tableRowTitle3, tableRowValue1, tableRowValue2,
          tableRowValue3, tenorIcon, titleLayout, titleTxt, toUsersLayout, toUsersTxt,
          trackerApprovalText, viewPostBtn, viewPostLayout, wallFeedLayout, webFeedLoadingIndicator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:type/entry, so the message names the view by entry, for example an
    // entry of anonymous_image_view under type id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown on purpose to report the missing view. Neither inflate overload
    // catches it, so it reaches whoever asked for the binding, and no instance is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
