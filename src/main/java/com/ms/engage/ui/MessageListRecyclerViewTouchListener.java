/*
 * Works with MessageListRecyclerViewLongClickListener through the isLongClicked flag on the shared
 * MessageListRecyclerView.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

class MessageListRecyclerViewTouchListener implements View.OnTouchListener {
    final MessageListRecyclerView view;

    MessageListRecyclerViewTouchListener(MessageListRecyclerView recyclerView){ this.view = recyclerView; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // consume the ACTION_UP that ends a long click
        if((event.getAction() == MotionEvent.ACTION_UP)
                && (view.isLongClicked)){
            // Returning true without calling v.onTouchEvent keeps the view from seeing this lift,
            // so no ordinary click follows the long click. A new press clears any leftover flag.
            view.isLongClicked =false;
            return true;
        }
        else if(event.getAction() == MotionEvent.ACTION_DOWN) {
            view.isLongClicked =false;
        }
        return v.onTouchEvent(event);
    }
}
