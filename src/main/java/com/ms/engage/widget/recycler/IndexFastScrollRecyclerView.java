/*
 * Paints a column of section labels over the right edge of the list and turns touches on that
 * column into jumps. Sections are read from the adapter on every draw and touch, so a new adapter
 * or new sections take effect without any extra call. A down in the bar is taken from the rows and
 * sets the indexing flag. Each later move maps the finger's height to a section, and up or cancel
 * clears the flag.
 */
package com.ms.engage.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * An EmptyRecyclerView with an index bar along its right edge. When the adapter is a
 * SectionIndexer, its sections are listed in the bar, and touching or dragging along the bar jumps
 * to the first row of the section under the finger.
 */
public class IndexFastScrollRecyclerView extends EmptyRecyclerView {

    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the width of the column for both touch and labels: 20 dp converted to pixels with
     * the screen density.
     */
    private final float barWidth;
    /**
     * This is true from a down in the bar until up or cancel, so a drag that drifts out of the bar
     * keeps scrolling by section.
     */
    private boolean indexing;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 20 * density;
        indexPaint.setColor(Color.GRAY);
        indexPaint.setTextAlign(Paint.Align.CENTER);
        indexPaint.setTextSize(11 * density);
    }

    private Object[] getSections() {
        if (getAdapter() instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) getAdapter()).getSections();
            return sections != null ? sections : new Object[0];
        }
        return new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = getSections();
        if (sections.length == 0) {
            return;
        }
        float top = getPaddingTop();
        // The padded height is split into equal slots, one per section. With 520 px and 26
        // sections, each slot is 20 px.
        float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) sections.length;
        float x = getWidth() - getPaddingRight() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            // Subtracting half of ascent plus descent moves the baseline so that each label's
            // glyphs are centered in their slot.
            canvas.drawText(String.valueOf(sections[i]), x, top + slot * i + slot / 2 - (indexPaint.ascent() + indexPaint.descent()) / 2, indexPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming the down here keeps the rows from receiving the gesture, which then goes to
        // onTouchEvent.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isInIndexBar(event.getX())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isInIndexBar(event.getX())) {
                    indexing = true;
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (indexing) {
                    scrollToSectionAt(event.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indexing) {
                    indexing = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isInIndexBar(float x) {
        // With no sections there is no bar, so touches near the edge go to the list as usual.
        return getSections().length > 0 && x >= getWidth() - getPaddingRight() - barWidth;
    }

    private void scrollToSectionAt(float y) {
        Object[] sections = getSections();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with 260 px of padded height and 26 sections, a finger 135 px below the top
        // padding gives 135 / 260 * 26 = 13.5, which truncates to section 13.
        int section = (int) ((y - getPaddingTop()) / height * sections.length);
        // The section is clamped because a drag can carry the finger above or below the list.
        section = Math.max(0, Math.min(sections.length - 1, section));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        // An offset of 0 puts the section's first row at the very top of the list.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
