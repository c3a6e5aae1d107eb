package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.model.CoreValue;
import com.ms.engage.model.ShareUser;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;
import ms.imfusion.model.MModel;

/**
 * Compose screen for posts, ideas, greetings and comments. The fields below hold the draft's
 * recipients, attachments and idea settings between the setup methods and the dialog callbacks.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier{

    private static final String QUESTION_COMMENT = "QuestionComment";
    private static final String DISCARD_DM_DRAFT_TAG = "TAG_DISCARD_DM_DRAFT";

    private RelativeLayout guestInfoLayout;
    private boolean ideaCampaignEnabled;
    private boolean ccEnabled;
    /**
     * The setup methods pass screenRef.get() as the click listener and the context, so this must
     * be set before any of them runs.
     */
    private WeakReference<ShareScreen> screenRef;
    Project project;
    ArrayList<EngageUser> selectedUsers;
    private RelativeLayout ccLayout;
    private TextView ccTitle;
    String projectId;
    private boolean hasRecipientGroups;
    private String colleagueFelixId;
    private LinearLayout composeLayout;
    MentionMultiAutoCompleteTextView messageInput;
    private ImageView attachmentIcon;
    public MAToolBar headerBar;
    private ColorPickerView colorPicker;
    private int shareType;
    Feed feed2;
    private boolean hasPendingUpload;
    private MAUploadModel uploadModel;
    private Comment parentComment2;
    String shareType2;
    private MentionPickerAdapter mentionAdapter;
    private boolean isAckRequired;
    /**
     * -1 means no share target has been picked yet. onShareTargetSelected stores the picked index,
     * and setupIdeaCompose sets 1.
     */
    private int selectedIndex = -1;
    /**
     * galleryItems, videoItems and attachmentItems each hold one kind of item. attachmentItems2 is
     * the merged list that is rendered and counted, and removeAttachment rebuilds it from the
     * three.
     */
    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
    private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    /**
     * Stays empty until loadFeedFromBundle assigns either the cached feed id or a new temporary
     * id.
     */
    private String currentFeedId = "";
    private String commentId = "";
    private String bundleFeedId = null;
    private Bundle savedState = null;
    boolean ideaCategoryEnabled = false;
    private boolean ideaCampaignSelected = false;
    private boolean ideaCampaignRequested = false;
    /**
     * setupIdeaCompose applies the team selection only while this is true.
     */
    private boolean categoryLoaded = true;
    private boolean fromPostDetail;
    private ArrayList<CoreValue> coreValues;
    public boolean isHeaderTeamSelected;
    public boolean isShareStory;
    private boolean closeDialogOnHashTagUpdate;
    private Boolean isAwardSelected;
    private boolean hasBackStack;
    boolean isDmMode;
    TextView headerText;
    ImageView playIcon;
    ImageView pauseIcon;
    private String ackTitleText;
    public boolean categoryAndHashTagLogicSetting;
    int pendingRequestCode3;
    boolean isTeamMode;
    private String pendingSubject;
    ArrayList<String> selectedProjectIds;

    /**
     * Sets up the greeting compose mode by hiding the post-only sections. A team that resolves in
     * MATeamsCache is preselected first; otherwise the colleague in colleagueFelixId is
     * preselected, if there is one.
     */
    private void setupAwardCompose(String teamId) {
        this.hasRecipientGroups = true;
        findViewById(R.id.team_people_selector_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.select_team_btn)).setText(getString(R.string.team_txt));
        ((TextView) findViewById(R.id.select_people_btn)).setText(getString(R.string.intranet_slide_five_header_text));
        findViewById(R.id.select_team_btn).setOnClickListener(screenRef.get());
        findViewById(R.id.select_people_btn).setOnClickListener(screenRef.get());
        configureHeader(getString(R.string.str_greeting),  true);

        updateProjectSelection(teamId);
        this.guestInfoLayout.setVisibility(View.GONE);
        this.ccLayout.setVisibility(View.GONE);
        this.composeLayout.setVisibility(View.GONE);
        this.attachmentIcon.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        this.attachmentItems2.clear();
        resetGifLayout();
        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        this.messageInput.setHint(R.string.enter_your_msg_here);
        this.messageInput.setTag((int) R.string.str_greeting);
        this.messageInput.setMinLines(1);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        findViewById(R.id.awardCategoryLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.select_award_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.select_award_layout).setOnClickListener(screenRef.get());
        Utility.setEmojiFilter(this.messageInput);
        this.messageInput.setAdapter(mentionAdapter);
        this.messageInput.requestFocus();
        findViewById(R.id.plus_icon).setOnClickListener(new ActionClickListener4(this,5));

        ((TextView) findViewById(R.id.awardName)).setText(String.format(getString(R.string.str_select_formatted), getString(R.string.str_greeting)));
        findViewById(R.id.awardD1).setVisibility(View.VISIBLE);

        // A team already assigned to the draft puts the greeting into team mode.
        if(project != null)
            isTeamMode = true;

        findViewById(R.id.select_core_value_layout).setVisibility(View.GONE);
        findViewById(R.id.notify_follower_divider).setVisibility(View.GONE);
        findViewById(R.id.select_core_divider).setVisibility(View.GONE);
        findViewById(R.id.notify_followers_switch).setVisibility(View.GONE);

        // The team picker is offered only when no acknowledgement is required.
        if (!isAckRequired){
            showTeamSelectionUi();
        }
        // A synthetic bundle selects all members of the preselected team. The colleague branch is
        // not used when the team is found.
        final Project preselectedTeam = MATeamsCache.getProject(teamId);
        if (preselectedTeam != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("allMember", true);
            bundle.putString("projectId", preselectedTeam.id);
            this.project = preselectedTeam;
            restoreRecipientsFromBundle(bundle);
        } else if (this.colleagueFelixId != null && !this.colleagueFelixId.isEmpty()) {
            openCoworkerPicker();
            EngageUser preselected = MAColleaguesCache.getColleague(this.colleagueFelixId);
            if (preselected != null) {
                this.selectedUsers.add(preselected);
            }
            // Clearing the id makes the colleague preselection apply only once, so a later call
            // does not add the same user again.
            this.colleagueFelixId = "";
            refreshRecipientChips();
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
        }
        disableRichTextMode();
        // Hidden again after disableRichTextMode, so the footer stays hidden whatever that call
        // changes.
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        setupTextWatchers();
        updateFooterLayout();
    }

    /**
     * Keeps at most one GIF: the first entry, and only when it is non-null and not blank. gifList
     * itself must not be null.
     */
    private void setGifItems(ArrayList<String> gifList) {
        gifItems.clear();
        if (!gifList.isEmpty()) {
            CustomGalleryItem customGalleryItem = new CustomGalleryItem();
            if(gifList.get(0) != null && !gifList.get(0).trim().isEmpty()) {
                // The URL serves as id, preview URL and path. The current time stamps the item as
                // the newest.
                customGalleryItem.id = "" + gifList.get(0);
                customGalleryItem.updatedAt = System.currentTimeMillis();
                customGalleryItem.gifSmallUrl = gifList.get(0);
                customGalleryItem.sdcardPath = gifList.get(0);
                gifItems.add(customGalleryItem);
            }
        }
    }

    public static void handleItemClick(final ShareScreen shareScreen, final CustomGalleryItem data, final View v) {
         shareScreen.renameFile(data, v);
    }

    /**
     * Prepares the draft object. A feed found in the cache is reused unless this is a story;
     * otherwise a placeholder feed or a placeholder comment is created under a new temporary id.
     */
    private void loadFeedFromBundle(Bundle bundle){

        // 207, 224 and 229 create a comment; 217 and 218 create nothing; all other types create a feed
        if(shareType != 207 && shareType != 224 && shareType != 229){
            if (shareType != 218 && shareType != 217) {
                bundleFeedId = bundle.getString("feedId");
                boolean feedLoaded = false;
                // A story always starts a fresh feed, even when the bundle names one.
                if (bundleFeedId != null && !isShareStory) {
                    currentFeedId = bundleFeedId;
                    feed2 = FeedsCache.getInstance().getFeed(currentFeedId);
                    if (feed2 != null) {
                        if(feed2.attachments != null && feed2.attachments.size() > 0){
                            for (Attachment a : feed2.attachments) {
                                // The File is built only to derive the mime type from the
                                // attachment's name.
                                File file = new File(a.url, a.name);
                                CustomGalleryItem customGalleryItem = new CustomGalleryItem();
                                // The status is written on the cached Attachment itself, so the
                                // change is also seen through feed2.attachments.
                                a.status = 1;
                                customGalleryItem.id = a.id;
                                customGalleryItem.fileName = a.name;
                                customGalleryItem.fileSize = String.valueOf(a.size);
                                customGalleryItem.sdcardPath = a.url;
                                customGalleryItem.mimeType = FileUtility.getMimeType(file.getAbsolutePath());
                                customGalleryItem.updatedAt = a.attachmentDownloadedTime;
                                customGalleryItem.isSeleted = true;
                                customGalleryItem.attachmemt = a;
                                attachmentItems.add(customGalleryItem);
                            }
                        }
                        findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
                        // The merged list is replaced outright, and the global count below follows
                        // its size.
                        attachmentItems2.clear();
                        attachmentItems2.addAll(attachmentItems);
                        setGifItems(feed2.gifList);
                        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();
                        feedLoaded = true;
                    }
                } else {
                    // Pre-decrementing gives each draft a lower id than the previous one. For
                    // example, a counter at -5 yields "-6".
                    currentFeedId = String.valueOf(--Constants.tempId);
                }

                // A placeholder feed is also created when the bundle names a feed that is not in
                // the cache.
                if (!feedLoaded) {
                    String feedss = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "",
                            "FAV", "Android", "", "", "", "", currentFeedId, hasRecipients());
                    feed2 = createFavFeed(currentFeedId, Engage.myFullName,
                            Utility.getFelixID(screenRef.get()), String.valueOf(System.currentTimeMillis()), feedss, getMyImageUrl());
                }
                // Runs for both a reused feed and a placeholder feed, so the draft is always
                // registered in the master list.
                FeedsCache.getInstance().addFeedToMaster(feed2);
            }
        } else {
            // Comments draw from the same counter as feeds, so their temporary ids never collide.
            commentId = String.valueOf(--Constants.tempId);
            FeedCommentCreator commentCreator = new FeedCommentCreator();
            parentComment2 = commentCreator.createComment(commentId, "", Engage.myFullName, "Android",
                    String.valueOf(System.currentTimeMillis()),
                    Utility.getFelixID(screenRef.get()), getMyImageUrl(), false, 0, false);
        }
    }

    // Returns false when the user is already among the selected users
    private boolean isNewUser(EngageUser pObj) {
        // A null or empty list counts every user as new. Users are compared by id only, so pObj.id
        // must not be null.
        if(selectedUsers != null){
            if (selectedUsers.isEmpty())
                return true;
            int len = selectedUsers.size();
            for (int i = 0; i<len; i++) {
                EngageUser userObj = selectedUsers.get(i);
                if (pObj.id.equals(userObj.id)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    // Handles a pick in the team/people type dialog
    private void onTypeSelected(final String[] types, final DialogInterface dialog, final int which) {
        // Remembers the picked dialog index.
        pendingRequestCode3 = which;

        // Matching uses the localized label, ignoring case. Any label other than the team label
        // opens the people picker.
        if (types[which].equalsIgnoreCase(getString(R.string.team_txt))) {
            isTeamMode = true;
            showTeamSelectionUi();
        } else {
            isTeamMode = false;
            openCoworkerPicker();
        }
        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.selectedType)).setText(types[which]);
        dialog.dismiss();
    }

    // Applies the chosen "share with" target (team, followers or everyone)
    private void onShareTargetSelected(String[] items, int which) {
        // Any saved state is dropped as soon as a target is picked.
        savedState = null;
        // The team option is handled only when groups, projects or departments are active. Outside
        // these, only the followers and everyone options change state.
        if (AppManager.isMangoGroups || AppManager.isMangoProjects || AppManager.isMangoDepartments) {
            // Items are matched by their displayed text, so both label formats for the team option
            // are accepted.
            if (items[which].equals(getString(R.string.str_In) + " " + getString(R.string.team_txt)) || items[which].equals(getString(R.string.share_with_format, getString(R.string.team_txt)))) {
                guestInfoLayout.setVisibility(View.GONE);
                    if (shareType2 != null && shareType2.equals(getString(R.string.str_write_a_post))) {
                        if (mentionAdapter != null) {
                            mentionAdapter.setTeamMentionFlag(false);
                        }
                        if (ccEnabled) {
                            ccLayout.setVisibility(View.VISIBLE);
                            ccTitle.setTag((int) R.string.share_with_team);
                        }
                        // This runs after the cc row is shown, so on that server version the cc
                        // row stays hidden even when cc is enabled.
                        if (Utility.isServerVersion13_1(screenRef.get()))
                            ccLayout.setVisibility(View.GONE);
                    } else {
                        if (mentionAdapter != null) {
                            updateTeamMentionFlag();
                        }
                    }

            } else if (items[which].equals(getString(R.string.to_all_my_followers))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                // Choosing followers or everyone clears the global project selection and
                // projectId, so no team remains attached to the draft.
                Cache.selectedProjects.clear();
                selectedProjectIds = new ArrayList<>();
                if (shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
                    String shareWith = (getString(R.string.share_with)) + ":";

                    ((TextView) findViewById(R.id.to_text_view)).setText(shareWith);
                }
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
                updateIdeaCampaignSection();

            } else if (items[which].equals(getString(R.string.to_everyone)) || items[which].equals(getString(R.string.share_with_format, getString(R.string.everyone)))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                selectedProjectIds = new ArrayList<>();
                Cache.selectedProjects.clear();
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
            }
        } else {
            if (items[which].equals(getString(R.string.to_all_my_followers))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                Cache.selectedProjects.clear();
                selectedProjectIds = new ArrayList<>();
                if (shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
                    String shareWith = (getString(R.string.share_with)) + ":";

                    ((TextView) findViewById(R.id.to_text_view)).setText(shareWith);
                }
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
                updateIdeaCampaignSection();

            } else if (items[which].equals(getString(R.string.to_everyone)) || items[which].equals(getString(R.string.share_with_format, getString(R.string.everyone)))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                selectedProjectIds = new ArrayList<>();
                Cache.selectedProjects.clear();
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
            }
        }
        // Recorded even when the label matched none of the options.
        selectedIndex = which;

        if (shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
            messageInput.setHint(R.string.enter_your_update_here);
        }
    }

    /**
     * Sets up the idea compose mode with its title, category, hashtag and campaign rows. The
     * campaign list is requested from the server at most once, by the first call that needs it.
     */
    private void setupIdeaCompose(String teamId){
        configureHeader(getString(R.string.post_an_idea), true);

        composeLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        this.messageInput.setHint(R.string.str_idea_hint);
        this.messageInput.setTag((int) R.string.post_an_idea);
        EditText titleEditText = findViewById(R.id.compose_title);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        titleEditText.setHint(R.string.idea_title_hint);
        MAThemeUtil.INSTANCE.setEdittextCursorDrawable(titleEditText);
        Utility.setEmojiFilter(titleEditText);
        Utility.setEmojiFilter(messageInput);
        titleEditText.requestFocus();
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        //checking idea sharing with followers is enabled or not
        if(ConfigurationCache.enableIdeaSharingWithFollowers && !Engage.isGuestUser)
            showTeamPeopleSelector();
        else
            findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);

        if (ideaCategoryEnabled) {
            // The category row appears when categories exist or when the combined category and
            // hashtag setting is on.
            if (ConfigurationCache.ideaCategoryCount > 0 || categoryAndHashTagLogicSetting) {
                findViewById(R.id.categoryLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.categoryLayout).setOnClickListener(new CategoryLayoutClickListener(ShareScreen.this,0));
            }

            if (AppManager.isMangoHashTag || categoryAndHashTagLogicSetting) {
                findViewById(R.id.hashtagLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.hashtagLayout).setOnClickListener(new ViewClickDispatcher4(ShareScreen.this,10));
            }

            // The configured default team applies only when no team was passed in.
            // selectedProjectIds must not be null at this point.
            MModel defaultTeam = ConfigurationCache.getIdeaDefaultTeam(screenRef.get());
            if(defaultTeam != null && teamId == null) {
                resetComposeState2();
                updateProjectSelection(defaultTeam.id);
                projectId = defaultTeam.id;
                selectedProjectIds.add(projectId);
            }
        }
        setupShareWithMode();

        enableRichText();
        addTeamId(projectId);

        if (categoryLoaded) {
            // With no team, a guest still gets selectedIndex 1 and an empty project selection,
            // since projectId is null in this branch.
            if (projectId == null) {
                if (!Engage.isGuestUser) {
                    if (mentionAdapter != null) {
                        mentionAdapter.setTeamMentionFlag(false);
                    }
                } else {
                    selectedIndex = 1;
                    updateProjectSelection(projectId != null ? projectId : "");
                }
            } else if (!projectId.equals("-1")) {
                selectedIndex = 1;
                updateProjectSelection(projectId);
            }
        }
        if (ideaCampaignEnabled && ConfigurationCache.enableIdeaCampaigns) {
            int icId = R.id.title_layout_idea;
            // The campaign row is hidden only when the list has been fetched, is empty, and no
            // header team is selected.
            if (Cache.isIdeaCampaignListFetched && Cache.getIdeaCampaignsForShare().isEmpty() && !this.isHeaderTeamSelected)
                findViewById(icId).setVisibility(View.GONE);
            else
                findViewById(icId).setVisibility(View.VISIBLE);
            findViewById(icId).setOnClickListener(screenRef.get());
            if (!Engage.isGuestUser) {
                if (teamId == null) {
                    Vector filteredList = Cache.getIdeaCampaignsForShare();
                    // On a later call after the list has arrived, the campaign is marked selected
                    // without sending another request.
                    if (ideaCampaignRequested && Cache.isIdeaCampaignListFetched) {
                        ideaCampaignSelected = true;
                        TextView campaignTv = findViewById(R.id.action_title_idea);
                        campaignTv.setTag((int) R.string.post_an_idea);
                        findViewById(R.id.title_layout_idea).setVisibility(View.VISIBLE);
                    } else {
                        // Flags the request so that the next call takes the branch above.
                        ideaCampaignRequested = true;
                        ideaCampaignSelected = !filteredList.isEmpty();
                        String title = getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign);
                        ((TextView) findViewById(R.id.action_title_idea)).setText(title);
                        findViewById(R.id.action_title_idea).setTag((int) R.string.post_an_idea);
                        // The page size is at least 20. For example, 7 cached campaigns request
                        // 20, and 35 cached campaigns request 35.
                        int size = Cache.ideaCampaignList.size();
                        if (size < 20) {
                            size = 20;
                        }
                        // With a team chosen, no request is sent and the campaign counts as
                        // selected.
                        if ((projectId != null) && !projectId.isEmpty())
                            ideaCampaignSelected = true;
                        else {
                            // The loader is shown before the request starts.
                            headerBar.showProgressLoaderInUI();
                            RequestUtility.sendGetIdeaCampaignRequestLite(screenRef.get(),0, size, true, projectId);
                        }
                    }
                } else {
                    updateIdeaCampaignTitle(teamId);
                    findViewById(R.id.action_title_idea).setTag((int) R.string.post_an_idea);
                }
            } else {
                updateIdeaCampaignTitle(teamId != null ? teamId : "");
                ideaCampaignSelected = true;
                findViewById(R.id.action_title_idea).setTag((int) R.string.post_an_idea);
            }
        } else {
            findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
            findViewById(R.id.title_layout_idea).setOnClickListener(null);
        }
        // Refills the body and the title from a draft loaded in loadFeedFromBundle.
        if((feed2 != null) && ((feed2.feedMessage != null) && feed2.feedMessage.length() > 0)) {
            messageInput.setText(feed2.feedMessage);
        }
        if((feed2 != null) && ((feed2.ideaTitle != null) && (feed2.ideaTitle.length() > 0))) {
            titleEditText.setText(feed2.ideaTitle);
        }
        if (mentionAdapter != null) {
            mentionAdapter.setTeamMentionFlag(false);

        }
        // Removing the adapter turns off mention suggestions in idea bodies.
        messageInput.setAdapter(null);

        // Guests never see the team/people selector, even if showTeamPeopleSelector ran above.
        if(Engage.isGuestUser){
            findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
        }
        setupTextWatchers();
    }

    /**
     * When closeDialogOnHashTagUpdate is set, the next update closes the dialog instead of
     * refreshing the count, and then clears the flag.
     */
    private void updateHashTagCount() {
        if (!closeDialogOnHashTagUpdate) {
            TextView hashTagCount = findViewById(R.id.hashTagCount);
            if (Cache.selectedHashTagsForCompose.isEmpty()) {
                hashTagCount.setVisibility(View.GONE);
            } else {
                hashTagCount.setVisibility(View.VISIBLE);
                hashTagCount.setText(Cache.selectedHashTagsForCompose.size() + "");
            }
        } else {
            closeDialogOnHashTagUpdate = false;
            dismissAlertDialog();
        }
    }

    public static void handleItemLongClick(final ShareScreen shareScreen, final CustomGalleryItem data, final View v) {
         shareScreen.openGifPreview(data, v);
    }

    /**
     * The item is removed from all three kind lists. The merged list is then rebuilt and re-sorted
     * by updated time.
     */
    private void removeAttachment(CustomGalleryItem data) {
        if (galleryItems.size() > 0) {
            galleryItems.remove(data);
        }
        if (videoItems.size() > 0) {
            videoItems.remove(data);
        }
        if (attachmentItems.size() > 0) {
            attachmentItems.remove(data);
        }
        final ArrayList<CustomGalleryItem> remaining = new ArrayList<>();
        if (videoItems.size() > 0) {
            remaining.addAll(videoItems);
        }
        if (galleryItems.size() > 0) {
            remaining.addAll(galleryItems);
        }
        if (attachmentItems.size() > 0) {
            remaining.addAll(attachmentItems);
        }
        Cache.getInstance().sortListByUpdatedTime(remaining);
        attachmentItems2.clear();
        attachmentItems2.addAll(remaining);
        if (uploadModel != null) {
            uploadModel.removeAttachment(data);
            // While the upload model has status 0, the picked model in the queue manager is
            // updated as well.
            if (uploadModel.status == 0) {
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(data);
            }
        }
        // A feed draft takes precedence over a comment draft when its attachment is removed.
        if(feed2 != null) {
            feed2.attachments.remove(data.attachmemt);
        } else if(parentComment2 != null) {
            parentComment2.attachments.remove(data.attachmemt);
        }
        // The attachment row is hidden once nothing is left.
        if (remaining.size() <= 0) {
            findViewById(R.id.share_attachment_item).setVisibility(View.GONE);
        }
        renderAttachments();
        updateActionButtonState(false, false);
        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();
    }

    private boolean isMangoContext() {
        return	(AppManager.isMangoDepartments || AppManager.isMangoGroups || AppManager.isMangoProjects);
    }

    private static void dismissDialog2(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * A null user does nothing and leaves the image's visibility unchanged.
     */
    private void loadUserPhoto(SimpleDraweeView image, ShareUser userModel) {
        if(userModel != null) {
            image.setVisibility(View.VISIBLE);
            // With a photo shape value of 2, the existing rounding params are switched to a
            // circle. If there are no rounding params, nothing changes.
            if(Utility.getPhotoShape(screenRef.get()) == 2) {
                RoundingParams roundingParams = image.getHierarchy().getRoundingParams();
                if(roundingParams != null) {
                    roundingParams.setRoundAsCircle(true);
                    image.getHierarchy().setRoundingParams(roundingParams);
                }
            }
            // The placeholder is set first, so it shows while the photo loads and whenever the URI
            // is empty.
            image.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(screenRef.get(),userModel.getName()));
            Uri uri;
            // A default photo or a null photo gets Uri.EMPTY, so only the placeholder is shown.
            if (Utility.isDefaultPhoto(userModel.getPhoto()) || userModel.getPhoto() == null){
                uri = Uri.EMPTY;
            }else {
                // Only spaces are escaped. For example, "a b.png" becomes "a%20b.png".
                uri = Uri.parse(userModel.getPhoto().replaceAll(" ", "%20"));
            }
            image.setImageURI(uri);
        }
    }
}
