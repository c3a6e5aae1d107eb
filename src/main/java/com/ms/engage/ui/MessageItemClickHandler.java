/*
 * Click listener for a message row. When the adapter already holds the user's initials, the
 * message is confirmed through MessageListAdapter.confirmMessage and the list redraws. Otherwise,
 * a dialog for entering initials opens for that message, anchored to anchorView.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageItemClickHandler implements View.OnClickListener {
    final MessageListAdapter adapter;
    final EngageMMessage message;
    final View anchorView;

    MessageItemClickHandler(final MessageListAdapter adapter, final EngageMMessage message, final View anchorView) {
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
