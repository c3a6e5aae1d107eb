/*
 * Fresco SimpleDraweeView with the same zoom handling as ZoomImageView: every touch event goes to
 * a Zoomer, and drawing is wrapped in that Zoomer's matrix.
 */
package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view that zooms with a pinch or a double tap and pans while zoomed.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    private final ZoomImageView.Zoomer zoomer = new ZoomImageView.Zoomer(this);

    public ZoomableDraweeView(Context context) {
        super(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the Zoomer's result, which is always true, so the view takes every gesture;
        // super.onTouchEvent, with View's own click handling, is not run.
        return zoomer.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The zoom transform applies to everything the Drawee draws, since the whole super.onDraw
        // call runs inside it.
        canvas.concat(zoomer.matrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
