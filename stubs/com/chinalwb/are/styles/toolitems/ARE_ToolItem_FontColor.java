// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the font colour tool item.
package com.chinalwb.are.styles.toolitems;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_FontColor;

public class ARE_ToolItem_FontColor extends ARE_ToolItem_Abstract {

    private final ColorPickerView mColorPickerView;
    private final String mDialogTitle;

    public ARE_ToolItem_FontColor(ColorPickerView colorPickerView, Drawable icon, int checkedColor, String dialogTitle) {
        super(icon, checkedColor);
        mColorPickerView = colorPickerView;
        mDialogTitle = dialogTitle;
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        return new ARE_Style_FontColor(editText, view, mColorPickerView, mDialogTitle);
    }
}
