package com.ms.engage.reactactivity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row (layout categorylistitem) of the calendar event filter list.
 */
public class EventFilterListViewItemViewHolder {

    public TextView itemTextView;
    public CheckBox itemCheckbox;
    public ImageView itemImageView;
    public TextView subCategory;
}
