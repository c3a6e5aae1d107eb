/*
 * Draws the data set of one PieData as wedges with an optional hole, the value and label texts on
 * each slice, a legend row and a description, and turns touches into slice selection or rotation.
 * Each onDraw recomputes and stores centerX, centerY and radius, and indexAt and angleOf read
 * them, so hit tests follow the last drawn layout. onDraw, drawSliceTexts and indexAt lay slices
 * out the same way: starting at rotationAngle, each slice takes |value| / total of 360 degrees in
 * list order. A move beyond the touch slop turns the pie; on release decelerate reposts itself
 * every animation frame, shrinking the last angular velocity by the friction coefficient.
 */
package com.ms.engage.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A pie chart of one PieDataSet. Each slice shows its value and its label. Tapping a slice selects
 * it (it moves out by the data set's selection shift) and reports it to the
 * OnChartValueSelectedListener; tapping it again or outside the pie clears the selection. When
 * rotation is on, the pie turns with a drag and keeps turning a while after release, slowed by the
 * friction coefficient.
 */
public class PieChart extends View {

    /** A text drawn in the bottom-right corner. */
    public static class Description {
        private boolean enabled = true;
        /**
         * Read directly by onDraw; an empty text draws nothing.
         */
        private String text = "";

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** A row of colour keys with the slice labels under the pie. */
    public static class Legend {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * One paint serves every drawing step, so each step sets the colour, size and alignment it
     * needs before drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused as the bounding box of each slice in turn.
     */
    private final RectF oval = new RectF();
    private final float density;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * Left, top, right, bottom in dp; onDraw and drawLegend multiply them by density.
     */
    private final float[] extraOffsets = new float[4];
    /**
     * Used when PieData has no value formatter; one decimal with grouping in the default locale,
     * e.g. 1234.56 gives "1,234.6".
     */
    private final DecimalFormat rawFormat = new DecimalFormat("###,###,##0.0");
    private PieData data;
    private OnChartValueSelectedListener listener;
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    /**
     * Percent of the pie radius; 50 makes the hole half as wide as the pie. indexAt also ignores
     * taps inside it.
     */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    /**
     * Alpha from 0 to 255 of the white ring drawn under the hole.
     */
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private String centerText = "";
    /**
     * 270 degrees starts the first slice at 12 o'clock, as canvas angles run clockwise.
     */
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize;
    /**
     * Index into the entries of the selected slice, or -1 for none.
     */
    private int highlightedIndex = -1;

    private float centerX;
    private float centerY;
    private float radius;
    private float downX;
    private float downY;
    /**
     * Degrees of the previous touch point from angleOf, between -180 and 180.
     */
    private float lastTouchAngle;
    /**
     * Degrees per 16 ms frame, the step decelerate applies each frame.
     */
    private float angularVelocity;
    private long lastMoveTime;
    private boolean rotating;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // Default label size of 10 dp, stored in pixels.
        entryLabelTextSize = 10 * density;
    }

    public void setData(PieData data) {
        this.data = data;
        // The old selection may not exist in the new entries, so it is dropped.
        highlightedIndex = -1;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** When set, slices show their share of the total in percent instead of their value. */
    public void setUsePercentValues(boolean usePercentValues) {
        // Like the other setters here except setData, this does not redraw; the change shows at
        // the next draw.
        this.usePercentValues = usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space around the pie in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /** 0 stops turning at release, values near 1 keep it turning long. */
    public void setDragDecelerationFrictionCoef(float coef) {
        // Clamped to 0..0.999, e.g. 1.5 becomes 0.999, so the velocity shrinks every frame and
        // decelerate stops.
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        // Java's % keeps the sign, so -30 stays -30 and 400 becomes 40; indexAt normalises
        // negative angles itself.
        rotationAngle = angle % 360;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Label text size in pixels. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /**
     * Sums magnitudes, so values 30 and -10 give 40 and the negative entry gets a slice of its
     * size. data must not be null.
     */
    private float getTotal() {
        float total = 0;
        for (PieEntry entry : data.getDataSet().getEntries()) {
            total += Math.abs(entry.getValue());
        }
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<PieEntry> entries = data == null ? null : data.getDataSet().getEntries();
        // Reserves a 20 dp strip under the pie for the legend.
        float legendHeight = legend.isEnabled() && entries != null ? 20 * density : 0;
        float left = getPaddingLeft() + extraOffsets[0] * density;
        float top = getPaddingTop() + extraOffsets[1] * density;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * density;
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * density - legendHeight;
        PieDataSet dataSet = data == null ? null : data.getDataSet();
        // The radius is reduced by the selection shift in pixels so a selected slice moved out
        // still fits the area.
        float shift = dataSet == null ? 0 : dataSet.getSelectionShift() * density;
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        // E.g. a 300 x 200 px area with a 36 px shift gives 200 / 2 - 36 = 64; tiny views clamp to
        // 0.
        radius = Math.max(0, Math.min(right - left, bottom - top) / 2 - shift);
        // With no data or only zero values nothing is drawn, not even legend or description, but
        // the centre and radius above are already stored.
        if (entries == null || entries.isEmpty() || getTotal() == 0) {
            return;
        }
        float total = getTotal();
        // Counts slices that will be visible, so a single one stays a full circle without a gap.
        int drawn = 0;
        for (PieEntry entry : entries) {
            if (entry.getValue() != 0) {
                drawn++;
            }
        }
        // Gap arc length divided by radius gives radians: 2 dp at density 2 over a 100 px radius
        // is 0.04 rad, about 2.3 degrees.
        float spaceAngle = drawn > 1 ? (float) Math.toDegrees(dataSet.getSliceSpace() * density / radius) : 0;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            // E.g. values 30 and 10 give sweeps of 270 and 90 degrees.
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            if (sweep > 0) {
                double middle = Math.toRadians(angle + sweep / 2);
                // The selected slice moves by shift pixels along the line through its middle.
                float dx = i == highlightedIndex ? (float) Math.cos(middle) * shift : 0;
                float dy = i == highlightedIndex ? (float) Math.sin(middle) * shift : 0;
                oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
                paint.setColor(dataSet.getColor(i));
                // Half the gap is taken from each side; a slice narrower than the gap draws with
                // sweep 0 instead of a negative one.
                canvas.drawArc(oval, angle + spaceAngle / 2, Math.max(0, sweep - spaceAngle), true, paint);
            }
            // The full sweep, gap included, is added so later slices line up with indexAt.
            angle += sweep;
        }
        if (drawHoleEnabled) {
            // The translucent ring is drawn first and the opaque hole over it, leaving a ring
            // between 50 and 55 percent of the radius by default.
            paint.setColor(Color.WHITE);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
            if (drawCenterText && !TextUtils.isEmpty(centerText)) {
                paint.setColor(Color.BLACK);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(12 * density);
                // Ascent is negative, so subtracting half of ascent plus descent centres the text
                // vertically on centerY.
                canvas.drawText(centerText, centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        // Texts come after the hole so it does not cover them.
        drawSliceTexts(canvas, entries, total);
        if (legend.isEnabled()) {
            drawLegend(canvas, entries, dataSet, bottom + legendHeight);
        }
        if (description.isEnabled() && !TextUtils.isEmpty(description.text)) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(8 * density);
            // Right-aligned in the bottom-right corner, raised by the descent so descenders stay
            // inside the padding.
            canvas.drawText(description.text, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - paint.descent(), paint);
        }
    }

    private void drawSliceTexts(Canvas canvas, List<PieEntry> entries, float total) {
        // With a hole the texts sit midway between hole edge and rim, 0.75 of the radius for a 50
        // percent hole; otherwise at 0.7. The offset of a selected slice is not applied to them.
        float textRadius = drawHoleEnabled ? radius * (1 + holeRadius / 100f) / 2 : radius * 0.7f;
        paint.setTextAlign(Paint.Align.CENTER);
        float angle = rotationAngle;
        for (PieEntry entry : entries) {
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            if (sweep > 0) {
                double middle = Math.toRadians(angle + sweep / 2);
                float x = centerX + (float) Math.cos(middle) * textRadius;
                float y = centerY + (float) Math.sin(middle) * textRadius;
                // With percent values, 30 out of a total of 40 shows as 75; otherwise the raw
                // value keeps its sign.
                float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String valueText = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value) : rawFormat.format(value);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(valueText, x, y, paint);
                if (!TextUtils.isEmpty(entry.getLabel())) {
                    // Measured while the value text size is still set, so the label sits one value
                    // line below the value.
                    float lineHeight = paint.descent() - paint.ascent();
                    paint.setColor(entryLabelColor);
                    paint.setTextSize(entryLabelTextSize);
                    canvas.drawText(entry.getLabel(), x, y + lineHeight, paint);
                }
            }
            angle += sweep;
        }
    }

    /**
     * Lays the entries out in one row, left to right, without wrapping: an 8 dp colour square
     * whose bottom is at the baseline 6 dp above the strip bottom, then the label.
     */
    private void drawLegend(Canvas canvas, List<PieEntry> entries, PieDataSet dataSet, float bottom) {
        float size = 8 * density;
        float x = getPaddingLeft() + extraOffsets[0] * density;
        float y = bottom - 6 * density;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(10 * density);
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(dataSet.getColor(i));
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + 4 * density;
            // A null label still gets its colour square.
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x, y, paint);
            // Advances by the text width plus a 10 dp gap.
            x += paint.measureText(label) + 10 * density;
        }
    }

    /**
     * With y growing downwards, atan2 gives degrees clockwise from 3 o'clock in -180..180, the
     * convention drawArc uses.
     */
    private float angleOf(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }

    /** Index of the slice under the point, or -1 outside the pie or inside its hole. */
    private int indexAt(float x, float y) {
        if (data == null || getTotal() == 0) {
            return -1;
        }
        double distance = Math.hypot(x - centerX, y - centerY);
        // Hit tests use the unshifted circle, even for a selected slice.
        if (distance > radius || (drawHoleEnabled && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        // Makes the angle relative to the first slice in 0..360: a touch at 6 o'clock (90) with
        // rotationAngle 270 gives (-180 + 360) % 360 = 180.
        float angle = ((angleOf(x, y) - rotationAngle) % 360 + 360) % 360;
        float total = getTotal();
        float start = 0;
        List<PieEntry> entries = data.getDataSet().getEntries();
        // Returns the first slice whose end angle passes the touch angle; a zero-value slice adds
        // no width, so it is never returned.
        for (int i = 0; i < entries.size(); i++) {
            start += Math.abs(entries.get(i).getValue()) / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on down is what makes the view receive the move and up events of the
            // gesture.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchAngle = angleOf(downX, downY);
                lastMoveTime = event.getEventTime();
                angularVelocity = 0;
                rotating = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Rotation starts only after the finger leaves the touch slop, and once started
                // lasts until release.
                if (rotationEnabled && (rotating || Math.hypot(event.getX() - downX, event.getY() - downY) > slop)) {
                    rotating = true;
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float touchAngle = angleOf(event.getX(), event.getY());
                    // Wraps the step into -180..180, e.g. from 170 to -170 gives (-340 + 540) %
                    // 360 - 180 = 20, not -340.
                    float delta = ((touchAngle - lastTouchAngle) % 360 + 540) % 360 - 180;
                    // At least 1 ms avoids division by zero; 4 degrees over 8 ms gives 4 / 8 * 16
                    // = 8 degrees per frame.
                    long elapsed = Math.max(1, event.getEventTime() - lastMoveTime);
                    angularVelocity = delta / elapsed * 16;
                    lastTouchAngle = touchAngle;
                    lastMoveTime = event.getEventTime();
                    setRotationAngle(rotationAngle + delta);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (rotating) {
                    rotating = false;
                    // The fling starts on the next animation frame, using the velocity of the last
                    // move.
                    postOnAnimation(this::decelerate);
                } else if (highlightPerTapEnabled && Math.hypot(event.getX() - downX, event.getY() - downY)
                        <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // Only a release within the slop counts as a tap; a longer drag with rotation
                    // off does nothing.
                    onTap(indexAt(event.getX(), event.getY()));
                }
                return true;
        }
        // Other actions, such as a cancel, go to the default View handling.
        return super.onTouchEvent(event);
    }

    private void decelerate() {
        // Scaled before each step: 8 at 0.9 goes 7.2, 6.48 and so on, stopping after 42 frames
        // once below 0.1. A new touch down zeroes the velocity, which ends a running fling at its
        // next frame.
        angularVelocity *= dragDecelerationFrictionCoef;
        if (Math.abs(angularVelocity) < 0.1f) {
            return;
        }
        setRotationAngle(rotationAngle + angularVelocity);
        invalidate();
        postOnAnimation(this::decelerate);
    }

    private void onTap(int index) {
        // A tap outside, in the hole or on the selected slice clears the selection and calls
        // onNothingSelected, even when nothing was selected.
        if (index < 0 || index == highlightedIndex) {
            highlightedIndex = -1;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlightedIndex = index;
            PieEntry entry = data.getDataSet().getEntries().get(index);
            if (listener != null) {
                // The Highlight carries the slice index as x and its value as y.
                listener.onValueSelected(entry, new Highlight(index, entry.getValue()));
            }
        }
        // Redraws so the selected slice moves out or back.
        invalidate();
    }
}
