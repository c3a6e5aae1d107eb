/*
 * Keeps the parent list and the set of expanded parents, and flattens them into rows: each parent
 * followed by its children while it is expanded. The header and footer are not stored in rows;
 * they are added around it by position arithmetic. getItemViewType decides whether a position is
 * the header, the footer, a parent or a child, and the create and bind methods dispatch to the
 * subclass's abstract methods by that type. Tapping a parent toggles its expansion, rebuilds the
 * rows and refreshes the whole list.
 */
package com.ms.engage.widget.expandablerecyclerview.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.widget.expandablerecyclerview.Model.ParentListItem;
import com.ms.engage.widget.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.ms.engage.widget.expandablerecyclerview.ViewHolder.ParentViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An adapter that lists parent items, each followed by its children while it is expanded, with an
 * optional header row first and footer row last. Tapping a parent row expands or collapses it,
 * unless the subclass replaces the row's click listener while binding it.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;

    private List<? extends ParentListItem> parentItemList;
    /**
     * Membership uses the parents' equals and hashCode, so parents that are equal expand and
     * collapse together.
     */
    private final Set<ParentListItem> expandedParents = new HashSet<>();
    /**
     * Holds the rows without header and footer; with a header, adapter position minus one indexes
     * this list.
     */
    private final List<Object> rows = new ArrayList<>();
    private boolean hasHeader;
    private boolean hasFooter;

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        setData(parentItemList);
    }

    /** Replaces the parents; each starts expanded or collapsed as it asks. */
    public void setData(List<? extends ParentListItem> parentItemList) {
        // Expansion state restarts from isInitiallyExpanded, and the rows are rebuilt, but
        // RecyclerView is not notified here.
        this.parentItemList = parentItemList;
        expandedParents.clear();
        for (ParentListItem parent : parentItemList) {
            if (parent.isInitiallyExpanded()) {
                expandedParents.add(parent);
            }
        }
        buildRows();
    }

    /**
     * Only the item count changes, and no notification is sent; rows needs no rebuild because it
     * never holds the header or footer.
     */
    public void setHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    private void buildRows() {
        rows.clear();
        for (ParentListItem parent : parentItemList) {
            rows.add(parent);
            List<?> children = parent.getChildItemList();
            // Children show only while their parent is expanded, and a null child list counts as
            // no children.
            if (expandedParents.contains(parent) && children != null) {
                rows.addAll(children);
            }
        }
    }

    /** The parent or child shown at an adapter position, or null for the header and footer. */
    private Object getListItem(int position) {
        // With a header, position 0 gives index -1 and so null, and position 1 gives the first
        // row; a position past the rows, such as the footer, also gives null.
        int index = hasHeader ? position - 1 : position;
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    private void toggleParent(ParentListItem parent) {
        // remove returns false when the parent was collapsed, and then it is added instead, so
        // each call flips the state.
        if (!expandedParents.remove(parent)) {
            expandedParents.add(parent);
        }
        buildRows();
        // The whole list is refreshed because the rows are rebuilt from scratch and every position
        // after the parent shifts.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, two parents, one expanded with three children, give 5 rows; with a header
        // and a footer the count is 7.
        return rows.size() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        // Checked after the header, so with no rows and both set, positions 0 and 1 are the header
        // and the footer.
        if (hasFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        Object item = getListItem(position);
        // A row is a parent only if it is in the top-level list, so a child that itself implements
        // ParentListItem is typed as a child; contains scans the list on each call.
        return item instanceof ParentListItem && parentItemList.contains(item) ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderHolder(parent);
            case TYPE_FOOTER:
                return onCreateFooterHolder(parent);
            case TYPE_PARENT:
                return onCreateParentViewHolder(parent);
            default:
                return onCreateChildViewHolder(parent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder(holder, position);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder(holder, position);
                break;
            case TYPE_PARENT:
                ParentListItem parent = (ParentListItem) getListItem(position);
                // Set before onBindParentViewHolder so the subclass can replace it; the listener
                // captures the item rather than the position.
                holder.itemView.setOnClickListener(v -> toggleParent(parent));
                // The unchecked casts hold only if onCreateParentViewHolder and
                // onCreateChildViewHolder return PVH and CVH holders for their view types.
                onBindParentViewHolder((PVH) holder, position, parent);
                break;
            default:
                onBindChildViewHolder((CVH) holder, position, getListItem(position));
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    public abstract RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateFooterHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);
}
