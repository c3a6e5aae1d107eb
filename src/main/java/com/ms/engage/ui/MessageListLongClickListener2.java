/*
 * Sets isLongClicked on the message list adapter for its touch listeners to read, returning false
 * so the long click is not reported as consumed.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageListLongClickListener2 implements View.OnLongClickListener {
    final MessageListAdapter adapter;

    MessageListLongClickListener2(MessageListAdapter listAdapter) { this.adapter = listAdapter; }

    @Override
    public boolean onLongClick(View view) {
        adapter.isLongClicked =true;
        return false;
    }
}
