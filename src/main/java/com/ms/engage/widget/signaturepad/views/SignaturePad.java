/*
 * Records finger strokes into one Path, which onDraw shows on screen and getSignatureBitmap
 * copies, both drawing with the same black round-capped paint. onTouchEvent builds the path. A
 * press starts a subpath and reports onStartSigning. Each move adds a quadratic curve. Lifting the
 * finger closes the stroke, marks the pad as signed and reports onSigned. clear drops every
 * stroke, marks the pad empty again and reports onClear.
 */
package com.ms.engage.widget.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on with a finger. The strokes are drawn in black on a transparent background.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener onSignedListener;
    /**
     * Goes false on the first finger lift and back to true only through clear.
     */
    private boolean empty = true;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignaturePad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The 3 dp width is scaled to pixels, so at density 2 the stroke is 6 px wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        path.reset();
        empty = true;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /** The signature on a transparent bitmap the size of the pad. */
    public Bitmap getSignatureBitmap() {
        // Before layout the size is 0, and createBitmap rejects a zero size, so the result is then
        // an empty 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to other views and adds nothing to the path.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the move events partway through a
                // stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A tap alone leaves a dot.
                path.lineTo(x + 0.1f, y);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each segment ends at the midpoint between the last and new points, so curves
                // join smoothly: last (10,10), new (20,30) curves toward (15,20) with (10,10) as
                // control.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Draws the last half-segment, from the latest midpoint to where the finger
                // lifted.
                path.lineTo(x, y);
                empty = false;
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            default:
                // Other actions, such as a cancel or extra pointers, are not consumed and trigger
                // no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
