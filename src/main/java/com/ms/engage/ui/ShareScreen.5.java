package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import ms.imfusion.model.MModel;

/**
 * Compose screen that collects text, recipients and attachments before sending a comment, direct
 * message or greeting.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

	TextView headerTextView;

	private PopupWindow popupWindow;
	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
	/**
	 * Holds combined image/video picker results and captured images. It is never rebuilt by the
	 * per-type branches.
	 */
	private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
	
	private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
	private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
	/**
	 * Combined list of videoItems, attachmentItems and galleryItems, sorted by updated time. Its
	 * size is published as Cache.SELECTED_ATTACHMENT_COUNT.
	 */
	private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

	MentionMultiAutoCompleteTextView messageInput;
	private Bundle extras;

	private boolean fromTabScreenshortcut;
	private String currentFeedId = "";
	private String commentId = "";
	private boolean draftMode = false;
	boolean isPostEdited = false;
	private boolean isMediaAttached;

	
	private MediaPlayer mediaPlayer;
	public boolean fromTemplateAttachment = false;

    Project project;
    ArrayList<EngageUser> selectedUsers;
    Feed feed;
    Feed feed2;
    boolean isUploadPending;

	private int reviewStatus;

	private WeakReference<ShareScreen> activityRef;
    private ColorPickerView colorPicker;
    private Comment parentComment2;
    private MAUploadModel uploadModel;

    ArrayList<String> ccTeamIds;

	private String awardCategoryId;

	private AwardSubCategoryModel awardSubCategory;
	
	boolean isTeamMode;

	private boolean hasPendingUpload = false;

	private final int requestCode;

    private String messageText;
    int alertTextColor;

    /**
     * Forwards a click to the instance handler. This lets code holding only a ShareScreen
     * reference reach it.
     */
    public static void relayViewClick(ShareScreen shareScreen, View view) {
        shareScreen.handleViewClick(view);
    }

    public static void relayRichTextClick(ShareScreen shareScreen, View view) {
        shareScreen.toggleRichText(view);
    }

	/**
	 * Merges a picker result into the selection. Files are checked against a size limit, earlier
	 * items of the same type are reconciled by id, and attachmentItems2 plus
	 * SELECTED_ATTACHMENT_COUNT are refreshed.
	 */
	private void handleSelectedAttachments(Intent data) {

        final ArrayList<CustomGalleryItem> imageList = new ArrayList<>();
        final ArrayList<CustomGalleryItem> videoList = new ArrayList<>();
        final ArrayList<CustomGalleryItem> audioList = new ArrayList<>();
        final ArrayList<CustomGalleryItem> fileList = new ArrayList<>();

        final ArrayList<CustomGalleryItem> currentAttachmentList = new ArrayList<>();

        final ArrayList<CustomGalleryItem> removedItems = new ArrayList<>();

        final ArrayList<CustomGalleryItem> audioList2 = new ArrayList<>();

        @SuppressWarnings("unchecked")
        ArrayList<CustomGalleryItem> updatedList = (ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list");
        StringBuilder fileSize = new StringBuilder();
        String currentMimeType = "";
        // Appending to "" turns a missing extra into the text "null". That matches no branch
        // below, so the new list is dropped and only the shared tail runs.
        currentMimeType += data.getStringExtra("mimetype");

        // With template attachments, the existing galleryItems are appended to the returned list
        // so they are kept.
        if (fromTemplateAttachment) {
            updatedList.addAll(galleryItems);
        }

        // Sorts the current galleryItems into per-type lists. Items over the 200 limit are left
        // out of every list, so they are gone once galleryItems is rebuilt below.
        if (!currentMimeType.equalsIgnoreCase("image/video") && !galleryItems.isEmpty()) {
            boolean apferror = false;
            String apferrorfiles = "";
            fileSize.setLength(0);
            for (CustomGalleryItem node : galleryItems) {

                if (FileUtility.checkForFileSize(node.fileSize, 200)) {
                    apferror = true;
                    fileSize.append(node.fileName);
                    fileSize.append(",");
                } else if (node.mimeType.startsWith("video")) {
                    videoList.add(node);
                } else if (node.mimeType.startsWith("image")) {
                    imageList.add(node);
                } else if (node.mimeType.startsWith("audio")) {
                    audioList.add(node);
                } else if (node.mimeType.startsWith("application")) {
                    audioList.add(node);
                } else if (node.mimeType.startsWith("file") || node.mimeType.startsWith("text")) {
                    fileList.add(node);
                }
            }

            if (apferror) {
                // Drops the trailing comma, e.g. "a.mp4,b.mp4," becomes "a.mp4,b.mp4". This runs
                // only when apferror is set, so the builder holds at least one name.
                apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                apferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), 200));
                // The error text goes through mHandler and is not shown from this method.
                Message message = mHandler.obtainMessage(-1, 1, 1, apferrorfiles);
                mHandler.sendMessage(message);

            }
        }
        // Combined picker: items within the limit are kept only if no videoItem has the same
        // sdcardPath (compared ignoring case). They are added to videoItems after the branches.
        if (currentMimeType.equalsIgnoreCase("image/video")) {

            fileSize.setLength(0);
            boolean apferror = false;
            for (CustomGalleryItem node : updatedList) {
                if (!FileUtility.checkForFileSize(node.fileSize, 200)) {
                    node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                boolean added = false;
                for (CustomGalleryItem videoItem : videoItems) {
                    if (videoItem.sdcardPath.equalsIgnoreCase(node.sdcardPath)) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    audioList2.add(node);
                }
                // Sleeping 2 ms makes the next System.currentTimeMillis() call return a later
                // value, so each getAttachment call in a batch gets a different millisecond
                // string. Every selection loop below repeats this after each call.
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                } else {
                    fileSize.append(node.fileName);
                    fileSize.append(",");
                    apferror = true;
                }
            }

            if (apferror) {
                String apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                apferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), "200"));
                Message message = mHandler.obtainMessage(-1, 1, 1, apferrorfiles);
                mHandler.sendMessage(message);
            }
        } else if (currentMimeType.startsWith("video")) {
            currentAttachmentList.addAll(videoList);
            videoList.clear();
            fileSize.setLength(0);
            boolean apferror = false;
            for (CustomGalleryItem node : updatedList) {
                if (FileUtility.checkForFileSize(node.fileSize, 200)) {
                    apferror = true;
                    fileSize.append(node.fileName);
                    fileSize.append(",");

                } else {
                    node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                    videoList.add(node);
                    try {
                        Thread.sleep(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (apferror) {
                String apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                apferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), "200"));
                Message message = mHandler.obtainMessage(-1, 1, 1, apferrorfiles);
                mHandler.sendMessage(message);
            }
            // Stops if no video passed the limit. galleryItems, attachmentItems2 and
            // SELECTED_ATTACHMENT_COUNT then keep their previous state.
            if (videoList.isEmpty()) {
                return;
            }
        } else if (currentMimeType.startsWith("image")) {
            currentAttachmentList.addAll(imageList);
            imageList.clear();
            for (CustomGalleryItem node : updatedList) {
                node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                // Captured images go to videoItems, not imageList, so they survive the
                // galleryItems rebuild below.
                if (node.isCaptured) {
                    videoItems.add(node);
                } else {
                    imageList.add(node);
                }
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentMimeType.startsWith("audio")) {
            currentAttachmentList.addAll(audioList);
            audioList.clear();
            for (CustomGalleryItem node : updatedList) {
                node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                audioList.add(node);
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentMimeType.startsWith("application")) {
            currentAttachmentList.addAll(audioList);
            audioList.clear();
            for (CustomGalleryItem node : updatedList) {
                node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                audioList.add(node);
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentMimeType.startsWith("file") || currentMimeType.startsWith("text")) {
            currentAttachmentList.addAll(fileList);
            fileList.clear();
            fileSize.setLength(0);
            boolean apferror = false;
            boolean vferror = false;
            StringBuilder fileSize2 = new StringBuilder();
            // Videos must pass the 200 limit. Other files are checked with the default limit of
            // checkForFileSize. Both error lists are collected separately.
            for (CustomGalleryItem node : updatedList) {
                if (FileUtility.isVideo(FileUtility.getFileExtention(node.sdcardPath))) {
                    if (FileUtility.checkForFileSize(node.fileSize, 200)) {
                        vferror = true;
                        fileSize2.append(node.fileName);
                        fileSize2.append(",");
                    } else {
                        node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                        fileList.add(node);
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (FileUtility.checkForFileSize(node.fileSize)) {
                        apferror = true;
                        fileSize.append(node.fileName);
                        fileSize.append(",");
                    } else {
                        node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                        fileList.add(node);
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (apferror || vferror) {
                String apferrorfiles = "", vferrorfiles = "";
                if (vferror) {
                    vferrorfiles = fileSize2.substring(0, fileSize2.length() - 1);
                    vferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), "200"));
                    vferrorfiles += "\n";
                }
                if (apferror) {
                    apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                    apferrorfiles += (" " + getString(R.string.error_in_uploading_large_file));
                }
                // The video errors come first and end with a newline, so a mixed failure shows as
                // two lines.
                Message message = mHandler.obtainMessage(-1, 1, 1, vferrorfiles + apferrorfiles);
                mHandler.sendMessage(message);
            }
            if (fileList.isEmpty()) {
                return;
            }
        }
        if (currentMimeType.equalsIgnoreCase("image/video")) {
            if (audioList2.size() > 0) {
                videoItems.addAll(audioList2);
            }
        } else {
            // An earlier item whose id is in the new list hands over its existing attachment
            // object to that new entry. Items not in the new list are queued for
            // removeAttachments.
            if (currentMimeType.startsWith("video")) {

                for (int i = 0; i < currentAttachmentList.size(); i++) {
                    boolean found = false;
                    for (int k = 0; k < videoList.size(); k++) {
                        if (currentAttachmentList.get(i).id.equals(videoList.get(k).id)) {
                            found = true;
                            videoList.get(k).attachmemt = currentAttachmentList.get(i).attachmemt;
                            break;
                        }
                    }
                    if (!found) {
                        removedItems.add(currentAttachmentList.get(i));
                    }
                }
            } else if (currentMimeType.startsWith("image")) {
                for (int i = 0; i < currentAttachmentList.size(); i++) {
                    boolean found = false;
                    for (int k = 0; k < imageList.size(); k++) {
                        if (currentAttachmentList.get(i).id.equals(imageList.get(k).id)) {
                            found = true;
                            imageList.get(k).attachmemt = currentAttachmentList.get(i).attachmemt;
                            break;
                        }
                    }
                    if (!found) {
                        removedItems.add(currentAttachmentList.get(i));
                    }
                }
            } else if (currentMimeType.startsWith("audio")) {
                for (int i = 0; i < currentAttachmentList.size(); i++) {
                    boolean found = false;
                    for (int k = 0; k < audioList.size(); k++) {
                        if (currentAttachmentList.get(i).id.equals(audioList.get(k).id)) {
                            found = true;
                            audioList.get(k).attachmemt = currentAttachmentList.get(i).attachmemt;
                            break;
                        }
                    }
                    if (!found) {
                        removedItems.add(currentAttachmentList.get(i));
                    }
                }
            } else if (currentMimeType.startsWith("application")) {
                for (int i = 0; i < currentAttachmentList.size(); i++) {
                    boolean found = false;
                    for (int k = 0; k < audioList.size(); k++) {
                        if (currentAttachmentList.get(i).id.equals(audioList.get(k).id)) {
                            found = true;
                            audioList.get(k).attachmemt = currentAttachmentList.get(i).attachmemt;
                            break;
                        }
                    }
                    if (!found) {
                        removedItems.add(currentAttachmentList.get(i));
                    }
                }
            } else if (currentMimeType.startsWith("file") || currentMimeType.startsWith("text")) {
                for (int i = 0; i < currentAttachmentList.size(); i++) {
                    boolean found = false;
                    for (int k = 0; k < fileList.size(); k++) {
                        if (currentAttachmentList.get(i).id.equals(fileList.get(k).id)) {
                            found = true;
                            fileList.get(k).attachmemt = currentAttachmentList.get(i).attachmemt;
                            break;
                        }
                    }
                    if (!found) {
                        removedItems.add(currentAttachmentList.get(i));
                    }
                }
            }
            // Rebuilt in a fixed order: video, image, audio, file. Only the list for the current
            // type holds fresh picker results. The others hold what the classification above took
            // from the old galleryItems.
            galleryItems.clear();
            if (videoList.size() > 0) {
                galleryItems.addAll(videoList);
            }
            if (imageList.size() > 0) {
                galleryItems.addAll(imageList);
            }
            if (audioList.size() > 0) {
                galleryItems.addAll(audioList);
            }
            if (fileList.size() > 0) {
                galleryItems.addAll(fileList);
            }
        }

        // The combined, time-sorted list is what the screen shows and counts.
        ArrayList<CustomGalleryItem> list = new ArrayList<>();
        if (videoItems.size() > 0) {
            list.addAll(videoItems);
        }
        if (attachmentItems.size() > 0) {
            list.addAll(attachmentItems);
        }

        list.addAll(galleryItems);
        Cache.getInstance().sortListByUpdatedTime(list);
        attachmentItems2.clear();
        attachmentItems2.addAll(list);

        if (currentMimeType.equalsIgnoreCase("image/video")) {
            attachGalleryItems(videoItems);
        } else if (currentMimeType.startsWith("video")) {
            attachGalleryItems(videoList);
        } else if (currentMimeType.startsWith("image")) {
            attachGalleryItems(imageList);
        } else if (currentMimeType.startsWith("audio")) {
            attachGalleryItems(audioList);
        } else if (currentMimeType.startsWith("application")) {
            attachGalleryItems(audioList);
        } else if (currentMimeType.startsWith("file")) {
            attachGalleryItems(fileList);
        }

        // The count is set before removeAttachments runs, so it already leaves out the removed
        // items.
        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();
        if (!removedItems.isEmpty()) {
            removeAttachments(removedItems);
        }
    }

	private void onHashtagResult(ActivityResult activityResult) {
		if (activityResult.getResultCode() == Activity.RESULT_OK) {
			// An empty selection clears the label. Otherwise it shows the count, e.g. 3 hashtags
			// gives "3 " followed by the str_selected text.
			String text = Cache.selectedPostHashtags.isEmpty() ? "" : Cache.selectedPostHashtags.size() + " " + getString(R.string.str_selected);
			TextView hasHTagTv= findViewById(R.id.hashtagCount);
			hasHTagTv.setText(text);
		}
	}
	private void onCategoryResult(ActivityResult activityResult) {
		if (activityResult.getResultCode() == Activity.RESULT_OK) {
			// Same as the hashtag label: blank for none, otherwise the count followed by the
			// str_selected text.
			String text = Cache.selectedPostCategory.isEmpty() ? "" : Cache.selectedPostCategory.size() + " " + getString(R.string.str_selected);
			TextView hasHTagTv= findViewById(R.id.categoryCount);
			hasHTagTv.setText(text);
		}
	}
				
	private void createDirectMessageFeed(String messageId,String msgBody, String displayName, String senderId, String senderImage,
			String fromUserId, String fromUserName, String userProfilePicURL, String contentType) {
		DirectMessage feed = new DirectMessage(messageId, "LST", msgBody, displayName, "",
				"", senderId, "", "Android", senderImage, "", "", "", "", "",
				fromUserId, fromUserName, false, "", "", "", "", "",
				"false", userProfilePicURL, 0, "false");
		feed.feedRawTitle = "";
		// A new message counts as updated at creation time.
		feed.updatedAt = feed.createdAt;
		feed.isDraft = draftMode;
        feed.msgContentType = contentType;
        feed.feedHeaderTitle = UiUtility.processFeedHeaderTitleForDirectMessage(senderId, feed, "", false);
        feed.feedHeaderMessage = UiUtility.processFeedHeaderMessage(displayName);
        // The attachments list is shared with feed2, not copied. It is filtered only when
        // non-empty.
        feed.attachments = feed2.attachments;

        if(!feed.attachments.isEmpty()){
            Utility.filterAttachments(feed);
        }
		// Stored under currentFeedId, not messageId.
		FeedsCache.getMasterFeedsList().put(currentFeedId, feed);
		FeedsCache.getInstance().mergeDirectMessageList(feed);
    }

	/**
	 * Checks run in order: recipients, award subcategory, message text. The first failure picks
	 * the toast text.
	 */
	private void sendGreetingRequest() {
		int msg = R.string.str_please_select_a_user;
		String reciverIds = "";
		boolean isTeam = false;
		if(isTeamMode && project==null){
			MAToast.makeText(this,R.string.str_plz_select_team,0);
		} else if(isTeamMode){
			msg = R.string.str_plz_select_team;
			isTeam = true;
			if(project!= null) {
				reciverIds = ((MModel) project).id;
			}
		}else {
            List<String> tempIds = new ArrayList<>();
            for(EngageUser user:selectedUsers){
                tempIds.add(user.id);
            }
            // Users are joined by commas, e.g. ids "12" and "34" give "12,34". An empty selection
            // gives "", which shows the select-a-user toast.
            reciverIds = TextUtils.join(",",tempIds);
		}
        if (reciverIds != null && reciverIds.isEmpty()) {
            // msg already names the missing recipient
        } else if (awardSubCategory == null) {
            msg = R.string.str_select_award_cat_error;
        } else if (messageInput.getText().toString().trim().isEmpty()) {
            msg = R.string.direct_message_validity;
        } else {
			// Without a network, this returns without a toast and the screen stays open.
			if (Utility.isNetworkAvailable(activityRef.get())) {
			    String message = UiUtility.getTextFromSpan(messageInput.getText());
				// Recipient ids fill exactly one of the team or user arguments. The other gets "".
				RequestUtility.sendGreeting(activityRef.get(), isTeam, ((MModel) awardSubCategory).id, isTeam?reciverIds:"", isTeam?"":reciverIds, message, awardCategoryId,getHashtagKeys());
				resetAndFinish();
			} 
			return;
			}
		MAToast.makeText(ShareScreen.this, msg,0);
		}

    private void sendComment(int messageType) {

        String commentStrtoServer = UiUtility.getTextFromSpan(messageInput.getText());

        // Rich text sends the editor HTML instead of the plain span text.
        parentComment2.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
        if (parentComment2.msgContentType.equalsIgnoreCase("RICH")) {
            commentStrtoServer = messageInput.getHtml();
        }

        // Empty input only shows a toast naming an answer (messageType 1) or a comment. Nothing is
        // merged or sent.
        if (commentStrtoServer != null && commentStrtoServer.length() > 0) {
            messageText = commentStrtoServer;
            String gifUrl = getFirstAttachmentPath();
            // Without gallery or video media, the comment is sent directly. Otherwise it goes
            // through the upload queue.
            if (galleryItems.size() <= 0&&videoItems.size() <= 0){
                new FeedCommentCreator().mergeComment(commentId, commentStrtoServer, Engage.myFullName,
                        "Android", String.valueOf(new Date().getTime()), Utility.getFelixID(activityRef.get()), getMyImageUrl(),
                        false, 0, false, parentComment2);
                parentComment2.commentType = messageType;
                if (parentComment2.commentType == 1) {
                    parentComment2.titleForFeed = UiUtility.getCommentTitle(parentComment2, parentComment2.fromUserId, parentComment2.senderName);
                }
                // gifList is replaced, not appended to, and holds at most one path.
                parentComment2.gifList.clear();
                if(!gifUrl.isEmpty()) {
                    parentComment2.gifList.add(gifUrl);
                }
                // "[]" stands for no attachment ids.
                String attId = "[]";

                // A feedId takes precedence over a docId. If neither is set, nothing is sent, but
                // completeSharing still runs.
                if (extras.getString("feedId") != null && !extras.getString("feedId").isEmpty()) {
                    RequestUtility.sendFeedCommentRequest(attId, commentStrtoServer, extras.getString("feedId"), parentComment2, activityRef.get(),
                            Utility.isServerVersion13_00(activityRef.get()) ? parentComment2.msgContentType : "", reviewStatus);
                } else if(extras.getString("docId") != null && !extras.getString("docId").isEmpty()){
                    RequestUtility.sendDocumentComment(activityRef.get(), extras.getString("docId"), commentStrtoServer, null, null, parentComment2, null, activityRef.get());
                }
            } else {
                new FeedCommentCreator().mergeComment(commentId, commentStrtoServer, Engage.myFullName,
                        "Android", String.valueOf(new Date().getTime()), Utility.getFelixID(activityRef.get()), getMyImageUrl(),
                        false,0,false, parentComment2);
                parentComment2.commentType = messageType;
                if (parentComment2.commentType == 1) {
                    parentComment2.titleForFeed = UiUtility.getCommentTitle(parentComment2, parentComment2.fromUserId, parentComment2.senderName);
                }
                parentComment2.gifList.clear();
                if(!gifUrl.isEmpty()) {
                    parentComment2.gifList.add(gifUrl);
                }
                 // The queued upload gets the final text and is marked as sent, so it carries this
                 // message once the upload finishes.
                 MAUploadModel uploadModel_comment = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                 if(uploadModel_comment != null) {
                     ((Comment)uploadModel_comment.modelObj).fullMessage = commentStrtoServer;
                     uploadModel_comment.isSendClicked = true;
                 }
                 MAUploadModelQManager.getInstance().sendRequestForComment(parentComment2, currentFeedId);
            }
            completeSharing();
            if(feed!=null) {
                feed.viewProperty.showCommentView = UiUtility.showExpandableView(feed);
            }
        } else {
            String typeTxt = messageType==1?getString(R.string.str_one_answer):getString(R.string.comment);
            String msg = getString(R.string.please_enter)+" "+typeTxt;
			Utility.showMandatoryFieldToast(activityRef.get(),  msg);
		}
	}

	private String getFirstAttachmentPath() {
 		// Returns "" when no GIF is selected. Callers test isEmpty instead of null.
 		return gifItems.isEmpty()?"":gifItems.get(0).sdcardPath;
	}
	/**
	 * Loads existing attachments as preselected items. The visible list is replaced by exactly
	 * these items.
	 */
	private void setAttachmentItems(ArrayList<Attachment> attachments) {
		attachmentItems.clear();
		if (attachments != null && attachments.size() > 0) {
			for (Attachment node : attachments) {
				// The File built from url and name is used only to get the mime type. sdcardPath
				// keeps the raw url.
				File file = new File(node.url, node.name);
				CustomGalleryItem item = new CustomGalleryItem();
				// Changes the status of the passed Attachment objects themselves.
				node.status = 1;
				item.id = node.id;
				item.fileName = node.name;
				item.fileSize  = String.valueOf(node.size);
				item.sdcardPath = node.url;
				item.mimeType = FileUtility.getMimeType(file.getAbsolutePath());
				item.updatedAt = node.attachmentDownloadedTime;
				item.isSeleted = true;
				item.attachmemt = node;
				attachmentItems.add(item);
			}
		}
        // Shown even when the list is null or empty.
        findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
		attachmentItems2.clear();
		attachmentItems2.addAll(attachmentItems);
		attachGalleryItems(attachmentItems2);
	}
		
	private boolean hasRecipients() {
		// Only team CCs count here. Selected users are not checked.
		return !ccTeamIds.isEmpty();
	}

    private void applySettingsToggle(boolean mediaAttached, View view){
				// Stored before a picker opens, so the choice is already known when its result
				// arrives.
				isMediaAttached = mediaAttached;
				// An untagged icon or tag 1 opens the project member dialog. Any other tag opens
				// the coworker picker.
				if(findViewById(R.id.settings_icon).getTag() == null || (int)findViewById(R.id.settings_icon).getTag() == 1) {
					showProjectMemberDialog(project);
				} else {
					openCoworkerPicker(true);
				}
			}

	private String feedRawTitle;
   private String pendingSubject;



}
