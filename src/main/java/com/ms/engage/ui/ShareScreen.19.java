package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TreeSet;
import ms.imfusion.model.MUser;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    private static final String TAG_DISCARD_DM_DRAFT = "TAG_DISCARD_DM_DRAFT";
    private static final String TAG;

    private RelativeLayout guestInfoLayout;
    private boolean isFromSwipe;
    private WeakReference<ShareScreen> screenRef;
    Project project;
    private Dialog dialog2;
    ArrayList<EngageUser> selectedUsers;
    private RelativeLayout ccLayout;
    private TextView ccTitle;
    private boolean allMembersFlag;
    private String colleagueFelixId;
    private LinearLayout composeLayout;
    MentionMultiAutoCompleteTextView messageInput;
    private ImageView attachmentIcon;
    private ColorPickerView fontColorPicker;
    private ColorPickerView colorPicker;
    private boolean fromProject;
    private int shareType;
    private AutoCompleteTextView autoCompleteView;
    String shareType2;
    private MentionPickerAdapter mentionAdapter;
    private Bundle extras;
    private boolean categoryLoaded;
    /**
     * -1 is the initial value, before any selection.
     */
    private int selectedIndex = -1;
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    private String description = "";
    private String folderId = "";
    private boolean hasInitialProject = false;
    private int attachmentLimit;
    private boolean canSetVisibility;
    private boolean isCoreValueSelected;
    TextView headerText;
    ActivityResultLauncher<Intent> categoryLauncher;
    boolean isTeamMode;
    ArrayList<String> selectedProjectIds;
    private final ArrayList<String> permissionList;

    /**
     * Builds a comma-joined list of names with no space after the comma, leaving out the signed-in
     * user. Returns an empty string when no one else is in the list.
     */
    private String joinUserNames(ArrayList<EngageUser> users) {
        ArrayList<String> names = new ArrayList<>();
        for (EngageUser user : users) {
            if (!user.id.equals(Engage.felixId)) names.add(user.getName());
        }

        return TextUtils.join(",", names);
    }

    /**
     * Static forwarder so listeners holding only a ShareScreen can reach the chip-group click
     * handling.
     */
    public static void onChipGroupChildClick(ShareScreen screen, ChipGroup group, View view) {
        screen.handleChipGroupClick(group, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // The generic Share header is applied here only for these share types.
        if (shareType == 207 || shareType == 213 || shareType == 217 || shareType == 218 || shareType == 224 || shareType == 229 || shareType == 203 || shareType == 230) {
            configureHeader(getString(R.string.str_share), false);
        }

        View[] globalContainers = {
                findViewById(R.id.share_layout_view_id),

        };
        UiUtility.setBackgroundColor(screenRef.get(), globalContainers);


        MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.team_people_selector_layout));

        MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(findViewById(R.id.hashTagCount));

        TextView cameraTextView = findViewById(R.id.camera_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(cameraTextView);

        TextView galleryTextView = findViewById(R.id.gallery_view);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(galleryTextView);

        TextView audioRecTextView = findViewById(R.id.audio_rec);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(audioRecTextView);

        TextView attachmentTextView = findViewById(R.id.attachment_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(attachmentTextView);

        TextView richTextTextView = findViewById(R.id.rich_text_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(richTextTextView);
        TextView hashTagsBtnTextView = findViewById(R.id.hashTagsBtn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(hashTagsBtnTextView);
        TextView gifTextView = findViewById(R.id.gif_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(gifTextView);
        // The GIF button background must be a GradientDrawable or this cast throws. Its fill is
        // made transparent, leaving a 1dp outline in the theme colour.
        GradientDrawable drawable = (GradientDrawable) gifTextView.getBackground();
        drawable.setColor(ContextCompat.getColor(screenRef.get(), R.color.transparentColor));
        drawable.setStroke(UiUtility.dpToPx(screenRef.get(),1.0f), (MAThemeUtil.INSTANCE.getThemeColor(screenRef.get())));
        TextView settingIconTextView = findViewById(R.id.settings_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(settingIconTextView);
        TextView plusIconTextView = findViewById(R.id.plus_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(plusIconTextView);
        TextView ccBtnTextView = findViewById(R.id.cc_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(ccBtnTextView);
        TextView ccTitleTextView = findViewById(R.id.cc_title_txt);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(ccTitleTextView);
        TextView ccPlusIconTextView = findViewById(R.id.cc_plus_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(ccPlusIconTextView);
        TextView richTextBarPlusBtnTextView = findViewById(R.id.rich_text_bar_plus_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(richTextBarPlusBtnTextView);
        ccLayout = findViewById(R.id.cc_layout);
        ccTitle = findViewById(R.id.cc_title);
        ccLayout.setOnClickListener(screenRef.get());
        composeLayout = findViewById(R.id.compose_title_view_id);
        attachmentIcon = findViewById(R.id.post_setting);
        attachmentIcon.setOnClickListener(screenRef.get());
        guestInfoLayout = findViewById(R.id.guest_user_team_info_container);
        guestInfoLayout.setOnClickListener(screenRef.get());

        setAttachmentClickListeners();

        messageInput = findViewById(R.id.compose_msg);
        messageInput.setBackgroundColor(ContextCompat.getColor(screenRef.get(), R.color.whiteDark));
        // Starts AREditText monitoring before the rich-text toolbar is set up below.
        AREditText.startMonitor();

        fontColorPicker = findViewById(R.id.fontColorPicker);
        colorPicker = findViewById(R.id.backgroundColorPicker);
        // Default colors shown by the pickers before anything is selected
        fontColorPicker.setmDefaultColor(Color.DKGRAY);
        colorPicker.setmDefaultColor(ContextCompat.getColor(ShareScreen.this, R.color.white_semi));
        // Each picker is given the other as its second picker, so the font and background pickers
        // are paired both ways.
        fontColorPicker.setSecondColorPicker(colorPicker);
        colorPicker.setSecondColorPicker(fontColorPicker);

        messageInput.requestFocus();
        messageInput.setComposeView(true);
        setupToolbar();
        //Setup Mention Adapter
        ArrayList<EngageUser> usersList = new ArrayList<>();
        mentionAdapter = new MentionPickerAdapter(ShareScreen.this, usersList, R.layout.mention_item_layout,
                messageInput, screenRef.get(), messageInput.getClickListener());
        // Mention suggestions stay off until a mode attaches mentionAdapter, as setupAwardMode
        // does.
        messageInput.setAdapter(null);
        // Touching the input routes through onTouchShowKeyboard so the keyboard opens.
        messageInput.setOnTouchListener((v, event) -> onTouchShowKeyboard(v, event));

        findViewById(R.id.hashTagLayout).setOnClickListener(this);
    }

    private void renameFile(CustomGalleryItem item, View view) {
        EditText editText1 = dialog2.findViewById(R.id.msg_txt);
        Utility.setEmojiFilter(editText1);
        String fileName = editText1.getText().toString().trim();

        // Blank or whitespace-only input is rejected and the dialog is left open.
        if (fileName.length() == 0) {
            MAToast.makeText(screenRef.get(), getString(R.string.str_enter_fileName), Toast.LENGTH_SHORT);
            return;
        }

        String ext = FileUtility.getExtentionOfFile(item.fileName);

        // The typed text is a base name, and the extension of the current file name is always
        // appended. Typing a full name with its own extension therefore leaves two extensions.
        if (ext.length() != 0) fileName += ext;

        // The comparison ignores case, so a rename that only changes letter case is not applied.
        if (!item.fileName.equalsIgnoreCase(fileName)) {
            // The new name is stored before it is validated, so an invalid name stays on the item
            // while the dialog stays open for another try.
            item.fileName = fileName;
            Log.v(TAG, "renamed file is: " + item.sdcardPath + "::" + item.fileName);
        }

        if (!FileUtility.isFilenameValid(item.fileName)) {
            MAToast.makeText(screenRef.get(), getString(R.string.str_invalid_fileName), Toast.LENGTH_SHORT);
            return;
        }

        Utility.hideKeyboard(screenRef.get());
        dialog2.dismiss();
    }

    private void submitPost3() {
        CharSequence description = messageInput.getText();
        String displayText = UiUtility.getTextFromSpan(description);

        boolean hasTeamSelected = false;
        if (isTeamMode) {
            // In team mode at least one team must be chosen. A null or empty selection stops the
            // submit and shows a toast.
            if (selectedProjectIds == null || selectedProjectIds.isEmpty()) {
                Utility.showMandatoryFieldToast(screenRef.get(), getString(R.string.str_plz_select_team));
                return;
            }
            hasTeamSelected = true;
        }
        sendPoll(displayText, hasTeamSelected);
    }

    private void setupAwardMode(String echoProjId) {
        allMembersFlag = true;
        configureHeader(getString(R.string.str_give_an_award), true);
        ((TextView) findViewById(R.id.select_team_btn)).setText(getString(R.string.team_txt));
        ((TextView) findViewById(R.id.select_people_btn)).setText(getString(R.string.intranet_slide_five_header_text));
        findViewById(R.id.select_team_btn).setOnClickListener(screenRef.get());
        findViewById(R.id.select_people_btn).setOnClickListener(screenRef.get());
        guestInfoLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        attachmentIcon.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        findViewById(R.id.richTextBar).setVisibility(View.GONE);
        // Award mode carries no attachments or GIF, so earlier picks are dropped here.
        attachmentItems2.clear();
        resetGifLayout();
        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        messageInput.setHint(R.string.enter_your_msg_here);
        messageInput.setTag(R.string.str_give_an_award);
        messageInput.setMinLines(1);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        findViewById(R.id.awardCategoryLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.select_award_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.awardD1).setVisibility(View.VISIBLE);
        findViewById(R.id.awardD2).setVisibility(View.VISIBLE);
        final TextView giveToTxt = findViewById(R.id.giveToTxt);
        giveToTxt.setText(getString(R.string.str_give_to).replace(":",""));
        final View chipGroup = findViewById(R.id.chipGroupParent);
        chipGroup.setVisibility(View.GONE);

        final View to_text_view = findViewById(R.id.to_text_view);
        to_text_view.setVisibility(View.GONE);
        findViewById(R.id.awardGiveTo).setOnClickListener(new MixedActionClickListener(ShareScreen.this, 5));
        findViewById(R.id.select_award_layout).setOnClickListener(screenRef.get());
        ((TextView) findViewById(R.id.awardName)).setText(String.format(getString(R.string.str_select_formatted), getString(R.string.str_award)));
        findViewById(R.id.select_core_value_layout).setOnClickListener(screenRef.get());
        ((SwitchCompat) findViewById(R.id.notify_followers_switch)).setOnCheckedChangeListener(new BlogCommentCheckedListener(ShareScreen.this, 1));
        Utility.setEmojiFilter(messageInput);
        // Mentions are enabled here. initViews builds the adapter but leaves the input without
        // one.
        messageInput.setAdapter(mentionAdapter);
        messageInput.requestFocus();

        // Any existing project puts the screen in team mode. Recipients are restored from the
        // extras only when the project was supplied at start.
        if (project != null) isTeamMode = true;
        if (project != null && hasInitialProject) restoreRecipientsFromBundle(extras);

        if (isCoreValuesEnabled()) {
            findViewById(R.id.select_core_value_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.core_value_select_label)).setText(String.format(getString(R.string.str_select_formatted), ConfigurationCache.CoreValuesLabel));
        } else {
            findViewById(R.id.select_core_value_layout).setVisibility(View.GONE);
            findViewById(R.id.select_core_divider).setVisibility(View.GONE);
        }

        // The notify-followers switch is offered only on servers that pass the 13.1 check. On
        // older servers it is hidden together with its divider.
        if (Utility.isServerVersion13_1(screenRef.get())) {
            findViewById(R.id.notify_followers_switch).setVisibility(View.VISIBLE);
            if (ConfigurationCache.notifyFollowersInAwards) {
                ((SwitchCompat) findViewById(R.id.notify_followers_switch)).setChecked(true);
                isCoreValueSelected = true;
            }
            // In a team context the switch label reads as a team-wide notification instead of a
            // follower notification.
            if (project != null) {
                ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
            }
        } else {
            findViewById(R.id.notify_follower_divider).setVisibility(View.GONE);
            findViewById(R.id.notify_followers_switch).setVisibility(View.GONE);
        }

        // When both colleague and team awards are allowed, the user first picks a recipient kind
        // through awardGiveTo. Otherwise the chip group is shown directly for the single allowed
        // kind.
        if (ConfigurationCache.allowColleagueAwards && ConfigurationCache.allowTeamAwards) {
            findViewById(R.id.awardGiveTo).setVisibility(View.VISIBLE);
            if (!categoryLoaded) showTeamSelectionUi();
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify));
        } else {
            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
            if (ConfigurationCache.allowColleagueAwards) {
                openCoworkerPicker();
                if (autoCompleteView != null)
                    autoCompleteView.setHint(R.string.select_colleague);
                ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
            } else if (ConfigurationCache.allowTeamAwards) {
                showTeamSelectionUi();
                if (autoCompleteView != null) {
                    if (shareType2.equals(getString(R.string.create_a_wiki)) && findViewById(R.id.blog_setting_container).getVisibility() == View.VISIBLE) {
                        autoCompleteView.setHint(R.string.str_wiki_select_team_hint);
                    } else {
                        autoCompleteView.setHint(R.string.mangoprojects_display_name);
                    }
                }
                ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
            } else {
                // With neither award kind allowed, the user is not authorised to give awards.
                showNotAuthorized();
            }
        }

        findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);

        // This local deliberately shadows the field. The field is assigned only when the echoed
        // team qualifies, so an unknown echoProjId leaves the current project untouched.
        Project project = MATeamsCache.getProject(echoProjId);
        // Secret teams are never preselected, and team preselection needs team awards to be
        // allowed. Team preselection wins over a colleague preselection.
        if (project != null && !project.isSecret && ConfigurationCache.allowTeamAwards) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("allMember", true);
            bundle.putString("projectId", project.id);
            this.project = project;
            restoreRecipientsFromBundle(bundle);
            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
        } else if (colleagueFelixId != null && !colleagueFelixId.isEmpty() && ConfigurationCache.allowColleagueAwards) {
            openCoworkerPicker();
            EngageUser user = MAColleaguesCache.getColleague(colleagueFelixId);
            // An id missing from the colleague cache adds nobody, but the chips are still
            // refreshed.
            if (user != null) selectedUsers.add(user);
            // The colleague id is cleared after use, so a later call to this method does not add
            // the same colleague again.
            colleagueFelixId = "";
            refreshRecipientChips();
            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);

        }
        disableRichTextMode();

        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        setupTextWatchers();
        updateFooterLayout();
    }

    private void updateFolderDisplay() {
        MFolder parentFolderObj = (MFolder) DocsCache.masterDocsList.get(folderId);
        // Only a folder with a parent gets a path such as "Docs > Team > Q1". An unknown or
        // top-level folder falls through to the plain description display.
        if (parentFolderObj != null && parentFolderObj.parentDocID != null && !parentFolderObj.parentDocID.isEmpty()) {
            ArrayList<String> pathList = buildFolderPath(parentFolderObj, new ArrayList<>());
            String folderPath = TextUtils.join(" > ", pathList);

            ((EllipsizeTextView) findViewById(R.id.select_folder)).setText(folderPath);
            // Folders tied to a conversation, or any upload from a project, take a comment capped
            // at 250 characters. Other nested folders take a description of up to 10000
            // characters.
            if ((parentFolderObj.convId != null && !parentFolderObj.convId.isEmpty() || fromProject)) {
                messageInput.setHint(R.string.upload_doc_comment_hint);
                findViewById(R.id.select_folder).setTag("Comment");
                setMaxLength(250);
            } else {
                messageInput.setHint(R.string.str_enter_desc);
                setMaxLength(10000);
                findViewById(R.id.select_folder).setTag("Description");
            }
        } else {
            // A non-blank description is shown in place of the folder label. Otherwise the label
            // asks the user to pick a folder.
            if ((description != null && description.trim().length() > 0)) {
                messageInput.setHint(R.string.str_enter_desc);
                setMaxLength(10000);
                findViewById(R.id.select_folder).setTag("Description");
                ((EllipsizeTextView) findViewById(R.id.select_folder)).setText(description);
            } else {
                messageInput.setHint(R.string.str_enter_desc);
                setMaxLength(10000);
                findViewById(R.id.select_folder).setTag("Description");
                ((EllipsizeTextView) findViewById(R.id.select_folder)).setText(getString(R.string.str_select_folder));
            }
        }
    }

    /**
     * Static forwarder to the instance click handler.
     */
    public static void onViewClick(ShareScreen screen, View view) {
        screen.handleViewClick(view);
    }

    private Feed createFavFeed(String id, String colleagueId, String payload, String card12, String type, String extra) {
        Feed favFeed = new Feed(id, "FAV", colleagueId, "", "", "", payload,"", "Android", card12, "", "", "", "", "", type, extra,false, "", "", "", "", "", "false", 0, "false");
        favFeed.feedRawTitle = "";
        MUser u = MAColleaguesCache.getColleague("");
        if (u != null) favFeed.feedHeaderTitle = UiUtility.processFeedHeaderTitle(u.name, "", colleagueId, payload, "", "", favFeed.feedRawTitle, "FAV");
        else favFeed.feedHeaderTitle = UiUtility.processFeedHeaderTitle("", "", colleagueId, payload, "", "", favFeed.feedRawTitle, "FAV");

        favFeed.feedHeaderMessage = UiUtility.processFeedHeaderMessage("");
        return favFeed;
    }

    // Stores the given permissions and reports whether they differ from the stored ones
    private boolean setSelectedIfChanged(ArrayList<String> commaSeparatedPermissions) {
        // Both lists are compared as sets, so order and duplicates are ignored: stored [b, a]
        // against [a, b, a] counts as unchanged and returns false. An empty input never clears a
        // non-empty stored list. An empty stored list takes any non-empty input and returns true.
        if (permissionList.size() != 0 || commaSeparatedPermissions.size() == 0) {
            if (commaSeparatedPermissions.size() <= 0
                    || new TreeSet<>(permissionList).equals(new TreeSet<>(commaSeparatedPermissions))) {
                return false;
            }
            // The new list replaces the old one, so the stored list always holds the latest
            // non-empty selection.
            permissionList.clear();
        }

        permissionList.addAll(commaSeparatedPermissions);
        return true;
    }

    private void adjustSoftInput(View view, boolean focus) {
        // The keyboard is forced visible only when focus is gained. Losing focus leaves the input
        // mode as it was. dialog2 must already exist, since its window is used here.
        if (focus) {
            dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void submitDraft() {
        CharSequence questionEditable = messageInput.getText();
        String displayText = UiUtility.getTextFromSpan(questionEditable);

        boolean hasTeamSelected = false;
        if (isTeamMode) {
            // Same team rule as submitPost3: with no team chosen in team mode, nothing is sent.
            if (selectedProjectIds == null || selectedProjectIds.isEmpty()) {
                Utility.showMandatoryFieldToast(screenRef.get(), getString(R.string.str_plz_select_team));
                return;
            }
            hasTeamSelected = true;
        }
        sendQuestion(displayText, hasTeamSelected);
    }

}
