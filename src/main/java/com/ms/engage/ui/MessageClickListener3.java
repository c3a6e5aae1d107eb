/*
 * Handles a click on a message row: it toggles selection, runs a message action or opens the GIF
 * view, depending on the list's mode flags.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageClickListener3 implements View.OnClickListener {
    final MessageListRecyclerView listView;
    final EngageMMessage message;
    MessageClickListener3(MessageListRecyclerView listView, EngageMMessage message) {
        super();
        this.listView = listView;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        // The tapped message comes from the view tag, but the action-mode branch uses the message
        // captured at construction instead.
        EngageMMessage selectedMessage = (EngageMMessage)v.getTag();
        // Selection mode wins when both flags are set.
        if(listView.selectionMode) {
            MessageListRecyclerView.toggleSelection(listView, selectedMessage);
            listView.notifyListItemChanged(selectedMessage);
        } else if(listView.actionMode){
            MessageListRecyclerView.handleMessageAction(listView, message);
        } else {
            listView.openGifImage(listView.context, selectedMessage);
        }
    }
}
