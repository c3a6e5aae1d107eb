package com.ms.engage.widget.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ms.engage.databinding.RecyclerSectionHeaderBinding;
import com.ms.engage.model.OfficeLocationModelLite;

import java.util.List;

/**
 * Sticky letter headers for a list of office locations, by the upper-case first letter of the
 * location name ('#' for names not starting with a letter). A row past the end of the list (the
 * footer) keeps the last row's header.
 */
public class BigramHeaderAdapterLocation implements StickyHeadersAdapter<BigramHeaderAdapterColleague.HeaderHolder> {

    private final List<OfficeLocationModelLite> locations;

    public BigramHeaderAdapterLocation(List<OfficeLocationModelLite> locations) {
        this.locations = locations;
    }

    private char letterAt(int position) {
        if (locations.isEmpty())
            return '#';
        return BigramHeaderAdapterColleague.headerLetter(locations.get(Math.min(position, locations.size() - 1)).getName());
    }

    @Override
    public BigramHeaderAdapterColleague.HeaderHolder onCreateViewHolder(ViewGroup parent) {
        return new BigramHeaderAdapterColleague.HeaderHolder(
                RecyclerSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BigramHeaderAdapterColleague.HeaderHolder headerViewHolder, int position) {
        headerViewHolder.binding.listItemSectionText.setText(String.valueOf(letterAt(position)));
    }

    @Override
    public long getHeaderId(int position) {
        return letterAt(position);
    }
}
