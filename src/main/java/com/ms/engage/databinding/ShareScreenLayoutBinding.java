/*
 * Binds the views of the share_screen_layout resource to typed, named fields so callers can reach
 * each one without calling findViewById themselves. There are two ways in. Callers either pass an
 * existing view tree to bind, or use inflate, which builds the tree from
 * R.layout.share_screen_layout and then hands it to bind. bind looks up every required id under
 * the root in a fixed order and stops at the first one that is absent, reporting that id by name.
 * Two of the lookups are handed on to ComposeMessageWithActionsLayoutBinding and
 * FollowerPeopleSelectorHeaderBinding, so those sub-layouts are exposed as nested bindings rather
 * than plain views. An instance holds only final references, so the same views stay bound for its
 * whole lifetime.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.ui.FlowLayout;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.ScrollViewMaxHeight;
import com.ms.engage.widget.StickyScrollView;
import com.ms.engage.widget.TextAwesome;

public final class ShareScreenLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is kept private and exposed only through
   * getRoot. It is never one of the looked-up children, because findChildViewById searches below
   * rootView and does not match rootView itself.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView actionTitleIdea;

  @NonNull
  public final AppCompatButton addContentBtn;

  /**
   * Typed only as View, so the lookup for adjust_space accepts a view of any class. Callers that
   * need a more specific type must cast it themselves.
   */
  @NonNull
  public final View adjustSpace;

  @NonNull
  public final ARE_ToolbarDefault areToolbar;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView arrowCoreValue;

  @NonNull
  public final TextView arrowRightTextTwi;

  @NonNull
  public final TextAwesome attachmentBtn;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final TextAwesome audioRec;

  @NonNull
  public final LinearLayout audioRecLayout;

  /**
   * This is a separate AutoCompleteTextView from ccAutoCompleteTextView. The two are bound from
   * the distinct ids autoCompleteTextView and ccAutoCompleteTextView, so a change to one does not
   * affect the other.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextView awardCategory;

  @NonNull
  public final LinearLayout awardCategoryLayout;

  /**
   * awardD1 and awardD2 are plain View references for two separate ids. As with adjustSpace, their
   * lookups succeed whatever concrete class the layout gives them.
   */
  @NonNull
  public final View awardD1;

  @NonNull
  public final View awardD2;

  @NonNull
  public final LinearLayout awardDescLayout;

  @NonNull
  public final FrameLayout awardDescLayoutCard;

  @NonNull
  public final TextView awardDescTextView;

  @NonNull
  public final RelativeLayout awardGiveTo;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final SimpleDraweeView awardPreviewImage;

  @NonNull
  public final TextView awardTitleView;

  /**
   * backgroundColorPicker and fontColorPicker are two independent ColorPickerView instances bound
   * from different ids. Each keeps its own state.
   */
  @NonNull
  public final ColorPickerView backgroundColorPicker;

  @NonNull
  public final FrameLayout blogSettingContainer;

  @NonNull
  public final TextAwesome cameraBtn;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final TextView categoryCount;

  @NonNull
  public final MaterialCardView categoryLayout;

  @NonNull
  public final AutoCompleteTextView ccAutoCompleteTextView;

  @NonNull
  public final LinearLayout ccBox;

  @NonNull
  public final RelativeLayout ccBoxParent;

  @NonNull
  public final TextView ccBtn;

  @NonNull
  public final RelativeLayout ccLayout;

  @NonNull
  public final TextView ccPlusIcon;

  @NonNull
  public final TextView ccTitle;

  /**
   * One of two ChipGroup fields; the other is inputChipGroup. They come from different ids, so
   * chips added to one do not appear in the other.
   */
  @NonNull
  public final ChipGroup ccTitleChips;

  @NonNull
  public final TextView ccTitleTxt;

  @NonNull
  public final RelativeLayout chipGroupParent;

  /**
   * Holds a nested binding rather than a view. bind finds the view with id compose_layout and
   * passes it to ComposeMessageWithActionsLayoutBinding.bind, then stores the result. Views inside
   * that sub-layout are reached through this object, and its own root is the view found under
   * compose_layout.
   */
  @NonNull
  public final ComposeMessageWithActionsLayoutBinding composeLayout;

  @NonNull
  public final EditText composeTitle;

  @NonNull
  public final LinearLayout composeTitleViewId;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView coreValueSelectLabel;

  @NonNull
  public final TextView directMsgAppendHint;

  @NonNull
  public final RelativeLayout directMsgHintContainer;

  @NonNull
  public final View dividerH;

  @NonNull
  public final SwitchCompat dmAppendCheckbtn;

  @NonNull
  public final FlowLayout flowlayoutCoreValue;

  @NonNull
  public final TextAwesome folderImg;

  @NonNull
  public final ColorPickerView fontColorPicker;

  @NonNull
  public final LinearLayout footerInnerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextAwesome galleryView;

  @NonNull
  public final LinearLayout galleryViewLayout;

  @NonNull
  public final TextAwesome gifBtn;

  @NonNull
  public final LinearLayout gifLayout;

  @NonNull
  public final TextView giveToTxt;

  @NonNull
  public final View guestLayoutDivider;

  @NonNull
  public final ImageView guestTeamInfoIcon;

  @NonNull
  public final TextView guestTeamInfoView;

  @NonNull
  public final RelativeLayout guestUserTeamInfoContainer;

  /**
   * hashTagCount and hashtagCount differ only in letter case and are bound from two different ids,
   * R.id.hashTagCount and R.id.hashtagCount. Both are TextViews, so mixing them up compiles but
   * updates the wrong view.
   */
  @NonNull
  public final TextView hashTagCount;

  /**
   * Paired by name with hashtagLayout, but the types differ. This one is a LinearLayout bound from
   * R.id.hashTagLayout, while hashtagLayout is a MaterialCardView bound from R.id.hashtagLayout.
   */
  @NonNull
  public final LinearLayout hashTagLayout;

  @NonNull
  public final TextAwesome hashTagsBtn;

  @NonNull
  public final TextView hashtagCount;

  @NonNull
  public final MaterialCardView hashtagLayout;

  @NonNull
  public final Toolbar headerBar;

  /**
   * Declared as android.widget.ScrollView. Only the ScrollView API is available through this
   * field, and the lookup for horizontal_scrollview requires a view of that class or a subclass.
   */
  @NonNull
  public final ScrollView horizontalScrollview;

  @NonNull
  public final ChipGroup inputChipGroup;

  /**
   * A ScrollViewMaxHeight from the project's widget package. It is separate from inputChipGroup,
   * even though both are bound together here.
   */
  @NonNull
  public final ScrollViewMaxHeight inputChipScrollView;

  @NonNull
  public final TextAwesome locationBtn;

  @NonNull
  public final LinearLayout locationLayout;

  /**
   * A RelativeLayout found under root by the id main_view. Because findChildViewById never matches
   * the root itself, this is always a descendant of root and a different object, even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final RelativeLayout notificationSettingLayout;

  @NonNull
  public final View notifyFollowerDivider;

  @NonNull
  public final SwitchCompat notifyFollowersSwitch;

  @NonNull
  public final TextView plusIcon;

  @NonNull
  public final ImageView postSetting;

  @NonNull
  public final ProgressBar progressBarNote;

  @NonNull
  public final TextView remainChar;

  @NonNull
  public final LinearLayout richTextBar;

  @NonNull
  public final TextView richTextBarPlusBtn;

  @NonNull
  public final LinearLayout richTextBtn;

  @NonNull
  public final TextAwesome richTextIcon;

  /**
   * rightIcons is a TextView bound from R.id.rightIcons. rightIcons1 is a LinearLayout bound from
   * the separate id R.id.right_icons; the suffix 1 tells the two field names apart.
   */
  @NonNull
  public final TextView rightIcons;

  @NonNull
  public final LinearLayout rightIcons1;

  @NonNull
  public final LinearLayout scrollLinearChild;

  @NonNull
  public final RelativeLayout selectAwardLayout;

  @NonNull
  public final View selectCoreDivider;

  @NonNull
  public final RelativeLayout selectCoreValueLayout;

  @NonNull
  public final EllipsizeTextView selectFolder;

  @NonNull
  public final TextView selectedType;

  @NonNull
  public final TextView settingsIcon;

  @NonNull
  public final LinearLayout shareAttachmentItem;

  @NonNull
  public final LinearLayout shareLayoutViewId;

  @NonNull
  public final FlowLayout shareWithNote;

  @NonNull
  public final LinearLayout sharedNoteLayout;

  /**
   * Typed as the project's StickyScrollView, so its lookup succeeds only if the view with id
   * stickyScrollView is of that class or a subclass.
   */
  @NonNull
  public final StickyScrollView stickyScrollView;

  @NonNull
  public final TextView subjectView;

  /**
   * A second nested binding. The view with id team_people_selector_layout is passed to
   * FollowerPeopleSelectorHeaderBinding.bind, and that result is what callers use to reach the
   * sub-layout's views.
   */
  @NonNull
  public final FollowerPeopleSelectorHeaderBinding teamPeopleSelectorLayout;

  @NonNull
  public final LinearLayout titleLayoutIdea;

  @NonNull
  public final View toLayoutDivider;

  @NonNull
  public final TextView toTextView;

  @NonNull
  public final LinearLayout uploadFileLayout;

  @NonNull
  public final CardView wikiHeader;

  @NonNull
  public final TextAwesome wikiIcon;

  @NonNull
  public final TextView wikiTitle;

  /**
   * Private, so bind is the only way an instance is built, and bind checks every reference first.
   * The parameters follow the same order as the fields. Any new view must be added to the field
   * list, this parameter list, the assignments and the argument list in bind, all in matching
   * positions.
   */
  private ShareScreenLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView actionTitleIdea,
      @NonNull AppCompatButton addContentBtn, @NonNull View adjustSpace,
      @NonNull ARE_ToolbarDefault areToolbar, @NonNull ImageView arrow,
      @NonNull TextView arrowCoreValue, @NonNull TextView arrowRightTextTwi,
      @NonNull TextAwesome attachmentBtn, @NonNull LinearLayout attachmentLayout,
      @NonNull TextAwesome audioRec, @NonNull LinearLayout audioRecLayout,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextView awardCategory,
      @NonNull LinearLayout awardCategoryLayout, @NonNull View awardD1, @NonNull View awardD2,
      @NonNull LinearLayout awardDescLayout, @NonNull FrameLayout awardDescLayoutCard,
      @NonNull TextView awardDescTextView, @NonNull RelativeLayout awardGiveTo,
      @NonNull TextView awardName, @NonNull SimpleDraweeView awardPreviewImage,
      @NonNull TextView awardTitleView, @NonNull ColorPickerView backgroundColorPicker,
      @NonNull FrameLayout blogSettingContainer, @NonNull TextAwesome cameraBtn,
      @NonNull LinearLayout cameraLayout, @NonNull TextView categoryCount,
      @NonNull MaterialCardView categoryLayout,
      @NonNull AutoCompleteTextView ccAutoCompleteTextView, @NonNull LinearLayout ccBox,
      @NonNull RelativeLayout ccBoxParent, @NonNull TextView ccBtn,
      @NonNull RelativeLayout ccLayout, @NonNull TextView ccPlusIcon, @NonNull TextView ccTitle,
      @NonNull ChipGroup ccTitleChips, @NonNull TextView ccTitleTxt,
      @NonNull RelativeLayout chipGroupParent,
      @NonNull ComposeMessageWithActionsLayoutBinding composeLayout,
      @NonNull EditText composeTitle, @NonNull LinearLayout composeTitleViewId,
      @NonNull LinearLayout containerLayout, @NonNull TextView coreValueSelectLabel,
      @NonNull TextView directMsgAppendHint, @NonNull RelativeLayout directMsgHintContainer,
      @NonNull View dividerH, @NonNull SwitchCompat dmAppendCheckbtn,
      @NonNull FlowLayout flowlayoutCoreValue, @NonNull TextAwesome folderImg,
      @NonNull ColorPickerView fontColorPicker, @NonNull LinearLayout footerInnerLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextAwesome galleryView,
      @NonNull LinearLayout galleryViewLayout, @NonNull TextAwesome gifBtn,
      @NonNull LinearLayout gifLayout, @NonNull TextView giveToTxt,
      @NonNull View guestLayoutDivider, @NonNull ImageView guestTeamInfoIcon,
      @NonNull TextView guestTeamInfoView, @NonNull RelativeLayout guestUserTeamInfoContainer,
      @NonNull TextView hashTagCount, @NonNull LinearLayout hashTagLayout,
      @NonNull TextAwesome hashTagsBtn, @NonNull TextView hashtagCount,
      @NonNull MaterialCardView hashtagLayout, @NonNull Toolbar headerBar,
      @NonNull ScrollView horizontalScrollview, @NonNull ChipGroup inputChipGroup,
      @NonNull ScrollViewMaxHeight inputChipScrollView, @NonNull TextAwesome locationBtn,
      @NonNull LinearLayout locationLayout, @NonNull RelativeLayout mainView,
      @NonNull RelativeLayout notificationSettingLayout, @NonNull View notifyFollowerDivider,
      @NonNull SwitchCompat notifyFollowersSwitch, @NonNull TextView plusIcon,
      @NonNull ImageView postSetting, @NonNull ProgressBar progressBarNote,
      @NonNull TextView remainChar, @NonNull LinearLayout richTextBar,
      @NonNull TextView richTextBarPlusBtn, @NonNull LinearLayout richTextBtn,
      @NonNull TextAwesome richTextIcon, @NonNull TextView rightIcons,
      @NonNull LinearLayout rightIcons1, @NonNull LinearLayout scrollLinearChild,
      @NonNull RelativeLayout selectAwardLayout, @NonNull View selectCoreDivider,
      @NonNull RelativeLayout selectCoreValueLayout, @NonNull EllipsizeTextView selectFolder,
      @NonNull TextView selectedType, @NonNull TextView settingsIcon,
      @NonNull LinearLayout shareAttachmentItem, @NonNull LinearLayout shareLayoutViewId,
      @NonNull FlowLayout shareWithNote, @NonNull LinearLayout sharedNoteLayout,
      @NonNull StickyScrollView stickyScrollView, @NonNull TextView subjectView,
      @NonNull FollowerPeopleSelectorHeaderBinding teamPeopleSelectorLayout,
      @NonNull LinearLayout titleLayoutIdea, @NonNull View toLayoutDivider,
      @NonNull TextView toTextView, @NonNull LinearLayout uploadFileLayout,
      @NonNull CardView wikiHeader, @NonNull TextAwesome wikiIcon, @NonNull TextView wikiTitle) {
    // Plain one-to-one assignments with no copying or checks; the constructor trusts bind to have
    // rejected missing views. Each field therefore refers to the very view object that sits in the
    // inflated tree.
    this.root = root;
    this.actionTitleIdea = actionTitleIdea;
    this.addContentBtn = addContentBtn;
    this.adjustSpace = adjustSpace;
    this.areToolbar = areToolbar;
    this.arrow = arrow;
    this.arrowCoreValue = arrowCoreValue;
    this.arrowRightTextTwi = arrowRightTextTwi;
    this.attachmentBtn = attachmentBtn;
    this.attachmentLayout = attachmentLayout;
    this.audioRec = audioRec;
    this.audioRecLayout = audioRecLayout;
    this.autoCompleteTextView = autoCompleteTextView;
    this.awardCategory = awardCategory;
    this.awardCategoryLayout = awardCategoryLayout;
    this.awardD1 = awardD1;
    this.awardD2 = awardD2;
    this.awardDescLayout = awardDescLayout;
    this.awardDescLayoutCard = awardDescLayoutCard;
    this.awardDescTextView = awardDescTextView;
    this.awardGiveTo = awardGiveTo;
    this.awardName = awardName;
    this.awardPreviewImage = awardPreviewImage;
    this.awardTitleView = awardTitleView;
    this.backgroundColorPicker = backgroundColorPicker;
    this.blogSettingContainer = blogSettingContainer;
    this.cameraBtn = cameraBtn;
    this.cameraLayout = cameraLayout;
    this.categoryCount = categoryCount;
    this.categoryLayout = categoryLayout;
    this.ccAutoCompleteTextView = ccAutoCompleteTextView;
    this.ccBox = ccBox;
    this.ccBoxParent = ccBoxParent;
    this.ccBtn = ccBtn;
    this.ccLayout = ccLayout;
    this.ccPlusIcon = ccPlusIcon;
    this.ccTitle = ccTitle;
    this.ccTitleChips = ccTitleChips;
    this.ccTitleTxt = ccTitleTxt;
    this.chipGroupParent = chipGroupParent;
    this.composeLayout = composeLayout;
    this.composeTitle = composeTitle;
    this.composeTitleViewId = composeTitleViewId;
    this.containerLayout = containerLayout;
    this.coreValueSelectLabel = coreValueSelectLabel;
    this.directMsgAppendHint = directMsgAppendHint;
    this.directMsgHintContainer = directMsgHintContainer;
    this.dividerH = dividerH;
    this.dmAppendCheckbtn = dmAppendCheckbtn;
    this.flowlayoutCoreValue = flowlayoutCoreValue;
    this.folderImg = folderImg;
    this.fontColorPicker = fontColorPicker;
    this.footerInnerLayout = footerInnerLayout;
    this.footerLayout = footerLayout;
    this.galleryView = galleryView;
    this.galleryViewLayout = galleryViewLayout;
    this.gifBtn = gifBtn;
    this.gifLayout = gifLayout;
    this.giveToTxt = giveToTxt;
    this.guestLayoutDivider = guestLayoutDivider;
    this.guestTeamInfoIcon = guestTeamInfoIcon;
    this.guestTeamInfoView = guestTeamInfoView;
    this.guestUserTeamInfoContainer = guestUserTeamInfoContainer;
    this.hashTagCount = hashTagCount;
    this.hashTagLayout = hashTagLayout;
    this.hashTagsBtn = hashTagsBtn;
    this.hashtagCount = hashtagCount;
    this.hashtagLayout = hashtagLayout;
    this.headerBar = headerBar;
    this.horizontalScrollview = horizontalScrollview;
    this.inputChipGroup = inputChipGroup;
    this.inputChipScrollView = inputChipScrollView;
    this.locationBtn = locationBtn;
    this.locationLayout = locationLayout;
    this.mainView = mainView;
    this.notificationSettingLayout = notificationSettingLayout;
    this.notifyFollowerDivider = notifyFollowerDivider;
    this.notifyFollowersSwitch = notifyFollowersSwitch;
    this.plusIcon = plusIcon;
    this.postSetting = postSetting;
    this.progressBarNote = progressBarNote;
    this.remainChar = remainChar;
    this.richTextBar = richTextBar;
    this.richTextBarPlusBtn = richTextBarPlusBtn;
    this.richTextBtn = richTextBtn;
    this.richTextIcon = richTextIcon;
    this.rightIcons = rightIcons;
    this.rightIcons1 = rightIcons1;
    this.scrollLinearChild = scrollLinearChild;
    this.selectAwardLayout = selectAwardLayout;
    this.selectCoreDivider = selectCoreDivider;
    this.selectCoreValueLayout = selectCoreValueLayout;
    this.selectFolder = selectFolder;
    this.selectedType = selectedType;
    this.settingsIcon = settingsIcon;
    this.shareAttachmentItem = shareAttachmentItem;
    this.shareLayoutViewId = shareLayoutViewId;
    this.shareWithNote = shareWithNote;
    this.sharedNoteLayout = sharedNoteLayout;
    this.stickyScrollView = stickyScrollView;
    this.subjectView = subjectView;
    this.teamPeopleSelectorLayout = teamPeopleSelectorLayout;
    this.titleLayoutIdea = titleLayoutIdea;
    this.toLayoutDivider = toLayoutDivider;
    this.toTextView = toTextView;
    this.uploadFileLayout = uploadFileLayout;
    this.wikiHeader = wikiHeader;
    this.wikiIcon = wikiIcon;
    this.wikiTitle = wikiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind. Because the return type narrows
    // ViewBinding's View to RelativeLayout, callers get RelativeLayout methods without a cast.
    return root;
  }

  /**
   * Looks up every required id under rootView, building two nested bindings along the way, then
   * wraps them all in one instance. If any id is absent it throws NullPointerException naming that
   * id. If rootView is not a RelativeLayout, the cast in the final step throws ClassCastException.
   * That cast happens only after all lookups have passed.
   */
  @NonNull
  public static ShareScreenLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed. The code after the block reads it to build the error message.
    int id;
    // A labeled block is used as an early exit. Any failed lookup runs "break missingId", which
    // skips the rest of the lookups and the constructor call and lands on the code that throws.
    // The happy path leaves by the return inside the block.
    missingId: {
      // id is assigned before each lookup rather than passed inline, so that on a break it names
      // the view that was missing. Lookups run in the same order as the fields, so only the first
      // absent id in that order is reported. Any later absent ids surface only once it exists.
      id = R.id.action_title_idea;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. Its result is generic, so assigning it to a TextView adds a cast. A view that has
      // the right id but an unrelated class therefore fails with ClassCastException here, not with
      // the missing-id error.
      TextView actionTitleIdea = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is not present anywhere under rootView. Jumping out right away
      // keeps id pointing at action_title_idea for the error message.
      if (actionTitleIdea == null) {
        break missingId;
      }

      id = R.id.addContentBtn;
      AppCompatButton addContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addContentBtn == null) {
        break missingId;
      }

      // The target here is View, so no cast can fail. Absence is the only way this lookup can be
      // rejected.
      id = R.id.adjust_space;
      View adjustSpace = ViewBindings.findChildViewById(rootView, id);
      if (adjustSpace == null) {
        break missingId;
      }

      id = R.id.areToolbar;
      ARE_ToolbarDefault areToolbar = ViewBindings.findChildViewById(rootView, id);
      if (areToolbar == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_core_value;
      TextView arrowCoreValue = ViewBindings.findChildViewById(rootView, id);
      if (arrowCoreValue == null) {
        break missingId;
      }

      id = R.id.arrow_right_text_twi;
      TextView arrowRightTextTwi = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightTextTwi == null) {
        break missingId;
      }

      id = R.id.attachment_btn;
      TextAwesome attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.audio_rec;
      TextAwesome audioRec = ViewBindings.findChildViewById(rootView, id);
      if (audioRec == null) {
        break missingId;
      }

      id = R.id.audio_rec_layout;
      LinearLayout audioRecLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioRecLayout == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.awardCategory;
      TextView awardCategory = ViewBindings.findChildViewById(rootView, id);
      if (awardCategory == null) {
        break missingId;
      }

      id = R.id.awardCategoryLayout;
      LinearLayout awardCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardCategoryLayout == null) {
        break missingId;
      }

      id = R.id.awardD1;
      View awardD1 = ViewBindings.findChildViewById(rootView, id);
      if (awardD1 == null) {
        break missingId;
      }

      id = R.id.awardD2;
      View awardD2 = ViewBindings.findChildViewById(rootView, id);
      if (awardD2 == null) {
        break missingId;
      }

      id = R.id.awardDescLayout;
      LinearLayout awardDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardDescLayout == null) {
        break missingId;
      }

      id = R.id.awardDescLayoutCard;
      FrameLayout awardDescLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (awardDescLayoutCard == null) {
        break missingId;
      }

      id = R.id.award_desc_text_view;
      TextView awardDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardDescTextView == null) {
        break missingId;
      }

      id = R.id.awardGiveTo;
      RelativeLayout awardGiveTo = ViewBindings.findChildViewById(rootView, id);
      if (awardGiveTo == null) {
        break missingId;
      }

      id = R.id.awardName;
      TextView awardName = ViewBindings.findChildViewById(rootView, id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.award_preview_image;
      SimpleDraweeView awardPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (awardPreviewImage == null) {
        break missingId;
      }

      id = R.id.award_title_view;
      TextView awardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (awardTitleView == null) {
        break missingId;
      }

      id = R.id.backgroundColorPicker;
      ColorPickerView backgroundColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorPicker == null) {
        break missingId;
      }

      id = R.id.blog_setting_container;
      FrameLayout blogSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (blogSettingContainer == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      TextAwesome cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.categoryCount;
      TextView categoryCount = ViewBindings.findChildViewById(rootView, id);
      if (categoryCount == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      MaterialCardView categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.ccAutoCompleteTextView;
      AutoCompleteTextView ccAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (ccAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.cc_box;
      LinearLayout ccBox = ViewBindings.findChildViewById(rootView, id);
      if (ccBox == null) {
        break missingId;
      }

      id = R.id.cc_box_parent;
      RelativeLayout ccBoxParent = ViewBindings.findChildViewById(rootView, id);
      if (ccBoxParent == null) {
        break missingId;
      }

      id = R.id.cc_btn;
      TextView ccBtn = ViewBindings.findChildViewById(rootView, id);
      if (ccBtn == null) {
        break missingId;
      }

      id = R.id.cc_layout;
      RelativeLayout ccLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccLayout == null) {
        break missingId;
      }

      id = R.id.cc_plus_icon;
      TextView ccPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ccPlusIcon == null) {
        break missingId;
      }

      id = R.id.cc_title;
      TextView ccTitle = ViewBindings.findChildViewById(rootView, id);
      if (ccTitle == null) {
        break missingId;
      }

      id = R.id.cc_title_chips;
      ChipGroup ccTitleChips = ViewBindings.findChildViewById(rootView, id);
      if (ccTitleChips == null) {
        break missingId;
      }

      id = R.id.cc_title_txt;
      TextView ccTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (ccTitleTxt == null) {
        break missingId;
      }

      id = R.id.chipGroupParent;
      RelativeLayout chipGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupParent == null) {
        break missingId;
      }

      // Found as a plain View first. It only needs to exist here; its own children are checked by
      // the nested bind call that follows.
      id = R.id.compose_layout;
      View composeLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. If the nested bind
      // throws, the exception leaves this method at once. The lookups after this point are then
      // not attempted.
      ComposeMessageWithActionsLayoutBinding binding_composeLayout = ComposeMessageWithActionsLayoutBinding.bind(composeLayout);

      id = R.id.compose_title;
      EditText composeTitle = ViewBindings.findChildViewById(rootView, id);
      if (composeTitle == null) {
        break missingId;
      }

      id = R.id.compose_title_view_id;
      LinearLayout composeTitleViewId = ViewBindings.findChildViewById(rootView, id);
      if (composeTitleViewId == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.core_value_select_label;
      TextView coreValueSelectLabel = ViewBindings.findChildViewById(rootView, id);
      if (coreValueSelectLabel == null) {
        break missingId;
      }

      id = R.id.direct_msg_append_hint;
      TextView directMsgAppendHint = ViewBindings.findChildViewById(rootView, id);
      if (directMsgAppendHint == null) {
        break missingId;
      }

      id = R.id.direct_msg_hint_container;
      RelativeLayout directMsgHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (directMsgHintContainer == null) {
        break missingId;
      }

      id = R.id.dividerH;
      View dividerH = ViewBindings.findChildViewById(rootView, id);
      if (dividerH == null) {
        break missingId;
      }

      id = R.id.dm_append_checkbtn;
      SwitchCompat dmAppendCheckbtn = ViewBindings.findChildViewById(rootView, id);
      if (dmAppendCheckbtn == null) {
        break missingId;
      }

      id = R.id.flowlayout_core_value;
      FlowLayout flowlayoutCoreValue = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutCoreValue == null) {
        break missingId;
      }

      id = R.id.folder_img;
      TextAwesome folderImg = ViewBindings.findChildViewById(rootView, id);
      if (folderImg == null) {
        break missingId;
      }

      id = R.id.fontColorPicker;
      ColorPickerView fontColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (fontColorPicker == null) {
        break missingId;
      }

      id = R.id.footer_inner_layout;
      LinearLayout footerInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerInnerLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.gallery_view;
      TextAwesome galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.gallery_view_layout;
      LinearLayout galleryViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewLayout == null) {
        break missingId;
      }

      id = R.id.gif_btn;
      TextAwesome gifBtn = ViewBindings.findChildViewById(rootView, id);
      if (gifBtn == null) {
        break missingId;
      }

      id = R.id.gif_layout;
      LinearLayout gifLayout = ViewBindings.findChildViewById(rootView, id);
      if (gifLayout == null) {
        break missingId;
      }

      id = R.id.giveToTxt;
      TextView giveToTxt = ViewBindings.findChildViewById(rootView, id);
      if (giveToTxt == null) {
        break missingId;
      }

      id = R.id.guest_layout_divider;
      View guestLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (guestLayoutDivider == null) {
        break missingId;
      }

      id = R.id.guest_team_info_icon;
      ImageView guestTeamInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestTeamInfoIcon == null) {
        break missingId;
      }

      id = R.id.guest_team_info_view;
      TextView guestTeamInfoView = ViewBindings.findChildViewById(rootView, id);
      if (guestTeamInfoView == null) {
        break missingId;
      }

      id = R.id.guest_user_team_info_container;
      RelativeLayout guestUserTeamInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestUserTeamInfoContainer == null) {
        break missingId;
      }

      id = R.id.hashTagCount;
      TextView hashTagCount = ViewBindings.findChildViewById(rootView, id);
      if (hashTagCount == null) {
        break missingId;
      }

      id = R.id.hashTagLayout;
      LinearLayout hashTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashTagLayout == null) {
        break missingId;
      }

      id = R.id.hashTagsBtn;
      TextAwesome hashTagsBtn = ViewBindings.findChildViewById(rootView, id);
      if (hashTagsBtn == null) {
        break missingId;
      }

      // R.id.hashtagCount is a different resource id from R.id.hashTagCount, which was looked up
      // earlier. Resource names are case sensitive, so each lookup can succeed or fail on its own.
      id = R.id.hashtagCount;
      TextView hashtagCount = ViewBindings.findChildViewById(rootView, id);
      if (hashtagCount == null) {
        break missingId;
      }

      // The local is typed MaterialCardView. The view with id hashtagLayout must be that class or
      // a subclass, unlike hashTagLayout, which only has to be a LinearLayout.
      id = R.id.hashtagLayout;
      MaterialCardView hashtagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashtagLayout == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // Requires the view with id horizontal_scrollview to be a ScrollView or a subclass of it.
      id = R.id.horizontal_scrollview;
      ScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.inputChipGroup;
      ChipGroup inputChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputChipGroup == null) {
        break missingId;
      }

      id = R.id.inputChipScrollView;
      ScrollViewMaxHeight inputChipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (inputChipScrollView == null) {
        break missingId;
      }

      id = R.id.location_btn;
      TextAwesome locationBtn = ViewBindings.findChildViewById(rootView, id);
      if (locationBtn == null) {
        break missingId;
      }

      id = R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.main_view;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.notification_setting_layout;
      RelativeLayout notificationSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingLayout == null) {
        break missingId;
      }

      id = R.id.notify_follower_divider;
      View notifyFollowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (notifyFollowerDivider == null) {
        break missingId;
      }

      id = R.id.notify_followers_switch;
      SwitchCompat notifyFollowersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifyFollowersSwitch == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      TextView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.post_setting;
      ImageView postSetting = ViewBindings.findChildViewById(rootView, id);
      if (postSetting == null) {
        break missingId;
      }

      id = R.id.progressBarNote;
      ProgressBar progressBarNote = ViewBindings.findChildViewById(rootView, id);
      if (progressBarNote == null) {
        break missingId;
      }

      id = R.id.remainChar;
      TextView remainChar = ViewBindings.findChildViewById(rootView, id);
      if (remainChar == null) {
        break missingId;
      }

      id = R.id.richTextBar;
      LinearLayout richTextBar = ViewBindings.findChildViewById(rootView, id);
      if (richTextBar == null) {
        break missingId;
      }

      id = R.id.rich_text_bar_plus_btn;
      TextView richTextBarPlusBtn = ViewBindings.findChildViewById(rootView, id);
      if (richTextBarPlusBtn == null) {
        break missingId;
      }

      id = R.id.rich_text_btn;
      LinearLayout richTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (richTextBtn == null) {
        break missingId;
      }

      id = R.id.rich_text_icon;
      TextAwesome richTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (richTextIcon == null) {
        break missingId;
      }

      id = R.id.rightIcons;
      TextView rightIcons = ViewBindings.findChildViewById(rootView, id);
      if (rightIcons == null) {
        break missingId;
      }

      // The id right_icons is distinct from rightIcons, which was looked up just before. The
      // result goes into rightIcons1 so the two locals do not clash.
      id = R.id.right_icons;
      LinearLayout rightIcons1 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcons1 == null) {
        break missingId;
      }

      id = R.id.scroll_linear_child;
      LinearLayout scrollLinearChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollLinearChild == null) {
        break missingId;
      }

      id = R.id.select_award_layout;
      RelativeLayout selectAwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAwardLayout == null) {
        break missingId;
      }

      id = R.id.select_core_divider;
      View selectCoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (selectCoreDivider == null) {
        break missingId;
      }

      id = R.id.select_core_value_layout;
      RelativeLayout selectCoreValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCoreValueLayout == null) {
        break missingId;
      }

      id = R.id.select_folder;
      EllipsizeTextView selectFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectFolder == null) {
        break missingId;
      }

      id = R.id.selectedType;
      TextView selectedType = ViewBindings.findChildViewById(rootView, id);
      if (selectedType == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      TextView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.share_attachment_item;
      LinearLayout shareAttachmentItem = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentItem == null) {
        break missingId;
      }

      id = R.id.share_layout_view_id;
      LinearLayout shareLayoutViewId = ViewBindings.findChildViewById(rootView, id);
      if (shareLayoutViewId == null) {
        break missingId;
      }

      id = R.id.shareWithNote;
      FlowLayout shareWithNote = ViewBindings.findChildViewById(rootView, id);
      if (shareWithNote == null) {
        break missingId;
      }

      id = R.id.sharedNoteLayout;
      LinearLayout sharedNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedNoteLayout == null) {
        break missingId;
      }

      id = R.id.stickyScrollView;
      StickyScrollView stickyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stickyScrollView == null) {
        break missingId;
      }

      id = R.id.subject_view;
      TextView subjectView = ViewBindings.findChildViewById(rootView, id);
      if (subjectView == null) {
        break missingId;
      }

      // As with compose_layout, this is found as a plain View and checked for null. That ensures
      // the nested binding below always receives a real view.
      id = R.id.team_people_selector_layout;
      View teamPeopleSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamPeopleSelectorLayout == null) {
        break missingId;
      }
      // The nested binding is what gets stored, under binding_teamPeopleSelectorLayout. Its
      // constructor argument takes the place of the teamPeopleSelectorLayout field.
      FollowerPeopleSelectorHeaderBinding binding_teamPeopleSelectorLayout = FollowerPeopleSelectorHeaderBinding.bind(teamPeopleSelectorLayout);

      id = R.id.title_layout_idea;
      LinearLayout titleLayoutIdea = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutIdea == null) {
        break missingId;
      }

      id = R.id.to_layout_divider;
      View toLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (toLayoutDivider == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      id = R.id.upload_file_layout;
      LinearLayout uploadFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileLayout == null) {
        break missingId;
      }

      id = R.id.wikiHeader;
      CardView wikiHeader = ViewBindings.findChildViewById(rootView, id);
      if (wikiHeader == null) {
        break missingId;
      }

      id = R.id.wikiIcon;
      TextAwesome wikiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wikiIcon == null) {
        break missingId;
      }

      // The last lookup. Passing it means every required id was found, and control goes on to
      // build the instance.
      id = R.id.wikiTitle;
      TextView wikiTitle = ViewBindings.findChildViewById(rootView, id);
      if (wikiTitle == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout only now, after all lookups have passed. The arguments
      // follow the constructor's parameter order. The two nested bindings are passed in place of
      // the raw views found for compose_layout and team_people_selector_layout.
      return new ShareScreenLayoutBinding((RelativeLayout) rootView, actionTitleIdea, addContentBtn,
          adjustSpace, areToolbar, arrow, arrowCoreValue, arrowRightTextTwi, attachmentBtn,
          attachmentLayout, audioRec, audioRecLayout, autoCompleteTextView, awardCategory,
          awardCategoryLayout, awardD1, awardD2, awardDescLayout, awardDescLayoutCard,
          awardDescTextView, awardGiveTo, awardName, awardPreviewImage, awardTitleView,
          backgroundColorPicker, blogSettingContainer, cameraBtn, cameraLayout, categoryCount,
          categoryLayout, ccAutoCompleteTextView, ccBox, ccBoxParent, ccBtn, ccLayout, ccPlusIcon,
          ccTitle, ccTitleChips, ccTitleTxt, chipGroupParent, binding_composeLayout, composeTitle,
          composeTitleViewId, containerLayout, coreValueSelectLabel, directMsgAppendHint,
          directMsgHintContainer, dividerH, dmAppendCheckbtn, flowlayoutCoreValue, folderImg,
          fontColorPicker, footerInnerLayout, footerLayout, galleryView, galleryViewLayout, gifBtn,
          gifLayout, giveToTxt, guestLayoutDivider, guestTeamInfoIcon, guestTeamInfoView,
          guestUserTeamInfoContainer, hashTagCount, hashTagLayout, hashTagsBtn, hashtagCount,
          hashtagLayout, headerBar, horizontalScrollview, inputChipGroup, inputChipScrollView,
          locationBtn, locationLayout, mainView, notificationSettingLayout, notifyFollowerDivider,
          notifyFollowersSwitch, plusIcon, postSetting, progressBarNote, remainChar, richTextBar,
          richTextBarPlusBtn, richTextBtn, richTextIcon, rightIcons, rightIcons1, scrollLinearChild,
          selectAwardLayout, selectCoreDivider, selectCoreValueLayout, selectFolder, selectedType,
          settingsIcon, shareAttachmentItem, shareLayoutViewId, shareWithNote, sharedNoteLayout,
          stickyScrollView, subjectView, binding_teamPeopleSelectorLayout, titleLayoutIdea,
          toLayoutDivider, toTextView, uploadFileLayout, wikiHeader, wikiIcon, wikiTitle);
    }
    // Turns the numeric id into its resource name of the form package:id/entry. For example, if
    // cc_box is absent, id still holds R.id.cc_box and the message ends in
    // ":id/cc_box". getResourceName throws Resources.NotFoundException for an id that has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than returning null, so a layout that lacks a required view
    // fails as soon as it is bound, not later when a field is used. The message reads "Missing
    // required view with ID: " followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attachment. The result is a detached tree, and the root
   * element's layout attributes that depend on a parent are not turned into LayoutParams.
   */
  @NonNull
  public static ShareScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with a null parent and false. The null parent is never
    // dereferenced, because attachToParent is false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates share_screen_layout, optionally adds it to parent, then binds it. A null parent is
   * accepted only when attachToParent is false; with true, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ShareScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated root, and bind would then
    // receive the wrong view. The parent is still passed so the root gets LayoutParams generated
    // for that parent type.
    View root = inflater.inflate(R.layout.share_screen_layout, parent, false);
    // Attachment is done by hand after inflation, so the view passed to bind is always the
    // inflated RelativeLayout root, whether or not it was added.
    if (attachToParent) {
      // Adds the inflated root as the last child of parent, using the LayoutParams computed during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after any addView call. With attachToParent true, the views are already in
    // parent's hierarchy when the binding is returned. A missing id still throws here, after the
    // view has been added.
    return bind(root);
  }
}
