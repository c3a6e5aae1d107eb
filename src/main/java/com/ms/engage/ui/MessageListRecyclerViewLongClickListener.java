/*
 * Sets isLongClicked on the MessageListRecyclerView for MessageListRecyclerViewTouchListener to
 * read, returning false so the long click is not reported as consumed.
 */
package com.ms.engage.ui;

import android.view.View;

class MessageListRecyclerViewLongClickListener implements View.OnLongClickListener {
    final MessageListRecyclerView view;

    MessageListRecyclerViewLongClickListener(MessageListRecyclerView recyclerView) { this.view = recyclerView; }

    @Override
    public boolean onLongClick(View clickedView) {
        view.isLongClicked =true;
        return false;
    }
}
