/*
 * Adapts a list of to-do sections to a single-choice list. Each row shows the section name, a
 * colour swatch when the colour is a "#" value, and a radio button that is checked only at the
 * position given to the constructor. The selection is fixed for the adapter's lifetime, and the
 * row tag lets a click handler read the chosen section directly.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.R;

import java.util.ArrayList;

/**
 * Single-choice list of to-do sections for the section picker of ToDoDetailsActivity. Each row
 * shows the section's name and colour and carries the section under the R.id.about_list tag.
 */
public class ToDoPriorityAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final ArrayList<ToDoItem.Priority> priorities;
    private final int selectedPosition;

    public ToDoPriorityAdapter(Context context, int layoutRes, ArrayList<ToDoItem.Priority> priorities, int position) {
        this.context = context;
        this.layoutResId = layoutRes;
        this.priorities = priorities;
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return priorities.size();
    }

    @Override
    public ToDoItem.Priority getItem(int position) {
        return priorities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            // This is hidden only when the row is first inflated; recycled rows keep it hidden.
            view.findViewById(R.id.category_txt_layout).setVisibility(View.GONE);
        }
        ToDoItem.Priority priority = priorities.get(position);
        ((TextView) view.findViewById(R.id.category_txt)).setText(priority.name);
        ImageView icon = view.findViewById(R.id.category_icon);
        // Sections without a colour keep the icon's space empty.
        if (priority.color != null && priority.color.startsWith("#")) {
            icon.setVisibility(View.VISIBLE);
            // For example, "#FF0000" paints the swatch red; values without the leading "#" never
            // reach parseColor.
            icon.setBackgroundColor(Color.parseColor(priority.color));
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        ((RadioButton) view.findViewById(R.id.category_selection_btn)).setChecked(position == selectedPosition);
        // The tag is set on every bind, not only on inflate, so a recycled row always points at
        // the section it now shows.
        view.setTag(R.id.about_list, priority);
        return view;
    }
}
