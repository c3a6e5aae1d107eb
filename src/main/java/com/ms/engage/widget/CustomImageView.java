package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Attachment preview in a chat bubble: an image with rounded corners.
 */
public class CustomImageView extends CustomRoundedImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
