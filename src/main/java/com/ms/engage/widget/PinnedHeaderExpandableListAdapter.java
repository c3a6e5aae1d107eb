/*
 * Wraps another ExpandableListAdapter and forwards every call to it, so the list view holds this
 * adapter while the data and views come from the wrapped one. A DataSetObserver registered on the
 * wrapped adapter in the constructor raises its change and invalidate events again as this
 * adapter's own, which tells the list view to refresh.
 */
package com.ms.engage.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

/**
 * Adapter given to a PinnedHeaderExpandableListView: it shows the groups and children of the
 * wrapped adapter and passes on its data change notifications.
 */
public class PinnedHeaderExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Source of all counts, items, ids and views; set once in the constructor.
     */
    private final ExpandableListAdapter adapter;

    public PinnedHeaderExpandableListAdapter(ExpandableListAdapter adapter) {
        this.adapter = adapter;
        // Without this observer, changes in the wrapped adapter would not reach the list view,
        // because the list observes only this adapter.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getGroupCount() {
        return adapter.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return adapter.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adapter.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return adapter.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return adapter.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return adapter.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Passes on the wrapped adapter's id stability, which the list view uses to keep groups
        // expanded across data changes.
        return adapter.hasStableIds();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The wrapped adapter builds the views, so the recycled convertView goes back to it
        // unchanged.
        return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return adapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return adapter.isChildSelectable(groupPosition, childPosition);
    }

    /**
     * Expand and collapse events are forwarded so the wrapped adapter sees them as well.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        adapter.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        adapter.onGroupCollapsed(groupPosition);
    }
}
