package com.ms.engage.Cache;

import java.io.Serializable;

import ms.imfusion.model.MModel;

/**
 * A file or folder of the documents module: where it sits, who owns it and what the user may do
 * with it. isFolder is given as "Y" or "N".
 */
public class AdvancedDocument extends MModel implements Serializable {

	public String message;
	public String description;
	public String updatedAt;
	public String size;
	public String fromUserId;
	public String updatedBy;
	public boolean isFolder;
	public String docType;
	public String contentType;
	public String parentDocID = "";
	public String parentDocName = "";
	public String docRole;
	public String docPreviewUrl;
	public String mLink;
	public String publicLink;
	public boolean isPublicShareEnabled;
	public boolean isPinned;
	public boolean hasActivity;
	public boolean isLiked;
	public int likeCount;

	public AdvancedDocument(String id, String name, String message, String updatedAt, String size, String fromUserId,
							String updatedBy, String isFolder, String description, String docType) {
		this.id = id;
		this.name = name;
		this.message = message;
		this.updatedAt = updatedAt;
		this.size = size;
		this.fromUserId = fromUserId;
		this.updatedBy = updatedBy;
		this.isFolder = "Y".equalsIgnoreCase(isFolder);
		this.description = description;
		this.docType = docType;
	}

	/**
	 * Takes the details of a newer copy of the same document. The place in the tree (parent id
	 * and name) is kept unless the copy names one.
	 */
	public void merge(AdvancedDocument doc) {
		this.name = doc.name;
		this.message = doc.message;
		this.description = doc.description;
		this.updatedAt = doc.updatedAt;
		this.size = doc.size;
		this.fromUserId = doc.fromUserId;
		this.updatedBy = doc.updatedBy;
		this.isFolder = doc.isFolder;
		this.docType = doc.docType;
		this.contentType = doc.contentType;
		if (doc.parentDocID != null && !doc.parentDocID.isEmpty()) {
			this.parentDocID = doc.parentDocID;
			this.parentDocName = doc.parentDocName;
		}
		this.docRole = doc.docRole;
		this.docPreviewUrl = doc.docPreviewUrl;
		this.mLink = doc.mLink;
		this.publicLink = doc.publicLink;
		this.isPublicShareEnabled = doc.isPublicShareEnabled;
		this.isPinned = doc.isPinned;
		this.hasActivity = doc.hasActivity;
		this.isLiked = doc.isLiked;
		this.likeCount = doc.likeCount;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AdvancedDocument && id != null && id.equals(((AdvancedDocument) o).id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
