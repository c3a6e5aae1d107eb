package com.ms.engage.Cache;

import com.ms.engage.communication.ThreadTask;

import java.io.Serializable;
import java.util.HashMap;

import ms.imfusion.model.MModel;

/**
 * A file attached to a feed, comment, task or message: its links, preview, upload state and the
 * document it refers to. status is the upload state the screens set; 0 until one is set.
 */
public class Attachment extends MModel implements Serializable {

	public String feedID;
	public String commentID;
	public String taskID;
	public String docId;
	public int size;
	public String url;
	public String previewURL;
	public String smallPreviewURL;
	public String contentType;
	public String mLink;
	public String mobileStreamingUrl;
	public String videoURL;
	public String videoURLMobile;
	public String boxURL;
	public String extraData;
	/** Set for references to a file of a repository, null for plain attachments. */
	public String repositoryType;
	public String versionNumber;
	public boolean isNewVersion;
	public long attachmentDownloadedTime;
	public boolean downloadFlag;
	public int status;
	/** -1 until a placeholder image is chosen. */
	public int placeHolderID = -1;
	public int viewId;
	public String customGalleryItemId;
	public HashMap<String, Object> attachmentDetails = new HashMap<>();
	public transient ThreadTask task;

	public Attachment(String id) {
		this.id = id;
	}

	public Attachment(String id, String feedID, String commentID, String name, int size, String url, long attachmentDownloadedTime) {
		this.id = id;
		this.feedID = feedID;
		this.commentID = commentID;
		this.name = name;
		this.size = size;
		this.url = url;
		this.attachmentDownloadedTime = attachmentDownloadedTime;
	}

	/**
	 * Takes the server's details of the same attachment. The local upload state (status, task,
	 * view) is kept.
	 */
	public void merge(Attachment attachment) {
		this.name = attachment.name;
		this.feedID = attachment.feedID;
		this.commentID = attachment.commentID;
		this.taskID = attachment.taskID;
		this.docId = attachment.docId;
		this.size = attachment.size;
		this.url = attachment.url;
		this.previewURL = attachment.previewURL;
		this.smallPreviewURL = attachment.smallPreviewURL;
		this.contentType = attachment.contentType;
		this.mLink = attachment.mLink;
		this.mobileStreamingUrl = attachment.mobileStreamingUrl;
		this.videoURL = attachment.videoURL;
		this.videoURLMobile = attachment.videoURLMobile;
		this.boxURL = attachment.boxURL;
		this.extraData = attachment.extraData;
		this.repositoryType = attachment.repositoryType;
		this.versionNumber = attachment.versionNumber;
		this.isNewVersion = attachment.isNewVersion;
		this.attachmentDetails.putAll(attachment.attachmentDetails);
	}
}
