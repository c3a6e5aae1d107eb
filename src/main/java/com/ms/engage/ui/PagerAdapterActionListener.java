/*
 * Click listener for the image viewer's external-link button. On each click it passes the stored
 * activity, pager and adapter, along with the clicked view, to
 * ImagePageViewerActivity.forwardExternalLinkClick. The kind given to the constructor is kept in a
 * field.
 */
package com.ms.engage.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** External-link action of the image viewer toolbar, for the page currently shown. */
public final class PagerAdapterActionListener implements View.OnClickListener {
    public final ImagePageViewerActivity activity;
    public final ViewPager viewPager;
    public final ImagePagerAdapter adapter;
    public final int kind;

    public PagerAdapterActionListener(ImagePageViewerActivity activity, ViewPager viewPager, ImagePagerAdapter adapter, int kind) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ImagePageViewerActivity.forwardExternalLinkClick(activity, viewPager, adapter, view);
    }
}
