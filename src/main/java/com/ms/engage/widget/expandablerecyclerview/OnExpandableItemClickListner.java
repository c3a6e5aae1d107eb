package com.ms.engage.widget.expandablerecyclerview;

import android.view.View;

/**
 * Clicks on the parent and child rows of an expandable list: the row's item, the id of the action
 * clicked and the clicked view.
 */
public interface OnExpandableItemClickListner {
    void onParentClick(Object item, int actionId, View view);

    void onChildClick(Object item, int actionId, View view);
}
