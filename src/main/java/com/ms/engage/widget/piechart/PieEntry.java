package com.ms.engage.widget.piechart;

/**
 * A slice of a pie chart: its value, the label drawn on it, and the id and feed id of the poll
 * option it stands for.
 */
public class PieEntry extends Entry {
    private final String label;
    private final int id;
    private final String feedId;

    public PieEntry(float value, String label, int id, String feedId) {
        super(value);
        this.label = label;
        this.id = id;
        this.feedId = feedId;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public int getID() {
        return id;
    }

    public String getFeedId() {
        return feedId;
    }
}
