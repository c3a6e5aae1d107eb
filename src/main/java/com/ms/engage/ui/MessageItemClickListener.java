/*
 * Handles a click on a message row. With initials already known to the adapter, it confirms the
 * message and redraws the whole list. Without initials, it asks the adapter to show the initials
 * dialog anchored to anchorView for the same message.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageItemClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final EngageMMessage message;
    final View anchorView;

    MessageItemClickListener(final MessageListAdapter adapter, final EngageMMessage message, final View anchorView) {
        this.adapter = adapter;
        this.message = message;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(final View view) {
        if (this.adapter.hasInitials) {
            MessageListAdapter.confirmMessage(this.adapter, this.message);
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.showEnterInitailsDialog(this.anchorView, this.message);
        }
    }
}
