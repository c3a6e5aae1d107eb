/*
 * Image view that differs from CustomRoundedImageView only in its cornerRadius override, which
 * returns half of the shorter side.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Profile photo drawn as a circle.
 */
public class RoundedPhotoView extends CustomRoundedImageView {

    public RoundedPhotoView(Context context) {
        super(context);
    }

    public RoundedPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Half the shorter side; for example, a width of 80 and a height of 60 give 30.
     */
    @Override
    protected float cornerRadius(float width, float height) {
        return Math.min(width, height) / 2;
    }
}
