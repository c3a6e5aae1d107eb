/*
 * Flattens a list of sections into one ListView adapter, where each section adds a header row
 * followed by its child adapter's rows. getCount, getItem, getItemViewType and getView walk the
 * sections in insertion order. They subtract each section's size (child count plus one) from the
 * position until it falls inside a section. View types are renumbered so that 0 is the header type
 * and each child adapter gets its own consecutive range after it. hashMap is static, so its
 * per-typeId lists are shared by every instance of every subclass.
 */
package com.ms.engage.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List adapter made of sections, each a caption row (from getHeaderView) followed by the rows of
 * its own adapter. hashMap holds, per section type id, the positions selected in that section.
 */
public abstract class SectionedAdapter extends BaseAdapter {

    /**
     * Header rows use type 0; child adapters' types are shifted to start after it.
     */
    private static final int TYPE_SECTION_HEADER = 0;

    /**
     * Lists are created by addSection and are not removed anywhere in this class.
     */
    public static final HashMap<Integer, List<Integer>> hashMap = new HashMap<>();

    protected final List<Section> sections = new ArrayList<>();

    protected abstract View getHeaderView(String caption, int index, View convertView, ViewGroup parent,
                                          Integer typeId);

    public void addSection(String caption, Adapter adapter, int typeId) {
        sections.add(new Section(caption, adapter, typeId));
        // An existing list for the typeId is kept, so adding a section with the same typeId again
        // does not clear its recorded positions.
        if (!hashMap.containsKey(typeId)) {
            hashMap.put(typeId, new ArrayList<>());
        }
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Section section : sections) {
            // Plus one for the section's header row.
            total += section.adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public Object getItem(int position) {
        for (Section section : sections) {
            // Offset 0 within the current section is its header, and the Section object itself is
            // returned as the item.
            if (position == 0) {
                return section;
            }
            int size = section.adapter.getCount() + 1;
            // With sections of 3 and 2 rows, position 5 skips the first section (size 4), leaving
            // 1, which is child position 0 of the second section.
            if (position < size) {
                return section.adapter.getItem(position - 1);
            }
            position -= size;
        }
        // A position past the last section gives null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Starts at 1 for the shared header type, then adds every child adapter's type count.
        int total = 1;
        for (Section section : sections) {
            total += section.adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // With two child adapters of 2 types each, the first maps to 1 and 2 and the second to 3
        // and 4, so its type 1 returns 4.
        int typeOffset = TYPE_SECTION_HEADER + 1;
        for (Section section : sections) {
            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            int size = section.adapter.getCount() + 1;
            if (position < size) {
                return typeOffset + section.adapter.getItemViewType(position - 1);
            }
            position -= size;
            typeOffset += section.adapter.getViewTypeCount();
        }
        // Out-of-range positions get IGNORE_ITEM_VIEW_TYPE.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows report disabled, so the ListView does not treat them as clickable or
        // selectable.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int index = 0; index < sections.size(); index++) {
            Section section = sections.get(index);
            if (position == 0) {
                // ListView recycles views by the type from getItemViewType, so a convertView here
                // comes from a header, and child adapters only receive views from their own type
                // range.
                return getHeaderView(section.caption, index, convertView, parent, section.typeId);
            }
            int size = section.adapter.getCount() + 1;
            if (position < size) {
                return section.adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    /**
     * caption can be changed through setCaption, while adapter and typeId are fixed at
     * construction.
     */
    public static class Section {
        private String caption;
        private final Adapter adapter;
        private final Integer typeId;

        Section(String caption, Adapter adapter, Integer typeId) {
            this.caption = caption;
            this.adapter = adapter;
            this.typeId = typeId;
        }

        public Adapter getAdapter() {
            return adapter;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }
    }
}
