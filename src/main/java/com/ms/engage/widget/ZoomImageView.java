/*
 * Image view zoomed by a Zoomer, which turns pinch, double-tap and drag gestures into a Matrix.
 * onDraw concatenates that matrix before the normal ImageView drawing, so zooming changes only
 * what is drawn, not layout or the ImageView's own image matrix. Zoomer depends only on a View and
 * is shared with ZoomableDraweeView. It keeps its scale between 1 and maxScale, and follows every
 * change with fitBounds, which shifts the transformed view rectangle back so it covers the view.
 */
package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch or a double tap (up to setMaxZoom) and pans while zoomed.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * Each view owns its Zoomer, and the zoom state lives in that Zoomer's matrix and scale.
     */
    private final Zoomer zoomer = new Zoomer(this);

    public ZoomImageView(Context context) {
        super(context);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        setOnTouchListener((v, event) -> {
            handleTouch(this, v, event);
            // Consuming every event, ACTION_DOWN included, keeps the rest of each gesture coming
            // to this listener.
            return true;
        });
    }

    /**
     * Lowering it below the current scale takes effect on the next zoom step, which clamps the
     * scale.
     */
    public void setMaxZoom(float maxZoom) {
        zoomer.maxScale = maxZoom;
    }

    public static void handleTouch(ZoomImageView view, View v, MotionEvent event) {
        view.zoomer.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The zoom sits on top of the canvas transform, so the ImageView's own scaleType placement
        // still applies inside it.
        canvas.concat(zoomer.matrix);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * Pinch, double-tap and drag handling shared by the zooming views: it keeps a matrix that the
     * view applies when drawing, and keeps the zoomed content covering the view.
     */
    static final class Zoomer {
        final Matrix matrix = new Matrix();
        /**
         * Default upper zoom limit.
         */
        float maxScale = 3f;
        /**
         * Tracked apart from the matrix so each zoom step can be clamped to between 1 and
         * maxScale.
         */
        private float scale = 1f;
        private final View view;
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private final RectF bounds = new RectF();

        Zoomer(View view) {
            this.view = view;
            scaleDetector = new ScaleGestureDetector(view.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                            return true;
                        }
                    });
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // At scale 1 fitBounds would undo any shift, so drags are left unhandled.
                    if (scale <= 1f) {
                        return false;
                    }
                    // Scroll distances are the previous position minus the current one, so they
                    // are negated to move the content with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    fitBounds();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // When zoomed in, the factor 1/scale returns to 1 (2.5 gives 0.4); otherwise
                    // it doubles, which zoomBy clamps to maxScale.
                    zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                    return true;
                }
            });
        }

        boolean onTouchEvent(MotionEvent event) {
            // Both detectors see every event, so a pinch and a drag can be recognised in the same
            // gesture.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            if (view.getParent() != null) {
                // While zoomed in, a pager around the view must not take the drag.
                view.getParent().requestDisallowInterceptTouchEvent(scale > 1f);
            }
            return true;
        }

        private void zoomBy(float factor, float focusX, float focusY) {
            // The clamped scale sets the factor actually applied. From 2.5 with a pinch factor of
            // 1.6 and a maxScale of 3, newScale is 3 and the matrix is scaled by 1.2.
            float newScale = Math.max(1f, Math.min(scale * factor, maxScale));
            factor = newScale / scale;
            scale = newScale;
            matrix.postScale(factor, factor, focusX, focusY);
            fitBounds();
        }

        private void fitBounds() {
            // Maps the view rectangle through the matrix; since scale is at least 1, it is never
            // smaller than the view. A mapped left edge of 30 gives dx -30, and a right edge 20
            // short of the width gives dx 20.
            bounds.set(0, 0, view.getWidth(), view.getHeight());
            matrix.mapRect(bounds);
            float dx = 0;
            float dy = 0;
            if (bounds.left > 0) {
                dx = -bounds.left;
            } else if (bounds.right < view.getWidth()) {
                dx = view.getWidth() - bounds.right;
            }
            if (bounds.top > 0) {
                dy = -bounds.top;
            } else if (bounds.bottom < view.getHeight()) {
                dy = view.getHeight() - bounds.bottom;
            }
            matrix.postTranslate(dx, dy);
            view.invalidate();
        }
    }
}
