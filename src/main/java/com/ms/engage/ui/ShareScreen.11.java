package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier
{

    private static final String TAG;

    private PopupWindow popupWindow;
    private boolean isCommentEnabled;
    private WeakReference<ShareScreen> screenRef;
    private String messageText;
    Project project;
    Feed feed;
    private RelativeLayout ccLayout;
    MentionMultiAutoCompleteTextView messageInput;
    private ColorPickerView colorPickerView;
    private int shareType;
    Feed feed2;
    private boolean ccAdded;
    TextView titleView;
    private MAUploadModel uploadModel;

    public String templatename;

    private AlertDialog alertDialog;
    String shareType2;
    AlertDialog confirmationDialog;

    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

    private String currentFeedId = "";
    private boolean hasPendingUpload = false;
    private boolean isFirstLoad = true;
    private boolean acknowledgeRequested;
    boolean isDraftPost;
    Boolean feedSendSuccess;
    Boolean isPublicPost;
    Boolean isScheduled;
    private Boolean fromPostDetail;
    String wikiTitle;
    boolean isAlert;
    boolean hasSearchOptions;
    public HashMap<String, String> deliveryModeList;
    boolean showGraySelection;
    boolean canSend;
    private boolean isEmployeeOnlyEnabled;
    boolean isTeamMode;
    private String pendingSubject;

    final ArrayList<Project> selectedProjects;

    ArrayList<String> selectedProjectIds;
    ArrayList<String> ccTeamIds;
    ArrayList<String> ccTeamNames;
    private final int primaryLimit;
    private final int secondaryLimit;

    private void showFooterDialog() {
        AlertDialog.Builder footerDialog = new AlertDialog.Builder(screenRef.get());
        footerDialog.setTitle("");
        View footerView = screenRef.get().getLayoutInflater().inflate(R.layout.dialog_share_screen_footer, null);

        footerView.findViewById(R.id.camera_dialog_btn).setOnClickListener(screenRef.get());
        footerView.findViewById(R.id.attach_file_dialog_btn).setOnClickListener(screenRef.get());
        footerView.findViewById(R.id.attach_gif_dialog_btn).setOnClickListener(screenRef.get());

        footerView.findViewById(R.id.record_audio_dialog_btn).setOnClickListener(screenRef.get());

        footerView.findViewById(R.id.gallery_dialog_btn).setOnClickListener(screenRef.get());
        footerView.findViewById(R.id.hashtag_dialog_btn).setOnClickListener(screenRef.get());

        hideGifButtonIfNotAllowed(footerView.findViewById(R.id.attach_gif_dialog_btn));
        hideView(footerView.findViewById(R.id.hashtag_dialog_btn), (TextView) footerView.findViewById(R.id.hashCount));

        // A direct message with share type 217 keeps only the GIF button. Camera, file, audio,
        // gallery and hashtag entries are hidden after their listeners are set.
        if (feed != null && feed instanceof DirectMessage && shareType == 217) {
            footerView.findViewById(R.id.camera_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.attach_file_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.record_audio_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.gallery_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.hashtag_dialog_btn).setVisibility(View.GONE);
        }

        footerDialog.setView(footerView);
        alertDialog = footerDialog.create();
        alertDialog.show();
        // The transparent window background leaves only the inflated footer layout's own
        // background visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Static bridge that forwards a view event to the screen.
    public static void forwardFooterClick(ShareScreen activity, View v) {
        activity.pausePlaybackIfActive(v);
    }

    private void addCapturedItems() {
        // Each captured item goes through addAttachment in list order. A missing extra adds
        // nothing.
        if (getIntent() != null && getIntent().getSerializableExtra("capturedList") != null) {
            ArrayList<CustomGalleryItem> mediaObjectArrayList = (ArrayList<CustomGalleryItem>) getIntent().getSerializableExtra("capturedList");
            for (CustomGalleryItem mediaObject : mediaObjectArrayList) {
                addAttachment(mediaObject);
            }
        }
    }

    private void resetAndFinish() {
        // These selections are static and shared, so they are cleared here to keep them from
        // carrying into the next compose screen.
        Cache.selectedPostCategory.clear();
        Cache.selectedPostHashtags.clear();
        isActivityPerformed = true;
        finish();
    }

    /**
     * The chooser is dismissed before the popup opens at uploadImageBtn. The fragment must be a
     * BlogSettingFragment, or the cast throws.
     */
    private void onUploadImageOptionSelected(Fragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        ((BlogSettingFragment) fragment).showPopupMenu(findViewById(R.id.uploadImageBtn));
    }

    private void openCamera() {
        Intent intent = KUtility.INSTANCE.getCameraIntent(screenRef.get());
        intent.putExtra("fromCompose", true);
        // Both the "video" template and a story collection request open the front camera in mode
        // 2. The match ignores case, and null values fall through to the default camera.
        if (templatename != null && templatename.equalsIgnoreCase("video")) {
            intent.putExtra("cameraFront", true);
            intent.putExtra("mode", 2);
        } else if (shareType2 != null && shareType2.equalsIgnoreCase("STORY_COLLECTION_REQUEST")) {
            intent.putExtra("cameraFront", true);
            intent.putExtra("mode", 2);
        }

        isActivityPerformed = true;
        // The result arrives under request code 8.
        startActivityForResult(intent, 8);
    }

    /**
     * Posts the message either to the selected teams ("GRP") or as a personal post ("FAV"). Each
     * side has three paths: no gallery or video items, a queued upload model, or attachments
     * already on feed2. A null or empty message only shows a mandatory-field toast.
     */
    private void submitShare(String message, boolean isTeam) {
        if (message != null && message.length() > 0) {

            messageText = message;

            // Keeps the raw input text in the shared cache before any branch runs.
            Cache.lastComposeMsg = messageInput.getText();

            if (isTeam) {

                // Neither list can have a negative size, so this only checks that both lists are
                // empty. The request then carries "[]" as its attachment list.
                if (galleryItems.size() <= 0 && videoItems.size() <= 0) {
                    String FeedTitleString = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, project.id, project.name, Utility.getFelixID(screenRef.get()), "",
                            String.valueOf(System.currentTimeMillis()), String.valueOf(project.isPrivate), "", FeedTitleString, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.isSecret = project.isSecret;
                    feed2.prjFeedVisibility = getVisibilityType(project);
                    feed2.teamTypeRequest = 202;
                    feed2.gifList.add(getFirstAttachmentPath());
                    feed2.isAcknowledge = acknowledgeRequested;
                    Log.i(TAG, "retTRY request ==> CATEGORY === null  projectId = " + ((MModel) project).id + "  Request TYpe = " + 202);
                    // Index 0 puts the locally built feed at the top of the feed and wall lists
                    // before the server request is sent.
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);

                    // App type 7 also lists the new post among notification feeds.
                    if (EngageApp.getAppType() == 7) {
                        FeedsCache.getInstance().addNotificationFeed(feed2);
                    }

                    // Cc team ids are sent comma-joined, or as an empty string when there are
                    // none. For example, ids "12" and "34" become "12,34".
                    RequestUtility.sendTeamRequest("[]", message, 202, selectedProjectIds, currentFeedId, getVisibilityType(project), getFirstAttachmentPath(), screenRef.get(), feed2.isAcknowledge, getHashtagKeys(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));

                } else if (uploadModel != null) {
                    String FeedTitleString = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, project.id, project.name, Utility.getFelixID(screenRef.get()), "",
                            String.valueOf(System.currentTimeMillis()), String.valueOf(project.isPrivate), "", FeedTitleString, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.feedRequestResponse = 1;
                    feed2.isSecret = project.isSecret;
                    feed2.prjFeedVisibility = getVisibilityType(project);
                    feed2.teamTypeRequest = 202;
                    feed2.gifList.add(getFirstAttachmentPath());
                    feed2.isAcknowledge = acknowledgeRequested;
                    // ccTeamIds and ccTeamNames are paired by index, so ccTeamNames must hold at
                    // least as many entries as ccTeamIds, or get(i) throws
                    // IndexOutOfBoundsException.
                    if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                        for (int i = 0; i < ccTeamIds.size(); i++) {
                            feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                        }
                    }

                    // Requires the queue manager to still hold a model under uploadModel.modelId,
                    // since the result is dereferenced directly.
                    MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    ((Feed) mModelTmp.modelObj).feedMessage = message;
                    ((Feed) mModelTmp.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                    mModelTmp.isSendClicked = true;
                    // The queued model's message and send flag are set before the request is
                    // queued, so the queued send carries the final text.
                    MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);

                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);

                    if (EngageApp.getAppType() == 7) {
                        FeedsCache.getInstance().addNotificationFeed(feed2);
                    }

                } else {
                    // This path reuses the feed2 built earlier on this screen; it is rebuilt only
                    // after attachments are re-attached below.
                    feed2.isAcknowledge = acknowledgeRequested;
                    feed2.feedRequestResponse = 1;
                    // Element 0 is a joined id string and element 1 a list of ids. When the list
                    // is non-empty, the feed is rebuilt only if attachmentItems2 still has items.
                    // Otherwise the string form is sent directly.
                    Object[] attachmentArr = Utility.getAttachmentIds(feed2);
                    ArrayList<String> attachmentIds = (ArrayList<String>) attachmentArr[1];
                    if (attachmentIds != null && attachmentIds.size() > 0) {

                        if (attachmentItems2.size() > 0) {
                            attachGalleryItems(attachmentItems2);

                            String FeedTitleString = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
                            buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, project.id, project.name, Utility.getFelixID(screenRef.get()), "",
                                    String.valueOf(System.currentTimeMillis()), String.valueOf(project.isPrivate), "", FeedTitleString, getMyImageUrl(), "", "", "", "false", 0, "false");
                            feed2.isSecret = project.isSecret;
                            feed2.prjFeedVisibility = getVisibilityType(project);
                            feed2.teamTypeRequest = 202;
                            feed2.gifList.add(getFirstAttachmentPath());
                            if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                                for (int i = 0; i < ccTeamIds.size(); i++) {
                                    feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                                }
                            }

                            MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                            ((Feed) mModelTmp.modelObj).feedMessage = message;
                            ((Feed) mModelTmp.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                            mModelTmp.isSendClicked = true;
                        }
                    } else {
                        String sFeedIds = (String) attachmentArr[0];
                        RequestUtility.sendTeamRequest(sFeedIds, message, 202, selectedProjectIds, currentFeedId, getVisibilityType(project), getFirstAttachmentPath(), screenRef.get(), feed2.isAcknowledge, getHashtagKeys(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));
                    }
                }
            } else {

                // Personal posts pass empty project name and id fields to the title and feed
                // builders.
                if (galleryItems.size() <= 0 && videoItems.size() <= 0) {
                    String fTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "FAV", Engage.myFullName, message, "", "", Utility.getFelixID(screenRef.get()), "",
                            String.valueOf(System.currentTimeMillis()), "", "", fTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.feedRequestResponse = 1;
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);
                    if (EngageApp.getAppType() == 7) {
                        FeedsCache.getInstance().addNotificationFeed(feed2);
                    }
                    RequestUtility.sendFeedRequest("[]", message, currentFeedId, getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                } else {
                    if (uploadModel != null) {

                        String fTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
                        buildAndMergeFeed(currentFeedId, "FAV", Engage.myFullName, message, "", "", Utility.getFelixID(screenRef.get()), "",
                                String.valueOf(System.currentTimeMillis()), "", "", fTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                        feed2.feedRequestResponse = 1;

                        MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        // The personal path skips the text update when the queue no longer has the
                        // model, but still sends and caches feed2.
                        if (mModelTmp != null) {
                            ((Feed) mModelTmp.modelObj).feedMessage = message;
                            mModelTmp.isSendClicked = true;
                        }

                        MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);

                        FeedsCache.getInstance().addFeed(feed2, 0);
                        FeedsCache.getInstance().addWallFeed(feed2, 0);
                        if (EngageApp.getAppType() == 7) {
                            FeedsCache.getInstance().addNotificationFeed(feed2);
                        }

                        feed2.gifList.add(getFirstAttachmentPath());
                        // Returns straight after completeSharing so the shared call at the end of
                        // the method does not run a second time.
                        completeSharing();
                        return;
                    }
                    feed2.feedRequestResponse = 1;
                    Object[] attachmentArr = Utility.getAttachmentIds(feed2);
                    ArrayList<String> attachmentIds = (ArrayList<String>) attachmentArr[1];
                    if (attachmentIds != null && attachmentIds.size() > 0) {
                        if (attachmentItems2.size() > 0) {
                            attachGalleryItems(attachmentItems2);

                            String fTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
                            buildAndMergeFeed(currentFeedId, "FAV", Engage.myFullName, message, "", "", Utility.getFelixID(screenRef.get()), "",
                                    String.valueOf(System.currentTimeMillis()), "", "", fTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                            MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                            ((Feed) mModelTmp.modelObj).feedMessage = message;
                            mModelTmp.isSendClicked = true;
                            feed2.gifList.add(getFirstAttachmentPath());
                        }
                    } else {
                        String sFeedIds = (String) attachmentArr[0];
                        RequestUtility.sendFeedRequest(sFeedIds, message, currentFeedId, getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                    }
                }
            }
            // Runs once for every path that reached this point without returning, including the
            // branches that only attach items.
            completeSharing();
        } else {
            // The message joins the two localized strings with a single space.
            String mandatoryMessage = getString(R.string.please_enter) + " " + getString(R.string.message);
            Utility.showMandatoryFieldToast(screenRef.get(), mandatoryMessage);
        }
    }

    private void updateGifLayout(boolean isUpdate) {
        int visibility;
        // GIF input is shown only when GIFs are enabled app-wide and comments are enabled. When it
        // is hidden and isUpdate is false, footer_inner_layout keeps its current visibility.
        if (Engage.isGIFEnabled && isCommentEnabled) {
            visibility = View.VISIBLE;
            findViewById(R.id.gif_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.gif_layout).setOnClickListener(screenRef.get());
        } else {
            visibility = View.GONE;
            findViewById(R.id.gif_layout).setVisibility(View.GONE);
            if (!isUpdate) return;
        }
        findViewById(R.id.footer_inner_layout).setVisibility(visibility);
    }

    // Static bridge that forwards a checked-state change to the screen.
    public static void forwardCheckedChange(ShareScreen activity, CompoundButton buttonView, boolean isChecked) {
        activity.setPermissionChecked(buttonView, isChecked);
    }

    private void updateProjectChipDisplay() {

        Fragment prev = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
        Fragment blog_fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
        // The wiki fragment takes precedence over the blog fragment. Either one is used only when
        // at least one project is selected; otherwise the main input chips are rebuilt.
        if (prev != null && !selectedProjectIds.isEmpty()) {
            ((CreateWikiFragment) prev).addProjectChip();
        } else if (blog_fragment != null && !selectedProjectIds.isEmpty()) {
            ((BlogSettingFragment) blog_fragment).addProjectChip();
        } else {

            // Keep only the trailing input field while the project chips are rebuilt
            AutoCompleteTextView tmp = (AutoCompleteTextView) ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(((ChipGroup) findViewById(R.id.inputChipGroup)).getChildCount() - 1);
            ((ChipGroup) findViewById(R.id.inputChipGroup)).removeAllViews();
            ((ChipGroup) findViewById(R.id.inputChipGroup)).addView(tmp);

            // Rebuilt from selectedProjectIds in id order, so the two lists match after every
            // refresh.
            selectedProjects.clear();

            for (String id : selectedProjectIds) {
                // Every selected id must resolve in MATeamsCache, since the project's fields are
                // read without a null check.
                Project project = MATeamsCache.getProject(id);
                MentionModel mentionModel1 = new MentionModel(project.name, project.hasDefaultPhoto, false, project.profileImageUrl, project, false, project.teamHumanMention);

                selectedProjects.add(project);

                // Called before each chip is added, once per project.
                refreshMentionFlag();
                addMentionChip(mentionModel1, (ChipGroup) findViewById(R.id.inputChipGroup));
            }
        }
    }

    private void updateDeliveryState() {
        // Counts delivery modes whose value is "1". For example, values "1", "0", "1" give 2. With
        // none enabled, the user is told and settings are not shown.
        Iterator<String> iterator = deliveryModeList.values().iterator();
        int counter = 0;
        while (iterator.hasNext()) {
            if (iterator.next().equals("1"))
                counter++;
        }
        if (counter == 0) {
            showNoDeliveryModeDialog();
            return;
        }

        // Drafts get the edit-post title; otherwise the share type string is used as the header.
        configureHeader(isDraftPost ? getString(R.string.str_edit_post) : shareType2, true);

        // Search options switch the post to alert mode once, and only when delivery modes exist.
        if (hasSearchOptions && !deliveryModeList.isEmpty()) {
            isAlert = true;
            hasSearchOptions = false;
        }

        showBlogSettings();
    }

    private void showCcField(View view) {
        // The cc button is hidden and the layout's click listener cleared, so tapping the expanded
        // field does not re-run this setup.
        findViewById(R.id.cc_btn).setVisibility(View.GONE);
        ccLayout.setVisibility(View.VISIBLE);
        ccLayout.setOnClickListener(null);
        ((TextView) findViewById(R.id.cc_plus_icon)).setText(R.string.fal_fa_users_medical);
        findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
        initCcSelector((AutoCompleteTextView) findViewById(R.id.ccAutoCompleteTextView), (ChipGroup) findViewById(R.id.cc_title_chips));
    }

    private void openColleagueSelection() {
        // The selector opens only after the colleague list is loaded. It returns under request
        // code 203 with the current member ids passed in.
        if (MAColleaguesCache.colleaguesList != null) {
            isActivityPerformed = true;
            Intent intent = new Intent(getApplicationContext(), AddCoworkerScreen.class);
            intent.putExtra("action", 0);
            intent.putExtra("canServerSearch", true);
            intent.putExtra("list_type", 3);
            intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
            startActivityForResult(intent, 203);
        } else {
            MAToast.makeText(getApplicationContext(), getString(R.string.empty_colleague_list_msg), Toast.LENGTH_SHORT);
        }
    }

}
