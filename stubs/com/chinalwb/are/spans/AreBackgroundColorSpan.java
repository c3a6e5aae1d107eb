// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the span of the
// editor's background colour style.
package com.chinalwb.are.spans;

import android.text.style.BackgroundColorSpan;

public class AreBackgroundColorSpan extends BackgroundColorSpan {

    public AreBackgroundColorSpan(int color) {
        super(color);
    }
}
