/*
 * Filters touches on a message list so that a finger lift is swallowed while the list's
 * consumeTouchUp flag is set, and hands every other event to the view's own handling.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

class MessageListTouchListener implements View.OnTouchListener {

   final MessageListRecyclerView messageList;

    MessageListTouchListener(MessageListRecyclerView messageList) {
        this.messageList = messageList;
    }

    @Override
    public boolean onTouch(View view, final MotionEvent motionEvent) {
        // A pending flag swallows the next finger lift
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && messageList.consumeTouchUp) {
            messageList.consumeTouchUp = false;
            return true;
        }
        // A new gesture clears the flag, so only a flag raised during the current gesture can
        // swallow its lift.
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            messageList.consumeTouchUp = false;

        return view.onTouchEvent(motionEvent);
    }
}
