package com.ms.engage.widget.colorpicker;

/**
 * Shape of the colour swatches.
 */
public enum ColorShape {
    SQUARE,
    CIRCLE
}
