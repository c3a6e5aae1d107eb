/*
 * Handles a click on one message row, but only while the adapter is in selection mode. The click
 * then goes to handleMessageClick and every row is redrawn; outside selection mode the click does
 * nothing here.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageClickListener implements View.OnClickListener {

    final MessageListAdapter adapter;

    final EngageMMessage message;

    MessageClickListener(MessageListAdapter adapter, EngageMMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if(adapter.selectionMode) {
            MessageListAdapter.handleMessageClick(adapter, message);
            adapter.notifyDataSetChanged();
        }
    }
}
