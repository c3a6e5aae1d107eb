/*
 * Works with the long-click listeners through the list's isLongPressed flag. A press-down clears
 * the flag. A release after a flagged long press also clears it and is consumed, so the view never
 * receives that release as an ordinary click.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MessageListTouchListener2 implements View.OnTouchListener {
    final MessageListRecyclerView list;

    MessageListTouchListener2(MessageListRecyclerView list) {
        this.list = list;

    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Swallow the release that ends a long press.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (list.isLongPressed) {
                list.isLongPressed = false;
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            list.isLongPressed = false;
        }
        // Every other event goes to the view's own touch handling, and its result is returned.
        return v.onTouchEvent(event);


    }
}
