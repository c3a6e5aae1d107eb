// Small stand-in for the rich-text editor library (com.chinalwb.are fork): receives the choice of
// AlignmentPickerDialog.
package com.chinalwb.are.styles.windows;

import android.text.Layout;

public interface AlignmentChangeListener {

    void onAlignmentSelectionChanged(Layout.Alignment alignment);
}
