package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.model.NoteModel;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import com.ms.engage.widget.TextAwesome;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import ms.imfusion.model.MModel;

/**
 * This suppresses the lint warning for inflating layouts without a parent across the whole screen.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
  public MAToolBar headerBar;
  TextView headerTextView;
  private boolean hasPendingUpload;
  private boolean canSetVisibility;
  private boolean isBusy;
  SeekBar seekBar;
  boolean hasSearchOptions, isDmMode;

  boolean isTeamMode;
  private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
  private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
  private String description = "", folderId = "";
  private MentionPickerAdapter mentionAdapter;
  private ColorPickerView colorPicker;

  boolean ccEnabled2 = false;
  private RelativeLayout guestInfoLayout;
  private RelativeLayout botMsgLayout;

  private LinearLayout composeLayout;

  private int selectedIndex = -1;
  private final static String QUESTION_COMMENT = "QuestionComment";

  /**
   * Helpers here receive screenRef.get() as their context and click listener.
   */
  private WeakReference<ShareScreen> screenRef;

  Feed feed2, feed;
  NoteModel noteModel;
  AlertPostTemplate alertTemplate;
  private int shareType, reviewStatus;
  private boolean draftMode = false;
  private boolean forceRichText;
  Project project;

  String projectId;
  private boolean hasImageAction;
  private Boolean fromPostDetail;

  private String ackTitleText;

  MentionMultiAutoCompleteTextView messageInput;

  private void setupIdeaCampaign() {
    String titleText = getString(R.string.start_an_idea_compaign);
    configureHeader(titleText, true);

    composeLayout.setVisibility(View.VISIBLE);
    findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
    findViewById(R.id.upload_file_layout).setVisibility(View.GONE);

    messageInput.setHint(R.string.idea_camp__desc_hint);
    messageInput.setTag(R.string.start_an_idea_compaign);

    EditText title = (EditText) findViewById(R.id.compose_title);
    findViewById(R.id.subject_view).setVisibility(View.GONE);
    title.setHint(R.string.idea_camp__title_hint);

    MAThemeUtil.INSTANCE.setEdittextCursorDrawable(title);
    Utility.setEmojiFilter(title);
    Utility.setEmojiFilter(messageInput);

    // The title takes focus first because it is the first field of the campaign form.
    title.requestFocus();

    findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);

    showTeamPeopleSelector();
    enableRichText();

    // The share-with mode is set up only in team mode.
    if (isTeamMode) setupShareWithMode();

    // A configured default idea team replaces projectId. Without one, the current field value is
    // kept, and addTeamId still receives it even when it is null.
    MModel model = ConfigurationCache.getIdeaDefaultTeam(screenRef.get());
    if (model != null) {
      projectId = model.id;
    }
    addTeamId(projectId);
    if (projectId != null) updateProjectSelection(projectId);

    // The team/people selector stays only when idea sharing with followers is enabled and the user
    // is not a guest.
    if (!(ConfigurationCache.enableIdeaSharingWithFollowers && !Engage.isGuestUser)) {
      findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
    }

    setupTextWatchers();
  }

  private void configureHeader(String name, boolean isNewFeed) {
    // The toolbar wrapper is built once and then reused. Clearing the action views first stops
    // repeated calls from stacking buttons.
    if (headerBar == null) {
      Toolbar toolbar = (Toolbar) findViewById(R.id.headerBar);
      headerBar = new MAToolBar(screenRef.get(), toolbar);
    }

    headerBar.removeAllActionViews();

    headerBar.hideDownIcon();
    String shareScreenTitle;
    // Draft mode always uses the edit-message title, whatever name was passed in.
    if (draftMode) {
      shareScreenTitle = getString(R.string.str_edit_message);
      headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
    } else {
      if (!isNewFeed) {
        // In edit mode, the generic direct-message label is swapped for the app's own
        // direct-message name.
        if (name.equalsIgnoreCase(getString(R.string.send_direct_messages)))
          name = Utility.getDirectMessageName(screenRef.get());
        shareScreenTitle = name;

        headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        headerBar.setTitleToCentre();
      } else {
        headerBar.setActivityName("", screenRef.get(), true, true);

        if (name.equalsIgnoreCase(getString(R.string.str_greeting))) {
          shareScreenTitle = getString(R.string.send_a_greeting);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.str_write_a_post))) {
          shareScreenTitle = getString(R.string.str_write_a_post);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.send_direct_messages))) {
          shareScreenTitle = Utility.getDirectMessageName(screenRef.get());
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.str_create_a_poll))) {
          shareScreenTitle = getString(R.string.str_create_a_poll);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.shared_notes))) {
          shareScreenTitle = getString(R.string.share_note);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else {
          shareScreenTitle = name;
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        }
      }
    }

    // Which action button appears depends on name matching a localized title string exactly. Only
    // the greeting title is matched ignoring case. In draft mode the title was replaced above, but
    // this choice still uses the name that was passed in.
    if (name.equals(getString(R.string.write_response))) {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.str_post_as), screenRef.get());
    } else if (name.equals(getString(R.string.write_reply))) {
      if (hasImageAction) {
        // The pen-nib action is added only for replies to a DirectMessage, and only when shareType
        // is not 229.
        if (feed != null && feed instanceof DirectMessage && shareType != 229) {
          headerBar.setTextAwesomeButtonAction(R.string.fal_fa_pen_nib, R.string.fal_fa_pen_nib, screenRef.get());

          if (shareType == 224 && reviewStatus == -1) disableRichTextMode();
        }
      }

      if (shareType == 229) {
        headerBar.setActivityName(getString(R.string.str_add_coworkers), screenRef.get(), true, true);
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.reply), screenRef.get());
      } else {
        // A reviewStatus of -1 keeps the plain "Reply" label. Any other value uses "Post as" and,
        // below, replaces the title.
        headerBar.setLastActionTextBtn(R.string.str_send, getString(reviewStatus == -1 ? R.string.reply : R.string.str_post_as), screenRef.get());
      }

      if (reviewStatus != -1) {
        // A reviewStatus of 1 shows "request changes"; any other value except -1 shows "review
        // complete".
        int id = reviewStatus == 1 ? R.string.str_request_changes : R.string.str_review_complete;
        headerBar.setActivityName(getString(id), screenRef.get(), true, true);
      }
    } else if (name.equals(getString(R.string.edit_poll))) {
      // While the settings container is hidden, the first button is "Next". Once it is visible,
      // the button becomes the final send. This method therefore has to be called again after the
      // container's visibility changes.
      if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE) {
        headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next), screenRef.get());
      } else {
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_send), screenRef.get());
      }
    } else if (shareType == 217 || shareType == 218) {
      if (feed != null && feed instanceof DirectMessage)
        headerBar.setTextAwesomeButtonAction(R.string.fal_fa_pen_nib, R.string.fal_fa_pen_nib, screenRef.get());

      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.save_txt), screenRef.get());
    } else if (name.equals(getString(R.string.str_create_a_poll))) {
      if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE) {
        headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next) + " >", screenRef.get());
      } else {
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.create), screenRef.get());
      }
    } else if (name.equals(getString(R.string.str_ask_a_question))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_ask), screenRef.get());
    } else if (name.equals(getString(R.string.str_create_an_alert)) || name.equals(getString(R.string.str_write_a_post)) || name.equals(getString(R.string.str_edit_post))) {
      headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next) + " >", screenRef.get());
    } else if (name.equals(getString(R.string.write_comment))) {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.one_comment_str), screenRef.get());
    } else if (name.equals(getString(R.string.str_upload_file_headername))) {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.actionbar_upload), screenRef.get());
    } else if (name.equals(getString(R.string.str_give_an_award))) {
      hasPendingUpload = true;
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_give), screenRef.get());
    } else if (name.equals(getString(R.string.send_direct_messages)) || name.equalsIgnoreCase(getString(R.string.str_greeting))) {
      updateRichTextFlags();

      if (hasImageAction)
        headerBar.setTextAwesomeButtonAction(R.string.fal_fa_pen_nib, R.string.fal_fa_pen_nib, screenRef.get());

      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_send), screenRef.get());
    } else if (name.equals(getString(R.string.share_an_update))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share), screenRef.get());
    } else if (name.equals(getString(R.string.create_a_wiki)) || name.equals(getString(R.string.edit_wiki))) {
      headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_publish), screenRef.get());
    } else if (name.equals(getString(R.string.str_edit_wiki_content))) {
      headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_save_n_publish), screenRef.get());
    } else if (name.equals(getString(R.string.post_an_idea)) || name.equals(getString(R.string.start_an_idea_compaign))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share), screenRef.get());
    } else if (name.equals(getString(R.string.shared_notes))) {
      if (findViewById(R.id.blog_setting_container).getVisibility() == View.GONE) {
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share), screenRef.get());
      } else {
        headerBar.setActivityName(getString(R.string.manage_current_permission), screenRef.get(), true);
      }
    } else if (name.equals(getString(R.string.str_share_your_story))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_post_as), screenRef.get());
    } else {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.str_share), screenRef.get());
    }

    Button actionView = headerBar.getActionButton();
    if (actionView != null) {
      if (name.equals(getString(R.string.str_upload_file_headername))) {
        // The upload button stays disabled until there is a folder, a description and at least one
        // attachment. A null value and an empty value count the same, so "" for folderId or
        // description also disables it.
        if (folderId == null || folderId.isEmpty() || description == null || description.isEmpty() || attachmentItems2.isEmpty())
          actionView.setEnabled(false);
        else
          actionView.setEnabled(true);
      } else {
        actionView.setEnabled(true);
      }
    }

    // Once set, for example by the award branch above, this also removes the dropdown click, even
    // when the title was just reconfigured.
    if (hasPendingUpload) {
      headerBar.hideDownIcon();
      headerBar.removeDropDownActionClick();
    }
  }

  public static void forwardClick(ShareScreen shareScreen, View view) {
    shareScreen.stopPlaybackForView(view);
  }

  private void removeAttachment2(CustomGalleryItem attachmentItem) {
    // Removing an item that is not in the list leaves the list unchanged. The attachments are
    // still redrawn and the action button state refreshed either way.
    gifItems.remove(attachmentItem);
    renderAttachments();
    updateActionButtonState(false, false);
  }

  private void onProjectSelected(String[] teamNames, Project model, DialogInterface dialog, int which) {
    // The "all members" row is recognised by comparing its text case-insensitively with the
    // formatted all_team_member_of string for this team. If that label changes, the row falls
    // through to the coworker picker. The which value must be a valid index into teamNames.
    boolean isAllMembersOption = teamNames[which].equalsIgnoreCase(String.format(getString(R.string.all_team_member_of), model.name));

    dialog.dismiss();

    if (isAllMembersOption) {
      Bundle b = new Bundle();
      b.putBoolean("allMember", true);
      b.putString("projectId", model.id);
      project = model;
      restoreRecipientsFromBundle(b);
      findViewById(R.id.settings_icon).setTag(1);
    } else {
      project = model;
      openCoworkerPicker(true);
      findViewById(R.id.settings_icon).setTag(2);
    }
  }

  private void setupShareUpdate(String titleText, String projectId) {
    configureHeader(titleText, true);

    showTeamPeopleSelector();

    // The compose state is reset before the sections are hidden and reconfigured for a plain
    // update.
    resetComposeState();
    botMsgLayout.setVisibility(View.GONE);
    composeLayout.setVisibility(View.GONE);
    guestInfoLayout.setVisibility(View.GONE);
    updateGifLayout(false);

    findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);

    findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
    findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
    findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
    messageInput.setTag(R.string.share_an_update);
    messageInput.setHint(R.string.enter_your_update_here);

    // The share-with mode is set up before the team id is added, so the team is applied on top of
    // that mode.
    setupShareWithMode();
    addTeamId(projectId);

    if (ccEnabled2) {
      findViewById(R.id.cc_btn).setOnClickListener(v -> openCoworkerPicker(false));
      findViewById(R.id.cc_plus_icon).setOnClickListener(v -> openCoworkerPicker(false));
    }
    findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());

    if (projectId != null) {
      // With the "-1" project id, the cog action is hidden and visibility can be set only by
      // non-guest users.
      if (projectId.equals("-1")) {
        if (headerBar.getActionBtnByTag(R.string.fa_cog) != null)
          headerBar.getActionBtnByTag(R.string.fa_cog).setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);

        canSetVisibility = !Engage.isGuestUser;

        if(mentionAdapter != null) {
          updateTeamMentionFlag();
        }
      } else {
        // With a real team id, the first visibility option is preselected; -1 means nothing is
        // chosen yet.
        selectedIndex = 0;
        if (!Engage.isGuestUser) {
          EngageApp.getAppType();
        }
        getResources().getStringArray(R.array.feed_visibility)[0] =
                (getString(R.string.all) + " " + getString(R.string.members_txt).toLowerCase());

        updateProjectSelection(projectId);
        if(mentionAdapter != null) {
          updateTeamMentionFlag();
        }
      }
    } else {
      // With no team at all, a non-guest user gets team mentions switched off, while a guest user
      // gets the settings icon shown instead.
      if (!Engage.isGuestUser) {
        if(mentionAdapter != null) {
          mentionAdapter.setTeamMentionFlag(false);
        }
      } else {
        findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
        guestInfoLayout.setVisibility(View.GONE);

        if(mentionAdapter != null) {
          updateTeamMentionFlag();
        }
      }
    }
    // Text from feed2 is prefilled only when its message is non-empty, so an empty message never
    // clears the input.
    if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
      messageInput.setText(feed2.feedMessage);
    }
    messageInput.setAdapter(mentionAdapter);

    findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);

    // Plain updates always use non-rich text.
    disableRichTextMode();

    setupTextWatchers();

    hideTeamSelectorIfDisabled();
    updateHashTagVisibility();
    restoreLastComposeMessage();
  }

  private void addNoteShareIcon() {
    FlowLayout shareWithNoteLayout = (FlowLayout) findViewById(R.id.shareWithNote);
    // The icon is inflated against the flow layout so it gets that parent's layout params, and
    // then added explicitly. Each call adds one more icon. noteModel must be non-null here.
    LayoutInflater inflater = LayoutInflater.from(screenRef.get());
    TextAwesome noteIcon = (TextAwesome) inflater.inflate(R.layout.note_share_icon, shareWithNoteLayout, false);
    // When link sharing is on, the icon shows a tinted link symbol; otherwise it shows a grey
    // lock.
    if (noteModel.isLinkSharingOn()) {
      noteIcon.getBackground().setColorFilter(screenRef.get().getResources().getColor(R.color.rsvp_attending_border_selected), PorterDuff.Mode.SRC_IN);
      noteIcon.setText(R.string.far_fa_link);
    } else {
      noteIcon.getBackground().setColorFilter(screenRef.get().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
      noteIcon.setText(R.string.far_fa_lock_alt);
    }
    shareWithNoteLayout.addView(noteIcon);
  }

  public static void onDialogItemClick(DialogInterface dialog, int which) {
    handleDialogChoice(dialog, which);
  }

  /**
   * The chosen index is ignored; any choice just closes the dialog.
   */
  private static void dismissDialog3(DialogInterface currentDialog, int which) {
    currentDialog.dismiss();
  }
}
