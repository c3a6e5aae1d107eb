package com.ms.engage.Cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

/**
 * A comment on a feed, or a reply inside a comment's thread. parentID is "-1" for a top-level
 * comment, else the id of the thread's comment. Dates are epoch strings.
 */
public class Comment extends MModel implements com.ms.engage.widget.expandablerecyclerview.Model.ParentListItem {

	public String message;
	/** The message as shown, in HTML. */
	public String fullMessage;
	public String msgContentType = "";
	public String msgContentUrl;
	public String titleForFeed;
	public String commentTitle = "";
	public String parentID = "-1";
	public String fromUserId;
	public String senderName;
	public String senderImgURL;
	public String platform;
	public String createdAt;
	public String updatedAt;
	/** The poll option ids this comment voted for, comma separated; null for a plain comment. */
	public String optionID;
	/** 1 marks an answer to a question. */
	public int commentType;
	public boolean isEdited;
	public boolean isSystem;
	public boolean isAcceptedAnswer;
	public boolean isContainsHashTag;
	public boolean iLiked;
	public int likeCount;
	public int superlikeCount;
	public int yayCount;
	public int wowCount;
	public int sadCount;
	public int hahaCount;
	public String commentMsgLocale;
	public String commentTranslatedText;
	public boolean showTranslatedText;
	public boolean isShowingTranslatedlText;
	public ArrayList<Attachment> attachments = new ArrayList<>();
	public ArrayList<String> gifList = new ArrayList<>();
	public LinkedHashMap<String, String> extraPropertiesMap = new LinkedHashMap<>();
	public MModelVector<Comment> childCommentList = new MModelVector<>();
	public Feed.ViewProperty viewProperty = new Feed.ViewProperty(4);

	public Comment(String id, String message, String senderName, String platform, String updatedAt, String fromUserId) {
		this.id = id;
		this.message = message;
		this.senderName = senderName;
		this.platform = platform;
		this.updatedAt = updatedAt;
		this.fromUserId = fromUserId;
		this.fullMessage = getFullMessage(fromUserId, senderName, message);
		this.titleForFeed = com.ms.engage.utils.UiUtility.formatFromUser(fromUserId, senderName);
	}

	/**
	 * The message as shown under the author's title: line breaks become &lt;br&gt;. The author is
	 * shown by the title, so it is not repeated here.
	 */
	public String getFullMessage(String fromUserId, String senderName, String message) {
		return message == null ? "" : message.replace("\n", "<br>");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Comment && id != null && id.equals(((Comment) o).id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	/** The thread's replies, listed under the comment. */
	@Override
	public java.util.List<?> getChildItemList() {
		return childCommentList;
	}

	/** A thread shows its replies from the start. */
	@Override
	public boolean isInitiallyExpanded() {
		return true;
	}
}
