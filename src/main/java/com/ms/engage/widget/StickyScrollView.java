package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that keeps a descendant tagged "sticky" (for example the rich text bar) drawn at its
 * top once the view has scrolled past it. Touches on the pinned copy go to the view itself.
 */
public class StickyScrollView extends ScrollView {

    private static final String STICKY_TAG = "sticky";

    private View stickyView;
    private int stickyTop;
    private boolean touchOnSticky;
    private float touchOffsetY;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        findStickyView();
        if (stickyView != null) {
            canvas.save();
            canvas.translate(leftInContent(stickyView), getScrollY());
            stickyView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnSticky = stickyView != null && event.getY() <= stickyView.getHeight();
            touchOffsetY = touchOnSticky ? stickyTop - getScrollY() : 0;
        }
        if (touchOnSticky) {
            // Moves every event of the gesture onto the sticky view's place in the content.
            event.offsetLocation(0, touchOffsetY);
        }
        return super.dispatchTouchEvent(event);
    }

    /** Picks the last visible sticky view that has scrolled above the top edge. */
    private void findStickyView() {
        stickyView = null;
        if (getChildCount() == 0) {
            return;
        }
        int scrollY = getScrollY();
        for (View view : stickyViews(getChildAt(0), new ArrayList<>())) {
            int top = topInContent(view);
            if (view.getVisibility() == VISIBLE && top < scrollY) {
                stickyView = view;
                stickyTop = top;
            }
        }
    }

    private static List<View> stickyViews(View view, List<View> found) {
        if (STICKY_TAG.equals(view.getTag())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                stickyViews(group.getChildAt(i), found);
            }
        }
        return found;
    }

    private int topInContent(View view) {
        int top = 0;
        for (View v = view; v != null && v != this; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    private int leftInContent(View view) {
        int left = 0;
        for (View v = view; v != null && v != this; v = (View) v.getParent()) {
            left += v.getLeft();
        }
        return left;
    }
}
