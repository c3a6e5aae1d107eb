package com.ms.engage.model;

/**
 * A rating with its comment left on a course, and its up and down votes. selfVote is "upvote",
 * "downvote" or empty.
 */
public class ReviewsModel {

	public String id = "";
	public String comment = "";
	public double rating;
	public String createdAt = "0";
	public LearnUserModel users;
	public String selfVote = "";
	public int upvoteCount;
	public int downvoteCount;
	public boolean canEditReview;
	public boolean canDeleteReview;

	public String getId() {
		return id;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}
}
