// Small stand-in for the rich-text editor library (com.chinalwb.are fork): base of the toolbar's
// items. An item is an icon; its style is made once the toolbar is given the editor.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;

public abstract class ARE_ToolItem_Abstract implements IARE_ToolItem_Updater {

    private final Drawable mIcon;
    private final int mCheckedColor;
    private ImageView mView;
    private IARE_Style mStyle;

    protected ARE_ToolItem_Abstract(Drawable icon, int checkedColor) {
        mIcon = icon;
        mCheckedColor = checkedColor;
    }

    protected abstract IARE_Style createStyle(AREditText editText, ImageView view);

    public Drawable getIcon() {
        return mIcon;
    }

    /** Null until the toolbar is attached to an editor. */
    public IARE_Style getStyle() {
        return mStyle;
    }

    public View getView(Context context) {
        if (mView == null) {
            mView = new ImageView(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            mView.setPadding(padding, padding, padding, padding);
            mView.setImageDrawable(mIcon);
        }
        return mView;
    }

    public void setEditText(AREditText editText) {
        mStyle = createStyle(editText, (ImageView) getView(editText.getContext()));
    }

    @Override
    public void onCheckStatusUpdate(boolean checked) {
        mView.setBackgroundColor(checked ? mCheckedColor : Color.TRANSPARENT);
    }
}
