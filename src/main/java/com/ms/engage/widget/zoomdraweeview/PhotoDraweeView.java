/*
 * Zooms a Fresco image by keeping one Matrix that onDraw applies to the canvas before the normal
 * drawing. Every touch goes to a scale detector and a gesture detector, and their callbacks edit
 * that matrix. A pinch scales about the pinch focus, a drag moves the image only while it is
 * zoomed, and a double tap either resets the matrix or doubles the scale about the tap point.
 * After each change applyBounds pulls the translation back so the scaled image still covers the
 * view, then redraws.
 */
package com.ms.engage.widget.zoomdraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that zooms: pinch to scale (1x to 3x), drag to move a zoomed image, and
 * double-tap to zoom in or back out. A single tap is a click.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch array that getScale and applyBounds fill with getValues, so its contents are current
     * only right after a fill.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Limits the factor so the resulting scale stays within 1 to MAX_SCALE: at scale
                // 2.5 the factor range is 0.4 to 1.2, so a pinch factor of 1.5 becomes 1.2, giving
                // exactly 3.
                factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At scale 1 a drag is swallowed without moving the image.
                if (getScale() > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyBounds();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed single tap arrives only after the double-tap window has passed, so
                // a double tap does not also fire a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    // Identity again: scale 1 and no offset.
                    matrix.reset();
                } else {
                    // From scale 1 this gives 2, within MAX_SCALE, centred on the tapped point.
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyBounds();
                return true;
            }
        });
    }

    private float getScale() {
        matrix.getValues(values);
        // Only the x scale is read, since every change here scales x and y by the same factor.
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed image covering the view, so no empty margin shows at an edge. */
    private void applyBounds() {
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // The furthest left the image may shift: width 1000 at scale 2 gives -1000, so the x
        // offset is held between -1000 and 0. At scale 1 the offset is forced to 0.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        // Clamped offset minus the current one: with an offset of 50, dx is -50.
        float dx = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X])) - values[Matrix.MTRANS_X];
        float dy = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y])) - values[Matrix.MTRANS_Y];
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a drag can both update the matrix.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getScale() > 1f && getParent() != null) {
            // While zoomed, a pager around the view must not take the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always true, so the view keeps getting the rest of each gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the zoom matrix from applying to anything drawn
        // after this view.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
