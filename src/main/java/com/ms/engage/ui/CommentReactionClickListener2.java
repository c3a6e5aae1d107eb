/*
 * Opens the member reaction list for one comment. The intent carries the comment id, the adapter's
 * feed id and a string resource id as the from extra.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.R;


class CommentReactionClickListener2 implements View.OnClickListener {
	final CommentsListAdapter adapter;
	final Comment comment;

	CommentReactionClickListener2(
			CommentsListAdapter adapter, Comment comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Empties the shared like list before launching, so entries from an earlier list are not
		// carried into the new screen.
		Cache.likeList.clear();
		Intent listIntent = new Intent(this.adapter.contextRef.get(), ListMemberReactionListView.class);
		listIntent.putExtra("commentId", this.comment.id);
		listIntent.putExtra("feedId", this.adapter.feedId);
		listIntent.putExtra("from", R.string.str_downvote);
		// The context comes from the adapter's reference on each call. The flag is set only for a
		// BaseActivity, while the launch casts to Activity whatever the flag check found.
		if(this.adapter.contextRef.get() instanceof BaseActivity)(((BaseActivity)this.adapter.contextRef.get())).isActivityPerformed = true;((Activity) this.adapter.contextRef.get()).startActivity(listIntent);
	}
}
