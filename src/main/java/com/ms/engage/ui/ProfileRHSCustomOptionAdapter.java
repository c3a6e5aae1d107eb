/*
 * Adapts parallel lists of labels and icon values to drawer rows in a ListView: position i shows
 * labels.get(i) and, when it exists, icons.get(i) as icon text. Rows are recycled by rebinding
 * convertView, so each bind resets visibility and colour. The first row that is freshly inflated
 * supplies the default colours that rows other than the selected one restore.
 */
package com.ms.engage.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ms.engage.databinding.ProfileRightDrawerItemBinding;
import com.ms.engage.utils.MAThemeUtil;

import java.util.ArrayList;

/**
 * The tabs of a profile's right-hand drawer (info, timeline, badges, awards, learning...), below the list's
 * header view: one row per tab with its icon, tagged with its label; the open tab (selectedIndex) is highlighted.
 */
public class ProfileRHSCustomOptionAdapter extends BaseAdapter {

    private final ArrayList<String> labels;
    private final ArrayList<Integer> icons;
    private final int selectedIndex;
    private final ColleagueProfileView activity;
    /**
     * Captured once and reused for every row that is not selected.
     */
    private ColorStateList defaultTextColors;
    private ColorStateList defaultIconColors;

    public ProfileRHSCustomOptionAdapter(ArrayList<String> labels, ArrayList<Integer> icons, int selectedIndex,
                                         ColleagueProfileView activity) {
        this.labels = labels;
        this.icons = icons;
        this.selectedIndex = selectedIndex;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in place rather than inflated again.
        ProfileRightDrawerItemBinding binding = convertView != null ? ProfileRightDrawerItemBinding.bind(convertView)
                : ProfileRightDrawerItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        // Taken only from a fresh row before any theme colour is set, so a recycled highlighted
        // row never becomes the default.
        if (convertView == null && defaultTextColors == null) {
            defaultTextColors = binding.optionTextId.getTextColors();
            defaultIconColors = binding.optionIconId.getTextColors();
        }
        binding.optionTextId.setText((String) getItem(position));
        binding.getRoot().setTag(getItem(position));
        binding.spaceViewId.setVisibility(View.GONE);
        binding.arrow.setVisibility(View.GONE);
        binding.optionIconId.setVisibility(View.VISIBLE);
        // A row past the end of icons keeps whatever icon text its view already had.
        if (position < icons.size()) binding.optionIconId.setText(icons.get(position));
        if (position == selectedIndex) {
            MAThemeUtil.INSTANCE.setTextViewThemeColor(binding.optionTextId);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(binding.optionIconId);
        } else if (defaultTextColors != null) {
            binding.optionTextId.setTextColor(defaultTextColors);
            binding.optionIconId.setTextColor(defaultIconColors);
        }
        return binding.getRoot();
    }
}
