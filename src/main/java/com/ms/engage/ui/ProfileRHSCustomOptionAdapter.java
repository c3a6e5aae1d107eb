package com.ms.engage.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ms.engage.databinding.ProfileRightDrawerItemBinding;
import com.ms.engage.utils.MAThemeUtil;

import java.util.ArrayList;

/**
 * The tabs of a profile's right-hand drawer (info, timeline, badges, awards, learning...): row 0 is
 * the header with the colleague's name, then one row per tab with its icon; the open tab
 * (selectedIndex, counted without the header) is highlighted.
 */
public class ProfileRHSCustomOptionAdapter extends BaseAdapter {

    private final ArrayList<String> labels;
    private final ArrayList<Integer> icons;
    private final int selectedIndex;
    private final ColleagueProfileView activity;

    public ProfileRHSCustomOptionAdapter(ArrayList<String> labels, ArrayList<Integer> icons, int selectedIndex,
                                         ColleagueProfileView activity) {
        this.labels = labels;
        this.icons = icons;
        this.selectedIndex = selectedIndex;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return labels.size() + 1;
    }

    /** The header's item is the colleague's name; the others are the tab labels. */
    @Override
    public Object getItem(int position) {
        if (position == 0) return activity.colleague != null ? activity.colleague.name : "";
        return labels.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return position > 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileRightDrawerItemBinding binding = convertView != null ? ProfileRightDrawerItemBinding.bind(convertView)
                : ProfileRightDrawerItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        binding.optionTextId.setText((String) getItem(position));
        binding.spaceViewId.setVisibility(View.GONE);
        binding.arrow.setVisibility(View.GONE);
        if (position == 0) {
            binding.optionIconId.setVisibility(View.GONE);
            return binding.getRoot();
        }
        binding.optionIconId.setVisibility(View.VISIBLE);
        if (position - 1 < icons.size()) binding.optionIconId.setText(icons.get(position - 1));
        if (position - 1 == selectedIndex) {
            MAThemeUtil.INSTANCE.setTextViewThemeColor(binding.optionTextId);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(binding.optionIconId);
        }
        return binding.getRoot();
    }
}
