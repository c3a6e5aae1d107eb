// Small stand-in for the rich-text editor library (com.chinalwb.are fork): what the editor tells a
// tool item's style.
package com.chinalwb.are.styles;

import android.text.Editable;

public interface IARE_Style {

    /** Text changed at [start, end) (start == end for a deletion) while rich text is on. */
    default void applyStyle(Editable editable, int start, int end) {
    }

    /** The selection moved to [start, end). */
    default void onSelectionChanged(Editable editable, int start, int end) {
    }
}
