// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the bold tool item.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Character;

public class ARE_ToolItem_Bold extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_Bold(Drawable icon, int checkedColor) {
        super(icon, checkedColor);
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        return new ARE_Style_Character(editText, view, this, Typeface.BOLD);
    }
}
