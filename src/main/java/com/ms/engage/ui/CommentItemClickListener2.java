/*
 * Relays a tap on a comment row to the adapter's item click listener. It passes a null parent, the
 * position fixed at construction and the adapter's item id for that position.
 */
package com.ms.engage.ui;

import android.view.View;

class CommentItemClickListener2 implements android.view.View.OnClickListener{
	final CommentsListAdapter adapter;
	final int position;

	CommentItemClickListener2(CommentsListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
	}
}
