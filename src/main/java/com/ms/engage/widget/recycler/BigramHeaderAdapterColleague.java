package com.ms.engage.widget.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.databinding.RecyclerSectionHeaderBinding;

import java.util.List;

/**
 * Sticky letter headers for a list of colleagues: each row's header is the upper-case first letter
 * of the name ('#' for names not starting with a letter). A row past the end of the list (the
 * loading footer) keeps the last row's header.
 */
public class BigramHeaderAdapterColleague implements StickyHeadersAdapter<BigramHeaderAdapterColleague.HeaderHolder> {

    private final List<EngageUser> users;

    public BigramHeaderAdapterColleague(List<EngageUser> users) {
        this.users = users;
    }

    static char headerLetter(String name) {
        if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0)))
            return '#';
        return Character.toUpperCase(name.charAt(0));
    }

    private char letterAt(int position) {
        if (users.isEmpty())
            return '#';
        return headerLetter(users.get(Math.min(position, users.size() - 1)).name);
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderHolder(RecyclerSectionHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder headerViewHolder, int position) {
        headerViewHolder.binding.listItemSectionText.setText(String.valueOf(letterAt(position)));
    }

    @Override
    public long getHeaderId(int position) {
        return letterAt(position);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        final RecyclerSectionHeaderBinding binding;

        public HeaderHolder(RecyclerSectionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
