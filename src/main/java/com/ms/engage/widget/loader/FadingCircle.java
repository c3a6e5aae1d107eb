/*
 * Animates twelve dots around a circle as a Drawable that redraws itself every 16 ms while
 * running. start records the start time and schedules run, which invalidates and reschedules
 * itself until stop clears the flag and removes the pending frame. draw turns the time since start
 * into a phase from 0 to 1 over 1.2 s. It gives each dot an opacity by how long ago the phase
 * passed the dot's slot, scaled by the drawable's alpha.
 */
package com.ms.engage.widget.loader;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A loading indicator: twelve white dots in a circle that light up one after another and fade out.
 */
public class FadingCircle extends Drawable implements Animatable, Runnable {

    private static final int DOTS = 12;
    private static final long DURATION_MS = 1200;
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private boolean running;
    private long startTime;

    public FadingCircle() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Dots sit at radius minus dotRadius from the centre so they stay inside the bounds.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dotRadius = radius / 7f;
        // While stopped, the phase stays 0, which shows a still frame.
        float phase = running ? ((SystemClock.uptimeMillis() - startTime) % DURATION_MS) / (float) DURATION_MS : 0f;
        for (int i = 0; i < DOTS; i++) {
            // Each dot is brightest when the phase reaches its slot and then fades over one turn.
            float age = (phase - i / (float) DOTS + 1f) % 1f;
            // At phase 0.25, dot 3 has age 0 and full alpha, and dot 2 has age 1/12 and 92%. Dot
            // 4, next to light up, has age 11/12 and gets the 15% floor.
            paint.setAlpha((int) (alpha * Math.max(0.15f, 1f - age)));
            // Subtracting 90 degrees puts dot 0 at the top; with y growing downward, the dots run
            // clockwise.
            double angle = Math.toRadians(i * 360.0 / DOTS - 90);
            float x = bounds.exactCenterX() + (float) Math.cos(angle) * (radius - dotRadius);
            float y = bounds.exactCenterY() + (float) Math.sin(angle) * (radius - dotRadius);
            canvas.drawCircle(x, y, dotRadius, paint);
        }
    }

    @Override
    public void run() {
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void start() {
        // The guard keeps a second start from scheduling a second chain of frames or resetting the
        // time.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(this, startTime + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        // Drops the pending frame; run also checks the flag, so no new frame is scheduled.
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
