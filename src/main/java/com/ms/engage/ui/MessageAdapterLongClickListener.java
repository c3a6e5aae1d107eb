/*
 * Records on the adapter that a long press happened, then returns false so the event stays
 * unconsumed for other handlers.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageAdapterLongClickListener implements View.OnLongClickListener {
	final MessageListAdapter adapter;

	MessageAdapterLongClickListener(MessageListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * Process long tap
	 */
	@Override
	public boolean onLongClick(final View v) {
		this.adapter.longPressed = true;
		return false;
	}

}
