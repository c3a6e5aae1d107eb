package com.ms.engage.Cache;

import java.util.ArrayList;

import ms.imfusion.model.MModel;

/**
 * Common part of posts, wiki pages and pages: author, content, reactions, acknowledgement,
 * attachments, publishing options and sub-pages. createdAt and updatedAt are the server's epoch
 * strings.
 */
public class PostPageBaseModel extends MModel {

	public String postID;
	public String shortName = "";
	public String description = "";
	public String stripDesc = "";
	public String creatorID;
	public String creatorName;
	public String creatorImgUrl;
	public String createdAt = "0";
	public String updatedByID;
	public String updatedByName;
	public String updatedByImgUrl;
	public String updatedAt = "0";
	public String assocFeedID;
	public String mLink;
	public String tile_image;
	public int type;
	public boolean canEdit;
	public boolean canComment;
	public boolean isPinned;
	public boolean isArchived;
	public boolean isAcknowledge;
	public boolean isAckRequired;
	public int ackCount;
	public int viewsCount;
	public int commentCount;
	public int likeCount;
	public int superlikeCount;
	public int yayCount;
	public int wowCount;
	public int sadCount;
	public int hahaCount;
	public boolean isLiked;
	public boolean isSuperliked;
	public boolean isYay;
	public boolean isWow;
	public boolean isSad;
	public boolean isHaha;
	public ArrayList<Attachment> attachments = new ArrayList<>();

	// Publishing: team or company, draft, schedule, expiry and archive
	public boolean isCompanyPost;
	public boolean isDraft;
	public boolean canDelete;
	public boolean isScheduled;
	/** Epoch milliseconds; 0 when not scheduled. */
	public long scheduledOn;
	/** null for never, else the expiry kind ("C" at expiresOn). */
	public String expireOption;
	/** Epoch milliseconds as a string. */
	public String expiresOn;
	/** "D" to archive at archiveOn. */
	public String archiveOpt;
	/** Epoch milliseconds; 0 when not set. */
	public long archiveOn;
	public boolean isVoiceEnabled;
	public String voiceUrl;

	// Tree of wiki pages
	public ArrayList<Post> posts = new ArrayList<>();
	public int children_count;
	/** Id of the page this one is listed under on screen, "0" at the top level. */
	public String uiParentId;
	public boolean isExplored;
	public boolean isExploredPermission;

	public PostPageBaseModel(String id) {
		this.id = id;
	}

	/**
	 * Takes the content, author and permission fields of a newer copy. Reaction counts, pins and
	 * view counts are left to the subclasses.
	 */
	public void merge(PostPageBaseModel model) {
		this.name = model.name;
		this.shortName = model.shortName;
		this.description = model.description;
		this.stripDesc = model.stripDesc;
		this.creatorID = model.creatorID;
		this.creatorName = model.creatorName;
		this.creatorImgUrl = model.creatorImgUrl;
		this.createdAt = model.createdAt;
		this.updatedByID = model.updatedByID;
		this.updatedByName = model.updatedByName;
		this.updatedByImgUrl = model.updatedByImgUrl;
		this.updatedAt = model.updatedAt;
		this.assocFeedID = model.assocFeedID;
		this.mLink = model.mLink;
		this.tile_image = model.tile_image;
		this.canEdit = model.canEdit;
		this.canComment = model.canComment;
		this.isArchived = model.isArchived;
		this.isAcknowledge = model.isAcknowledge;
		this.isAckRequired = model.isAckRequired;
		this.commentCount = model.commentCount;
		this.isCompanyPost = model.isCompanyPost;
		this.isDraft = model.isDraft;
		this.canDelete = model.canDelete;
		this.isScheduled = model.isScheduled;
		this.scheduledOn = model.scheduledOn;
		this.expireOption = model.expireOption;
		this.expiresOn = model.expiresOn;
		this.archiveOpt = model.archiveOpt;
		this.archiveOn = model.archiveOn;
		this.isVoiceEnabled = model.isVoiceEnabled;
		this.voiceUrl = model.voiceUrl;
		this.children_count = model.children_count;
		if (model.attachments != this.attachments) {
			this.attachments.clear();
			this.attachments.addAll(model.attachments);
		}
	}
}
