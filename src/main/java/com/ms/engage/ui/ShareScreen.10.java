package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import com.ms.engage.widget.exoplyer2.StreamingView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import ms.imfusion.model.MModel;

/**
 * Compose screen for sharing posts, questions, direct messages and stories, with attachments,
 * hashtags and cc teams.
 */
@SuppressLint({"InflateParams"})
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    Post post;
    private PopupWindow emojiconPopup;
    private WeakReference<ShareScreen> activityRef;
    private String messageText;
    Project project;
    Feed feed;
    MentionMultiAutoCompleteTextView messageInput;
    private Dialog activeDialog;
    public MAToolBar headerBar;
    private ColorPickerView colorPickerView;
    private MediaPlayer mediaPlayer;
    protected boolean isSchedule;
    private int shareType;
    Feed composedFeed;
    private boolean hasPendingUpload;
    TextView headerTextView;
    private MAUploadModel uploadModel;
    String screenTitle;

    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();

    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();

    private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();

    private final ArrayList<CustomGalleryItem> selectedItems = new ArrayList<>();

    private String currentFeedId = "";
    private boolean hideTeam = false;

    private String draftId = null;
    private boolean draftMode = false;

    boolean isDraftPost;
    boolean hasWikiDraftDialog;
    public boolean isShareStory;
    Boolean feedSendSuccess;
    Boolean isDiscardFlag;
    private Boolean fromPostDetail;
    String colorSpec;
    boolean isUploadPending;
    boolean ccAdded;
    private boolean isEmployeeOnlyEnabled;
    boolean isTeamMode;
    private String pendingSubject;
    ArrayList<String> selectedProjectIds;
    // This list runs parallel to ccTeamNames by index. sendQuestion pairs entry i of each into the
    // feed's cc map.
    ArrayList<String> ccTeamIds;
    ArrayList<String> ccTeamNames;

    private final int requestCode;

    // Requests the recent direct messages of the chosen members when the selection changed.
    private void fetchRecentDirectMessages(ArrayList<String> selectedMembers) {
        boolean isDataModified = setSelectedIfChanged(selectedMembers);

        // A fetch happens only when the member selection changed and topic-based DMs are off.
        // draftId is cleared on both paths, whatever the selection.
        if (isDataModified && !ConfigurationCache.dmTopicBaseEnabled) {
            draftId = null;
            String[] memberIdArray = new String[selectedMembers.size()];
            selectedMembers.toArray(memberIdArray);
            if (headerBar != null) {
                headerBar.showProgressLoaderInUI();
            }
            RequestUtility.getRecentDirectMessagesRequest(activityRef.get(), activityRef.get(), memberIdArray);
        }else{
            draftId = null;
        }
    }

    // Positive, negative and neutral clicks all submit the same text and then dismiss the dialog,
    // so the pressed button does not change what is sent.
    private void onPositiveDialogClick(String spanText,
                                       DialogInterface dialog, int which) {
        submitShare(spanText);
        dialog.dismiss();
    }

    private void openDirectMessageRecipientPicker() {

        isActivityPerformed = true;
        Intent intent = new Intent(ShareScreen.this.getApplicationContext(), AddCoworkerScreen.class);
        intent.putExtra("action", 1);
        intent.putExtra("list_type", 0);
        intent.putExtra("canServerSearch", true);
        intent.putStringArrayListExtra("colleague_id_list",getMemberIds());
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("allowSpace", true);
        intent.putExtra("fromAward", true);
        intent.putExtra("fromTask", true);
        // The result comes back under request code 203. The picker opens preloaded with the
        // current member ids.
        startActivityForResult(intent, 203);

        // Team targeting is cleared as soon as the picker starts, not when it returns. A cancelled
        // pick still leaves the compose in non-team mode with no project. selectedProjectIds must
        // be non-null here.
        isTeamMode = false;
        project = null;
        selectedProjectIds.clear();
        TextView btnPostType = (TextView) findViewById(R.id.notify_followers_switch);
        btnPostType.setText(getString(R.string.str_notify_follower));
    }

    // Sends a question feed, and null or empty text only shows a toast. With flag true the
    // question targets project, which must then be non-null because its name and id are read. With
    // flag false it is built as a "FAV" feed with no project and an empty visibility.
    private void sendQuestion(String spanText, boolean flag){
        if(spanText == null || spanText.length() <= 0)
        {
            String message = getString(R.string.please_enter)+" "+getString(R.string.str_question);
            Utility.showMandatoryFieldToast(activityRef.get(), message);
            return;
        }
        messageText = spanText;
        Cache.lastComposeMsg = messageInput.getText();
        this.composedFeed.gifList.add(getFirstAttachmentPath());
        // There are three send paths. With media and a queued upload model, the final text goes
        // into that model and the queue sends it. With media and no model, the request is built
        // from the feed's attachment ids. With no media, the question is sent at once with a "[]"
        // attachment list.
        if(galleryItems.size() > 0 || videoItems.size() > 0) {
            if(uploadModel != null) {
                if(flag)
                {
                    String encMessageBodyTemp	= Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "GRP", "Android", project.name, "", spanText, project.id,currentFeedId,hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, project.id, this.project.name, Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                            String.valueOf(this.project.isPrivate), "Q" , encMessageBodyTemp, getMyImageUrl() , "","","","false",0, "false");
                    composedFeed.prjFeedVisibility = getVisibilityType(this.project);
                    // ccTeamIds and ccTeamNames are parallel lists, so the name at index i belongs
                    // to the id at index i. The loop walks the ids, so the names list must be at
                    // least as long.
                    if(!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()){
                        for(int i=0; i<ccTeamIds.size(); i++)
                            composedFeed.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                    }
                }
                else
                {
                    String encMessageBodyTemp = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "FAV", "Android", "", "", spanText, "",currentFeedId,hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, "", "", Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "", "Q" , encMessageBodyTemp, getMyImageUrl(), "","","","false",0, "false");
                    composedFeed.prjFeedVisibility = "";
                }

                // This is set on the composed feed before it is queued or cached.
                composedFeed.feedRequestResponse = 1;
                MAUploadModel uploadedModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                ((Feed)uploadedModel.modelObj).feedMessage =  (spanText);
                ((Feed)uploadedModel.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                uploadedModel.isSendClicked = true;
                MAUploadModelQManager.getInstance().sendRequestForFeed(composedFeed,fromPostDetail,feedSendSuccess);
                FeedsCache.getInstance().addFeed(composedFeed, 0);
                FeedsCache.getInstance().addWallFeed(composedFeed, 0);

                // App type 7 also adds the feed to the notification feed list.
                if (EngageApp.getAppType() == 7) {
                    FeedsCache.getInstance().addNotificationFeed(composedFeed);
                }

                completeSharing();
                // Returning here keeps the completeSharing call at the end of the method from
                // running a second time. Every other path reaches that final call exactly once.
                return;

            }
            int feedType = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers;
            composedFeed.feedRequestResponse = 1;
            // Index 0 holds the attachment id string passed to the request, and index 1 holds the
            // feed's attachment list. When that list has entries, only the queued model is updated
            // here, and this method sends no request.
            Object[] attachments = Utility.getAttachmentIds(composedFeed);
            ArrayList feedAttachments = (ArrayList)attachments[1];
            if(feedAttachments != null && feedAttachments.size()>0) {
                if (selectedItems.size() > 0) {
                    attachGalleryItems(selectedItems);
                    if(flag)
                    {
                        String encMessageBodyTemp = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "GRP", "Android", project.name, "", spanText, project.id,currentFeedId,hasRecipients());
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, project.id,this.project.name, Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                                String.valueOf(this.project.isPrivate), "Q", encMessageBodyTemp,getMyImageUrl(),"","","","false",0, "false");
                        composedFeed.prjFeedVisibility = getVisibilityType(this.project);
                        if(!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()){
                            for(int i=0; i<ccTeamIds.size(); i++)
                                composedFeed.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                        }
                    }
                    else
                    {
                        String encMessageBodyTemp = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "FAV", "Android", "", "", spanText, "",currentFeedId,hasRecipients());
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, "", "", Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "", "Q" , encMessageBodyTemp, getMyImageUrl(),"","","","false",0, "false");
                        composedFeed.prjFeedVisibility = "";
                    }
                    MAUploadModel uploadedModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    ((Feed)uploadedModel.modelObj).feedMessage = (spanText);
                    ((Feed) uploadedModel.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                    uploadedModel.isSendClicked = true;

                }
            }
            else{
                // Team questions take the project's visibility; all others send an empty
                // visibility.
                if(flag)
                    composedFeed.prjFeedVisibility = getVisibilityType(this.project);
                else
                    composedFeed.prjFeedVisibility = "";

                // Cc teams go as one comma-joined string; for example, ids 12 and 40 become
                // "12,40". With no cc teams the value is "".
                RequestUtility.sendQuestionFeedRequest((String)attachments[0], spanText, feedType, selectedProjectIds, composedFeed.prjFeedVisibility, currentFeedId,getFirstAttachmentPath(),getHashtagKeys(), activityRef.get(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));
            }
        }
        else{
            int feedType = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers;
            if(flag)
            {
                String encMessageBodyTemp	= Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "GRP", "Android", project.name, "", spanText, project.id,currentFeedId,hasRecipients());
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, project.id, this.project.name, Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                        String.valueOf(this.project.isPrivate), "Q", encMessageBodyTemp,getMyImageUrl() , "","","","false",0, "false");

                composedFeed.prjFeedVisibility = getVisibilityType(this.project);
            }
            else {
                String encMessageBodyTemp	= Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "FAV", "Android", "", "", spanText, "",currentFeedId,hasRecipients());
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, "", "", Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                        "", "Q", encMessageBodyTemp,getMyImageUrl() , "","","","false",0, "false");
                composedFeed.prjFeedVisibility = "";
            }
            // With no media, the feed is cached before the request is sent.
            FeedsCache.getInstance().addFeed(composedFeed, 0);
            FeedsCache.getInstance().addWallFeed(composedFeed, 0);

            if (EngageApp.getAppType() == 7) {
                FeedsCache.getInstance().addNotificationFeed(composedFeed);
            }
            RequestUtility.sendQuestionFeedRequest("[]", spanText, feedType, selectedProjectIds,composedFeed.prjFeedVisibility, currentFeedId,getFirstAttachmentPath(),getHashtagKeys(),activityRef.get(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));
        }
        completeSharing();
    }

    private void showDiscardDialog() {
        // Both flags are reset to FALSE every time the dialog opens.
        isDiscardFlag = feedSendSuccess = Boolean.FALSE;
        // Direct message compose with topic-based DMs offers saving a draft instead of discarding.
        boolean isDMTap = (ConfigurationCache.dmTopicBaseEnabled || draftMode)
                && shareType == 0
                && screenTitle != null
                && screenTitle.equals(getString(R.string.send_direct_messages));
        int cancelBtnRes;
        // Share types 217 and 218 always get the cancel-edit label, even when the direct-message
        // draft layout applies.
        if (shareType == 217 || shareType == 218) {
            cancelBtnRes = R.string.str_cancel_edit_text;
        } else {
            cancelBtnRes = isDMTap ? R.string.str_dm_save_as_draft : R.string.str_discard_text;
        }
        int titleRes = isDMTap ? R.string.str_dm_draft_list : R.string.discard;
        activeDialog = UiUtility.getDialogBoxForDiscart(activityRef.get(),
                activityRef.get(),
                titleRes,
                cancelBtnRes);

        // Both buttons carry the same tag, chosen by whether the direct-message draft dialog
        // applies.
        String tag;
        if (isDMTap) {
            activeDialog.findViewById(R.id.signout_yes_btn_id)
                    .setTag(tag = "TAG_DISCARD_DM_DRAFT");
        } else {
            activeDialog.findViewById(R.id.signout_yes_btn_id)
                    .setTag(tag = "TAG_Discard");
        }
        activeDialog.findViewById(R.id.signout_no_btn_id).setTag(tag);
        // On servers passing the 13.2 check, the write-a-post and create-a-wiki screens get a
        // save-as-draft dialog. Every other case gets the two buttons side by side with a 20dp
        // gap.
        if (Utility.isServerVersion13_2(activityRef.get())) {
            if(screenTitle != null ) {
                // Titles are compared with localized strings, so screenTitle must come from the
                // same resources for these branches to match.
                if (screenTitle.equals(getString(R.string.str_write_a_post))) {
                    ((TextView) activeDialog.
                            findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_dm_save_as_draft));
                    activeDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                    if (post == null) {
                        if (isSchedule)
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_schedule));

                        // With no existing post, the no button is hidden and the cancel button
                        // takes the discard label.
                        activeDialog.findViewById(R.id.signout_no_btn_id).setVisibility(View.GONE);

                        ((TextView) activeDialog.findViewById(R.id.cancel)).setText(R.string.discard);
                    } else {
                        if (post.isScheduled) {
                            ((TextView) activeDialog.
                                    findViewById(R.id.message_txt)).setText(R.string.str_schedule_post);
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_no_btn_id)).setText(getString(R.string.str_discard_draft));
                            ((TextView) activeDialog.
                                    findViewById(R.id.title)).setText(getString(R.string.str_schedule));
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_schedule));


                        } else {
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_no_btn_id)).setText(getString(R.string.str_discard_draft));
                        }
                    }
                    // This flag is set whenever this dialog variant is shown, for new and existing
                    // posts alike.
                    isDraftPost = true;
                } else if (screenTitle.equals(getString(R.string.create_a_wiki))) {
                    ((TextView) activeDialog.
                            findViewById(R.id.message_txt)).setText(R.string.str_cancel_edit_text);
                    ((TextView) activeDialog.
                            findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_dm_save_as_draft));
                    activeDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                    if (post == null) {
                        activeDialog.findViewById(R.id.signout_no_btn_id).setVisibility(View.GONE);
                        ((TextView) activeDialog.findViewById(R.id.cancel)).setText(R.string.discard);
                    } else {
                        ((TextView) activeDialog.
                                findViewById(R.id.signout_no_btn_id)).setText(getString(R.string.str_discard_draft));
                    }

                    hasWikiDraftDialog = true;
                } else {
                    ((LinearLayout) activeDialog.findViewById(R.id.signout_btn_layout)).setOrientation(LinearLayout.HORIZONTAL);
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.signout_no_btn_id).getLayoutParams();
                    layoutParams.rightMargin = UiUtility.dpToPx(activityRef.get(),20.0f);
                }
            }
            else{
                ((LinearLayout) activeDialog.findViewById(R.id.signout_btn_layout)).setOrientation(LinearLayout.HORIZONTAL);
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.signout_no_btn_id).getLayoutParams();
                layoutParams.rightMargin = UiUtility.dpToPx(activityRef.get(),20.0f);
            }
        }else{
            ((LinearLayout) activeDialog.findViewById(R.id.signout_btn_layout)).setOrientation(LinearLayout.HORIZONTAL);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.signout_no_btn_id).getLayoutParams();
            layoutParams.rightMargin = UiUtility.dpToPx(activityRef.get(),20.0f);
        }

        activeDialog.show();
    }

    private String getHashtagKeys() {
        String hashtagKeys = "";
        // Servers failing the 14.2 check get an empty string. Otherwise the result is the selected
        // keys in bracketed list form, for example "[travel, news]", or "[]" when none are
        // selected.
        if(Utility.isServerVersion14_2(activityRef.get())){
            hashtagKeys = Cache.selectedHashTagsForCompose.keySet().toString();
        }
        return hashtagKeys;
    }

    private void onNegativeDialogClick(String spanText,
                                       DialogInterface dialog, int which) {
        submitShare(spanText);
        dialog.dismiss();
    }

    private void openAttachment(Attachment attachment) {

        boolean isVideo = FileUtility.isVideoAttachment(attachment);
        boolean isImage = false;

        // An image needs both a preview URL and an image file extension.
        if(attachment.previewURL != null && FileUtility.isImageExtension(attachment.name))
            isImage = true;

        // Video, streamable and audio checks come first, so a file that also passes the image test
        // opens in the player. An attachment matching neither test opens nothing.
        if(isVideo || Utility.canStreamVideo(attachment) || FileUtility.isAudio(attachment.name))
        {
            Intent intent = new Intent(ShareScreen.this.getApplicationContext(), StreamingView.class);
            // The mobile video URL is used in place of the plain URL when present.
            intent.putExtra("url", attachment.videoURLMobile != null ? attachment.videoURLMobile : attachment.url);
            intent.putExtra("streamingUrl", attachment.mobileStreamingUrl);
            intent.putExtra("videoURL",attachment.videoURL);
            intent.putExtra("content_type",attachment.contentType);
            intent.putExtra("file_name", attachment.name);

            if(FileUtility.isAudio(attachment.name))
            intent.putExtra("isAudio",true);

            isActivityPerformed = true;
            startActivity(intent);
        }
        else if(isImage)
        {
            Intent intent = new Intent(ShareScreen.this.getApplicationContext(), ImagePageViewerActivity.class);
            intent.putExtra("name", attachment.name);
            intent.putExtra("image_url", attachment.previewURL);
            intent.putExtra("fromChat", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            isActivityPerformed = true;
            startActivity(intent);
        }
    }

    // Updates an existing story. An attachment with status 1 is sent by its id. One with any
    // status other than 1 or 2 is uploaded through the queue first. Otherwise the update carries
    // no attachment id.
    private void sendStoryUpdate(){
        // Edit Story
        String title = messageInput.getText().toString();

        if ((galleryItems.size() > 0 || videoItems.size() > 0) || attachmentItems.size() > 0) {
            // Whenever any attachment list is non-empty, selectedItems must hold at least one
            // item, because its first entry is read unconditionally here.
            if (selectedItems.get(0).attachmemt.status == 1) {
                RequestUtility.sendUpdateStoryRequest(activityRef.get(), ((MModel) feed).id, title, getFirstAttachmentPath(), ((MModel) selectedItems.get(0).attachmemt).id);
            } else if (selectedItems.size() > 0 && selectedItems.get(0).attachmemt.status != 2){
                attachGalleryItems(selectedItems);
                buildAndMergeFeed(((MModel) feed).id, "GRP", Engage.myFullName, title,"" , getFirstAttachmentPath(), Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                        "", "STORY_COLLECTION_REQUEST", "", getMyImageUrl(), "","","","false",0, "false");
                // uploadModel must be non-null here, and the queued model is marked as
                // sent-clicked.
                MAUploadModel uploadedModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                uploadedModel.isSendClicked = true;
            } else {
                RequestUtility.sendUpdateStoryRequest(activityRef.get(), ((MModel) feed).id, title,  getFirstAttachmentPath(), "");
            }
        } else {
            RequestUtility.sendUpdateStoryRequest(activityRef.get(), ((MModel) feed).id, title,  getFirstAttachmentPath(), "");
        }
        // The screen finishes right after the request or upload is started, on every path.
        resetAndFinish();
    }


    private void openFileChooser() {
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), FileChooserView.class);
        ArrayList<CustomGalleryItem> fileList = new ArrayList<>();
        // Only items whose mimeType starts with "file" are passed as the chooser's pre-selection.
        // Stories pass none, clear the current attachments and allow a single pick.
        if(selectedItems.size() > 0 && !isShareStory){
            for(CustomGalleryItem item:selectedItems){
                if(item.mimeType != null && item.mimeType.startsWith("file")){
                    fileList.add(item);
                }
            }
        }
        if(isShareStory){
            clearAttachments();
        }

        intent.putExtra("selected_list", fileList);
        intent.putExtra("isMultipleSelection", !isShareStory);
        intent.putExtra("fromCompose", true);
        startActivityForResult(intent, 8);
    }

    // Static entry point that forwards a permission dialog click to the given screen.
    public static void handleDialogClick(ShareScreen activity, TextView view, DialogInterface dialog, int which){
        activity.onPermissionSelected(view,dialog,which);
    }

    private ArrayList<HashtagModel> getSelectedHashtags() {
        ArrayList<HashtagModel> selectedHashtagArrayList = new ArrayList<>();
        // The order follows the map's iteration order. Each value is looked up again by the key's
        // string form, so keys must equal their toString.
        for (Map.Entry entry : Cache.selectedHashTagsForCompose.entrySet()) {
            selectedHashtagArrayList.add(Cache.selectedHashTagsForCompose.get(entry.getKey().toString()));
        }
        return selectedHashtagArrayList;
    }

    private void onNeutralDialogClick(String spanText,
                                      DialogInterface dialog, int which) {
        submitShare(spanText);
        dialog.dismiss();
    }

    private void openCcTeamSelector(){
        isActivityPerformed = true;
        Intent intent = new Intent(ShareScreen.this.getApplicationContext(), SelectProjects.class);
        intent.putExtra("action", 100);
        intent.putExtra("whichTeam", "TEAM");
        intent.putExtra("CCTEAM", true);
        // Current cc teams are passed for pre-selection only when there are any.
        if(ccTeamIds != null && ccTeamIds.size() > 0)
            intent.putExtra("projectId", ccTeamIds);
        startActivityForResult(intent, 5000);
    }

    private void submitShare() {
        String spanText = UiUtility.getTextFromSpan(messageInput.getText());
        boolean isTeamSelected = false;
        if(isTeamMode) {
            // A null team list counts as no team selected, and the share stops with a toast.
            if(selectedProjectIds == null || selectedProjectIds.isEmpty()) {
                Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.str_plz_select_team));
                return;
            }
            isTeamSelected = true;
        }
        submitShare(spanText,isTeamSelected);
    }

}
