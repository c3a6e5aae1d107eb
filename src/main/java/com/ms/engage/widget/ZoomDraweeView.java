package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-screen photo of the reader's photo viewer: a zoomable Fresco image view.
 */
public class ZoomDraweeView extends ZoomableDraweeView {

    public ZoomDraweeView(Context context) {
        super(context);
    }

    public ZoomDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
