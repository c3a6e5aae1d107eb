/*
 * Extends TimePicker so that, once a touch gesture starts inside it, its ancestors are asked not
 * to intercept the rest of that gesture. Drags then stay with the picker's views, and the event is
 * otherwise handled by TimePicker as normal.
 */
package com.ms.engage.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TimePicker;

/**
 * A TimePicker that keeps its own drags from being taken by the pager around it.
 */
public class CustomTimePicker extends TimePicker {

    public CustomTimePicker(Context context) {
        super(context);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A ViewGroup clears this request at each new ACTION_DOWN, so it is made again at the
        // start of every gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The superclass result is returned so TimePicker's own interception still applies.
        return super.onInterceptTouchEvent(event);
    }
}
