// Small stand-in for the rich-text editor library (com.chinalwb.are fork): the link tool item.
package com.chinalwb.are.styles.toolitems;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Link;

public class ARE_ToolItem_Link extends ARE_ToolItem_Abstract {

    private final String[] mTexts;

    public ARE_ToolItem_Link(Drawable icon, String displayTextLabel, String urlLabel, String cancelText, String addLinkText,
                             String urlHint, String displayTextHint, String emptyUrlText) {
        super(icon, 0);
        mTexts = new String[] {displayTextLabel, urlLabel, cancelText, addLinkText, urlHint, displayTextHint, emptyUrlText};
    }

    @Override
    protected IARE_Style createStyle(AREditText editText, ImageView view) {
        return new ARE_Style_Link(editText, view, mTexts);
    }
}
