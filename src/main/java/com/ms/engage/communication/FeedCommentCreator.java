package com.ms.engage.communication;

import com.ms.engage.Cache.Comment;

/**
 * Builds the local copy of a comment the user has just written, shown until the server's copy
 * replaces it.
 */
public class FeedCommentCreator {

	public Comment createComment(String id, String message, String senderName, String platform, String updatedAt,
								 String fromUserId, String senderImgURL, boolean iLiked, int likeCount, boolean isEdited) {
		return mergeComment(id, message, senderName, platform, updatedAt, fromUserId, senderImgURL, iLiked, likeCount,
				isEdited, null);
	}

	/** Fills comment with these values, or a new comment when it is null, and returns it. */
	public Comment mergeComment(String id, String message, String senderName, String platform, String updatedAt,
								String fromUserId, String senderImgURL, boolean iLiked, int likeCount, boolean isEdited,
								Comment comment) {
		if (comment == null) {
			comment = new Comment(id, message, senderName, platform, updatedAt, fromUserId);
		} else {
			comment.id = id;
			comment.message = message;
			comment.senderName = senderName;
			comment.platform = platform;
			comment.updatedAt = updatedAt;
			comment.fromUserId = fromUserId;
			comment.fullMessage = comment.getFullMessage(fromUserId, senderName, message);
		}
		comment.createdAt = updatedAt;
		comment.senderImgURL = senderImgURL;
		comment.iLiked = iLiked;
		comment.likeCount = likeCount;
		comment.isEdited = isEdited;
		return comment;
	}
}
