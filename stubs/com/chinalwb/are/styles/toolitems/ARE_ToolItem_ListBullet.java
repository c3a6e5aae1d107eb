// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the bullet list tool item.
package com.chinalwb.are.styles.toolitems;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_List;

public class ARE_ToolItem_ListBullet extends ARE_ToolItem_Abstract {

    public ARE_ToolItem_ListBullet(Drawable icon, int checkedColor) {
        super(icon, checkedColor);
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        return new ARE_Style_List(editText, view, this, false);
    }
}
