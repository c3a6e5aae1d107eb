/*
 * Opens the reaction list screen for one comment in downvote mode and hands over the comment's six
 * reaction counts.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.R;

import java.util.ArrayList;


//LIKEs Counts
class CommentReactionClickListener implements View.OnClickListener {
	final CommentsExpandableListAdapter adapter;
	final Comment comment;
	CommentReactionClickListener(CommentsExpandableListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
	@Override
	public void onClick(View v) {

		Cache.likeList.clear();
		Intent intent = new Intent(adapter.contextRef.get(), ListMemberReactionListView.class);
		intent.putExtra("commentId", comment.id);
		intent.putExtra("feedId", adapter.feedId);
		// Passes the resource id of str_downvote, an int, as the "from" value, rather than a tab
		// index taken from the view's tag.
		intent.putExtra("from", R.string.str_downvote);

		// The counts go in as strings in a fixed order: like, superlike, haha, yay, wow, sad. A
		// comment with 3 likes and nothing else gives ["3","0","0","0","0","0"].
		ArrayList<String> reactionsCount = new ArrayList<>();
		reactionsCount.add(String.valueOf(comment.likeCount));
		reactionsCount.add(String.valueOf(comment.superlikeCount));
		reactionsCount.add(String.valueOf(comment.hahaCount));
		reactionsCount.add(String.valueOf(comment.yayCount));
		reactionsCount.add(String.valueOf(comment.wowCount));
		reactionsCount.add(String.valueOf(comment.sadCount));
		intent.putExtra("reactionCount", reactionsCount);

		// Only a BaseActivity gets its isActivityPerformed flag set, but the next cast still needs
		// contextRef to hold some Activity.
		if(adapter.contextRef.get() instanceof BaseActivity)
			((BaseActivity) adapter.contextRef.get()).isActivityPerformed = true;
		((Activity) adapter.contextRef.get()).startActivity(intent);
	}
}
