package com.ms.engage.widget.swipeexpandablelistview;

import android.content.Context;

/**
 * The menu revealed by swiping a row of a SwipeMenuExpandableListView.
 */
public class SwipeMenu {
    private final Context context;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
