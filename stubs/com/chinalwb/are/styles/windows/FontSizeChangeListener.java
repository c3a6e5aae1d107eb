// Small stand-in for the rich-text editor library (com.chinalwb.are fork): receives the size
// chosen in FontPickerDialog.
package com.chinalwb.are.styles.windows;

public interface FontSizeChangeListener {

    void onFontSizeChange(int size);
}
