/*
 * Opens a commenter's profile when the author part of a comment is tapped, by passing the stored
 * comment's sender id to the adapter's static profile helper.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.Comment;

class CommentAuthorClickListener implements View.OnClickListener {

    final CommentListExpandableRecyclerAdapter adapter;
    final Comment comment;

    CommentAuthorClickListener(CommentListExpandableRecyclerAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void onClick(View view) {
        CommentListExpandableRecyclerAdapter.showUserProfile(adapter, comment.fromUserId);
    }
}
