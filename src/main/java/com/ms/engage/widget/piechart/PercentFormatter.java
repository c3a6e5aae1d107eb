package com.ms.engage.widget.piechart;

import java.text.DecimalFormat;

/**
 * Formats a value as a percentage with one decimal, e.g. 12.5 gives "12.5 %".
 */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
