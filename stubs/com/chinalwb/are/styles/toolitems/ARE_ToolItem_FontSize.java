// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the font size
// tool item; it opens the font size picker.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_FontSize;

public class ARE_ToolItem_FontSize extends ARE_ToolItem_Abstract {

    private final Context mContext;

    public ARE_ToolItem_FontSize(Drawable icon, Context context, int checkedColor) {
        super(icon, checkedColor);
        mContext = context;
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        return new ARE_Style_FontSize(editText, view, this, mContext);
    }
}
