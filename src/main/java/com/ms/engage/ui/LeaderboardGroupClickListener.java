/*
 * Shared stateless group-click listener that always returns false, so the ExpandableListView still
 * carries out its default expand or collapse whenever a group is clicked.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.ExpandableListView;

public final class LeaderboardGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public static final LeaderboardGroupClickListener INSTANCE = new LeaderboardGroupClickListener();

    private LeaderboardGroupClickListener() {
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return false;
    }
}
