package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier{

    private RelativeLayout guestInfoLayout,ccLayout;
    private LinearLayout composeLayout;
    MentionMultiAutoCompleteTextView messageInput;

    public MAToolBar headerBar;


    private static final String DISCARD_DM_DRAFT_TAG="TAG_DISCARD_DM_DRAFT";

    AlertDialog discardDialog;

    Feed feed2;

    private WeakReference<ShareScreen> screenRef;
    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>(),videoItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

    private EngageUser selectedUser;

    private boolean isSending;
    private String currentFeedId = "";
    private String messageText;
    protected boolean commentsEnabled = true;

    private PopupWindow popupWindow;

    protected String expireOn, scheduleTime, scheduleDate, archiveTime = "";
    protected Date expireOnDate, scheduleDateObj, archiveDateObj;
    protected boolean isSchedule, isVoiceEnable,isArchivePost;

    protected boolean mustRead, announcement;


    protected String mustReadAckOption;
    protected String expireOption = "N";

    private boolean fromNotification = false;
    private MAUploadModel uploadModel;
    private ImageView attachmentIcon;

    AlertPostTemplate alertTemplate;
    Post post;
    TextView headerTextView;

    private MentionPickerAdapter mentionAdapter;

    public String ackMsg;
    public String ackTitle;
    boolean hasPendingFeed = false;
    private boolean draftMode = false;
    private Boolean isSelectionRequired;
    private boolean isFirstLoad;
    private int selectedOption;
    public boolean isHeaderTeamSelected;
    boolean isDraftPost;
    String postId;
    String featuredImagePath;
    private Boolean shareEnabled;
    Boolean notifyUsers;
    private Boolean fromPostDetail;
    private boolean textChanged;
    boolean isMediaSelected;
    boolean isMentionShown;
    private String selectedProjectId;
    boolean isCcEnabled;
    boolean isTeamMode;
    private String draftText;
    ArrayList<String> ccTeamIds;
    private final int requestCode;
    boolean hasTitle;

    /**
     * Sends the composed message to the selected colleague's wall, with or
     * without attachments.
     */
    private void sendColleagueWallPost() {
        String textFromSpan = UiUtility.getTextFromSpan(messageInput.getText());
        String toastMessage;
        if(selectedUser != null) {
            if(textFromSpan != null && textFromSpan.length() > 0) {
                messageText = textFromSpan;
                // A text-only post is built locally and put at position 0 of the colleague, wall
                // and main feed lists before the request is sent, so it shows at once. "[]" stands
                // for no attachment ids.
                if(galleryItems.size() <= 0 && videoItems.size() <= 0) {
                    String titleJson = Utility.processFeedTitleJSON(selectedUser.name, selectedUser.id, Engage.myFullName,
                            Utility.getFelixID(screenRef.get()), "", "WAL", "Android", "", "", textFromSpan, "", currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "WAL", Engage.myFullName, textFromSpan, "", "", Utility.getFelixID(screenRef.get()),
                            ((MModel) selectedUser).id, String.valueOf(System.currentTimeMillis()), "", "", titleJson, getMyImageUrl(), "", "",
                            "", "false", 0, "false");
                    FeedsCache.getInstance().addColleaguesFeed(feed2, 0, true);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    RequestUtility.sendColleagueWallRequest("[]", textFromSpan, ((MModel) selectedUser).id, currentFeedId,
                            getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                } else {
                    // With an upload model, the queued model's Feed gets the final text and is
                    // marked send-clicked before the queue manager is asked to send feed2. The
                    // feed is then added at position 0 of the colleague, main and wall lists, and
                    // the method returns early.
                    if(uploadModel != null) {
                        String titleJson = Utility.processFeedTitleJSON(selectedUser.name, selectedUser.id, Engage.myFullName,
                                Utility.getFelixID(screenRef.get()), "", "WAL", "Android", "", "", textFromSpan, "", currentFeedId, hasRecipients());
                        buildAndMergeFeed(currentFeedId, "WAL", Engage.myFullName, textFromSpan, "", "", Utility.getFelixID(screenRef.get()),
                                ((MModel) selectedUser).id, String.valueOf(System.currentTimeMillis()), "", "", titleJson, getMyImageUrl(), "", "",
                                "", "false", 0, "false");
                        feed2.feedRequestResponse = 1;
                        MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        ((Feed) modelById.modelObj).feedMessage = textFromSpan;
                        modelById.isSendClicked = true;
                        MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, notifyUsers);
                        FeedsCache.getInstance().addColleaguesFeed(feed2, 0, true);
                        FeedsCache.getInstance().addFeed(feed2, 0);
                        FeedsCache.getInstance().addWallFeed(feed2, 0);
                        onMessageSent();
                        return;
                    }
                    // Without an upload model, the attachment ids from feed2 come back as a pair.
                    // Index 0 is the id string passed to the request, and index 1 is the list of
                    // attachments still pending.
                    feed2.feedRequestResponse = 1;
                    Object[] attachmentIds = Utility.getAttachmentIds(feed2);
                    ArrayList<?> pendingAttachments = (ArrayList<?>) attachmentIds[1];
                    // While attachments are still pending, no wall request is sent from here. Only
                    // when none are pending does the request go out with the id string.
                    if(pendingAttachments != null && pendingAttachments.size() > 0) {
                        if(attachmentItems2.size() > 0) {
                            attachGalleryItems(attachmentItems2);
                            String titleJson = Utility.processFeedTitleJSON(selectedUser.name, selectedUser.id, Engage.myFullName,
                                    Utility.getFelixID(screenRef.get()), "", "WAL", "Android", "", "", textFromSpan, "", currentFeedId,
                                    hasRecipients());
                            buildAndMergeFeed(currentFeedId, "WAL", Engage.myFullName, textFromSpan, "", "", Utility.getFelixID(screenRef.get()),
                                    ((MModel) selectedUser).id, String.valueOf(System.currentTimeMillis()), "", "", titleJson, getMyImageUrl(), "",
                                    "", "", "false", 0, "false");
                            MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                            ((Feed) modelById.modelObj).feedMessage = textFromSpan;
                            modelById.isSendClicked = true;
                        }
                    } else {
                        RequestUtility.sendColleagueWallRequest((String) attachmentIds[0], textFromSpan, ((MModel) selectedUser).id,
                                currentFeedId, getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                    }
                }
                // Every path that has both a user and text ends through onMessageSent.
                onMessageSent();
                return;
            }
            // The colleague is checked before the text, so with neither set the toast asks for a
            // colleague.
            toastMessage = getString(R.string.please_enter) + " " + getString(R.string.message);
        } else {
            toastMessage = getString(R.string.select_a_colleague);
        }
        Utility.showMandatoryFieldToast(screenRef.get(), toastMessage);
    }

    /**
     * Static entry point that hands mention chip removal to the given activity.
     */
    public static void onTeamSelectionChanged(ShareScreen activity, AutoCompleteTextView ac, Fragment mention, ChipGroup chipGroup, View selectedProjectItemView) {
        activity.removeMentionChip(ac, mention,chipGroup,selectedProjectItemView);
    }

    /**
     * Sets up the screen for writing a post, optionally for the given team,
     * and loads an edited post or an alert template when present.
     */
    @SuppressLint("SimpleDateFormat")
    private void setupCompose(String conversationId) {
        // These defaults are replaced only by non-empty values from an edited post.
        ackTitle = getString(R.string.str_please_provide_your_acknowledgement);
        ackMsg = getString(R.string.str_post_ack_content_default_message);

        View chipGroupParent = findViewById(R.id.chipGroupParent);
        chipGroupParent.setVisibility(View.GONE);

        findViewById(R.id.to_layout_divider).setVisibility(View.GONE);
        SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, 0);

        // The header is set from isAlert before any post is loaded, and an edited draft replaces
        // it with the edit title.
        configureHeader(getString(isAlert ? R.string.str_create_an_alert : R.string.str_write_a_post), true);

        setupRichTextBar(prefs);
        findViewById(R.id.richTextBar).setTag("sticky");

        screenRef.get().findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);


        messageInput.setRichTextEnabled(true);

        enableRichText();


        isSelectionRequired = Utility.isServerVersion13_1(screenRef.get());
        // The cc layout is hidden either way; the cc button, share mode and plus icon are wired up
        // only without a pending feed.
        if(!hasPendingFeed){
                ccLayout.setVisibility(View.GONE);
                findViewById(R.id.cc_btn).setOnClickListener(new CopyLinkClickListener(this, 6));
            setupShareWithMode();

            findViewById(R.id.cc_plus_icon).setOnClickListener(new ClickDispatcher(this, 7));
        }else ccLayout.setVisibility(View.GONE);

        headerBar.hideDownIcon();
        guestInfoLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.VISIBLE);
        attachmentIcon.setVisibility(View.GONE);

        View attachFileContainer1 = findViewById(R.id.upload_file_layout);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);

        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        attachFileContainer1.setVisibility(View.GONE);

        resetGifLayout();

        resetComposeState();

        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        messageInput.setHint(R.string.str_write_post_hint);
        messageInput.setTag(R.string.str_write_a_post);
        EditText name = findViewById(R.id.compose_title);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        name.setHint(R.string.str_post_title_hint);
        MAThemeUtil.INSTANCE.setEdittextCursorDrawable(name);

        Utility.setEmojiFilter(messageInput);
        name.requestFocus();
        findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
        showTeamPeopleSelector();
        TextView selectTitleView =  findViewById(R.id.select_people_btn);
        selectTitleView.setText(getString(R.string.everyone));
        boolean createFlag = false;


        // Posting rights are checked only when a conversation id is given. App type 8 never shows
        // "not authorized" and only hides the team selector for non-admins when posting is on. For
        // every other type, a company with isMangoCompany set and posting off lets admins or
        // intranet admins through with createFlag, and blocks everyone else.
        if(conversationId != null) {
            if (Engage.isGuestUser) {
                if (AppManager.isPostEnable)
                    hideTeamPeopleSelector();
            } else {
                if (EngageApp.getAppType() != 8) {
                    if (EngageApp.getAppType() == 7){
                        if (!AppManager.isPostEnable && AppManager.isMangoCompany) {
                            if (Engage.isAdmin || Engage.isIntranetAdmin)
                                createFlag = true;
                            else
                                showNotAuthorized();
                        }else
                            if (!AppManager.isPostEnable && !AppManager.isMangoCompany)
                                showNotAuthorized();
                    } else {
                        if (AppManager.isPostEnable && AppManager.isMangoCompany) {
                            if (!Engage.isAdmin && !Engage.isIntranetAdmin)
                                hideTeamPeopleSelector();
                        } else {
                            if (!AppManager.isPostEnable && AppManager.isMangoCompany) {
                                if (Engage.isAdmin || Engage.isIntranetAdmin)
                                    createFlag = true;
                                else
                                    showNotAuthorized();
                            } else {
                                if (AppManager.isPostEnable && !AppManager.isMangoCompany) {
                                    if (!Engage.isAdmin && !Engage.isIntranetAdmin)
                                        hideTeamPeopleSelector();
                                } else {
                                    if (!AppManager.isPostEnable && !AppManager.isMangoCompany)
                                        showNotAuthorized();
                                }
                            }
                        }
                    }
                    // createFlag turns team mode off here and also keeps the conversation id from
                    // being applied as a team further down.
                    if (createFlag) {
                        findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
                        chipGroupParent.setVisibility(View.GONE);
                        isHeaderTeamSelected = false;
                        isTeamMode = false;
                    }
                } else {
                    if (AppManager.isPostEnable && !Engage.isAdmin && !Engage.isIntranetAdmin)
                        hideTeamPeopleSelector();
                }
            }
        }

        if(feed2 != null && feed2.ideaTitle != null && feed2.ideaTitle.length() > 0)
            name.setText(feed2.ideaTitle);
        else
            name.setText("");
        // Without a feed message, comments turn on, must-read and announcement turn off, the ack
        // option is "STD" and expiry is "N"/"NEVER".
        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
            commentsEnabled = feed2.areCommentsEnabled;
            mustRead = feed2.isCompanyMustRead;
            mustReadAckOption = feed2.mustReadAckOption;
            announcement = feed2.isCompanyAnnouncement;
            expireOption = feed2.expireOption;
            expireOn = feed2.expireOn;
        } else {
            commentsEnabled = true;
            mustRead = false;
            mustReadAckOption = "STD";
            announcement = false;
            expireOption = "N";
            expireOn = "NEVER";
        }

        if(mentionAdapter != null){
            mentionAdapter.setTeamMentionFlag(false);
        }
        // The mention adapter is detached and its team mention flag cleared when the compose
        // screen is set up.
        messageInput.setAdapter(null);


        // An empty conversation id or "-1" is treated as no team, and the compose screen stays in
        // its default mode.
        if(!createFlag && conversationId != null && !conversationId.isEmpty() && !conversationId.equals("-1")){
            isTeamMode = true;
            addTeamId(conversationId);

            updateProjectSelection(conversationId);
        }

        // An edited post is looked up in the draft list first and then in the master post list. If
        // it is in neither, the screen resets and finishes.
        if(isDraftPost) {

                post = Cache.masterPostDraftList.get(postId);
                if (post == null)
                    post = Cache.masterPostList.get(postId);

            if(post != null){
                if(isDraftPost) configureHeader(getString(R.string.str_edit_post), true);
                colorSpec = post.iconProperties;
                featuredImagePath = post.featuredImageUrl;

                if (post.isAlertPost){
                    hideRichTextBarExtras();
                    isAlert = post.isAlertPost;
                    // Color.parseColor throws IllegalArgumentException on an unrecognised format,
                    // so it is called only for a non-empty color.
                    if(!post.alertTextColor.isEmpty()) {
                        alertTextColor = Color.parseColor(post.alertTextColor);
                    }
                    deliveryModeList.put("mobile_popup", post.deliveryMobilePopup);
                    deliveryModeList.put("mobile_push_notification", post.deliveryMobilePushNotif);
                    deliveryModeList.put("text_sms", post.deliveryTextSMS);
                    deliveryModeList.put("web_popup", post.deliveryWebPopup);
                    deliveryModeList.put("desktop_push_notification", post.deliveryDesktopPushNotif);
                    deliveryModeList.put("email", post.deliveryEmail);
                }

                if(!post.ackTitle.isEmpty()) ackTitle = post.ackTitle;
                if(!post.ackMessage.isEmpty()) ackMsg = post.ackMessage;

                findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
                // A team post whose team is missing from MATeamsCache gets a placeholder Project
                // with posting enabled, so that selecting it can resolve it. Team mode is switched
                // on only in that case.
                if (!post.isCompanyPost) {
                    // Add teamId to local cache
                    Project project = MATeamsCache.getProject(post.conversation_id+"");
                    if(project == null){
                        isTeamMode = true;
                        project = new Project(post.conversation_id+"", post.teamName);
                        project.isPostEnabled = true;
                        MATeamsCache.master.put(post.conversation_id+"",project);
                    }
                    addTeamId(post.conversation_id+"");
                    updateProjectSelection(post.conversation_id+"");

                    findViewById(R.id.autoCompleteTextView).setVisibility(View.GONE);
                }else setupTeamPostMode();
                name.setText(post.getName());
                name.setSelection(name.length());
                // This replaces the earlier ack option with "ACK" or an empty string, so "STD" is
                // not kept for an edited post.
                if(post.isAckRequired){
                    mustReadAckOption = "ACK";
                }else{
                    mustReadAckOption = "";
                }

                // The announcement flag is set if either of the two post flags is set.
                announcement = post.isAnnouncement || post.isCompanyAnnouncement;
                String postCategory = post.postCategories;
                // Categories are a comma-separated string, trimmed and added to the shared
                // selection; "News, HR" adds "News" and "HR". Entries already in the set stay
                // there.
                if(!postCategory.isEmpty()){
                    String[] selectedCats = postCategory.split(",");
                    for(String cat:selectedCats)
                        Cache.selectedPostCategory.add(cat.trim());
                }

                if(!post.hashtagModelArrayList.isEmpty())
                    Cache.selectedPostHashtags.addAll(post.hashtagModelArrayList);

                commentsEnabled = post.canComment;
                // Must-read comes from the company flag for company posts and from the department
                // flag for team posts.
                mustRead = post.isCompanyPost ? post.isCompanyMustRead : post.isDepartmentMustRead;
                isVoiceEnable = post.isVoiceEnabled;
                isSchedule = post.isScheduled;
                // A scheduledOn of 0 leaves the schedule date and time untouched. The date is
                // formatted with an English locale, while the time uses the default locale.
                if(post.scheduledOn != 0){
                    scheduleDateObj = new Date(post.scheduledOn);
                    scheduleDate = new SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH).format(scheduleDateObj);
                    scheduleTime = new SimpleDateFormat(Engage.timeFormat).format(scheduleDateObj);
                }
                // A null expire option means never. Otherwise expiresOn holds epoch milliseconds,
                // is parsed with Long.parseLong (a non-numeric value throws
                // NumberFormatException), and expireOn is replaced by the formatted date.
                if(post.expireOption == null) {
                    expireOption = "N";
                    expireOn = Constants.NEVER;
                }else{
                    expireOption = post.expireOption;
                    expireOn = post.expiresOn;
                    expireOnDate = new Date(Long.parseLong(expireOn));
                    expireOn = new SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH).format(expireOnDate);
                }
                String archiveOptStr = post.archiveOpt;
                // Only archive option "D" marks the post for archiving. An archiveOn of 0 keeps
                // the earlier archiveTime.
                if(archiveOptStr != null && archiveOptStr.equals("D")){
                    if(post.archiveOn != 0) {
                        archiveDateObj = new Date(post.archiveOn);
                        archiveTime = new SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH).format(archiveDateObj);
                    }
                    isArchivePost = true;
                }

                // CC teams and attachments are restored unless the screen was opened from post
                // detail without a pending feed. Unknown cc teams are cached from their key and
                // name, but their chips are drawn only for a pending feed.
                if (!fromPostDetail || hasPendingFeed) {
                    if (!post.ccTeams.isEmpty()) {
                        for (KeyValue copyValue : post.ccTeams) {
                            Project project = MATeamsCache.getProject(copyValue.key);
                            if(project == null)
                                MATeamsCache.master.put(copyValue.key, new Project(copyValue.key, copyValue.value));
                            ccTeamIds.add(copyValue.key);
                        }
                        if (hasPendingFeed) {
                            findViewById(R.id.cc_btn).setVisibility(View.GONE);
                            ccLayout.setVisibility(View.VISIBLE);
                            ccLayout.setOnClickListener(null);
                            findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
                            AutoCompleteTextView cc = findViewById(R.id.ccAutoCompleteTextView);
                            initCcSelector(cc, findViewById(R.id.cc_title_chips));
                            if (ccTeamIds != null && !ccTeamIds.isEmpty()) {
                                ChipGroup chipGroup = findViewById(R.id.cc_title_chips);
                                resetCcField();
                                for (String s : ccTeamIds) {
                                    addProjectChip2(chipGroup, s);
                                }
                                ccTitle.setVisibility(View.INVISIBLE);
                                chipGroup.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    setAttachmentItems(post.attachments);
                    hasTitle = !post.getName().isEmpty();
                    // The full description is requested only when the network is available, with a
                    // progress dialog shown while it loads.
                    if (Utility.isNetworkAvailable(screenRef.get())) {
                        ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, "2");
                        RequestUtility.sendPostDescriptionRequest(screenRef.get(), postId);
                    }
                    updateSendButtonState();
                }
            } else {
                resetAndFinish();
            }
            if (post!= null && post.featuredImageUrl != null && !post.featuredImageUrl.isEmpty()) {
                featuredImagePath = post.featuredImageUrl;
            }
        }

        setupTextWatchers();
        // A pending feed hides the team, people and cc selectors. An alert template fills the
        // title only for alerts, loads the description as HTML, and treats icon properties "000"
        // as no icon.
        if(hasPendingFeed) {
            findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
            findViewById(R.id.cc_layout).setVisibility(View.GONE);
            updateRemainingChars();
            if(alertTemplate != null) {
                name.setText(isAlert ? alertTemplate.getName() : "");
                name.setSelection(name.length());
                messageInput.fromHtml(alertTemplate.getDescription());
                colorSpec = alertTemplate.getIconProperties();
                if (colorSpec.equals("000")) colorSpec = "";
                featuredImagePath = alertTemplate.getImageurl();
            }
        }
        // This runs last, after the draft, post and template values above have been set.
        restoreLastComposeMessage();
    }

    /**
     * The subject is returned only in draft mode for a DirectMessage with a non-empty subject;
     * otherwise it is "".
     */
    private String getDmSubject(){
        String subject = "";
        if (draftMode) {
            if (feed2 instanceof DirectMessage) {
                if (!((DirectMessage) feed2).dmSubject.isEmpty())
                    subject = ((DirectMessage) feed2).dmSubject;
            }
        }
        return subject;
    }

    public HashMap<String,String> deliveryModeList;

    boolean isAlert;

    int alertTextColor;

        String colorSpec;

        /**
         * Checking resets the selected option to 0, and unchecking leaves it as it was.
         */
        private void onOptionToggled(CompoundButton buttonView, boolean isChecked) {
            selectedOption = isChecked ? 0 : selectedOption;
        }

        private static void dismissDialog11(DialogInterface dialog, int which) {
                dialog.dismiss();
        }

    }
