package com.ms.engage.ui;

import android.widget.BaseExpandableListAdapter;

/**
 * Base of the app's expandable list adapters: a group's and a child's id is its position (the ids
 * are not stable), and every child can be selected.
 */
public abstract class PositionExpandableListAdapter extends BaseExpandableListAdapter {

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
