package com.ms.engage.widget.expandablerecyclerview.Adapter;

import com.ms.engage.widget.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens parent items into the rows an expandable list shows.
 */
public class ExpandableRecyclerAdapterHelper {

    /**
     * Each parent followed, when it starts expanded, by its children. For example a parent with two
     * replies and a parent with none give three rows.
     */
    public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentItemList) {
        List<Object> rows = new ArrayList<>();
        for (ParentListItem parent : parentItemList) {
            rows.add(parent);
            List<?> children = parent.getChildItemList();
            if (parent.isInitiallyExpanded() && children != null) {
                rows.addAll(children);
            }
        }
        return rows;
    }
}
