package com.ms.engage.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Click dispatcher for the image viewer's toolbar: opens the more-options menu of the page shown.
 * The arguments must be the viewer, its pager adapter and its pager.
 */
public class ApplyDateRangeListener implements View.OnClickListener {
    private final Object target;
    private final Object adapter;
    private final Object pager;
    private final int type;

    public ApplyDateRangeListener(Object target, Object adapter, Object pager, int type) {
        this.target = target;
        this.adapter = adapter;
        this.pager = pager;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ImagePageViewerActivity.forwardMoreClick((ImagePageViewerActivity) target, (ImagePagerAdapter) adapter, (ViewPager) pager, view);
    }
}
