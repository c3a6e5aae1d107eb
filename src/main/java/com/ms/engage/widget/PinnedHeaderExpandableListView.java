/*
 * After the list draws its rows, dispatchDraw asks the adapter for the group view of the first
 * visible row's group, measures it and lays it out by hand, and paints it over the top of the
 * list. The same header view is passed back to getGroupView as convertView on each frame, so the
 * adapter can reuse it.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the header of the group being scrolled through pinned at its
 * top; the next group's header pushes it up when it arrives.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /**
     * Never added to the list as a child; it is only painted onto the canvas.
     */
    private View headerView;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        int firstPosition = getFirstVisiblePosition();
        long packed = getExpandableListPosition(firstPosition);
        // Nothing is pinned when there is no adapter, no rows, or when the first position belongs
        // to no group.
        if (adapter == null || getChildCount() == 0
                || getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
            return;
        }
        int group = getPackedPositionGroup(packed);
        headerView = adapter.getGroupView(group, isGroupExpanded(group), headerView, this);
        // The header spans the list's inner width; its height comes from its own content.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = headerView.getMeasuredHeight();
        headerView.layout(0, 0, width, height);

        int offset = 0;
        // When the second row is the next group's header and its top is above the pinned header's
        // bottom, the pinned header is moved up by the overlap. Example: height 60 and next top 40
        // give offset -20.
        if (getPackedPositionType(getExpandableListPosition(firstPosition + 1)) == PACKED_POSITION_TYPE_GROUP
                && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < height) {
                offset = nextTop - height;
            }
        }
        canvas.save();
        // Left padding is added here because the header was laid out from x 0.
        canvas.translate(getPaddingLeft(), offset);
        headerView.draw(canvas);
        canvas.restore();
    }
}
