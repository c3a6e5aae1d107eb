/*
 * Extends DatePicker so that, as soon as a touch gesture starts inside it, its ancestors are asked
 * not to intercept the rest of that gesture. Drags then stay with the picker's own views, and the
 * event is otherwise handled by DatePicker as normal.
 */
package com.ms.engage.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.DatePicker;

/**
 * A DatePicker that keeps its own drags from being taken by the pager around it.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        super(context);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The request lasts only for the current gesture, because a ViewGroup clears it on the
        // next ACTION_DOWN, so it is renewed at each down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning the superclass result leaves DatePicker's own interception behaviour
        // unchanged.
        return super.onInterceptTouchEvent(event);
    }
}
