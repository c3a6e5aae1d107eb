/*
 * Moves the whole layout with its own horizontal scroll, between 0 (closed) and the menu's
 * measured width (open). The menu is laid out just beyond the right edge, so scrolling reveals it.
 * onInterceptTouchEvent records where a gesture starts and takes it over once it becomes a
 * horizontal drag. onTouchEvent then follows the finger and chooses the end state on release. A
 * Scroller drives the settle animation through computeScroll.
 */
package com.ms.engage.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose second child is a menu kept just past the
 * right edge. Dragging the row to the left slides the menu in; on release the row settles open or
 * closed, whichever is nearer.
 */
public class SwipeMenuLayout extends FrameLayout {

    /** When set, the menu is measured to the height of the content. */
    public boolean shouldResizeMenu;

    private final Scroller scroller;
    /**
     * This is how far the finger must move horizontally before a drag begins.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The scroll offset at the down is kept so that a drag can start from an open row and move
     * relative to it.
     */
    private int downScrollX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContentView() {
        return getChildAt(0);
    }

    private View getMenuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * A gone or missing menu gives a width of 0, so the row cannot scroll and opening does
     * nothing.
     */
    private int getMenuWidth() {
        View menu = getMenuView();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured first, so the content's height is known before the menu is
        // measured again to match it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getContentView();
        View menu = getMenuView();
        if (shouldResizeMenu && content != null && menu != null) {
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        int contentLeft = getPaddingLeft();
        int contentTop = getPaddingTop();
        content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(),
                contentTop + content.getMeasuredHeight());
        View menu = getMenuView();
        if (menu != null) {
            // The menu's left edge is the padded right edge, so the menu is fully hidden at scroll
            // 0.
            int menuLeft = getMeasuredWidth() - getPaddingRight();
            menu.layout(menuLeft, contentTop, menuLeft + menu.getMeasuredWidth(),
                    contentTop + menu.getMeasuredHeight());
        }
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void smoothOpenMenu() {
        settleTo(getMenuWidth());
    }

    public void smoothCloseMenu() {
        settleTo(0);
    }

    private void settleTo(int targetX) {
        // Aborting first makes the new animation start from the current position instead of
        // running alongside an earlier one.
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                dragging = false;
                // Stopping a running settle lets the finger take over the row wherever it is.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Only a mostly horizontal move past the slop is taken, so vertical moves are left
                // for the list to scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    // This keeps the parent list from taking the gesture back for vertical
                    // scrolling while the row is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content of an open row closes the menu instead of reaching the content.
                if (isMenuOpen() && downX < getWidth() - getScrollX()) {
                    smoothCloseMenu();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                // Returning true keeps the following move and up events coming here when no child
                // consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Example: with an open menu 200 px wide, a 50 px drag to the right gives 200
                    // - 50 = 150, which is then kept within 0 to 200.
                    int x = (int) (downScrollX - dx);
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The row snaps to the nearer end. With a 200 px menu, 150 opens it, and 100
                    // or less closes it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        smoothOpenMenu();
                    } else {
                        smoothCloseMenu();
                    }
                } else if (isMenuOpen()) {
                    smoothCloseMenu();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
