/*
 * Handles a click on a message row according to the list's mode: selection mode toggles the
 * message and redraws its row, pick mode picks, and otherwise the message opens as a GIF image.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;

class MessageClickListener4 implements View.OnClickListener {
    final MessageListRecyclerView list;
    final EngageMMessage messageM;

    MessageClickListener4(MessageListRecyclerView view, EngageMMessage messageM) {
        this.list = view;
        this.messageM = messageM;
    }

    @Override
    public void onClick(View view) {
        // The message comes from the view's tag here, while pick mode below uses the one given to
        // the constructor instead.
        EngageMMessage messageM = (EngageMMessage) view.getTag();
        if (list.isSelectionMode) {
            MessageListRecyclerView.toggleMessageSelection(list, messageM);
            list.notifyListItemChanged(messageM);
        } else if (list.isPickMode) {
            MessageListRecyclerView.pickMessage(list, this.messageM);
        } else {
            MessageListRecyclerView messageListRecyclerView = list;
            messageListRecyclerView.openGifImage(
                    messageListRecyclerView.context, messageM);
        }
    }
}
