// Small stand-in for the rich-text editor library (com.chinalwb.are fork): base of the styles whose
// spans carry a value (a colour or a size), the "feature".
package com.chinalwb.are.styles;

import android.content.Context;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public abstract class ARE_ABS_Dynamic_Style<T> extends ARE_ABS_Style<T> {

    public ARE_ABS_Dynamic_Style(Context context) {
        super(context);
    }

    /** The selection moved into a span of this style with the given feature. */
    protected abstract void featureChangedHook(int feature);

    /** Text typed at [start, end) inside span, while the style is checked. */
    protected abstract void changeSpanInsideStyle(Editable editable, int start, int end, T span);

    protected abstract T newSpan(int feature);

    protected void applyNewStyle(Editable editable, int start, int end, int feature) {
        applySpan(editable, start, end, newSpan(feature));
    }

    @Override
    protected T newSpanLike(Object span) {
        return newSpan(featureOf(span));
    }

    @Override
    protected boolean sameFeature(Object a, Object b) {
        return featureOf(a) == featureOf(b);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applyStyle(Editable editable, int start, int end) {
        if (end <= start) {
            return;
        }
        if (!getIsChecked()) {
            removeSpans(editable, start, end);
            return;
        }
        Object span = spanAt(editable, start, end);
        if (span != null) {
            changeSpanInsideStyle(editable, start, end, (T) span);
        } else {
            applySpan(editable, start, end, newSpan());
        }
    }

    @Override
    public void onSelectionChanged(Editable editable, int start, int end) {
        Object span = spanAt(editable, start, end);
        if (span != null) {
            featureChangedHook(featureOf(span));
        }
    }

    private static int featureOf(Object span) {
        if (span instanceof BackgroundColorSpan) {
            return ((BackgroundColorSpan) span).getBackgroundColor();
        }
        if (span instanceof ForegroundColorSpan) {
            return ((ForegroundColorSpan) span).getForegroundColor();
        }
        return ((AbsoluteSizeSpan) span).getSize();
    }
}
