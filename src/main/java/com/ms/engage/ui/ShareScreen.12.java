package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.ChipGroup;
import com.microsoft.intune.mam.client.app.offline.z_2;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    Feed feed2;
    private String currentFeedId = "";
    private String feedId = null;
    private boolean draftMode = false;
    private boolean hasMentions;
    private WeakReference<ShareScreen> activityRef;
    Feed feed;
    private ColorPickerView colorPicker;
    private String draftMessage;
    private String pendingSubject;
    Boolean feedSendSuccess ;
    private int selectionMode;
    private Boolean blogSettingVisible;
    private Boolean isPublicShare;
    private Boolean fromPostDetail;
    String postId;
    String wikiTitle;
    String iconName;
    private boolean isAckChecked;
    int iconColor ;
    boolean isAlert;
    boolean hasDeliveryModes;
    ArrayList<EngageUser> selectedUsers;
    boolean isUploadPending;
    ArrayList<String> selectedProjectIds;

    boolean isTeamMode;
    private boolean isEditMode2 = false;
    String shareType2;
    private Boolean hasPeople;
    private boolean hasPendingUpload;
    private MAUploadModel uploadModel;

    protected Date archiveDateObj;
    protected boolean isSchedule;
    protected Date scheduleDateObj;
    MentionMultiAutoCompleteTextView messageInput;
    boolean hasTitle;
    boolean descriptionNotEmpty;
    boolean isDraftPost;
    boolean hasWikiDraftDialog;
    String featuredImagePath;
    Boolean isDraft2;
    String colorSpec;
    boolean isOptionEnabled;
    ActivityResultLauncher<Intent> resultLauncher;
    ActivityResultLauncher<Intent> secondResultLauncher;

 
    public static void onViewClicked(ShareScreen target, View view) {
        target.onSecondaryDialogClicked(view);
    }

    private void onPrimaryClicked(View view) {
        showTeamChoiceDialog();
    }
    private void onActionClicked(View view) {
        onActionRequested();
    }

    private void submitPost2() {
        final String messageContent = getComposeText();
        feed2.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
        // An archive date is accepted only when it sorts after the schedule date; equal dates are
        // rejected too. The comparison is on the formatDate text, so it orders correctly only as
        // far as that format sorts like the dates it represents.
        if (isSchedule && scheduleDateObj != null &&
                archiveDateObj != null &&
                formatDate(archiveDateObj).compareToIgnoreCase(formatDate(scheduleDateObj)) <= 0) {
            MAToast.makeText(activityRef.get(), R.string.str_achive_date_schedule_error, 1);
            // Returning here leaves the compose screen open with its text, so the user can change
            // a date and send again.
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
        if (fragment instanceof BlogSettingFragment) {
            BlogSettingFragment blogFrag = (BlogSettingFragment) fragment;
            // A path that is already set wins over the fragment's temp file, and an empty temp
            // path never counts as a featured image.
            if (featuredImagePath == null &&
                    blogFrag.getTempFilePath() != null &&
                    !blogFrag.getTempFilePath().isEmpty()) {
                featuredImagePath = blogFrag.getTempFilePath();
            }

            // Without a featured image, ask whether to pick one or post anyway
            if ((!isAlert || !hasDeliveryModes) &&
                    !isDraftPost &&
                    Utility.isServerVersion15_1(activityRef.get()) &&
                    featuredImagePath == null &&
                    (colorSpec == null || colorSpec.isEmpty()) &&
                    !fromPostDetail && !feedSendSuccess) {

                final AlertDialog.Builder alertBuilder =
                        new AlertDialog.Builder(activityRef.get());
                alertBuilder.setTitle(
                        getString(R.string.str_featured_image_title));
                String msg;
                if (isAlert) {
                    msg = String.format(getString(R.string.str_post_feature_image_request),
                            getString(R.string.str_publish).toLowerCase(),
                            getString(R.string.str_send_alert_now));
                    alertBuilder.setMessage(msg);
                    final String btnText = getString(R.string.str_send_alert_now);
                    // In all three branches the negative button continues the post and the
                    // positive button goes back to setting the image, so the button slots stay the
                    // same whatever the wording.
                    alertBuilder.setNegativeButton(btnText, (dialog, which) ->
                            onPositiveDialogClick(
                                    messageContent, dialog, which));
                } else if (hasMentions) {
                    alertBuilder.setMessage(String.format(getString(R.string.str_post_feature_image_request),
                            getString(R.string.str_publish).toLowerCase(), getString(R.string.str_publish_now)));
                    final String btnText = getString(R.string.str_publish_now);
                    alertBuilder.setNegativeButton(btnText, (dialog, which) ->
                            onNegativeDialogClick(
                                    messageContent, dialog, which));
                } else {
                    alertBuilder.setMessage(String.format(getString(R.string.str_post_feature_image_request),
                            getString(R.string.str_schedule).toLowerCase(), getString(R.string.str_schedule_feature_post)));
                    final String btnText = getString(R.string.str_schedule_feature_post);
                    alertBuilder.setNegativeButton(btnText, (dialog, which) ->
                            onNeutralDialogClick(
                                    messageContent, dialog, which));
                }

                alertBuilder.setPositiveButton(getString(R.string.str_set_feature_image),
                        new z_2(this, fragment, 3));

                final AlertDialog alertDialog = alertBuilder.create();
                UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_featured_image_title));
                // The share now goes ahead only through one of the dialog's buttons.
                return;
            }
        }
        submitShare(messageContent);
    }


    private void addTeamId(String teamId) {
        // Null, empty and "-1" ids are never added to the selected teams.
        if (teamId != null && !teamId.isEmpty() && !teamId.equals("-1")) {
            selectedProjectIds.add(teamId);
        }
    }
    private void submitCompose() {
        String wikiTitle;
        // An edited item keeps its stored title; only a new one is read from the title field and
        // must hold more than whitespace.
        if (isEditMode2) {
            wikiTitle = this.wikiTitle;
        } else {
            EditText titleView = findViewById(R.id.compose_title);
            wikiTitle = titleView.getText().toString();
            if (wikiTitle.trim().isEmpty()) {
                MAToast.makeText(this, R.string.str_enter_wikiName, 0);
                titleView.requestFocus();
                return;
            }
        }
        final String messageContent = messageInput.getHtml();
        // The typed text is cached before the team and content checks, so it is kept even when one
        // of them stops the submit.
        Cache.lastComposeMsg = messageInput.getText();
        if (selectedProjectIds == null || selectedProjectIds.isEmpty()) {
            MAToast.makeText(this, R.string.str_plz_select_team, 0);
            return;
        }

        if (messageContent.trim().isEmpty()) {
            MAToast.makeText(this, R.string.str_enter_text, 0);
            messageInput.requestFocus();
        } else if (Utility.isNetworkAvailable(activityRef.get())) {
            Object[] ids = Utility.getAttachmentIds(feed2);
            // The casts rely on getAttachmentIds returning the joined file ids as a String at
            // index 0 and the list of file ids at index 1.
            ArrayList<String> attachmentFileIds = (ArrayList<String>) ids[1];

            if (attachmentFileIds != null && attachmentFileIds.size() > 0){
                if (attachmentItems2.size() > 0) {
                    attachGalleryItems(attachmentItems2);

                    // The queued upload model is then looked up by uploadModel.modelId and filled
                    // in; isSendClicked is set last, after every field.
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName,
                            messageContent, "", "",
                            Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                            "", "W", wikiTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                    MAUploadModel model = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    ((Feed) model.modelObj).feedMessage = messageContent;
                    ((Feed) model.modelObj).isEdited = hasWikiDraftDialog;
                    ((Feed) model.modelObj).postVoiceUrl = postId;
                    ((Feed) model.modelObj).isSad = hasMentions;
                    String cc = "";
                    // Only the first selected team is used, and only in team mode; otherwise the
                    // id is sent empty.
                    if (isTeamMode)
                        cc = selectedProjectIds.get(0);
                    ((Feed) model.modelObj).convId = cc;
                    ((Feed) model.modelObj).iconProperties = iconName;
                    ((Feed) model.modelObj).colorCode =
                            KUtility.INSTANCE.getBGColorRGB(iconColor);
                    model.isSendClicked = true;

                }
            }
            else
            {
                String fileIds = (String) ids[0];
                String cc = "";
                if (isTeamMode)
                    cc = selectedProjectIds.get(0);
                RequestUtility.sendCreateWikiRequest(fileIds,wikiTitle,messageContent,
                        cc,activityRef.get(),hasWikiDraftDialog,postId,hasMentions,iconName,
                        KUtility.INSTANCE.getBGColorRGB(iconColor) );
            }
            proceedWithSubmit();
        }
    }
    private void proceedWithSubmit() {
        // Scheduled, acknowledged and draft posts show a progress dialog instead of completing at
        // once.
        if (isSchedule || isAckChecked || isDraft2) {
            ProgressDialogHandler.show(activityRef.get(),
                    getString(R.string.processing_str), true, false, "0");
        } else {
            completeSharing();
        }
    }

    private void openFeedColleagueSelector() {
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), AddCoworkerScreen.class);
        // Selector extras are added only when a selection list exists; with none the picker opens
        // without a preselected list.
        if (selectedUsers != null) {
            intent.putExtra("feedId", ((MModel) feed).id);
            intent.putExtra("action", 1);
            // This selector uses list type 2 and passes the feed id, while openColleagueSelector
            // uses list type 0 with no feed id.
            intent.putExtra("list_type", 2);
            intent.putExtra("list_title", getString(R.string.select_str) + " "
                    + ConfigurationCache.ColleaguePluralName);
            intent.putStringArrayListExtra("colleague_id_list", getSelectedColleagueIds());
        }
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("canServerSearch", true);
        // Both selectors use request code 42, so the result handler cannot tell them apart by
        // code.
        startActivityForResult(intent, 42);
    }

    private void openColleagueSelector() {
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), AddCoworkerScreen.class);
        if (selectedUsers != null) {
            intent.putExtra("action", 1);
            intent.putExtra("list_type", 0);
            intent.putExtra("list_title", getString(R.string.select_str) + " "
                    + ConfigurationCache.ColleaguePluralName);
            intent.putStringArrayListExtra("colleague_id_list", getSelectedColleagueIds());
        }
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("canServerSearch", true);
        startActivityForResult(intent, 42);
    }

    // Rebuilds the chips from the selected users, keeping only the input field
    private void refreshColleagueChips(ChipGroup group) {
        // The input view is looked up before removeAllViews so it can be added back first, keeping
        // it ahead of the chips.
        AutoCompleteTextView inputView = (AutoCompleteTextView) group.findViewById(R.id.autoCompleteTextView);
        group.removeAllViews();
        group.addView(inputView);
        MModelVector<EngageUser> users = new MModelVector<>();
        // selectedUsers must not be null here, and each user becomes one chip in the order of the
        // list.
        users.addAll(selectedUsers);
        for (MentionModel model : MentionMultiAutoCompleteTextView.getCollegueMentionModel(users)) {
            addMentionChip(model, group);
        }
    }

    private void onBlogSettingsClosed(BlogSettingFragment blogFrag) {
        findViewById(R.id.main_view).setVisibility(View.VISIBLE);

        if (blogFrag != null) {
            if (featuredImagePath == null &&
                    blogFrag.getTempFilePath() != null &&
                    !blogFrag.getTempFilePath().isEmpty()) {
                featuredImagePath = blogFrag.getTempFilePath();
            }
            // The fragment is removed only after its temp path has been read.
            getSupportFragmentManager().beginTransaction().remove(blogFrag).commit();
        }

        findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
        String headerText = shareType2;
        // Header text priority is draft edit first, then alert, and otherwise the share type.
        if (isDraftPost) {
            headerText = getString(R.string.str_edit_post);
        } else if (isAlert) {
            headerText = getString(R.string.str_create_an_alert);
        }
        configureHeader(headerText, true);
        blogSettingVisible = false;
    }

    private void setupTextWatchers() {
        EditText titleEdit = findViewById(R.id.compose_title);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still counts as a title.
                hasTitle = !s.toString().isEmpty();
                updateSendButtonState();
            }
        });

        EditText composeMsg = findViewById(R.id.compose_msg);
        composeMsg.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                descriptionNotEmpty = !s.toString().isEmpty();
                updateSendButtonState();
                // Remaining characters out of a 280 character limit
                if (findViewById(R.id.remainChar).getVisibility() == View.VISIBLE) {
                    TextView remainChar = findViewById(R.id.remainChar);
                    String chars = String.format(getString(R.string.str_char_left),
                            String.valueOf(280 - s.length()));
                    remainChar.setText(chars);
                }

            }
        });

        // Sets the button state for the text already present, before any edit happens.
        updateSendButtonState();

        // Preserve existing text for certain share types
        boolean shouldPreserveText = draftMode || isDraftPost || hasWikiDraftDialog ||
                shareType2.equals(getString(R.string.str_create_a_poll)) ||
                shareType2.equals(getString(R.string.post_an_idea)) ||
                shareType2.equals(getString(R.string.start_an_idea_compaign)) ||
                (isEditMode2 && shareType2.equals(getString(R.string.create_a_wiki)));

        // The clear runs after the watchers are installed, so setText("") also fires
        // afterTextChanged and resets descriptionNotEmpty and the send button.
        if(!shouldPreserveText){
            composeMsg.setText("");
        }
    }

}
