/*
 * Handles a tap on a message row. In selection mode it toggles that message and redraws the list,
 * and otherwise it opens the message, passing the row view along.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageAdapterClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final EngageMMessage message;
	final View itemView;

	MessageAdapterClickListener(MessageListAdapter adapter,
			EngageMMessage message, View itemView) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.itemView = itemView;
	}

	/**
	 * Process item on selection
	 */
	@Override
	public void onClick(final View v) {
		if (this.adapter.selectionMode) {
			MessageListAdapter.toggleSelection(this.adapter, this.message);
			// notifyDataSetChanged rebinds every row, not only the toggled one.
			this.adapter.notifyDataSetChanged();
		} else {
			MessageListAdapter.openMessage(this.adapter,this.message, this.itemView);
		}
	}
}
