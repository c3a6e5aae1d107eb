/*
 * Marks a long press on the message list and returns false, leaving the event unconsumed; the
 * touch listener then swallows the release that follows.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageLongClickListener4 implements View.OnLongClickListener {
	final MessageListRecyclerView messageList;
	MessageLongClickListener4(MessageListRecyclerView messageList) {
		this.messageList = messageList;
	}
	@Override
	public boolean onLongClick(View v) {
		messageList.isLongPressed = true;
		return false;
	}
}
