package com.ms.engage.widget.piechart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie chart with their colours (used in turn, repeating when there are fewer colours
 * than slices), the gap between slices and how far a selected slice moves out, both in dp.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Colours given as "#RRGGBB" (or "#AARRGGBB") strings. */
    public void setColors(List<String> hexColors) {
        colors.clear();
        for (String color : hexColors) {
            colors.add(Color.parseColor(color));
        }
    }

    /** Colours given as colour resource ids. */
    public void setColors(int[] colorResIds, Context context) {
        colors.clear();
        for (int resId : colorResIds) {
            colors.add(ContextCompat.getColor(context, resId));
        }
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
