// Small stand-in for the rich-text editor library (com.chinalwb.are fork): an item of a numbered
// list; it draws "number." in the leading margin of its paragraph.
package com.chinalwb.are.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public class ListNumberSpan implements LeadingMarginSpan {

    private static final int MARGIN = 60;

    private int mNumber;

    public ListNumberSpan(int number) {
        mNumber = number;
    }

    public void setNumber(int number) {
        mNumber = number;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return MARGIN;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (first && ((Spanned) text).getSpanStart(this) == start) {
            c.drawText(mNumber + ".", x, baseline, p);
        }
    }
}
