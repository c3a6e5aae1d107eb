package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The app's header bar in layouts: a Toolbar without content insets, so the title and action
 * views that MAToolBar puts in it can use its whole width.
 */
public class HeaderBar extends Toolbar {

    public HeaderBar(Context context) {
        super(context);
        setContentInsetsAbsolute(0, 0);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentInsetsAbsolute(0, 0);
    }

    public HeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsAbsolute(0, 0);
    }
}
