/*
 * Opens the profile of the user who wrote one comment, through the adapter's static
 * openUserProfile.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.Comment;

class CommentClickListener implements View.OnClickListener {

    final CommentsListAdapter adapter;
    final Comment comment;

    CommentClickListener(CommentsListAdapter commentsAdapter, Comment clickedComment) { adapter = commentsAdapter; comment = clickedComment; }

    @Override
    public void onClick(View v) { CommentsListAdapter.openUserProfile(adapter, comment.fromUserId); }
}
