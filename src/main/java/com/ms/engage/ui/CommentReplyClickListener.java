/*
 * Forwards a tap on a comment control to the adapter's listener, passing the tapped view and its
 * id: replies go to the child callback, and other comments go to the parent callback.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.Comment;

class CommentReplyClickListener implements View.OnClickListener {

    final CommentListExpandableRecyclerAdapter adapter;
    final Comment comment;

    CommentReplyClickListener(CommentListExpandableRecyclerAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    public void onClick(View view) {
        String parentID = comment.parentID;
        // A parent id of "-1" marks a top-level comment.
        if (parentID != null && (parentID.isEmpty() || !comment.parentID.equals("-1"))) {
            // An empty parent id also lands here; only a null parent id or "-1" reaches the parent
            // branch.
            adapter.listener.onChildClick(comment, view.getId(), view);
        } else {
            adapter.listener.onParentClick(comment, view.getId(), view);
        }
    }
}
