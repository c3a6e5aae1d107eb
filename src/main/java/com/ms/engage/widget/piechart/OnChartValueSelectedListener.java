package com.ms.engage.widget.piechart;

/**
 * Told when a chart value is tapped, and when a tap clears the selection.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
