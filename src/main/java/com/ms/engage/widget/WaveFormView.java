/*
 * Draws a fixed wave of rounded grey bars whose heights come from a formula of the bar index, not
 * from audio data. The same size therefore always gives the same picture.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sound wave picture of a voice message: vertical bars whose heights follow a wave across the
 * width of the view.
 */
public class WaveFormView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveFormView(Context context) {
        super(context);
        init();
    }

    public WaveFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A stroke of 2 dp; onDraw spaces the bars at twice the stroke width.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = paint.getStrokeWidth() * 2;
        float middle = getHeight() / 2f;
        // With density 2, the stroke is 4 px and the gap 8 px, so a width of 200 px gives 25 bars,
        // each centred in its 8 px slot.
        int bars = (int) (getWidth() / gap);
        for (int i = 0; i < bars; i++) {
            double wave = Math.abs(Math.sin(i * 0.45) * Math.cos(i * 0.13));
            // The half-height runs from 15% to 100% of the room left after one stroke width, which
            // keeps the round caps inside the view. wave is always between 0 and 1.
            float half = (float) (0.15 + 0.85 * wave) * (middle - paint.getStrokeWidth());
            float x = gap / 2f + i * gap;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
