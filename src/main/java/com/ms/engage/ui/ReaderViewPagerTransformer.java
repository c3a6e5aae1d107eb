package com.ms.engage.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for the image reader. FLOW turns each page about its vertical axis as it
 * scrolls away from the centre.
 */
public class ReaderViewPagerTransformer implements ViewPager.PageTransformer {

    public enum TransformType {
        FLOW
    }

    private final TransformType transformType;

    public ReaderViewPagerTransformer(TransformType transformType) {
        this.transformType = transformType;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (transformType == TransformType.FLOW) {
            page.setRotationY(position * -30f);
        }
    }
}
