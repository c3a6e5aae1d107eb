/*
 * onDraw clips the canvas to a rounded rectangle the size of the view, lets the ImageView draw
 * inside that clip, restores the canvas, and then strokes the border when its width is above zero.
 * Subclasses can override cornerRadius to pick a radius from the size.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners and an optional border (width in dp, 0 for none).
 */
public class CustomRoundedImageView extends AppCompatImageView {

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Field initializers run after the super constructor, so the resources are available here.
     */
    private final float density = getResources().getDisplayMetrics().density;

    public CustomRoundedImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public CustomRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int widthDp) {
        // Stored in pixels, for example 2dp at density 3 gives a 6px stroke.
        borderPaint.setStrokeWidth(widthDp * density);
        invalidate();
    }

    /** Corner radius for a view of the given size. */
    protected float cornerRadius(float width, float height) {
        // The size arguments are ignored here; the radius is always 8dp.
        return 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cornerRadius(getWidth(), getHeight());
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring before the border is drawn keeps the border outside the image clip.
        canvas.restore();
        float border = borderPaint.getStrokeWidth();
        if (border > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // view: a 6px border moves the rectangle in 3px on each side.
            rect.inset(border / 2, border / 2);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }
}
