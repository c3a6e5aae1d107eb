package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView shown inside a clickable item (attachment strip of a feed or profile row). It
 * does not take touches, so taps reach the item around it.
 */
public class RecyclerViewTouchEventBlocker extends RecyclerView {

    public RecyclerViewTouchEventBlocker(Context context) {
        super(context);
    }

    public RecyclerViewTouchEventBlocker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewTouchEventBlocker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
