/*
 * Dispatches a tap on a message item in three ways. Outside selection mode it redirects to web, in
 * single-select mode it selects only that item, and otherwise it toggles the item and refreshes
 * only it.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageListRecyclerTapListener implements View.OnClickListener {
	final MessageListRecyclerView listView;

	MessageListRecyclerTapListener(MessageListRecyclerView listView) {
		super();
		this.listView = listView;
	}

	/**
	 * Process the items on click
	 */
	@Override
	public void onClick(final View v) {
		// The cast assumes the view's tag was set to its message when the item was bound.
		final EngageMMessage item = (EngageMMessage) v.getTag();

		if (!this.listView.selectionMode) {
			this.listView.redirectToWeb(item);
		} else if (this.listView.singleSelect) {
			MessageListRecyclerView.selectSingle(this.listView, item);
		} else {
			MessageListRecyclerView.toggleSelection(this.listView, item);
			this.listView.notifyListItemChanged(item);
		}
	}
}
