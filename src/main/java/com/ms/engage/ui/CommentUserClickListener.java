/*
 * Opens the profile of a comment's author when tapped, by handing the comment's fromUserId to the
 * adapter's static openUserProfile helper.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.Comment;

//GOTO User
class CommentUserClickListener implements View.OnClickListener {
	final CommentsExpandableListAdapter adapter;
	final Comment comment;
	CommentUserClickListener(CommentsExpandableListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
	@Override
	public void onClick(View v) {
		CommentsExpandableListAdapter.openUserProfile(adapter, comment.fromUserId);
	}
}
