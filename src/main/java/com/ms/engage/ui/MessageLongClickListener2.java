/*
 * Long-press listener that only raises a flag on the owning message list and returns false, so the
 * press is not consumed.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageLongClickListener2 implements View.OnLongClickListener {
    final MessageListRecyclerView recyclerView;

    MessageLongClickListener2(MessageListRecyclerView messageListRecyclerView) {
        this.recyclerView = messageListRecyclerView;
    }

    @Override
    public boolean onLongClick(View view) {
        this.recyclerView.longClicked = true;
        return false;
    }
}
