/*
 * Marks the message list as long-pressed and returns false, so this listener does not consume the
 * long click.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageListLongClickHandler implements View.OnLongClickListener {
    final MessageListRecyclerView list;

    MessageListLongClickHandler(MessageListRecyclerView list) {
        this.list = list;
    }

    public boolean onLongClick(View view) {
        this.list.isLongPressed = true;
        return false;
    }
}
