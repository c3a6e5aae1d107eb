/*
 * Flags on the list view that a long press occurred and returns false, leaving the event
 * unconsumed so other long-press handling can still run.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageRecyclerLongClickListener implements View.OnLongClickListener {
	final MessageListRecyclerView listView;

	MessageRecyclerLongClickListener(MessageListRecyclerView listView) {
		super();
		this.listView = listView;
	}

	/**
	 * Process long tap
	 */
	@Override
	public boolean onLongClick(final View v) {
		this.listView.longPressed = true;
		return false;
	}

}
