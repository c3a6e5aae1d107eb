/*
 * A posted Runnable advances activeDot every 300 ms and reposts itself, so the lit dot cycles 0,
 * 1, 2, 0 for as long as the view is attached. Attaching starts the loop, detaching stops it, and
 * startProgress restarts it at the first dot. onMeasure asks for three dots with gaps of the same
 * size between them, and onDraw divides the actual width into those five slots.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of three dots lit one after the other while the view is shown, as a small "in progress"
 * sign.
 */
public class DottedProgressBar extends View {

    private static final int DOT_COUNT = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int activeDot;
    /**
     * Reposts itself on every run; only removeCallbacks stops the chain.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public DottedProgressBar(Context context) {
        super(context);
    }

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DottedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Restarts the dots from the first one. */
    public void startProgress() {
        // Removing pending posts first keeps a single chain running; otherwise each call would add
        // another loop and the dots would step faster.
        removeCallbacks(step);
        activeDot = 0;
        invalidate();
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guards against a second chain if a post is still pending from startProgress.
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off-window so it does not keep invalidating.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One dot is 8dp; at density 2 that is 16px, so the view asks for 80x16, adjusted by
        // resolveSize to the parent's limits.
        int dot = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * (DOT_COUNT * 2 - 1), widthMeasureSpec),
                resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This local step is one slot width, and dot i sits in slot 2i: with a width of 80,
        // centres fall at 8, 40 and 72, and the radius is min(16, height) / 2.
        float step = getWidth() / (float) (DOT_COUNT * 2 - 1);
        float radius = Math.min(step, getHeight()) / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setColor(i == activeDot ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(step * i * 2 + step / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
