/*
 * Reads the adapter's isLongClicked flag, set by the adapter's long-click listener, to decide how
 * to handle a lift.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

class MessageListSwipeTouchListener implements View.OnTouchListener {
    final MessageListAdapter adapter;

    MessageListSwipeTouchListener(MessageListAdapter listAdapter) { this.adapter = listAdapter; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // consume the ACTION_UP that ends a long click
        if((event.getAction() == MotionEvent.ACTION_UP)
                && (adapter.isLongClicked)){
            // Skipping v.onTouchEvent means the view never sees this lift, so it fires no click. A
            // fresh press below resets the flag so a stale value cannot swallow a later lift.
            adapter.isLongClicked =false;
            return true;
        }
        else if(event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.isLongClicked =false;
        }
        return v.onTouchEvent(event);
    }
}
