// Small stand-in for the rich-text editor library (com.chinalwb.are fork): base of the styles that
// put one kind of span on ranges of text.
package com.chinalwb.are.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.widget.ImageView;

public abstract class ARE_ABS_Style<E> implements IARE_Style {

    protected Context mContext;

    public ARE_ABS_Style(Context context) {
        mContext = context;
    }

    public abstract ImageView getImageView();

    public abstract void setListenerForImageView(ImageView imageView);

    public abstract void setChecked(boolean isChecked);

    public abstract boolean getIsChecked();

    public abstract E newSpan();

    /** A new span like the given one of this style, for the part of it left after a split. */
    protected E newSpanLike(Object span) {
        return newSpan();
    }

    protected boolean isMine(Object span) {
        return span.getClass() == newSpan().getClass();
    }

    /** Whether two spans of this style may merge into one. */
    protected boolean sameFeature(Object a, Object b) {
        return true;
    }

    /** The span of this style under the selection, or under the character before the cursor. */
    protected Object spanAt(Editable editable, int start, int end) {
        int from = start == end ? Math.max(0, start - 1) : start;
        int to = Math.max(end, from + 1);
        for (Object span : editable.getSpans(from, to, Object.class)) {
            if (isMine(span) && editable.getSpanStart(span) <= from && editable.getSpanEnd(span) >= to) {
                return span;
            }
        }
        return null;
    }

    /** Takes this style off [start, end), splitting spans that reach outside it. */
    protected void removeSpans(Editable editable, int start, int end) {
        for (Object span : editable.getSpans(start, end, Object.class)) {
            if (!isMine(span)) {
                continue;
            }
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            editable.removeSpan(span);
            if (spanStart < start) {
                editable.setSpan(span, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                editable.setSpan(spanStart < start ? newSpanLike(span) : span, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /** Puts span on [start, end), joined with touching spans of the same feature. */
    protected void applySpan(Editable editable, int start, int end, E span) {
        removeSpans(editable, start, end);
        int newStart = start;
        int newEnd = end;
        for (int at : new int[] {start, end}) {
            for (Object other : editable.getSpans(at, at, Object.class)) {
                if (isMine(other) && sameFeature(other, span)) {
                    newStart = Math.min(newStart, editable.getSpanStart(other));
                    newEnd = Math.max(newEnd, editable.getSpanEnd(other));
                    editable.removeSpan(other);
                }
            }
        }
        editable.setSpan(span, newStart, newEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
