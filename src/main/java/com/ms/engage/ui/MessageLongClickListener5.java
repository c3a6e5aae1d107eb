/*
 * Marks the adapter's longClicked flag on long press; returning false leaves the event unconsumed.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageLongClickListener5 implements View.OnLongClickListener {
    final MessageListAdapter host;

    MessageLongClickListener5(MessageListAdapter host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        host.longClicked = true;
        return false;
    }
}
