package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView inside a clickable row that keeps its own pressed state: pressing the row does not
 * show this view as pressed.
 */
public class DontPressWithParentTextView extends AppCompatTextView {

    public DontPressWithParentTextView(Context context) {
        super(context);
    }

    public DontPressWithParentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DontPressWithParentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        // A press passed down from a pressed parent is ignored.
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
