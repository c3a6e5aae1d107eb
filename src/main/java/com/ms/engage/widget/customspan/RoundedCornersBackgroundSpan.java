/*
 * Lays out a text part as one unit drawn on a rounded background, and builds texts out of such
 * parts. The span measures itself in getSize and paints itself in draw. Both go through drawRuns,
 * which walks the part's character-style runs so that colours, weights and sizes inside the part
 * still apply. The Builder appends parts to one SpannableStringBuilder and puts a SpacingSpan on a
 * space between consecutive parts so lines can wrap there. build copies the text and covers all of
 * it with an alignment span.
 */
package com.ms.engage.widget.customspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

/**
 * Draws one text part on a rounded rectangle of a background colour, with padding around the text.
 * The part is drawn as a unit, keeping the character styles of its own text. Build texts of
 * several parts with the Builder.
 */
public class RoundedCornersBackgroundSpan extends ReplacementSpan {

    /**
     * Values for Builder.setTextAlignment; any other value gives start alignment.
     */
    public static final int ALIGN_START = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_END = 2;

    private final int backgroundColor;
    private final float padding;
    private final float radius;
    /**
     * Reused by every draw call, which sets all four sides before drawing, so nothing carries over
     * between calls.
     */
    private final RectF rect = new RectF();

    public RoundedCornersBackgroundSpan(int backgroundColor, float padding, float radius) {
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.radius = radius;
    }

    /** Width of the text between start and end with the style spans found there applied. */
    private static float drawRuns(Canvas canvas, CharSequence text, int start, int end, float x, float y, Paint paint) {
        // With a null canvas this only measures. With a canvas it also draws each run at x plus
        // the width of the runs before it, so the measuring and drawing callers get the same total
        // width.
        float width = 0;
        int runStart = start;
        while (runStart < end) {
            int runEnd = end;
            // Each run starts from a fresh copy of the paint, so one run's styles do not leak into
            // the next run or into the caller's paint.
            TextPaint runPaint = new TextPaint(paint);
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                // A run ends at the next start or end of a CharacterStyle span, so every character
                // in it shares one set of styles; a plain CharSequence is a single run drawn with
                // the base paint.
                runEnd = spanned.nextSpanTransition(runStart, end, CharacterStyle.class);
                for (CharacterStyle style : spanned.getSpans(runStart, runEnd, CharacterStyle.class)) {
                    // ReplacementSpans are skipped, including this span itself, which covers the
                    // whole part; applying it here would recurse.
                    if (style == null || style instanceof ReplacementSpan) {
                        continue;
                    }
                    // When measuring, metric-affecting spans apply only their measure state. When
                    // drawing, every style applies its full draw state, colour included.
                    if (canvas == null && style instanceof MetricAffectingSpan) {
                        ((MetricAffectingSpan) style).updateMeasureState(runPaint);
                    } else {
                        style.updateDrawState(runPaint);
                    }
                }
            }
            if (canvas != null) {
                canvas.drawText(text, runStart, runEnd, x + width, y, runPaint);
            }
            width += runPaint.measureText(text, runStart, runEnd);
            runStart = runEnd;
        }
        return width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The line's font metrics come from the base paint, so spans inside the part do not
            // change the line height.
            paint.getFontMetricsInt(fm);
        }
        // For example, text 100 px wide with 8 px padding reports 116 px.
        return Math.round(drawRuns(null, text, start, end, 0, 0, paint) + 2 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textWidth = drawRuns(null, text, start, end, 0, 0, paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so with baseline 50, ascent -20, descent 5 and padding 8 the
        // background spans 26 to 59. It is clamped to the line's top and bottom so it never spills
        // into neighbouring lines.
        rect.set(x, Math.max(top, y + metrics.ascent - padding / 2), x + textWidth + 2 * padding,
                Math.min(bottom, y + metrics.descent + padding / 2));
        // The paint is shared with the rest of the line, so its colour is restored before the text
        // and later spans are drawn.
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(color);
        // The text starts one padding in from the left edge of the background.
        drawRuns(canvas, text, start, end, x + padding, y, paint);
    }

    /**
     * Joins text parts with a gap between them. Parts added with a background colour are drawn on
     * rounded backgrounds; the others as plain text. Sizes are in dp.
     */
    public static class Builder {
        /**
         * dp sizes are multiplied by this when each setter is called, not when the text is built.
         */
        private final float density;
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private float textPadding;
        private float cornersRadius;
        private float partsSpacing;
        private int textAlignment = ALIGN_START;

        public Builder(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * Padding and radius are copied into each background span when addTextPart creates it, so
         * they must be set before the parts they should affect.
         */
        public Builder setTextPadding(float textPadding) {
            this.textPadding = textPadding * density;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius * density;
            return this;
        }

        /**
         * appendSpacing reads this as each part is added, so it must be set first; 4dp at density
         * 2.5 gives a 10 px gap.
         */
        public Builder setPartsSpacing(float partsSpacing) {
            this.partsSpacing = partsSpacing * density;
            return this;
        }

        /** ALIGN_START, ALIGN_CENTER or ALIGN_END: how the lines of the text are aligned. */
        public Builder setTextAlignment(int textAlignment) {
            this.textAlignment = textAlignment;
            return this;
        }

        /**
         * Adds a plain part with no background; the part keeps its own spans.
         */
        public Builder addTextPart(CharSequence part) {
            appendSpacing();
            text.append(part);
            return this;
        }

        public Builder addTextPart(CharSequence part, int backgroundColor) {
            appendSpacing();
            int start = text.length();
            text.append(part);
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after it,
            // such as the next spacing.
            text.setSpan(new RoundedCornersBackgroundSpan(backgroundColor, textPadding, cornersRadius),
                    start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** A space as wide as the parts spacing, where a line may also break. */
        private void appendSpacing() {
            // There is no gap before the first part.
            if (text.length() == 0) {
                return;
            }
            int start = text.length();
            text.append(' ');
            text.setSpan(new SpacingSpan(Math.round(partsSpacing)), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public Spannable build() {
            // Copying keeps later addTextPart calls on this builder from changing a text that was
            // already built.
            SpannableStringBuilder result = new SpannableStringBuilder(text);
            // ALIGN_END maps to ALIGN_OPPOSITE, which is the end side for the text's direction.
            Layout.Alignment alignment = textAlignment == ALIGN_CENTER ? Layout.Alignment.ALIGN_CENTER
                    : textAlignment == ALIGN_END ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            result.setSpan(new AlignmentSpan.Standard(alignment), 0, result.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return result;
        }
    }

    private static class SpacingSpan extends ReplacementSpan {
        private final int width;

        SpacingSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            // The space draws nothing and takes the rounded parts spacing as its width; fm gets
            // the paint's metrics so the line height stays the same.
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }
}
