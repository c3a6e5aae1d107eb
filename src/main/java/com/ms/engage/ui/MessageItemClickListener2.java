/*
 * Handles a tap on a message row whose tag holds its EngageMMessage. In multi-select mode it
 * toggles that message and refreshes its row; otherwise, in single-select mode, it selects the
 * message. With neither mode set, the tap does nothing.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageItemClickListener2 implements View.OnClickListener {
	final MessageListRecyclerView messageList;
	MessageItemClickListener2(MessageListRecyclerView messageList) {
		this.messageList = messageList;
	}
	@Override
	public void onClick(View v) {

		EngageMMessage engageMMessage = (EngageMMessage) v.getTag();
		if (messageList.isMultiSelectMode) {
			MessageListRecyclerView.toggleSelection(messageList, engageMMessage);
			messageList.notifyListItemChanged(engageMMessage);
		} else {
			if (messageList.isSingleSelectMode) {
				MessageListRecyclerView.selectMessage(messageList,engageMMessage);
			}
		}
	}
}
