// Small stand-in for the rich-text editor library (com.chinalwb.are fork): bullet or numbered list.
// Each item is one span over one paragraph; a new line typed in an item starts the next item.
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.spans.ListNumberSpan;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater;

public class ARE_Style_List implements IARE_Style {

    private static final int FLAGS = Spanned.SPAN_INCLUSIVE_INCLUSIVE;

    private final AREditText mEditText;
    private final IARE_ToolItem_Updater mUpdater;
    private final boolean mNumbered;

    public ARE_Style_List(AREditText editText, ImageView imageView, IARE_ToolItem_Updater updater, boolean numbered) {
        mEditText = editText;
        mUpdater = updater;
        mNumbered = numbered;
        imageView.setOnClickListener(v -> toggle());
    }

    private Class<? extends LeadingMarginSpan> kind() {
        return mNumbered ? ListNumberSpan.class : BulletSpan.class;
    }

    private LeadingMarginSpan newSpan() {
        return mNumbered ? new ListNumberSpan(1) : new BulletSpan(20);
    }

    /** The list span of either kind starting at paragraph start p. */
    private static LeadingMarginSpan itemAt(Spanned text, int p, Class<? extends LeadingMarginSpan> kind) {
        for (LeadingMarginSpan span : text.getSpans(p, p, kind)) {
            if (text.getSpanStart(span) == p && (span instanceof ListNumberSpan || span instanceof BulletSpan)) {
                return span;
            }
        }
        return null;
    }

    /** Makes the selected paragraphs items of this list, or plain when they all are already. */
    private void toggle() {
        Editable editable = mEditText.getEditableText();
        int first = Util.paragraphStart(editable, mEditText.getSelectionStart());
        int last = Util.paragraphStart(editable, mEditText.getSelectionEnd());
        boolean all = true;
        for (int p = first; p <= last; p = Util.paragraphEnd(editable, p)) {
            all &= itemAt(editable, p, kind()) != null;
            if (p == editable.length()) {
                break;
            }
        }
        for (int p = first; p <= last; p = Util.paragraphEnd(editable, p)) {
            LeadingMarginSpan item;
            while ((item = itemAt(editable, p, LeadingMarginSpan.class)) != null) {
                editable.removeSpan(item);
            }
            if (!all) {
                editable.setSpan(newSpan(), p, Util.paragraphEnd(editable, p), FLAGS);
            }
            if (p == editable.length()) {
                break;
            }
        }
        fitItems(editable);
        mUpdater.onCheckStatusUpdate(!all);
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (itemAt(editable, Util.paragraphStart(editable, start), kind()) != null) {
            for (int i = start; i < end; i++) {
                if (editable.charAt(i) == '\n' && itemAt(editable, i + 1, LeadingMarginSpan.class) == null) {
                    editable.setSpan(newSpan(), i + 1, Util.paragraphEnd(editable, i + 1), FLAGS);
                }
            }
        }
        fitItems(editable);
    }

    /** Fits every item to its paragraph (dropping items that no longer start one) and numbers them. */
    private void fitItems(Editable editable) {
        for (LeadingMarginSpan span : editable.getSpans(0, editable.length(), kind())) {
            int start = editable.getSpanStart(span);
            if (Util.paragraphStart(editable, start) != start) {
                editable.removeSpan(span);
            } else if (editable.getSpanEnd(span) != Util.paragraphEnd(editable, start)
                    || editable.getSpanFlags(span) != FLAGS) {
                editable.setSpan(span, start, Util.paragraphEnd(editable, start), FLAGS);
            }
        }
        if (mNumbered) {
            int number = 0;
            for (int p = 0; ; p = Util.paragraphEnd(editable, p)) {
                LeadingMarginSpan item = itemAt(editable, p, ListNumberSpan.class);
                number = item != null ? number + 1 : 0;
                if (item != null) {
                    ((ListNumberSpan) item).setNumber(number);
                }
                if (p == editable.length()) {
                    break;
                }
            }
            mEditText.invalidate();
        }
    }

    @Override
    public void onSelectionChanged(Editable editable, int start, int end) {
        mUpdater.onCheckStatusUpdate(itemAt(editable, Util.paragraphStart(editable, start), kind()) != null);
    }
}
