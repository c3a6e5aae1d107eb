/*
 * Draws the rows of the category chooser straight from its owner's categories list, so a
 * notifyDataSetChanged after the owner refills that list is enough to redraw it. A row's click
 * goes through GenericActionClickListener, and onCategoryClick hands the category back to the
 * owner, which returns it as the result.
 */
package com.ms.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ms.engage.databinding.CategorylistitemBinding;
import com.ms.engage.model.FilterTeamCategory;

/** The rows of the category chooser: each category with a check on the one in use. */
public class CategoryListViewItemCheckboxBaseAdapter extends BaseAdapter {

    private final CategoryChooserView owner;
    /**
     * The id captured when the chooser opened; it is never updated.
     */
    private final String selectedId;

    CategoryListViewItemCheckboxBaseAdapter(CategoryChooserView owner, String selectedId) {
        this.owner = owner;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return owner.categories.size();
    }

    @Override
    public FilterTeamCategory getItem(int position) {
        return owner.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategorylistitemBinding row = CategorylistitemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        FilterTeamCategory category = getItem(position);
        row.listViewItemText.setText(category.name);
        // Only a row whose id equals the captured id is checked.
        row.listViewItemCheckbox.setChecked(category.id.equals(selectedId));
        // The box is not clickable, so a tap falls through to the row's listener.
        row.listViewItemCheckbox.setClickable(false);
        row.childCount.setVisibility(View.GONE);
        row.listViewRightArrow.setVisibility(View.GONE);
        row.getRoot().setOnClickListener(new GenericActionClickListener(this, category, 2));
        return row.getRoot();
    }

    /**
     * Forwards to the owner, which sets the result and finishes.
     */
    static void onCategoryClick(CategoryListViewItemCheckboxBaseAdapter adapter, FilterTeamCategory category, View view) {
        adapter.owner.onCategorySelected(category);
    }
}
