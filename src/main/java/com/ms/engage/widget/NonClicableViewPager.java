package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager that takes no touches: the page changes only from code (see NonSwipeableViewPager).
 */
public class NonClicableViewPager extends NonSwipeableViewPager {

    public NonClicableViewPager(Context context) {
        super(context);
    }

    public NonClicableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
