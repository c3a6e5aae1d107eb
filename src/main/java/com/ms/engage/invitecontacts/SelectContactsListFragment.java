/*
 * Base for each source tab of the colleague picker; a subclass supplies only contacts().
 * refreshColleaguesView copies the people who pass the filters into shown, and the adapter draws
 * from that copy. A tap toggles the person in MAColleaguesCache.tempSelection and asks the parent
 * SelectColleaguesScreen to update its header count, so the fragment must sit in that activity.
 * binding lives from onCreateView to onDestroyView, and refreshColleaguesView returns early while
 * it is null.
 */
package com.ms.engage.invitecontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.InviteContactListItemBinding;
import com.ms.engage.databinding.MaSelectColleagueLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A tab of SelectColleaguesScreen: the people of one source, narrowed by the screen's filter text,
 * without the ones already in the conversation (argument user_id_list). A tap picks or unpicks a
 * person in the selection all tabs share (MAColleaguesCache.tempSelection).
 */
abstract class SelectContactsListFragment extends Fragment {

    protected MaSelectColleagueLayoutBinding binding;
    /**
     * The filtered copy that the adapter and item clicks both read; list positions refer to this
     * list.
     */
    private final ArrayList<EngageUser> shown = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EngageUser getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id holds only until the next refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InviteContactListItemBinding row = convertView != null ? InviteContactListItemBinding.bind(convertView)
                    : InviteContactListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            EngageUser user = getItem(position);
            row.contactName.setText(user.name != null && !user.name.isEmpty() ? user.name : user.emailId);
            // The tick comes from the shared selection, so a person picked in one tab shows as
            // ticked in another.
            row.checkboxBtn.setChecked(MAColleaguesCache.tempSelection.containsKey(user.id));
            return row.getRoot();
        }
    };

    /** The people of the source. */
    protected abstract List<EngageUser> contacts();

    protected SelectColleaguesScreen getParentActivity() {
        // Unchecked cast; under any other host activity it throws ClassCastException.
        return (SelectColleaguesScreen) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MaSelectColleagueLayoutBinding.inflate(inflater, container, false);
        // The shared layout carries controls used by other screens, and the tabs hide them.
        for (View unused : new View[]{binding.searchBoxLayout.getRoot(), binding.googleContactsConnect, binding.singleItemLayout,
                binding.sendInviteBtn, binding.startConvBtn, binding.emptyTeamsLayout, binding.shadow, binding.progressLarge})
            unused.setVisibility(View.GONE);
        // Refresh is off by default; a tab that fetches from the network can turn it on.
        binding.refreshLayout.setEnabled(false);
        // When shown is empty, the no-contacts label takes the list's place.
        binding.colleaguesList.setEmptyView(binding.emptyListLabel);
        binding.emptyListLabel.setText(R.string.str_no_contacts);
        binding.colleaguesList.setAdapter(adapter);
        binding.colleaguesList.setOnItemClickListener((parent, view, position, id) -> toggle(shown.get(position)));
        // Filled before the view is returned, so the first frame already shows the people.
        refreshColleaguesView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old views be freed and signals later callbacks that the
        // view is gone.
        binding = null;
    }

    private void toggle(EngageUser user) {
        // remove returns null when the id was not picked, so a single lookup decides: a picked
        // person is removed, and anyone else is added under their id.
        if (MAColleaguesCache.tempSelection.remove(user.id) == null) MAColleaguesCache.tempSelection.put(user.id, user);
        adapter.notifyDataSetChanged();
        getParentActivity().updateHeaderBarNameWithCount();
    }

    /** Shows the source's people that match the filter text. */
    public void refreshColleaguesView() {
        if (binding == null || getActivity() == null) return;
        // The parent's filter text, trimmed and lowercased; null counts as no filter.
        String filter = getParentActivity().filterText == null ? "" : getParentActivity().filterText.trim().toLowerCase(Locale.getDefault());
        ArrayList<String> excluded = getArguments() != null ? getArguments().getStringArrayList("user_id_list") : null;
        shown.clear();
        // Iterates over a copy, so the source list being changed elsewhere during the loop does
        // not disturb it.
        for (EngageUser user : new ArrayList<>(contacts())) {
            // Skips null entries, people without an id, and the person whose id equals
            // Engage.felixId.
            if (user == null || user.id == null || user.id.equals(Engage.felixId)) continue;
            // People listed by id in the user_id_list argument, who are already in the
            // conversation, are left out.
            if (excluded != null && excluded.contains(user.id)) continue;
            String name = user.name == null ? "" : user.name.toLowerCase(Locale.getDefault());
            String email = user.emailId == null ? "" : user.emailId.toLowerCase(Locale.getDefault());
            // An empty filter keeps everyone; otherwise the name or the email must contain it, so
            // filter "li" keeps "Alice".
            if (filter.isEmpty() || name.contains(filter) || email.contains(filter)) shown.add(user);
        }
        adapter.notifyDataSetChanged();
    }
}
