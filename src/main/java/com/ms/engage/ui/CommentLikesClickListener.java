/*
 * Opens the reaction list for one comment when its like count is tapped, passing the comment id,
 * the feed id and the tab to show.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;


//LIKEs Counts
class CommentLikesClickListener implements View.OnClickListener {
	final CommentsListAdapter adapter;
	final Comment comment;
	CommentLikesClickListener(CommentsListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {

		// Cache.likeList is static and shared, so it is emptied first and the opened screen starts
		// from a clean list.
		Cache.likeList.clear();
		Intent intent = new Intent(adapter.contextRef.get(), ListMemberReactionListView.class);
		intent.putExtra("commentId", comment.id);
		intent.putExtra("feedId", adapter.feedId);
		int mTab = 0 ;
		if(v.getTag()!=null){
			// When the view has a tag, it must be an Integer, because it is unboxed as the
			// starting tab; with no tag, the tab stays 0.
			mTab = (int) v.getTag();
		}
		intent.putExtra("from", mTab);
		if(adapter.contextRef.get() instanceof BaseActivity)
			((BaseActivity) adapter.contextRef.get()).isActivityPerformed = true;
		((Activity) adapter.contextRef.get()).startActivity(intent);
	}
}
