/*
 * Only while the adapter is in selection mode, toggles the clicked message's selection and redraws
 * the whole list.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageClickListener6 implements View.OnClickListener {

    final MessageListAdapter adapter;
    final EngageMMessage message;

    MessageClickListener6(MessageListAdapter listAdapter, EngageMMessage clickedMessage) { adapter = listAdapter; message = clickedMessage; }

    @Override
    public void onClick(View v) {
        if(adapter.isSelectionMode){
            MessageListAdapter.toggleMessageSelection(adapter,message);
            adapter.notifyDataSetChanged();
        }
    }
}
