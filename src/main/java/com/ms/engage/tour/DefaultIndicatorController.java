/*
 * Draws one round dot per slide in a LinearLayout inflated from default_indicator. newInstance
 * must run first, because it stores the context and container that the other methods use.
 * initialize rebuilds the dots and selects the first one, and selectPosition repaints every dot.
 * The colour setters repaint at the current position.
 */
package com.ms.engage.tour;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ms.engage.R;

/** Dots in a row (layout default_indicator), the current slide's dot drawn in the selected colour. */
public class DefaultIndicatorController implements IndicatorController {

    private Context context;
    private LinearLayout container;
    private int slideCount;
    private int currentPosition;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;

    @Override
    public View newInstance(Context context) {
        this.context = context;
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.default_indicator, null);
        return container;
    }

    @Override
    public void initialize(int slideCount) {
        this.slideCount = slideCount;
        // Converts eight density-independent pixels to device pixels: at density 2.5 each dot is
        // 20 px square, with 10 px of margin on each side.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Clearing first keeps exactly slideCount children, which selectPosition relies on when it
        // casts each child to ImageView.
        container.removeAllViews();
        for (int i = 0; i < slideCount; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            container.addView(dot, params);
        }
        selectPosition(0);
    }

    @Override
    public void selectPosition(int index) {
        currentPosition = index;
        for (int i = 0; i < slideCount; i++) {
            // A fresh oval is made for every dot on every call, so no two dots share a drawable.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? selectedColor : unselectedColor);
            ((ImageView) container.getChildAt(i)).setImageDrawable(dot);
        }
    }

    @Override
    public void setSelectedIndicatorColor(int color) {
        selectedColor = color;
        selectPosition(currentPosition);
    }

    @Override
    public void setUnselectedIndicatorColor(int color) {
        unselectedColor = color;
        selectPosition(currentPosition);
    }
}
