/*
 * Routes a view touch event to one of four handlers, picking the handler by the integer kind and
 * casting the stored target to that handler's owner type. The return value tells Android whether
 * the touch was consumed. The search and filter handlers always report false, so the view keeps
 * its normal touch handling. The toolbar handler decides for itself, and the zoom image handler
 * always consumes the touch.
 */
package com.ms.engage.ui.hashtag.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.ms.engage.ui.learns.CourseDetailsActivity;
import com.ms.engage.ui.learns.fragments.MyCertificatesFragment;
import com.ms.engage.widget.ZoomImageView;

public final class HashTagTouchListener implements View.OnTouchListener {

    /**
     * Must be the object that matches kind, or the cast in onTouch throws a ClassCastException on
     * the first touch.
     */
    public final Object target;
    /**
     * 0 = HashTagsDetailsFragment::onSearchTouch
     * 1 = CourseDetailsActivity::onToolbarTouch
     * 2 = MyCertificatesFragment::onFilterTouched
     * otherwise = ZoomImageView::handleTouch
     */
    public final int kind;

    public HashTagTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                HashTagsDetailsFragment.onSearchTouch(
                        (HashTagsDetailsFragment) target, v, event);
                return false;
            case 1:
                return CourseDetailsActivity.onToolbarTouch(
                        (CourseDetailsActivity) target, v, event);
            case 2:
                MyCertificatesFragment.onFilterTouched(
                        (MyCertificatesFragment) target, v, event);
                return false;
            // Kind 3 and any unlisted value both go to the zoom image handler; for example, kind 7
            // still casts target to ZoomImageView and consumes the touch.
            case 3:
            default:
                ZoomImageView.handleTouch((ZoomImageView) target, v, event);
                return true;
        }
    }
}
