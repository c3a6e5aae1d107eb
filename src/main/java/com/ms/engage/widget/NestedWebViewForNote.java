package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Web view of a note page, a NestedWebView so the SwipeRefreshLayout around it sees its
 * scrolls.
 */
public class NestedWebViewForNote extends NestedWebView {

    public NestedWebViewForNote(Context context) {
        super(context);
    }

    public NestedWebViewForNote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedWebViewForNote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
