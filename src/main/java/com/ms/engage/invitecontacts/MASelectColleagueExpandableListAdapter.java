/*
 * Feeds an expandable list with group titles and, under each title, the people of that group, and
 * filters those people by typed text. The group titles never change, while the shown people lists
 * are replaced by each filter result. allPeople keeps the full lists, so every query starts from
 * everyone rather than from the last result. Rows are reused views bound again, and each row's
 * checkbox mirrors MAColleaguesCache.tempSelection by user id.
 */
package com.ms.engage.invitecontacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.databinding.InviteContactListHeaderBinding;
import com.ms.engage.databinding.InviteContactListItemBinding;
import com.ms.engage.ui.PositionExpandableListAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * People to pick under group headers (e.g. by source); a person's row shows whether they are in the
 * shared selection (MAColleaguesCache.tempSelection).
 */
public class MASelectColleagueExpandableListAdapter extends PositionExpandableListAdapter implements Filterable {

    private final Context context;
    private final ArrayList<String> groups;
    /**
     * The unfiltered lists, indexed like groups; every filter pass reads these.
     */
    private final ArrayList<ArrayList<EngageUser>> allPeople;
    /**
     * What the list shows; it starts as the same lists as allPeople and becomes the latest filter
     * result.
     */
    private ArrayList<ArrayList<EngageUser>> people;
    private Filter filter;

    public MASelectColleagueExpandableListAdapter(Context context, ArrayList<String> groups, ArrayList<ArrayList<EngageUser>> people) {
        this.context = context;
        this.groups = groups;
        this.allPeople = people;
        this.people = people;
    }

    /** Keeps, in every group, the people whose name or email contains the typed text. */
    @Override
    public Filter getFilter() {
        // Created once and reused; performFiltering runs on a worker thread and publishResults on
        // the main thread.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Matching ignores case and surrounding spaces: for example, "  Ann " becomes
                    // "ann", which keeps "Joanne" and "Hannah".
                    String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                    ArrayList<ArrayList<EngageUser>> kept = new ArrayList<>();
                    for (ArrayList<EngageUser> group : allPeople) {
                        ArrayList<EngageUser> matches = new ArrayList<>();
                        for (EngageUser user : group) {
                            String name = user.name == null ? "" : user.name.toLowerCase(Locale.getDefault());
                            String email = user.emailId == null ? "" : user.emailId.toLowerCase(Locale.getDefault());
                            if (query.isEmpty() || name.contains(query) || email.contains(query)) matches.add(user);
                        }
                        // A group with no matches is still added, empty, so the result keeps one
                        // list per group and group positions stay aligned.
                        kept.add(matches);
                    }
                    FilterResults results = new FilterResults();
                    results.values = kept;
                    // count is the number of groups, not the number of people.
                    results.count = kept.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Only the shown lists are replaced and allPeople stays intact, so clearing
                    // the text brings everyone back.
                    people = (ArrayList<ArrayList<EngageUser>>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the filtered lists, so an expanded group can have zero children.
        return people.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public EngageUser getChild(int groupPosition, int childPosition) {
        return people.get(groupPosition).get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        InviteContactListHeaderBinding header = convertView != null ? InviteContactListHeaderBinding.bind(convertView)
                : InviteContactListHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        header.headerTitleText.setText(getGroup(groupPosition));
        // Group headers here never show their action button.
        header.headerTitleBtn.setVisibility(View.GONE);
        return header.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InviteContactListItemBinding row = convertView != null ? InviteContactListItemBinding.bind(convertView)
                : InviteContactListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        EngageUser user = getChild(groupPosition, childPosition);
        // A person with a null or empty name is shown by email instead.
        row.contactName.setText(user.name != null && !user.name.isEmpty() ? user.name : user.emailId);
        // The selection is keyed by user id, so the tick stays with the same person after
        // filtering and in every view that reads tempSelection.
        row.checkboxBtn.setChecked(MAColleaguesCache.tempSelection.containsKey(user.id));
        return row.getRoot();
    }

}
