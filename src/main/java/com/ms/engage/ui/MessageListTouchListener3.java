/*
 * Works with the long-click listener through messageList.isLongPressed to stop a tap from firing
 * after a long press.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

class MessageListTouchListener3 implements View.OnTouchListener {
	final MessageListRecyclerView messageList;
	MessageListTouchListener3(MessageListRecyclerView messageList) {
		this.messageList = messageList;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Trace: DOWN clears the flag and a long press sets it. UP then finds it set, clears it
		// and returns true without calling v.onTouchEvent, so no click is performed.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (messageList.isLongPressed) {
				messageList.isLongPressed = false;
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			messageList.isLongPressed = false;
		}
		return v.onTouchEvent(event);
	}
}
