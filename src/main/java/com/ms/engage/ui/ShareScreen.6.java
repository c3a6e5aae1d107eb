package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import ms.imfusion.model.MUser;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier
{
    private WeakReference<ShareScreen> activityRef;
    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    Feed feed2;
    private String currentFeedId = "";
    MentionMultiAutoCompleteTextView messageInput;
    private String commentId;
    private Boolean isSelectionRequired;

    private String defaultTitle,awardCategoryId;

    private String messageText;
    private Boolean fromPostDetail;
    Project project;
    protected Date archiveDateObj;
    protected boolean isArchivePost;
    private String postCategories;
    private boolean isAudioPrepared;
    private AwardSubCategoryModel awardSubCategory;
    private MediaPlayer mediaPlayer;
    private HashTagChooserFragment hashTagFragment;
    private boolean hasPendingUpload;
    private String draftId;
    private String draftMessage = "";
    private String pendingSubject;
    private boolean categoryLoaded;
    private Runnable pendingAction;
    boolean isUploadPending;
    TextView headerTextView;

    private MAUploadModel uploadModel;
    boolean ccAdded;
    private Dialog dialog2;
    ActivityResultLauncher<Intent> activityLauncher;
    boolean isTeamMode;
    private String categoryText;

    private final int requestCode;
    final ArrayList<Project> selectedProjects;
    ArrayList<String> selectedProjectIds, ccTeamNames;
    Boolean feedSendSuccess;



    private void buildAndMergeFeed(String feedId, String convType, String name, String message, String url, String thumbnail,
                                   String felixId, String convUserData, String createdTime, String isRead, String feedMessageType,
                                   String feedHeaderTitle, String urlSmall, String count, String isFeedRated, String commentable,
                                   String isPinned, int getFeedAction, String containsHtml){
        Feed model;
        // Only type "I" (the type submitIdea passes) goes through the longer constructor with the
        // decoded category text and defaultTitle. A null type falls to the shorter one.
        if (feedMessageType != null && feedMessageType.equals("I")){

            model = new Feed(feedId, convType, name, message, url, thumbnail, felixId, convUserData, "Android",
                    createdTime, isRead, feedMessageType, "", "", "", feedHeaderTitle, urlSmall, false, count, "", isFeedRated,
                    commentable, "", isPinned, getFeedAction, containsHtml, Utility.decodeUnicode(categoryText), defaultTitle);
        }else {
            model = new Feed(feedId, convType, name, message, url, thumbnail, felixId, convUserData,
                    "Android", createdTime, isRead, feedMessageType, "", "",
                    "", feedHeaderTitle, urlSmall, false, count, "", isFeedRated, commentable, "", isPinned, getFeedAction, containsHtml);

        }
        // The raw title is cleared before it is passed to processFeedHeaderTitle below, so the
        // header is built with no raw title.
        model.feedRawTitle = "";
        // The colleague lookup can miss. An empty name is then passed and the header is built from
        // the other fields.
        MUser colleague = MAColleaguesCache.getColleague(convUserData);
        model.feedHeaderTitle = UiUtility.processFeedHeaderTitle(colleague !=null ? colleague.name :"",convUserData,name,felixId,feedMessageType,thumbnail,model.feedRawTitle,convType);
        model.feedHeaderMessage = UiUtility.processFeedHeaderMessage(message);
        // Attachments and GIFs are copied from feed2 so that merging the new model does not drop
        // them.
        model.attachments = feed2.attachments;
        model.gifList = feed2.gifList;
        model.isFeedArchived = isArchivePost;
        model.postCategories = postCategories;
        // icon_url carries the formatted archive date, not an icon.
        model.icon_url = formatDate(archiveDateObj);
        model.hashTags = getSelectedHashtags();
        // This merges into feed2 instead of replacing it, so the same Feed object is the one later
        // added to the caches and upload queue.
        feed2.merge(model);


        // Filtering runs only when attachments exist.
        if (!feed2.attachments.isEmpty()) {
            Utility.filterAttachments(feed2);
        }

    }

    /**
     * Rebuilds videoItems in a fixed group order: videos, images, audio and "application", then
     * files. Existing items matching none of these prefixes are dropped during regrouping.
     */
    private void addAttachment(CustomGalleryItem attachmentId) {
        ArrayList<CustomGalleryItem> images = new ArrayList<>();
        ArrayList<CustomGalleryItem> videos = new ArrayList<>();
        ArrayList<CustomGalleryItem> audio = new ArrayList<>();
        ArrayList<CustomGalleryItem> files = new ArrayList<>();

        // Regroup the already selected items as videos, images, audio and files
        if(videoItems.size()>0)
        {
            for(CustomGalleryItem model : videoItems) {
                if ((model.mimeType.startsWith("video") || model.mimeType.equalsIgnoreCase("video"))) {
                    videos.add(model);
                } else if (model.mimeType.startsWith("image") || model.mimeType.equalsIgnoreCase("image")) {
                    images.add(model);
                } else if (model.mimeType.startsWith("audio") || model.mimeType.equalsIgnoreCase("audio") || model.mimeType.startsWith("application") ) {
                    audio.add(model);
                }else if (model.mimeType.startsWith("file") || model.mimeType.equalsIgnoreCase("file") || model.mimeType.startsWith("text") || model.mimeType.equalsIgnoreCase("text") ) {
                    files.add(model);

                }
            }
        }

        // Each newly added item of a known type gets an attachment whose id is the current time in
        // milliseconds. An unknown type goes to files, except "dummy", which is added to no list
        // and gets no attachment here.
        if (attachmentId.mimeType.startsWith("video")) {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
            videos.add(attachmentId);
        } else if (attachmentId.mimeType.startsWith("image")) {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
            images.add(attachmentId);
        } else if (attachmentId.mimeType.startsWith("audio") || attachmentId.mimeType.startsWith("application")) {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
            audio.add(attachmentId);
        } else if (attachmentId.mimeType.startsWith("file") || attachmentId.mimeType.startsWith("text"))  {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(),  draftMessage, currentFeedId);
            files.add(attachmentId);
        } else {
            if(!attachmentId.mimeType.equalsIgnoreCase("dummy")) {
                attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
                files.add(attachmentId);
            }
        }

        // videoItems is cleared and refilled from the groups, so the group order above holds after
        // every add.
        videoItems.clear();

        if(videos.size()>0)
        {
            videoItems.addAll(videos);
        }
        if(images.size()>0)
        {
            videoItems.addAll(images);
        }
        if(audio.size()>0)
        {
            videoItems.addAll(audio);
        }
        if(files.size()>0)
        {
            videoItems.addAll(files);
        }
        // The combined list is gallery items, attachment items and videoItems, sorted by updated
        // time. attachmentItems2 is replaced wholesale and the global count always mirrors its
        // size.
        ArrayList<CustomGalleryItem> allList = new ArrayList<>();
        if(galleryItems.size()>0)
            allList.addAll(galleryItems);
        if(attachmentItems.size()>0)
            allList.addAll(attachmentItems);
        allList.addAll(videoItems);
        Cache.getInstance().sortListByUpdatedTime(allList);
        attachmentItems2.clear();
        attachmentItems2.addAll(allList);
        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();

        // Only items whose URL is not already http(s) are queued for upload. Already-hosted items
        // are only listed.
        if(!attachmentId.attachmemt.url.startsWith("http"))
            addAttachmentToUpload(attachmentId);
    }





    private boolean isVersionSupported() {
        if (AppVersionChecker.compareSavedVersion(PulsePreferencesUtility.INSTANCE, activityRef.get(), "mangoapps_current_version", "0.0", "11.5") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Any result from the colleague picker resets feedSendSuccess to false. That value is later
     * handed to sendRequestForFeed.
     */
    private void onColleagueResult(ActivityResult activityResult) {
        feedSendSuccess = false;
    }






    /**
     * Validates title, then body, then sends by one of three paths. With no media, the request
     * goes out at once. With no upload model, it depends on the attachment ids. With an upload
     * model, the feed is queued through the upload manager.
     */
    private void submitIdea() {
        categoryText = ((EditText) findViewById(R.id.compose_title)).getText().toString();
        // Only the first selected team is used. When the teams cache misses, the search results
        // list is tried.
        Project project=null;
        if(selectedProjectIds.size()>0)
        {
            project = MATeamsCache.getProject(selectedProjectIds.get(0));
            if(project==null)
                project = (Project) MATeamsCache.searchProjectsList.getElement(selectedProjectIds.get(0));
        }

        String message = messageInput.getHtml();
        // The title must have non-whitespace text. The body is only checked for being non-empty
        // HTML.
        if(categoryText != null && categoryText.trim().length() == 0){
           Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.title_cant_be_blank));
        }
        else if(message==null || message.length()<=0)
        {
          Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.desc_cant_be_blank));
        }
        else{
            messageText = message;
            String roomName = "";
            // No gallery or video items means there is nothing to upload, so the request carries
            // "[]" as its attachment list.
            if (galleryItems.size() <= 0 && videoItems.size() <= 0) {


                String nameToHighlight = "<font color='" + Constants.COLOR_BLACK + "'><b>" + Engage.myFullName + "</b></font>";
                StringBuilder feedTitle = new StringBuilder();
                feedTitle.append(nameToHighlight);
                feedTitle.append(" ");
                // The header is HTML with the bold user name, then one of two strings depending on
                // whether a named team is set. For team "Design" it ends with "  in
                // <b>Design</b>". Without a team it ends after the string.
                feedTitle.append("<font color='").append(Constants.COLOR_FEED_TEXT).append("'>").append(getString(project!=null && !project.name.isEmpty() ? R.string.submitted_new_idea1 : R.string.submitted_new_idea)).append(project!=null && !project.name.isEmpty() ? "  in <font color='"+Constants.COLOR_BLACK+"'><b>"+UiUtility.formatConversation(project.id,project.name)+"</b></font>"+" "+"</font>":"");
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, Utility.decodeUnicode(message), roomName, roomName,
                        Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "N", "I",
                        feedTitle.toString(), getMyImageUrl(), "0", "Y", "Y",
                        "N", 1, "Y");

                if (project != null) {
                    feed2.convId = project.id;
                }

                // Index 0 puts the new idea at the top of both the main feed and the wall.
                FeedsCache.getInstance().addFeed(feed2, 0);
                FeedsCache.getInstance().addWallFeed(feed2, 0);
                RequestUtility.sendIdeaRequest("[]", Utility.encodeChars(message), categoryText, "false", currentFeedId,activityRef.get(), defaultTitle,project!=null ? project.id : null,buildHashtagString(),getSelectedCategoryText());
                completeSharing();
            } else {
                if(uploadModel==null) {
                    // feedRequestResponse is set to 1 before the attachment ids are read.
                    feed2.feedRequestResponse = 1;
                    // Element 0 is the attachment payload string sent with the request. Element 1
                    // is the list of ids.
                    Object[] tmpData = Utility.getAttachmentIds(feed2);
                    ArrayList<String> attachmentIds = (ArrayList<String>) tmpData[1];
                    if (attachmentIds == null || attachmentIds.size() <= 0) {
                        RequestUtility.sendIdeaRequest((String) tmpData[0], Utility.encodeChars(message), categoryText, "false", currentFeedId, activityRef.get(), defaultTitle, project!=null ? project.id : null,buildHashtagString(),getSelectedCategoryText());

                    } else if (attachmentItems2.size() > 0) {
                        attachGalleryItems(attachmentItems2);
                        String nameToHighlight = "<font color='" + Constants.COLOR_BLACK + "'><b>" + Engage.myFullName + "</b></font>";
                        StringBuilder feedTitle = new StringBuilder();
                        feedTitle.append(nameToHighlight);
                        feedTitle.append(" ");
                        feedTitle.append("<font color='").append(Constants.COLOR_FEED_TEXT).append("'>").append(getString(project != null && !project.name.isEmpty() ? R.string.submitted_new_idea1 : R.string.submitted_new_idea)).append(project!=null && !project.name.isEmpty() ? "  in <font color='"+Constants.COLOR_BLACK+"'><b>"+UiUtility.formatConversation(project.id,project.name)+"</b></font>"+" "+"</font>":"");
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, Utility.decodeUnicode(message), roomName, roomName,
                                Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "N", "I",
                                feedTitle.toString(), getMyImageUrl(), "0", "Y", "Y",
                                "N", 1, "Y");
                        feed2.ideaTitle = categoryText;
                        feed2.ideaCampId = defaultTitle;
                        feed2.hashtagModelList = buildHashtagString();
                        feed2.subCategory = getSelectedCategoryText();
                        if (project != null) {
                            feed2.convId = project.id;
                        }
                        MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        Feed model = (Feed) modelById.modelObj;
                        model.feedMessage = message;
                        modelById.isSendClicked = true;
                    }
                }else {
                    String nameToHighlight = "<font color='" + Constants.COLOR_BLACK + "'><b>" + Engage.myFullName + "</b></font>";
                    StringBuilder feedTitle = new StringBuilder();
                    feedTitle.append(nameToHighlight);
                    feedTitle.append(" ");
                    feedTitle.append("<font color='").append(Constants.COLOR_FEED_TEXT).append("'>").append(getString(project != null && !project.name.isEmpty() ? R.string.submitted_new_idea1 : R.string.submitted_new_idea)).append(project!=null && !project.name.isEmpty() ? "  in <font color='"+Constants.COLOR_BLACK+"'><b>"+UiUtility.formatConversation(project.id,project.name)+"</b></font>"+" "+"</font>":"");
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, Utility.decodeUnicode(message), roomName, roomName,
                            Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "N", "I",
                            feedTitle.toString(), getMyImageUrl(), "0", "Y", "Y",
                            "N", 1, "Y");
                    feed2.ideaTitle = categoryText;
                    feed2.ideaCampId = defaultTitle;
                    feed2.hashtagModelList = buildHashtagString();
                    feed2.subCategory = getSelectedCategoryText();
                    feed2.feedRequestResponse = 1;
                    if (project != null) {
                        feed2.convId = project.id;
                    }
                    MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    // The upload model may already have left the queue, so it is null-checked
                    // before being marked as sent.
                    if(modelById!=null) {
                        Feed model = (Feed) modelById.modelObj;
                        model.feedMessage = message;
                        modelById.isSendClicked = true;
                    }
                    // The request is queued before the feed is added to the caches.
                    // feedSendSuccess travels with it.
                    MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);

                }
                // completeSharing runs on every attachment path, whether the request was sent
                // directly or queued.
                completeSharing();
            }


        }
    }


    private void showAttachmentDialog(CustomGalleryItem item)
    {
        dialog2 = new Dialog(activityRef.get());
        dialog2.setTitle(getString(R.string.str_attachment));
        dialog2.setContentView(R.layout.attachment_view_dialog_layout);

        // This strips the last extension for display: "report.final.pdf" shows as "report.final".
        // A name with no dot is shown whole.
        String fileName = item.fileName.substring(0, item.fileName.lastIndexOf(".") == -1 ? item.fileName.length() : item.fileName.lastIndexOf("."));
        ((TextView)dialog2.findViewById(R.id.msg_txt)).setText(fileName);
        dialog2.findViewById(R.id.date_txt).setVisibility(View.GONE);
        ((TextView)dialog2.findViewById(R.id.size_txt)).setText(FileUtility.getFileSize(item.fileSize));
        ((ImageView)dialog2.findViewById(R.id.profile_img)).setImageResource(FileUtility.getImageForExtension(item.sdcardPath));

        dialog2.findViewById(R.id.view_btn_id).setOnClickListener(v -> viewItem(item));
        dialog2.findViewById(R.id.remove_btn_id).setOnClickListener(v -> clearAttachment(item));
        // Done passes the item back through addAttachment, which regroups the lists and recounts
        // attachments, then closes the dialog.
        dialog2.findViewById(R.id.done_btn_id).setOnClickListener(v -> {
                    addAttachment(item);
                    dialog2.dismiss();
                }
        );
        dialog2.show();
        dialog2.findViewById(R.id.msg_txt).setOnFocusChangeListener((v, hasFocus) -> {

        });
    }

    private String getComposeText() {
        // HTML is returned only when selection is required and rich text is on. Otherwise the text
        // is taken from the spans.
        return isSelectionRequired && messageInput.isRichTextEnabled() ? messageInput.getHtml() : UiUtility.getTextFromSpan(messageInput.getText());
    }

    /**
     * The hashtag count is refreshed before the chooser closes, so it reflects the final
     * selection.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (hashTagFragment != null) {
            updateHashTagCount();
            hashTagFragment.dismiss();
        }
    }

    /**
     * Switches the recipient picker to people. Any team selection and project are cleared, since
     * people and teams are not mixed.
     */
    private void openCoworkerPicker(){
        categoryLoaded = true;
        isTeamMode = false;
        showPeopleTabSelected();
        isActivityPerformed=true;
        Intent intent1 = new Intent(getApplicationContext(),AddCoworkerScreen.class);
        intent1.putExtra("action",1);
        intent1.putExtra("list_type", 0);
        intent1.putExtra("canServerSearch", true);
        intent1.putStringArrayListExtra("colleague_id_list",getMemberIds());
        intent1.putExtra("isDirectMessage",true);
        intent1.putExtra("allowSpace",true);
        intent1.putExtra("fromAward",true);
        intent1.putExtra("fromTask",true);
        isTeamMode = false;
        // The category may be absent from the list. Award fields are reset only when a subcategory
        // is chosen and its category limits recipients to "TEAM", because a person pick cannot
        // satisfy that.
        AwardCategoryModel element = (AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId);
        if(awardSubCategory!=null && element!= null && element.recipientPermission.equalsIgnoreCase("TEAM")){
            resetAwardFields();
        }
        project=null;
        selectedProjectIds.clear();
        ((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.str_give_to));
        ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
        findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());
        findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
        findViewById(R.id.settings_icon).setVisibility(View.GONE);
        setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), true,(ChipGroup) findViewById(R.id.inputChipGroup));
        ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(0).setVisibility(View.VISIBLE);
        resetComposeState2();
    }





    /**
     * Posts a campaign only when the network is available. Offline, nothing is sent, nothing is
     * shown here, and the screen stays open.
     */
    private void submitIdeaCampaign() {
        String title = ((EditText) findViewById(R.id.compose_title)).getText().toString();
        String message = messageInput.getHtml();
        if(Utility.isNetworkAvailable(activityRef.get())) {

            // With attachments, the feed is built with type "S" and its queued upload model is
            // marked as sent. Without attachments, the request goes out directly.
            if (attachmentItems2.size() > 0) {
                attachGalleryItems(attachmentItems2);
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, "", "",
                        Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "", "S",
                        title, getMyImageUrl(), "", "", "",
                        "false", 0, "false");
                MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                Feed model = (Feed) modelById.modelObj;
                model.feedMessage = message;
                // In team mode, the first selected team id is used, so at least one must be
                // selected. In people mode it is "".
                model.convId = isTeamMode ? selectedProjectIds.get(0) : "";
                modelById.isSendClicked = true;
            } else {
                RequestUtility.sendIdeaCampaignRequest("", title, message, isTeamMode ? selectedProjectIds.get(0) : "",activityRef.get());
            }
            // The screen resets and closes right after queuing or sending, without waiting for a
            // response.
            resetAndFinish();
        }
    }

}
