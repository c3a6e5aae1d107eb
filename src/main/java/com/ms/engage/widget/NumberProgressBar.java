/*
 * Lets ProgressBar draw the bar, then paints the whole-number percentage centred on top of it with
 * a paint of its own.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that also writes its progress as a percentage over the bar.
 */
public class NumberProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the platform's horizontal style, so the bar is a line and not a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Size is 10sp, because scaled density follows the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // Integer division truncates, so progress 2 of max 3 shows 66%. A max of 0 shows 0%
        // instead of dividing by zero.
        String text = (max > 0 ? getProgress() * 100 / max : 0) + "%";
        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the text's middle sits at the view's middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
