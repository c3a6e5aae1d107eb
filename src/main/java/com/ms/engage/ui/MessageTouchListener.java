/*
 * Uses the longClicked flag set by the long-click listener so that releasing after a long press is
 * not also handled as a click.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

class MessageTouchListener implements View.OnTouchListener {
    final MessageListAdapter host;

    MessageTouchListener(MessageListAdapter host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (host.longClicked) {
                host.longClicked = false;
                // Consuming UP stops the view from turning it into a click; DOWN clears the flag
                // for each new gesture.
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            host.longClicked = false;
        }
        return v.onTouchEvent(event);
    }
}
