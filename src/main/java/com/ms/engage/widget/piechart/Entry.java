/*
 * Holds a single chart value y, which getY reads and setY replaces in place.
 */
package com.ms.engage.widget.piechart;

/**
 * One value of a chart.
 */
public class Entry {
    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
