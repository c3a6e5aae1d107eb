package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

/**
 * Keeps the row view captured when the listener was created. That view, not the clicked view, is
 * what handleMessageClick receives.
 */
class MessageClickListener2 implements View.OnClickListener {
    final MessageListAdapter adapter;

    final EngageMMessage message;

    final View view;

    MessageClickListener2(MessageListAdapter adapter, EngageMMessage message, View view) {
        this.adapter = adapter;
        this.message = message;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        // In selection mode a click toggles the message instead of opening it
        if (adapter.selectionMode) {
            MessageListAdapter.toggleMessageSelection(adapter, message);
            // A full refresh redraws the row's selected state.
            adapter.notifyDataSetChanged();
            return;
        }
        MessageListAdapter.handleMessageClick(adapter, message, view);
    }
}
