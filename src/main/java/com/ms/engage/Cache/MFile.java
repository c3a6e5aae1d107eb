/*
 * Holds one document file: its download, streaming and video URLs, where a local copy is kept, its
 * version history and its metadata, on top of the shared document fields of AdvancedDocument. The
 * two field-taking constructors take yes/no flags as strings and turn "Y" into true. The copy
 * constructor copies field by field, so a field added here must also be added there or copies will
 * silently lose it.
 */
package com.ms.engage.Cache;

import android.graphics.drawable.Drawable;

import com.ms.engage.communication.ThreadTask;
import com.ms.engage.model.FileSubfieldModel;
import com.ms.engage.model.HashtagModel;

import java.util.ArrayList;

/**
 * A document file: where it can be downloaded or streamed from, where a local copy is kept, its
 * versions and its metadata. Flags given as strings are "Y" or "N".
 */
public class MFile extends AdvancedDocument {

	public String documentUrl;
	public String localStorageViewPath;
	public String localStorageDownloadedPath;
	public String mobileStreamingUrl;
	public String videoUrl;
	public String videoMobileURL;
	public String boxURL;
	public String uploadedBy;
	public String versionNumber;
	public String oldVersionDocId;
	public String docFeedId;
	public String carrierFeedId;
	public String duration;
	public boolean isDownloaded;
	public boolean isSavedOnly;
	public boolean isNewVersion;
	public boolean isCommentEnabled = true;
	public boolean canEdit;
	public int followerCount;
	/** 0 while nothing is downloading; callers set their own progress states. */
	public int fileDownloadStatus;
	/** Upload progress state the screens set; 0 until an upload starts. */
	public int fileUploadStatus;
	public int viewId;
	public transient Drawable previewImage;
	/**
	 * The copy constructor does not copy this, nor fileUploadStatus, viewId, hashtagList,
	 * subfields or viewOnlySubFields, so a copy starts with their defaults.
	 */
	public transient ThreadTask task;
	/** Each version is {versionId, url, title}. */
	public ArrayList<String[]> fileVersions = new ArrayList<>();
	public ArrayList<HashtagModel> hashtagList = new ArrayList<>();
	public ArrayList<FileSubfieldModel> subfields = new ArrayList<>();
	public ArrayList<FileSubfieldModel> viewOnlySubFields = new ArrayList<>();

	public MFile(String id, String name) {
		// Passes "N" for isFolder, the same string the copy constructor builds for a non-folder
		// file, and empty strings for every other detail.
		this(id, name, "", "", "", "", "", "N", "", "");
	}

	public MFile(String id, String name, String message, String updatedAt, String size, String fromUserId,
				 String updatedBy, String isFolder, String description, String docType) {
		super(id, name, message, updatedAt, size, fromUserId, updatedBy, isFolder, description, docType);
	}

	public MFile(String id, String name, String message, String documentUrl, String localStorageViewPath, String updatedAt,
				 String size, String updatedBy, String fromUserId, String docPreviewUrl, String mobileStreamingUrl,
				 String contentType, String uploadedBy, String feedId, String versionNumber, String parentDocID,
				 String parentDocName, String isFolder, String isDownloaded, String isNewVersion, String docRole, String docType) {
		// The description is passed as an empty string here; this constructor has no parameter for
		// it.
		super(id, name, message, updatedAt, size, fromUserId, updatedBy, isFolder, "", docType);
		this.documentUrl = documentUrl;
		this.localStorageViewPath = localStorageViewPath;
		this.docPreviewUrl = docPreviewUrl;
		this.mobileStreamingUrl = mobileStreamingUrl;
		this.contentType = contentType;
		this.uploadedBy = uploadedBy;
		// Both feed ids start from the same feedId. The copy constructor copies them separately,
		// so they can differ later.
		this.docFeedId = this.carrierFeedId = feedId;
		this.versionNumber = versionNumber;
		this.parentDocID = parentDocID;
		this.parentDocName = parentDocName;
		// Only "Y" in any case counts as true. For example, "y" gives true, while "N", "" or null
		// give false.
		this.isDownloaded = "Y".equalsIgnoreCase(isDownloaded);
		this.isNewVersion = "Y".equalsIgnoreCase(isNewVersion);
		this.docRole = docRole;
	}

	/**
	 * Copies the file's details. Hashtags and subfields start empty: callers fill them from the
	 * source themselves.
	 */
	public MFile(MFile file) {
		super(file.id, file.name, file.message, file.updatedAt, file.size, file.fromUserId, file.updatedBy,
				file.isFolder ? "Y" : "N", file.description, file.docType);
		this.contentType = file.contentType;
		this.parentDocID = file.parentDocID;
		this.parentDocName = file.parentDocName;
		this.docRole = file.docRole;
		this.docPreviewUrl = file.docPreviewUrl;
		this.mLink = file.mLink;
		this.publicLink = file.publicLink;
		this.isPublicShareEnabled = file.isPublicShareEnabled;
		this.isPinned = file.isPinned;
		this.hasActivity = file.hasActivity;
		this.isLiked = file.isLiked;
		this.likeCount = file.likeCount;
		this.documentUrl = file.documentUrl;
		this.localStorageViewPath = file.localStorageViewPath;
		this.localStorageDownloadedPath = file.localStorageDownloadedPath;
		this.mobileStreamingUrl = file.mobileStreamingUrl;
		this.videoUrl = file.videoUrl;
		this.videoMobileURL = file.videoMobileURL;
		this.boxURL = file.boxURL;
		this.uploadedBy = file.uploadedBy;
		this.versionNumber = file.versionNumber;
		this.oldVersionDocId = file.oldVersionDocId;
		this.docFeedId = file.docFeedId;
		this.carrierFeedId = file.carrierFeedId;
		this.duration = file.duration;
		this.isDownloaded = file.isDownloaded;
		this.isSavedOnly = file.isSavedOnly;
		this.isNewVersion = file.isNewVersion;
		this.isCommentEnabled = file.isCommentEnabled;
		this.canEdit = file.canEdit;
		this.followerCount = file.followerCount;
		this.fileDownloadStatus = file.fileDownloadStatus;
		// The copy gets the same Drawable object, not a new image.
		this.previewImage = file.previewImage;
		// A new list, so adding or removing versions on one file leaves the other's list alone,
		// but both lists share the same String[] entries.
		this.fileVersions = new ArrayList<>(file.fileVersions);
	}
}
