/*
 * ListView adapter over a fixed array of category names that marks the row at one given position
 * as selected. Rows are recycled through a holder kept in the view tag. Each bind picks one of two
 * looks: the entry matching the unwatch string shows a title with no radio button, and every other
 * entry shows plain text with a radio button. UiUtility supplies an icon for each name, or the
 * icon is hidden.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.engage.R;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.SoftReference;

public class BookmarkCategoryAdapter extends BaseAdapter{

    private final SoftReference<Context> contextRef;
    private final String [] categories;
    /**
     * Fixed for the adapter's lifetime; a value outside 0..count-1, such as -1, leaves every radio
     * button unchecked.
     */
    private final int selectedPosition;
    private final int layoutResId;

    public BookmarkCategoryAdapter(Context context, int layoutRes, String [] bookmarkCategory,
                                   int position) {
        layoutResId = layoutRes;
        this.contextRef = new SoftReference<Context>(context);
        this.categories = bookmarkCategory;
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        // categories must be non-null; an empty array gives an empty list.
        return categories.length;
    }

    @Override
    public String getItem(int position) {
        return categories[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class CategoryViewHolder {
        TextView textView;
        RadioButton radioButton;
        TextView titleView;
        ImageView iconView;
        View textLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CategoryViewHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(contextRef.get()).inflate(layoutResId, parent, false);
            holder = new CategoryViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.category_txt);
            holder.textLayout = (View) view.findViewById(R.id.category_txt_layout);
            holder.radioButton = (RadioButton) view.findViewById(R.id.category_selection_btn);
            holder.titleView = (TextView) view.findViewById(R.id.category_txt_title);
            holder.iconView = (ImageView) view.findViewById(R.id.category_icon);

            // Icon layout params are set only when a row is inflated, and recycled rows keep them.
            // The icon is vertically centred with a left margin of 12 converted through
            // Utility.convertPixelsToDP.
            RelativeLayout.LayoutParams tlparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tlparams.setMargins(Utility.convertPixelsToDP(12, contextRef.get()),0,0,0);
            tlparams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            holder.iconView.setLayoutParams(tlparams);


            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        // The comparison ignores case against the localized unwatch string, so any casing of that
        // word takes the title layout.
        if(categories [position].equalsIgnoreCase(contextRef.get().getString(R.string.str_unwatch))){
            holder.textView.setVisibility(View.GONE);
            // textLayout already has this id, and View.findViewById returns the view itself when
            // its own id matches, so this toggles textLayout directly.
            holder.textLayout.findViewById(R.id.category_txt_layout).setVisibility(View.VISIBLE);
            holder.titleView.setText(categories [position]);
            holder.radioButton.setVisibility(View.GONE);
        }else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textLayout.findViewById(R.id.category_txt_layout).setVisibility(View.GONE);
            holder.textView.setText(categories[position]);
            holder.radioButton.setVisibility(View.VISIBLE);
        }

        Drawable drawable = UiUtility.getImageForBookmarkCategory(contextRef.get(),categories [position]);

        if(drawable!=null) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageDrawable(drawable);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space, so text in rows without an icon
            // stays aligned.
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        // The checked state is set on every bind because a recycled row can carry the previous
        // row's state.
        if (position == selectedPosition) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        return view;
    }
}
