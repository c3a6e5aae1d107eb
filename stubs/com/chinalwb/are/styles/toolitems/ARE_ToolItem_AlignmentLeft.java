// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the alignment
// tool item; it shows the left icon and opens the alignment picker.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Alignment;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Abstract {

    private final Drawable mCenterIcon;
    private final Drawable mRightIcon;

    public ARE_ToolItem_AlignmentLeft(Drawable leftIcon, Drawable centerIcon, Drawable rightIcon, Context context,
                                      String leftText, String centerText, String rightText, int checkedColor) {
        super(leftIcon, checkedColor);
        mCenterIcon = centerIcon;
        mRightIcon = rightIcon;
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        return new ARE_Style_Alignment(editText, view, getIcon(), mCenterIcon, mRightIcon);
    }
}
