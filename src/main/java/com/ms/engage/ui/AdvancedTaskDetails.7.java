package com.ms.engage.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.model.TaskMileStone;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AdvancedTaskDetails extends EngageBaseActivity {
	private AdvancedTask task;
	private WeakReference<AdvancedTaskDetails> activityRef;
	private boolean isOwnerChanged;
	private MAToolBar toolBar;
	private boolean isEditMode = false;
	private final ArrayList<CustomGalleryItem> attachments = new ArrayList<>();
	private String lastUploadPath;
	private final ArrayList<CustomGalleryItem> allAttachments = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> pendingAttachments = new ArrayList<>();
	private HashTagChooserFragment hashTagFragment;
	private boolean attachmentsPending;
	private static final String FLAG_ONE="1";

	/**
	 * Replaces one category of the task's attachments with the list returned by the picker, chosen
	 * by the "mimetype" extra. The intent must carry "mimetype", and "updated_list" whenever a
	 * branch below iterates it, or this throws. The value "image/video" means camera captures,
	 * which are only added to pendingAttachments.
	 */
	private void handleUpdatedAttachments(Intent intent) {
	    ArrayList<CustomGalleryItem> attachmentListMain = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalVideo = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalImage = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalAudio = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalFile = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalVideoCameraPic = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> deletedList = new ArrayList<>();

	    final ArrayList<CustomGalleryItem> updatedList = (ArrayList<CustomGalleryItem>) intent.getSerializableExtra("updated_list");
	    final String mimeType = intent.getStringExtra("mimetype");
	    // Current attachments are split into categories only for picker results. For "image/video"
	    // these lists stay empty, and attachments is left as it is.
	    if (!mimeType.equalsIgnoreCase("image/video") && attachments.size() > 0) {
	        boolean isMultiExceed = false;
	        String msgError = "";
	        for (final CustomGalleryItem customGalleryItem : attachments) {
	            // The same 200 is passed to the error string below, so the limit and the message
	            // must change together.
	            if(FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)){
	                isMultiExceed = true;
	                msgError += customGalleryItem.fileName+",";
	            }
	            if (customGalleryItem.mimeType.startsWith("video")) {
	                originalVideo.add(customGalleryItem);
	            } else if (customGalleryItem.mimeType.startsWith("image")) {
	                originalImage.add(customGalleryItem);
	            } else if (customGalleryItem.mimeType.startsWith("audio")
	                    || customGalleryItem.mimeType.startsWith("application")) {
	                originalAudio.add(customGalleryItem);
	            } else if (customGalleryItem.mimeType.startsWith("file") || customGalleryItem.mimeType.startsWith("text")) {
	                originalFile.add(customGalleryItem);
	            }
	        }
	        if(isMultiExceed){
	            Message message = mHandler.obtainMessage(-1, 1, 1,
	                    msgError.substring(0, msgError.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200"));
	            mHandler.sendMessage(message);
	        }
	    }
	    if (mimeType.equalsIgnoreCase("image/video")) {
	        boolean isCameraVideoExceed = false;
	        String msgErrorVideo = "";
	        for (final CustomGalleryItem customGalleryItem : updatedList) {
	            if(FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)){
	                isCameraVideoExceed = true;
	                msgErrorVideo += customGalleryItem.fileName+",";
	            } else {
	                final Attachment attachment = Utility.getAttachment(customGalleryItem,
	                        System.currentTimeMillis() + "", "", "");
	                attachment.taskID = lastUploadPath;
	                customGalleryItem.attachmemt = attachment;
	                originalVideoCameraPic.add(customGalleryItem);
	                // Short pause so the next timestamp-based attachment id differs
	                try {
	                    Thread.sleep(2);
	                } catch (final Exception e) {
	                }
	            }
	        }
	        if(isCameraVideoExceed){
	            Message message = mHandler.obtainMessage(-1, 1, 1,
	                    msgErrorVideo.substring(0, msgErrorVideo.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200"));
	            mHandler.sendMessage(message);
	        }

	    } else if (mimeType.startsWith("video")) {
	        // Old items of the picked category are moved aside so the match loop below can find
	        // those left out of the new selection.
	        attachmentListMain.addAll(originalVideo);
	        originalVideo.clear();
	        boolean isMultiExceed = false;
	        String msgError = "";
	        for (final CustomGalleryItem customGalleryItem : updatedList) {
	            if(FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)){
	                isMultiExceed = true;
	                msgError += customGalleryItem.fileName+",";
	            } else {
	                final Attachment attachment = Utility.getAttachment(customGalleryItem,
	                        System.currentTimeMillis() + "", "", "");
	                attachment.taskID = lastUploadPath;
	                customGalleryItem.attachmemt = attachment;
	                originalVideo.add(customGalleryItem);
	                try {
	                    Thread.sleep(2);
	                } catch (final Exception e) {
	                }
	            }
	        }
	        if(isMultiExceed){
	            Message message = mHandler.obtainMessage(-1, 1, 1,
	                    msgError.substring(0, msgError.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200"));
	            mHandler.sendMessage(message);
	        }

	        // If every selected video was over the limit, this returns before attachments is
	        // rebuilt. The previous videos stay and nothing is deleted.
	        if(originalVideo.isEmpty()) return;

	    } else if (mimeType.startsWith("image")) {
	        attachmentListMain.addAll(originalImage);
	        originalImage.clear();
	        for (final CustomGalleryItem customGalleryItem : updatedList) {
	            final Attachment attachment = Utility.getAttachment(customGalleryItem,
	                    System.currentTimeMillis() + "", "", "");
	            attachment.taskID = lastUploadPath;
	            customGalleryItem.attachmemt = attachment;
	            // Captured images join the pending list, not the image category. Any old image not
	            // also in updatedList therefore counts as deleted.
	            if(customGalleryItem.isCaptured){
	                pendingAttachments.add(customGalleryItem);
	            } else {
	                originalImage.add(customGalleryItem);
	            }
	            try {
	                Thread.sleep(2);
	            } catch (final Exception e) {
	            }
	        }

	    } else if (mimeType.startsWith("audio") || mimeType.startsWith("application")) {
	        attachmentListMain.addAll(originalAudio);
	        originalAudio.clear();
	        for (final CustomGalleryItem object : updatedList) {
	            final Attachment attachment = Utility.getAttachment(object,
	                    System.currentTimeMillis() + "", "", "");
	            attachment.taskID = lastUploadPath;
	            object.attachmemt = attachment;
	            originalAudio.add(object);
	            try {
	                Thread.sleep(2);
	            } catch (final Exception e) {
	            }
	        }

	    } else if (mimeType.startsWith("file") || mimeType.startsWith("text")) {
	        attachmentListMain.addAll(originalFile);
	        originalFile.clear();
	        boolean isMaxSize = false;
	        boolean isMultiExceed = false;
	        String msgError = "";
	        String videoError = "";
	        for (final CustomGalleryItem object : updatedList) {
	            final String extension = FileUtility.getFileExtention(object.sdcardPath);
	            if(FileUtility.isVideo(extension)){
	                if (FileUtility.checkForFileSize(object.fileSize, 200)) {
	                    isMultiExceed = true;
	                    videoError += object.fileName+",";
	                } else {
	                    final Attachment attachment = Utility.getAttachment(object,
	                            System.currentTimeMillis() + "", "", "");
	                    object.attachmemt = attachment;
	                    originalFile.add(object);
	                    try {
	                        Thread.sleep(2);
	                    } catch (final Exception e) {
	                    }
	                }
	            } else {
	                if (FileUtility.checkForFileSize(object.fileSize)) {
	                    isMaxSize = true;
	                    msgError += object.fileName+",";
	                } else {
	                    final Attachment attachment = Utility.getAttachment(object,
	                            System.currentTimeMillis() + "", "", "");
	                    attachment.taskID = lastUploadPath;
	                    object.attachmemt = attachment;
	                    originalFile.add(object);
	                    try {
	                        Thread.sleep(2);
	                    } catch (final Exception e) {
	                    }
	                }

	            }
	        }
	        // When both kinds of error occur, the video error comes first on its own line,
	        // followed by the large-file error.
	        if (isMaxSize || isMultiExceed) {
	            String finalMsgError = "";
	            if(isMultiExceed){
	                finalMsgError = videoError.substring(0, videoError.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200") + "\n";

	            }

	            if(isMaxSize){
	                final String s = msgError.substring(0, msgError.length() -1) + " "+ getString(R.string.error_in_uploading_large_file);
	                finalMsgError += s;
	            }
	            Message message = mHandler.obtainMessage(-1, 1, 1, finalMsgError);
	            mHandler.sendMessage(message);
	        }
	        // As with videos, if no file was accepted the old files stay untouched.
	        if(originalFile.isEmpty()) return;
	    }

	    // Camera items never replace anything, so no deletion matching is done for them.
	    if(mimeType.equalsIgnoreCase("image/video")){
	        if (originalVideoCameraPic.size() > 0) {
	            pendingAttachments.addAll(originalVideoCameraPic);
	        }
	    } else {
	        for (int i = 0; i < attachmentListMain.size(); i++) {

	            if (mimeType.startsWith("video")) {
	                boolean flag = false;
	                for (int j = 0; j < originalVideo.size(); j++) {
	                    // Items are matched by id. A re-selected item gets back its earlier
	                    // Attachment object, replacing the fresh one made above, so its identity
	                    // is kept. An old item with no match is queued for removal.
	                    if(attachmentListMain.get(i).id.equals(originalVideo.get(j).id)){
	                        flag = true;
	                        originalVideo.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            } else if (mimeType.startsWith("image")) {
	                boolean flag = false;
	                for (int j = 0; j < originalImage.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalImage.get(j).id)){
	                        flag = true;
	                        originalImage.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            } else if (mimeType.startsWith("audio") || mimeType.startsWith("application")) {
	                boolean flag = false;
	                for (int j = 0; j < originalAudio.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalAudio.get(j).id)){
	                        flag = true;
	                        originalAudio.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            } else if (mimeType.startsWith("file") || mimeType.startsWith("text")) {
	                boolean flag = false;
	                for (int j = 0; j < originalFile.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalFile.get(j).id)){
	                        flag = true;
	                        originalFile.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            }
	        }

	        // The list is rebuilt in the fixed order video, image, audio, file. Unchanged
	        // categories come from the split done at the start.
	        attachments.clear();
	        if (originalVideo.size() > 0) {
	            attachments.addAll(originalVideo);
	        }
	        if (originalImage.size() > 0) {
	            attachments.addAll(originalImage);
	        }
	        if (originalAudio.size() > 0) {
	            attachments.addAll(originalAudio);
	        }
	        if (originalFile.size() > 0) {
	            attachments.addAll(originalFile);
	        }
	    }

	    // allAttachments is rebuilt from pending items plus attachments, then sorted by updated
	    // time. The insertion order only matters for ties.
	    ArrayList<CustomGalleryItem> tempAttacmentList = new ArrayList<>();

	    if(pendingAttachments.size()>0)
	        tempAttacmentList.addAll(pendingAttachments);
	    tempAttacmentList.addAll(attachments);

	    Cache.getInstance().sortListByUpdatedTime(tempAttacmentList);
	    allAttachments.clear();
	    allAttachments.addAll(tempAttacmentList);

	    // Only the newly picked category, or the pending captures, is passed to addAttachments.
	    // Other categories are not added again.
	    if(mimeType.equalsIgnoreCase("image/video")){
	        addAttachments(pendingAttachments);
	    }else if (mimeType.startsWith("video")) {
	        addAttachments(originalVideo);
	    } else if (mimeType.startsWith("image")) {
	        addAttachments(originalImage);
	    } else if (mimeType.startsWith("audio") || mimeType.startsWith("application")) {
	        addAttachments(originalAudio);
	    } else if (mimeType.startsWith("file")) {
	        addAttachments(originalFile);
	    }

	    if (deletedList.size() > 0) {
	        removeAttachments(deletedList);
	    }

	    // Kept equal to the combined count, including pending items.
	    Cache.SELECTED_ATTACHMENT_COUNT = allAttachments.size();
	}

	/**
	 * Returns the first milestone in Cache.tempTaskMileStoneList whose id equals the given one. An
	 * empty list gives null.
	 */
	private TaskMileStone findMileStoneById(String selectedMileStoneId)
	{
		TaskMileStone taskMileStone = null;
		for(int i=0,j = Cache.tempTaskMileStoneList.size(); i<j;i++)
		{
			taskMileStone=Cache.tempTaskMileStoneList.get(i);

			if(taskMileStone.id.equals(selectedMileStoneId))
			{
				return taskMileStone;
			}
		}
		return taskMileStone;
	}
	/**
	 * Adds one item to pendingAttachments and keeps that list grouped as video, image, audio,
	 * file. The new item goes last within its group.
	 */
	private void addAttachmentItem(CustomGalleryItem item){
	    final ArrayList<CustomGalleryItem> originalVideo = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalImage = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalAudio = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalFile = new ArrayList<>();

	    // Existing pending items are split by category so the new item can be inserted into its
	    // group.
	    if(pendingAttachments.size()>0){
	        for(CustomGalleryItem rItem : pendingAttachments){
	            if (rItem.mimeType.startsWith("video")) {
	                originalVideo.add(rItem);
	            }
	            else if (rItem.mimeType.startsWith("image")) {
	                originalImage.add(rItem);
	            }
	            else if (rItem.mimeType.startsWith("audio")
	                    || rItem.mimeType.startsWith("application")) {
	                originalAudio.add(rItem);
	            }
	            else if (rItem.mimeType.startsWith("file") || rItem.mimeType.startsWith("text")) {
	                originalFile.add(rItem);
	            }
	        }
	    }
	    // The pending list is cleared and then refilled from the groups. Without the clear, every
	    // item would appear twice.
	    pendingAttachments.clear();

	    // An item whose mimeType matches no category gets no Attachment and is not added to
	    // pending. It is still passed to addAttachment below.
	    if (item.mimeType.startsWith("video")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalVideo.add(item);
	    } else if (item.mimeType.startsWith("image")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalImage.add(item);
	    } else if (item.mimeType.startsWith("audio") || item.mimeType.startsWith("application")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalAudio.add(item);
	    } else if (item.mimeType.startsWith("file") || item.mimeType.startsWith("text")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalFile.add(item);
	    }

	    if(originalVideo.size() > 0){
	        pendingAttachments.addAll(originalVideo);
	    }
	    if(originalImage.size() > 0){
	        pendingAttachments.addAll(originalImage);
	    }
	    if(originalAudio.size() > 0){
	        pendingAttachments.addAll(originalAudio);
	    }
	    if(originalFile.size() > 0){
	        pendingAttachments.addAll(originalFile);
	    }

	    // Here attachments go first and pending items second, which is the reverse of
	    // handleUpdatedAttachments. The sort makes the order the same except for ties.
	    ArrayList<CustomGalleryItem> tempAttacmentList = new ArrayList<>();
	    if(attachments.size()>0)
	        tempAttacmentList.addAll(attachments);
	    tempAttacmentList.addAll(pendingAttachments);

	    Cache.getInstance().sortListByUpdatedTime(tempAttacmentList);
	    allAttachments.clear();
	    allAttachments.addAll(tempAttacmentList);
	    Cache.SELECTED_ATTACHMENT_COUNT = allAttachments.size();
	    addAttachment(item);
	}

	private void updateHeaderBar(String taskTitle)
	{
	    // Existing action views are removed first so repeated calls do not stack buttons.
	    toolBar.removeAllActionViews();
	    // The last argument is true only while the bottom navigation is hidden.
	    toolBar.setActivityName(taskTitle, activityRef.get(), true, findViewById(R.id.bottomNavigation).getVisibility()==View.GONE);

	    if(task!=null && !isEditMode)
	    {
	        toolBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v,  activityRef.get());
	    }
	    else
	    {
	    	// In this branch the second test always holds, so Save appears whenever the owner has
	    	// not changed.
	    	if(!isOwnerChanged && (!(task!=null && !isEditMode)))
	    	{
	    		toolBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), activityRef.get());
			}
		}
	}

	/**
	 * With no image info the view is left unchanged. Otherwise its height follows the image's
	 * shape: 1200x800 gives a ratio of 1.5.
	 */
	private void updateViewSize(SimpleDraweeView avatarView, @Nullable ImageInfo imageInfo) {
		if(null != imageInfo) {
			float aspectRatio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
			avatarView.setAspectRatio(aspectRatio);
			ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
			// The layout params object is changed in place and is not set back on the view.
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}
	/**
	 * Maps server action names to string resource ids, ignoring case and keeping their order.
	 * Unknown names are skipped, and null or empty actions give an empty list.
	 */
	private ArrayList<Integer> getActionStringIds(AdvancedTask taskMessage) {
		ArrayList<Integer> list = new ArrayList<>();
		int str;
		if(taskMessage.actions!=null && taskMessage.actions.size() > 0)
		{
			for(int i=0;i<taskMessage.actions.size();i++)
			{
				if(taskMessage.actions.get(i).equalsIgnoreCase("Start"))
				{
					str = R.string.str_start;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Accept"))
				{
					str = R.string.str_accept;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Reject"))
				{
					str = R.string.reject_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Finish"))
				{
					str = R.string.finish_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Revert"))
				{
					str = R.string.revert_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Reopen"))
				{
					str = R.string.reopen_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Assign"))
				{
					str = R.string.assign_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Deliver"))
				{
					str = R.string.deliver_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Restart"))
				{
					str = R.string.restart_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Complete"))
				{
					str = R.string.complete_task_action_txt;
				}
				else
				{
					continue;
				}
				list.add(str);
			}
		}
		return list;
	}
}
