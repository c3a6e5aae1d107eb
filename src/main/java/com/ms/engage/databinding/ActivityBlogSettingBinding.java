/*
 * Gives typed, direct references to the views in the activity_blog_setting layout, whose root is a
 * RelativeLayout, so callers can reach each view without looking it up again. There are two ways
 * to get an instance: inflate builds the tree and can attach it to a parent, and bind wraps a tree
 * that already exists; both inflate overloads end in bind. bind looks up each id in a fixed order
 * and stops at the first id it cannot find, then throws a NullPointerException that names that id.
 * When every lookup succeeds, bind passes all the views to the private constructor, which stores
 * them in public final fields. getRoot hands back the RelativeLayout the whole tree hangs from.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.ScrollViewMaxHeight;
import com.ms.engage.widget.TextAwesome;

/**
 * An instance exists only after bind has resolved every id it checks, so no field of a constructed
 * object is null. Every field is final, so a binding always points at the views of the one tree it
 * was built from and cannot be re-pointed at another tree.
 */
public final class ActivityBlogSettingBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot to satisfy ViewBinding.
   * bind casts the view it receives to RelativeLayout only after every lookup succeeds, so a tree
   * with a different root class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ackMsgDesc;

  @NonNull
  public final RelativeLayout allowCommentsLayout;

  @NonNull
  public final TextView angleRight;

  @NonNull
  public final TextView angleRightAud;

  @NonNull
  public final RelativeLayout announcementLayout;

  @NonNull
  public final RelativeLayout announcementOpt;

  @NonNull
  public final RelativeLayout archiveDateSelect;

  @NonNull
  public final LinearLayout archivePostDate;

  @NonNull
  public final TextView archivePostDateTxt;

  @NonNull
  public final TextView archivePostDesc;

  @NonNull
  public final RelativeLayout archivePostLayout;

  /**
   * The class keeps references only, so the checked state of this switch and the other
   * SwitchCompat fields lives in the views themselves. Nothing here caches or copies view state.
   */
  @NonNull
  public final SwitchCompat archivePostSwitch;

  @NonNull
  public final TextView archivePostTxt;

  @NonNull
  public final TextView askRequiredPost;

  @NonNull
  public final SwitchCompat askRequiredPostCheck;

  @NonNull
  public final RelativeLayout audience;

  @NonNull
  public final LinearLayout audienceLayout;

  @NonNull
  public final TextView audienceTxt;

  /**
   * ccAutoCompleteTextView below is a separate field bound to a separate id. Both must be present
   * for bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextView autoExpire;

  @NonNull
  public final SwitchCompat blogAnnouncement;

  @NonNull
  public final SwitchCompat blogComment;

  @NonNull
  public final SwitchCompat blogMustRead;

  @NonNull
  public final TextView category;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final TextView categorySelected;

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

  @NonNull
  public final ChipGroup ccTitleChips;

  @NonNull
  public final TextView ccTitleTxt;

  @NonNull
  public final RelativeLayout chipGroupParent;

  /**
   * Typed as CardView, so the view under colorIcon must be a CardView or a subclass; any other
   * class fails the implicit cast in bind.
   */
  @NonNull
  public final CardView colorIcon;

  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final TextView colorTheme;

  @NonNull
  public final TextView dateScheduleTv;

  @NonNull
  public final RelativeLayout dateSelection;

  @NonNull
  public final LinearLayout dateTimeScheduleParent;

  @NonNull
  public final TextView deliveryAngleRight;

  @NonNull
  public final RelativeLayout deliveryLayout;

  @NonNull
  public final TextView deliveryMode;

  @NonNull
  public final TextView deliveryModeSelected;

  /**
   * The divider fields through dividerSpde are typed as plain View, so bind accepts a view of any
   * class under these ids and checks only that each one exists.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerArch;

  @NonNull
  public final View dividerSpd;

  @NonNull
  public final View dividerSpde;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final ImageView expireDateArrow;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the view
   * with id featureImagePlayBtn and passes it to FeaturedImagePlayButtonLayoutBinding.bind, so
   * code reaches that part of the tree through this object, and the found view itself is not
   * stored in this class.
   */
  @NonNull
  public final FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn;

  @NonNull
  public final RelativeLayout featuredDetailsLayout;

  @NonNull
  public final TextAwesome featuredIcon;

  /**
   * Typed as Fresco's SimpleDraweeView, so the layout entry under featuredImage must be that class
   * or a subclass, or bind throws a ClassCastException at its assignment.
   */
  @NonNull
  public final SimpleDraweeView featuredImage;

  @NonNull
  public final RelativeLayout featuredImageLayout;

  @NonNull
  public final TextView featuredImageTitle;

  /**
   * Typed as plain View like the other dividers, so only the presence of guest_layout_divider is
   * checked, not its class.
   */
  @NonNull
  public final View guestLayoutDivider;

  @NonNull
  public final ImageView guestTeamInfoIcon;

  @NonNull
  public final TextView guestTeamInfoView;

  @NonNull
  public final RelativeLayout guestUserLayout;

  @NonNull
  public final TextView hashtagRightArrow;

  @NonNull
  public final TextView hashtagSelected;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ChipGroup inputChipGroup;

  /**
   * Typed as the app's ScrollViewMaxHeight, so the layout entry under inputChipScrollView must be
   * that class or a subclass for bind to get past this lookup.
   */
  @NonNull
  public final ScrollViewMaxHeight inputChipScrollView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView makeAnnouncement;

  @NonNull
  public final TextView mustRead;

  @NonNull
  public final RelativeLayout mustReadLayout;

  @NonNull
  public final LinearLayout mustReadOpt;

  @NonNull
  public final ProgressBar picProgressBar;

  @NonNull
  public final TextView plusIcon;

  @NonNull
  public final RelativeLayout postHashtagLayout;

  @NonNull
  public final TextView postHashtagTitle;

  @NonNull
  public final RelativeLayout postVoiceParent;

  @NonNull
  public final SwitchCompat postVoiceSwitch;

  @NonNull
  public final TextView postVoiceTitle;

  @NonNull
  public final AppCompatButton publishPostBtn;

  @NonNull
  public final RelativeLayout resetContainer;

  @NonNull
  public final LinearLayout rightIcons;

  @NonNull
  public final TextView schedulePostDescription;

  @NonNull
  public final RelativeLayout schedulePostParent;

  @NonNull
  public final SwitchCompat schedulePostSwitch;

  @NonNull
  public final TextView schedulePostTitle;

  @NonNull
  public final TextView seePreviewPost;

  @NonNull
  public final TextView settingsIcon;

  @NonNull
  public final LinearLayout teamLayout;

  @NonNull
  public final TextView teamcolon;

  @NonNull
  public final RelativeLayout timeSelection;

  @NonNull
  public final TextView timeSelectionSchedule;

  @NonNull
  public final TextView toTextView;

  @NonNull
  public final TextView turnOnComment;

  @NonNull
  public final AppCompatButton uploadImageBtn;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow the order in which
   * the fields are declared. Many neighbouring parameters share a type such as TextView or
   * RelativeLayout, so swapping two arguments in bind's call would still compile but would wire
   * the wrong views to the fields.
   */
  private ActivityBlogSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ackMsgDesc, @NonNull RelativeLayout allowCommentsLayout,
      @NonNull TextView angleRight, @NonNull TextView angleRightAud,
      @NonNull RelativeLayout announcementLayout, @NonNull RelativeLayout announcementOpt,
      @NonNull RelativeLayout archiveDateSelect, @NonNull LinearLayout archivePostDate,
      @NonNull TextView archivePostDateTxt, @NonNull TextView archivePostDesc,
      @NonNull RelativeLayout archivePostLayout, @NonNull SwitchCompat archivePostSwitch,
      @NonNull TextView archivePostTxt, @NonNull TextView askRequiredPost,
      @NonNull SwitchCompat askRequiredPostCheck, @NonNull RelativeLayout audience,
      @NonNull LinearLayout audienceLayout, @NonNull TextView audienceTxt,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextView autoExpire,
      @NonNull SwitchCompat blogAnnouncement, @NonNull SwitchCompat blogComment,
      @NonNull SwitchCompat blogMustRead, @NonNull TextView category,
      @NonNull RelativeLayout categoryLayout, @NonNull TextView categorySelected,
      @NonNull AutoCompleteTextView ccAutoCompleteTextView, @NonNull LinearLayout ccBox,
      @NonNull RelativeLayout ccBoxParent, @NonNull TextView ccBtn,
      @NonNull RelativeLayout ccLayout, @NonNull TextView ccPlusIcon,
      @NonNull TextView ccTitle, @NonNull ChipGroup ccTitleChips, @NonNull TextView ccTitleTxt,
      @NonNull RelativeLayout chipGroupParent, @NonNull CardView colorIcon,
      @NonNull RelativeLayout colorLayout, @NonNull TextView colorTheme,
      @NonNull TextView dateScheduleTv, @NonNull RelativeLayout dateSelection,
      @NonNull LinearLayout dateTimeScheduleParent, @NonNull TextView deliveryAngleRight,
      @NonNull RelativeLayout deliveryLayout, @NonNull TextView deliveryMode,
      @NonNull TextView deliveryModeSelected, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View dividerArch, @NonNull View dividerSpd, @NonNull View dividerSpde,
      @NonNull TextView expireDate, @NonNull ImageView expireDateArrow,
      @NonNull FeaturedImagePlayButtonLayoutBinding featureImagePlayBtn,
      @NonNull RelativeLayout featuredDetailsLayout, @NonNull TextAwesome featuredIcon,
      @NonNull SimpleDraweeView featuredImage, @NonNull RelativeLayout featuredImageLayout,
      @NonNull TextView featuredImageTitle, @NonNull View guestLayoutDivider,
      @NonNull ImageView guestTeamInfoIcon, @NonNull TextView guestTeamInfoView,
      @NonNull RelativeLayout guestUserLayout, @NonNull TextView hashtagRightArrow,
      @NonNull TextView hashtagSelected, @NonNull RelativeLayout imageLayout,
      @NonNull ChipGroup inputChipGroup, @NonNull ScrollViewMaxHeight inputChipScrollView,
      @NonNull LinearLayout mainContent, @NonNull TextView makeAnnouncement,
      @NonNull TextView mustRead, @NonNull RelativeLayout mustReadLayout,
      @NonNull LinearLayout mustReadOpt, @NonNull ProgressBar picProgressBar,
      @NonNull TextView plusIcon, @NonNull RelativeLayout postHashtagLayout,
      @NonNull TextView postHashtagTitle, @NonNull RelativeLayout postVoiceParent,
      @NonNull SwitchCompat postVoiceSwitch, @NonNull TextView postVoiceTitle,
      @NonNull AppCompatButton publishPostBtn, @NonNull RelativeLayout resetContainer,
      @NonNull LinearLayout rightIcons, @NonNull TextView schedulePostDescription,
      @NonNull RelativeLayout schedulePostParent, @NonNull SwitchCompat schedulePostSwitch,
      @NonNull TextView schedulePostTitle, @NonNull TextView seePreviewPost,
      @NonNull TextView settingsIcon, @NonNull LinearLayout teamLayout, @NonNull TextView teamcolon,
      @NonNull RelativeLayout timeSelection, @NonNull TextView timeSelectionSchedule,
      @NonNull TextView toTextView, @NonNull TextView turnOnComment,
      @NonNull AppCompatButton uploadImageBtn) {
    // The assignments do no checks of their own. The non-null guarantee rests entirely on bind
    // having rejected every absent view before calling here.
    this.rootView = rootView;
    this.ackMsgDesc = ackMsgDesc;
    this.allowCommentsLayout = allowCommentsLayout;
    this.angleRight = angleRight;
    this.angleRightAud = angleRightAud;
    this.announcementLayout = announcementLayout;
    this.announcementOpt = announcementOpt;
    this.archiveDateSelect = archiveDateSelect;
    this.archivePostDate = archivePostDate;
    this.archivePostDateTxt = archivePostDateTxt;
    this.archivePostDesc = archivePostDesc;
    this.archivePostLayout = archivePostLayout;
    this.archivePostSwitch = archivePostSwitch;
    this.archivePostTxt = archivePostTxt;
    this.askRequiredPost = askRequiredPost;
    this.askRequiredPostCheck = askRequiredPostCheck;
    this.audience = audience;
    this.audienceLayout = audienceLayout;
    this.audienceTxt = audienceTxt;
    this.autoCompleteTextView = autoCompleteTextView;
    this.autoExpire = autoExpire;
    this.blogAnnouncement = blogAnnouncement;
    this.blogComment = blogComment;
    this.blogMustRead = blogMustRead;
    this.category = category;
    this.categoryLayout = categoryLayout;
    this.categorySelected = categorySelected;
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
    this.colorIcon = colorIcon;
    this.colorLayout = colorLayout;
    this.colorTheme = colorTheme;
    this.dateScheduleTv = dateScheduleTv;
    this.dateSelection = dateSelection;
    this.dateTimeScheduleParent = dateTimeScheduleParent;
    this.deliveryAngleRight = deliveryAngleRight;
    this.deliveryLayout = deliveryLayout;
    this.deliveryMode = deliveryMode;
    this.deliveryModeSelected = deliveryModeSelected;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerArch = dividerArch;
    this.dividerSpd = dividerSpd;
    this.dividerSpde = dividerSpde;
    this.expireDate = expireDate;
    this.expireDateArrow = expireDateArrow;
    // Receives the nested binding that bind built from the featureImagePlayBtn view, not the raw
    // view, matching this field's type.
    this.featureImagePlayBtn = featureImagePlayBtn;
    this.featuredDetailsLayout = featuredDetailsLayout;
    this.featuredIcon = featuredIcon;
    this.featuredImage = featuredImage;
    this.featuredImageLayout = featuredImageLayout;
    this.featuredImageTitle = featuredImageTitle;
    this.guestLayoutDivider = guestLayoutDivider;
    this.guestTeamInfoIcon = guestTeamInfoIcon;
    this.guestTeamInfoView = guestTeamInfoView;
    this.guestUserLayout = guestUserLayout;
    this.hashtagRightArrow = hashtagRightArrow;
    this.hashtagSelected = hashtagSelected;
    this.imageLayout = imageLayout;
    this.inputChipGroup = inputChipGroup;
    this.inputChipScrollView = inputChipScrollView;
    this.mainContent = mainContent;
    this.makeAnnouncement = makeAnnouncement;
    this.mustRead = mustRead;
    this.mustReadLayout = mustReadLayout;
    this.mustReadOpt = mustReadOpt;
    this.picProgressBar = picProgressBar;
    this.plusIcon = plusIcon;
    this.postHashtagLayout = postHashtagLayout;
    this.postHashtagTitle = postHashtagTitle;
    this.postVoiceParent = postVoiceParent;
    this.postVoiceSwitch = postVoiceSwitch;
    this.postVoiceTitle = postVoiceTitle;
    this.publishPostBtn = publishPostBtn;
    this.resetContainer = resetContainer;
    this.rightIcons = rightIcons;
    this.schedulePostDescription = schedulePostDescription;
    this.schedulePostParent = schedulePostParent;
    this.schedulePostSwitch = schedulePostSwitch;
    this.schedulePostTitle = schedulePostTitle;
    this.seePreviewPost = seePreviewPost;
    this.settingsIcon = settingsIcon;
    this.teamLayout = teamLayout;
    this.teamcolon = teamcolon;
    this.timeSelection = timeSelection;
    this.timeSelectionSchedule = timeSelectionSchedule;
    this.toTextView = toTextView;
    this.turnOnComment = turnOnComment;
    this.uploadImageBtn = uploadImageBtn;
  }

  /**
   * Returns the same RelativeLayout on every call, the one bind was given, so callers get the
   * bound tree itself rather than a new or copied view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater does not build layout
   * parameters for the root from any container. The caller decides where the returned tree goes.
   */
  @NonNull
  public static ActivityBlogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because the root is added with
   * parent.addView. With a null parent and true, a NullPointerException is thrown after inflation
   * and before bind runs.
   */
  @NonNull
  public static ActivityBlogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout parameters that suit the
    // parent's type. attachToRoot is always false here so that LayoutInflater returns the inflated
    // root rather than the parent, which keeps root pointing at the layout's own RelativeLayout
    // for bind; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_blog_setting, parent, false);
    // The tree is added to the parent before bind checks it. If bind then throws for an absent or
    // mistyped view, the root stays attached to the parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they fail in the same ways bind does: a
    // NullPointerException for an absent id, or a ClassCastException for a view of the wrong
    // class.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate, as long as it contains every id below
   * with views of the declared classes and its root is a RelativeLayout. Each lookup uses
   * ViewBindings.findChildViewById, which searches the views under the given root and returns null
   * when none has the id.
   */
  @NonNull
  public static ActivityBlogSettingBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The labelled block gives every failed lookup a single exit. Each null check breaks out of
    // it, skipping the constructor call and landing on the code after the block. The success path
    // returns from inside the block, so the code after it runs only when some lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are absent
      // only the earliest is reported. For example, if both ack_msg_desc and uploadImageBtn were
      // absent, the message would name ack_msg_desc, and a fixed layout would fail again on the
      // next run, this time at uploadImageBtn.
      id = R.id.ack_msg_desc;
      // The lookup's return type is inferred from the declared local, so a view with this id that
      // is not a TextView throws a ClassCastException at this assignment instead of reaching the
      // null check and the message below.
      TextView ackMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (ackMsgDesc == null) {
        break missingId;
      }

      id = R.id.allowCommentsLayout;
      // If the tree holds the same id twice, the lookup returns the first match it reaches in the
      // root's child order. The other view with that id cannot be reached through this binding.
      RelativeLayout allowCommentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentsLayout == null) {
        break missingId;
      }

      id = R.id.angleRight;
      TextView angleRight = ViewBindings.findChildViewById(rootView, id);
      if (angleRight == null) {
        break missingId;
      }

      id = R.id.angleRightAud;
      TextView angleRightAud = ViewBindings.findChildViewById(rootView, id);
      if (angleRightAud == null) {
        break missingId;
      }

      id = R.id.announcement_layout;
      RelativeLayout announcementLayout = ViewBindings.findChildViewById(rootView, id);
      if (announcementLayout == null) {
        break missingId;
      }

      id = R.id.announcementOpt;
      RelativeLayout announcementOpt = ViewBindings.findChildViewById(rootView, id);
      if (announcementOpt == null) {
        break missingId;
      }

      id = R.id.archiveDateSelect;
      RelativeLayout archiveDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (archiveDateSelect == null) {
        break missingId;
      }

      id = R.id.archivePostDate;
      LinearLayout archivePostDate = ViewBindings.findChildViewById(rootView, id);
      if (archivePostDate == null) {
        break missingId;
      }

      id = R.id.archivePostDateTxt;
      TextView archivePostDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (archivePostDateTxt == null) {
        break missingId;
      }

      id = R.id.archivePostDesc;
      TextView archivePostDesc = ViewBindings.findChildViewById(rootView, id);
      if (archivePostDesc == null) {
        break missingId;
      }

      id = R.id.archivePostLayout;
      RelativeLayout archivePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (archivePostLayout == null) {
        break missingId;
      }

      id = R.id.archivePostSwitch;
      // Only a SwitchCompat or a subclass passes the implicit cast; a platform Switch under this
      // id is not a SwitchCompat and would fail here.
      SwitchCompat archivePostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (archivePostSwitch == null) {
        break missingId;
      }

      id = R.id.archivePostTxt;
      TextView archivePostTxt = ViewBindings.findChildViewById(rootView, id);
      if (archivePostTxt == null) {
        break missingId;
      }

      id = R.id.ask_required_post;
      TextView askRequiredPost = ViewBindings.findChildViewById(rootView, id);
      if (askRequiredPost == null) {
        break missingId;
      }

      id = R.id.ask_required_post_check;
      SwitchCompat askRequiredPostCheck = ViewBindings.findChildViewById(rootView, id);
      if (askRequiredPostCheck == null) {
        break missingId;
      }

      id = R.id.audience;
      RelativeLayout audience = ViewBindings.findChildViewById(rootView, id);
      if (audience == null) {
        break missingId;
      }

      id = R.id.audienceLayout;
      LinearLayout audienceLayout = ViewBindings.findChildViewById(rootView, id);
      if (audienceLayout == null) {
        break missingId;
      }

      id = R.id.audienceTxt;
      TextView audienceTxt = ViewBindings.findChildViewById(rootView, id);
      if (audienceTxt == null) {
        break missingId;
      }

      id = R.id.autoCompleteTextView;
      // AutoCompleteTextView is the platform class, so any subclass placed under this id passes
      // the cast.
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.auto_expire;
      TextView autoExpire = ViewBindings.findChildViewById(rootView, id);
      if (autoExpire == null) {
        break missingId;
      }

      id = R.id.blog_announcement;
      SwitchCompat blogAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (blogAnnouncement == null) {
        break missingId;
      }

      id = R.id.blog_comment;
      SwitchCompat blogComment = ViewBindings.findChildViewById(rootView, id);
      if (blogComment == null) {
        break missingId;
      }

      id = R.id.blog_must_read;
      SwitchCompat blogMustRead = ViewBindings.findChildViewById(rootView, id);
      if (blogMustRead == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categorySelected;
      TextView categorySelected = ViewBindings.findChildViewById(rootView, id);
      if (categorySelected == null) {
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
      // A ChipGroup from Material Components is required under cc_title_chips; the same applies to
      // inputChipGroup further down.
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

      id = R.id.colorIcon;
      // The view under colorIcon must be a CardView or a subclass, matching the field.
      CardView colorIcon = ViewBindings.findChildViewById(rootView, id);
      if (colorIcon == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      RelativeLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.colorTheme;
      TextView colorTheme = ViewBindings.findChildViewById(rootView, id);
      if (colorTheme == null) {
        break missingId;
      }

      id = R.id.date_schedule_tv;
      TextView dateScheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (dateScheduleTv == null) {
        break missingId;
      }

      id = R.id.date_selection;
      RelativeLayout dateSelection = ViewBindings.findChildViewById(rootView, id);
      if (dateSelection == null) {
        break missingId;
      }

      id = R.id.date_time_schedule_parent;
      LinearLayout dateTimeScheduleParent = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeScheduleParent == null) {
        break missingId;
      }

      id = R.id.deliveryAngleRight;
      TextView deliveryAngleRight = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAngleRight == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      RelativeLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryMode;
      TextView deliveryMode = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMode == null) {
        break missingId;
      }

      id = R.id.deliveryModeSelected;
      TextView deliveryModeSelected = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeSelected == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as View, so no cast can fail for this id or the other divider ids; only a null
      // result stops bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_arch;
      View dividerArch = ViewBindings.findChildViewById(rootView, id);
      if (dividerArch == null) {
        break missingId;
      }

      id = R.id.divider_spd;
      View dividerSpd = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpd == null) {
        break missingId;
      }

      id = R.id.divider_spde;
      View dividerSpde = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpde == null) {
        break missingId;
      }

      id = R.id.expire_date;
      TextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.expire_date_arrow;
      ImageView expireDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (expireDateArrow == null) {
        break missingId;
      }

      id = R.id.featureImagePlayBtn;
      // Found as a plain View first so that its presence is checked with the same break as every
      // other lookup before it is wrapped.
      View featureImagePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (featureImagePlayBtn == null) {
        break missingId;
      }
      // The found view is passed to the nested binding's own bind, whose checks are not part of
      // this method. Anything it throws propagates uncaught out of this bind, because there is no
      // try here, and skips the message code after the block.
      FeaturedImagePlayButtonLayoutBinding FeaturedImagePlayBtn = FeaturedImagePlayButtonLayoutBinding.bind(featureImagePlayBtn);

      id = R.id.featuredDetailsLayout;
      RelativeLayout featuredDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredDetailsLayout == null) {
        break missingId;
      }

      id = R.id.featuredIcon;
      // TextAwesome is an app widget type, so the view under featuredIcon must be that class or a
      // subclass.
      TextAwesome featuredIcon = ViewBindings.findChildViewById(rootView, id);
      if (featuredIcon == null) {
        break missingId;
      }

      id = R.id.featuredImage;
      // Requires Fresco's SimpleDraweeView; a plain ImageView under featuredImage would fail this
      // assignment with a ClassCastException.
      SimpleDraweeView featuredImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredImage == null) {
        break missingId;
      }

      id = R.id.featuredImageLayout;
      RelativeLayout featuredImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageLayout == null) {
        break missingId;
      }

      id = R.id.featuredImageTitle;
      TextView featuredImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredImageTitle == null) {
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

      id = R.id.guestUserLayout;
      RelativeLayout guestUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestUserLayout == null) {
        break missingId;
      }

      id = R.id.hashtagRightArrow;
      TextView hashtagRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (hashtagRightArrow == null) {
        break missingId;
      }

      id = R.id.hashtagSelected;
      TextView hashtagSelected = ViewBindings.findChildViewById(rootView, id);
      if (hashtagSelected == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.inputChipGroup;
      ChipGroup inputChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputChipGroup == null) {
        break missingId;
      }

      id = R.id.inputChipScrollView;
      // Requires the app's ScrollViewMaxHeight under inputChipScrollView; a platform ScrollView
      // would fail the implicit cast.
      ScrollViewMaxHeight inputChipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (inputChipScrollView == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.make_announcement;
      TextView makeAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (makeAnnouncement == null) {
        break missingId;
      }

      id = R.id.must_read;
      TextView mustRead = ViewBindings.findChildViewById(rootView, id);
      if (mustRead == null) {
        break missingId;
      }

      id = R.id.must_read_layout;
      RelativeLayout mustReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mustReadLayout == null) {
        break missingId;
      }

      id = R.id.must_read_opt;
      LinearLayout mustReadOpt = ViewBindings.findChildViewById(rootView, id);
      if (mustReadOpt == null) {
        break missingId;
      }

      id = R.id.pic_progress_bar;
      ProgressBar picProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (picProgressBar == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      TextView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.postHashtagLayout;
      RelativeLayout postHashtagLayout = ViewBindings.findChildViewById(rootView, id);
      if (postHashtagLayout == null) {
        break missingId;
      }

      id = R.id.post_hashtag_title;
      TextView postHashtagTitle = ViewBindings.findChildViewById(rootView, id);
      if (postHashtagTitle == null) {
        break missingId;
      }

      id = R.id.postVoiceParent;
      RelativeLayout postVoiceParent = ViewBindings.findChildViewById(rootView, id);
      if (postVoiceParent == null) {
        break missingId;
      }

      id = R.id.postVoiceSwitch;
      SwitchCompat postVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (postVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.post_voice_title;
      TextView postVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (postVoiceTitle == null) {
        break missingId;
      }

      id = R.id.publishPostBtn;
      // Only an AppCompatButton or a subclass passes the implicit cast here, and the same holds
      // for uploadImageBtn.
      AppCompatButton publishPostBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishPostBtn == null) {
        break missingId;
      }

      id = R.id.reset_container;
      RelativeLayout resetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetContainer == null) {
        break missingId;
      }

      id = R.id.rightIcons;
      LinearLayout rightIcons = ViewBindings.findChildViewById(rootView, id);
      if (rightIcons == null) {
        break missingId;
      }

      id = R.id.schedule_post_description;
      TextView schedulePostDescription = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostDescription == null) {
        break missingId;
      }

      id = R.id.schedule_post_parent;
      RelativeLayout schedulePostParent = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostParent == null) {
        break missingId;
      }

      id = R.id.schedulePostSwitch;
      // The second SwitchCompat in this stretch of lookups; like archivePostSwitch, it must not be
      // a platform Switch.
      SwitchCompat schedulePostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostSwitch == null) {
        break missingId;
      }

      id = R.id.schedule_post_title;
      TextView schedulePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostTitle == null) {
        break missingId;
      }

      id = R.id.see_preview_post;
      TextView seePreviewPost = ViewBindings.findChildViewById(rootView, id);
      if (seePreviewPost == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      TextView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.teamLayout;
      LinearLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.teamcolon;
      TextView teamcolon = ViewBindings.findChildViewById(rootView, id);
      if (teamcolon == null) {
        break missingId;
      }

      id = R.id.time_selection;
      RelativeLayout timeSelection = ViewBindings.findChildViewById(rootView, id);
      if (timeSelection == null) {
        break missingId;
      }

      id = R.id.timeSelectionSchedule;
      TextView timeSelectionSchedule = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionSchedule == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      id = R.id.turn_on_comment;
      TextView turnOnComment = ViewBindings.findChildViewById(rootView, id);
      if (turnOnComment == null) {
        break missingId;
      }

      id = R.id.uploadImageBtn;
      // Last lookup; getting past this check means every id above was found with a view of the
      // declared class.
      AppCompatButton uploadImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageBtn == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all lookups succeed, so a tree that
      // has every id but a different root class fails with a ClassCastException rather than the
      // missing-id message. Arguments must stay in the constructor's parameter order, with the
      // nested binding in the featureImagePlayBtn position.
      return new ActivityBlogSettingBinding((RelativeLayout) rootView, ackMsgDesc,
          allowCommentsLayout, angleRight, angleRightAud, announcementLayout, announcementOpt,
          archiveDateSelect, archivePostDate, archivePostDateTxt, archivePostDesc,
          archivePostLayout, archivePostSwitch, archivePostTxt, askRequiredPost,
          askRequiredPostCheck, audience, audienceLayout, audienceTxt, autoCompleteTextView,
          autoExpire, blogAnnouncement, blogComment, blogMustRead, category, categoryLayout, categorySelected,
          ccAutoCompleteTextView, ccBox, ccBoxParent, ccBtn, ccLayout, ccPlusIcon, ccTitle,
          ccTitleChips, ccTitleTxt, chipGroupParent, colorIcon, colorLayout, colorTheme,
          dateScheduleTv, dateSelection, dateTimeScheduleParent, deliveryAngleRight, deliveryLayout,
          deliveryMode, deliveryModeSelected, divider, divider1, divider2, divider3, divider4,
          dividerArch, dividerSpd, dividerSpde, expireDate, expireDateArrow, FeaturedImagePlayBtn,
          featuredDetailsLayout, featuredIcon, featuredImage, featuredImageLayout,
          featuredImageTitle, guestLayoutDivider, guestTeamInfoIcon, guestTeamInfoView,
          guestUserLayout, hashtagRightArrow, hashtagSelected, imageLayout, inputChipGroup,
          inputChipScrollView, mainContent, makeAnnouncement, mustRead, mustReadLayout, mustReadOpt,
          picProgressBar, plusIcon, postHashtagLayout, postHashtagTitle, postVoiceParent,
          postVoiceSwitch, postVoiceTitle, publishPostBtn, resetContainer, rightIcons,
          schedulePostDescription, schedulePostParent, schedulePostSwitch, schedulePostTitle,
          seePreviewPost, settingsIcon, teamLayout, teamcolon, timeSelection,
          timeSelectionSchedule, toTextView, turnOnComment, uploadImageBtn);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into the package:type/entry form, so an absent cc_box view gives a message
    // ending in id/cc_box.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and of both
    // inflate methods never receive a binding with unset fields. Nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
