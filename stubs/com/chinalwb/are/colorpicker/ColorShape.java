// Small stand-in for the rich-text editor library (com.chinalwb.are fork): shape of the colour
// swatches.
package com.chinalwb.are.colorpicker;

public enum ColorShape {
    SQUARE
}
