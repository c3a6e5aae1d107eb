/*
 * Extends Feed with a direct message's recipients, subject and draft flags. The constructor hands
 * all the feed fields to Feed and splits the comma separated userNames into toUserNameList.
 * setUserIDList does the same for ids, while the other methods add or remove one entry at a time.
 */
package com.ms.engage.Cache;

import java.util.ArrayList;

/**
 * A direct message: a feed entry sent to chosen users, with their ids and names. Id and name
 * lists are given as comma separated strings.
 */
public class DirectMessage extends Feed {

	public ArrayList<EngageUser> toUsers = new ArrayList<>();
	public ArrayList<String> toUserIDList = new ArrayList<>();
	public ArrayList<String> toUserNameList = new ArrayList<>();
	public String dmSubject = "";
	public boolean isDraft;
	public boolean isApprovalDM;

	public DirectMessage(String id, String feedType, String name, String feedMessage, String convId, String convName,
						 String fromUserId, String toUserId, String platform, String createdAt, String isRead, String category,
						 String subCategory, String detailsURL, String mLink, String feedRawTitle, String imgUrl, boolean isEdited,
						 String commentCount, String likeCount, String isLiked, String commentable, String yourVote,
						 String isPinned, String userNames, int statusType, String containsHtml) {
		super(id, feedType, name, feedMessage, convId, convName, fromUserId, toUserId, platform, createdAt, isRead,
				category, subCategory, detailsURL, mLink, feedRawTitle, imgUrl, isEdited, commentCount, likeCount,
				isLiked, commentable, yourVote, isPinned, statusType, containsHtml);
		addAll(toUserNameList, userNames);
	}

	/** Replaces the recipient ids with the given comma separated ids. */
	public void setUserIDList(String userIds) {
		// Clearing first replaces any earlier ids; a null argument leaves the list empty.
		toUserIDList.clear();
		addAll(toUserIDList, userIds);
	}

	public void addUserNameToList(String userName) {
		toUserNameList.add(userName);
	}

	public void removeIdFromUserIDList(String userId) {
		// ArrayList.remove drops only the first equal entry and does nothing for an id that is
		// absent.
		toUserIDList.remove(userId);
	}

	public void removeNameFromUserNameList(String userName) {
		toUserNameList.remove(userName);
	}

	/**
	 * Splits on commas, trims each piece and drops blank ones, so " Ann, ,Bob" gives Ann and Bob;
	 * null adds nothing, and duplicates stay.
	 */
	private static void addAll(ArrayList<String> list, String commaSeparated) {
		if (commaSeparated == null) {
			return;
		}
		for (String value : commaSeparated.split(",")) {
			if (!value.trim().isEmpty()) {
				list.add(value.trim());
			}
		}
	}
}
