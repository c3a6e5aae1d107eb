/*
 * The constructor fixes the target height before the animation runs. For expand, it measures the
 * view, sets its height to 0 and makes it visible; for collapse, it takes the current laid-out
 * height. Any type other than 0 acts as collapse. Each frame sets the layout height to the target
 * scaled by progress and requests a layout.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height: type 0 expands it from nothing to its full height, type 1 collapses
 * it to nothing and then hides it.
 */
public class ExpandCollapseAnimation extends Animation {

    private static final int EXPAND = 0;
    private static final int COLLAPSE = 1;

    private final View view;
    private final int type;
    private final int fullHeight;

    public ExpandCollapseAnimation(View view, int duration, int type, Context context) {
        this.view = view;
        this.type = type;
        setDuration(duration);
        if (type == EXPAND) {
            // Measured at the screen width, as the view is not laid out yet.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            fullHeight = view.getMeasuredHeight();
            // Needs the view to already have layout params, meaning it is in a parent.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        } else {
            // If the view is not laid out yet this is 0, and the collapse then has nothing to
            // shrink.
            fullHeight = view.getHeight();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (interpolatedTime < 1f) {
            float shown = type == EXPAND ? interpolatedTime : 1f - interpolatedTime;
            // For example, collapsing from 200px at time 0.25 gives a height of 150px.
            params.height = (int) (fullHeight * shown);
        } else if (type == EXPAND) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            view.setVisibility(View.GONE);
            // The height goes back to WRAP_CONTENT after the view is hidden, so the view is not
            // left at 0 when it is shown again.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation system that the view's size changes on each frame.
        return true;
    }
}
