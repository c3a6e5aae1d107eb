// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the colour picker area
// of a colour style. It holds the style's default colour, and showing it hides its paired picker.
package com.chinalwb.are.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    private int mDefaultColor;
    private ColorPickerView mSecondColorPicker;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmDefaultColor(int color) {
        mDefaultColor = color;
    }

    public int getmDefaultColor() {
        return mDefaultColor;
    }

    public void setSecondColorPicker(ColorPickerView picker) {
        mSecondColorPicker = picker;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && mSecondColorPicker != null) {
            mSecondColorPicker.setVisibility(GONE);
        }
    }
}
