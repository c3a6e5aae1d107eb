/*
 * Marks the message list as long-pressed, and returns false so the long click is reported as not
 * consumed.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageLongClickListener3 implements View.OnLongClickListener {
    final MessageListRecyclerView list;
    MessageLongClickListener3(MessageListRecyclerView list) { this.list = list; }
    @Override public boolean onLongClick(View view) { list.isLongPressed = true; return false; }
}
