/*
 * Subclasses ViewPager without adding behaviour; its two constructors hand the context, and the
 * layout attributes when inflated from XML, on to ViewPager.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the intro slides.
 */
public class AppIntroViewPager extends ViewPager {

    public AppIntroViewPager(Context context) {
        super(context);
    }

    public AppIntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
