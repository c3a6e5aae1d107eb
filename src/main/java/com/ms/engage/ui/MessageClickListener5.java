/*
 * Handles a tap on an acknowledgement chat item, and chooses what to do from the list's modes. In
 * selection mode it toggles and refreshes the tapped message. In action mode it passes the stored
 * message to the click handler. Otherwise it sends an acknowledgement.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.utils.Utility;

class MessageClickListener5 implements View.OnClickListener {

    final MessageListRecyclerView view;
    final EngageMMessage message;
    final MessageListRecyclerView.AckChatItemHolder holder;

    MessageClickListener5(MessageListRecyclerView view, EngageMMessage message,
                          MessageListRecyclerView.AckChatItemHolder holder) {
        this.view = view;
        this.message = message;
        this.holder = holder;
    }

    public void onClick(View view) {
        // The tapped message is read from the view's tag and can differ from the stored message;
        // the action-mode branch uses the stored message instead.
        EngageMMessage message = (EngageMMessage) view.getTag();
        if (this.view.isSelectionMode) {
            MessageListRecyclerView.toggleSelection(this.view, message);
            this.view.notifyListItemChanged(message);
        } else if (this.view.isActionMode) {
            MessageListRecyclerView.handleMessageClick(this.view, this.message);
        } else {
            // Nothing is sent when the network is unavailable or the message is already
            // acknowledged; the holder's progress indicator is shown and started before the
            // request.
            if (Utility.isNetworkAvailable(this.view.context) && !message.haveIAcked) {
                Utility.hideKeyboard(this.view.activity);
                this.holder.progressView.setVisibility(View.VISIBLE);
                this.holder.progressView.startProgress();
                MessageListRecyclerView.sendAcknowledgement(this.view, message);
            }
        }
    }
}
