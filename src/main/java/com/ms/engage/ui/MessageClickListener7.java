/*
 * Click handler for a message row: outside selection mode it opens the message it was built with
 * through redirectToWeb; in selection mode it toggles the message held in the view's tag and
 * refreshes the list.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageClickListener7 implements View.OnClickListener {
    final MessageListAdapter host;

    final EngageMMessage message;

    MessageClickListener7(MessageListAdapter host, EngageMMessage message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        //Redirect to webview
        if (!host.selectionMode) {
            host.redirectToWeb(message);
        } else {
            // Selection reads the view tag, not the bound message, so the row's tag must hold its
            // EngageMMessage.
            EngageMMessage message1 = (EngageMMessage) v.getTag();
            MessageListAdapter.toggleSelection(host, message1);
            host.notifyDataSetChanged();
        }
    }
}
