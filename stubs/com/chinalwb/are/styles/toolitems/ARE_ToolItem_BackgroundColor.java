// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the background
// colour tool item; the icon lies on a swatch of the chosen colour.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Background;

public class ARE_ToolItem_BackgroundColor extends ARE_ToolItem_Abstract {

    private final ColorPickerView mColorPickerView;
    private final String mDialogTitle;

    public ARE_ToolItem_BackgroundColor(ColorPickerView colorPickerView, Drawable icon, int checkedColor, String dialogTitle) {
        super(icon, checkedColor);
        mColorPickerView = colorPickerView;
        mDialogTitle = dialogTitle;
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        // ARE_Style_Background colours layer 1.
        view.setBackground(new LayerDrawable(new Drawable[] {new ColorDrawable(Color.TRANSPARENT), new GradientDrawable()}));
        return new ARE_Style_Background(editText, view, this, mColorPickerView, mDialogTitle);
    }
}
