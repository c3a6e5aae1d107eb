/*
 * ScrollView whose height is capped at a third of the display height: onMeasure rewrites the
 * height constraint before normal ScrollView measuring runs.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView (of the selected chips) that grows with its content up to a third of the screen
 * height, then scrolls.
 */
public class ScrollViewMaxHeight extends ScrollView {

    public ScrollViewMaxHeight(Context context) {
        super(context);
    }

    public ScrollViewMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewMaxHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 3;
        // An unspecified height, or a limit above the cap, becomes AT_MOST the cap, so shorter
        // content still wraps. On a 1920 px display the cap is 640 px. A smaller EXACTLY or
        // AT_MOST limit passes through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
