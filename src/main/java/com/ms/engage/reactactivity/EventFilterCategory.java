package com.ms.engage.reactactivity;

import java.util.ArrayList;

/**
 * One entry of the calendar event filter tree: its id, display text, parent id ("0" for the
 * top level, "-1" for the root) and children, shown with the selection mode they use.
 */
public class EventFilterCategory {

    public String id;
    public String name;
    public String parentID;
    public ArrayList<EventFilterCategory> childrenList = new ArrayList<EventFilterCategory>();
    public int selectionMode = EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE;

    public String getItemID() {
        return id;
    }

    public void setItemID(String id) {
        this.id = id;
    }

    public String getItemText() {
        return name;
    }

    public void setItemText(String name) {
        this.name = name;
    }
}
