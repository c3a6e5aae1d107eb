/*
 * Records a long press in the shared flag of the message list without consuming the event, since
 * it returns false.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageListLongClickListener implements View.OnLongClickListener {

    final MessageListRecyclerView list;

    MessageListLongClickListener(MessageListRecyclerView list) {
        this.list = list;
    }

    public boolean onLongClick(View view) {
        this.list.isLongPressed = true;
        return false;
    }
}
