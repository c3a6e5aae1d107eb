/*
 * Forwards a tap on one comment row to the adapter's shared item listener, with the row's index
 * and id.
 */
package com.ms.engage.ui;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
	final CommentsListAdapter adapter;
	final int index;
	CommentItemClickListener(CommentsListAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}
	@Override
	public void onClick(View v) {
		// The parent argument is null, so the receiving onItemClick must not rely on it.
		adapter.itemClickListener.onItemClick(null, v, index, adapter.getItemId(index));
	}
}
