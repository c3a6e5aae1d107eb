/*
 * Serves an ExpandableListView of recipient groups, with users at position 0 and teams at position
 * 1, as setUserList and setTeamList assume. The constructor copies the caller's groups twice: into
 * groups, the full data that server search results are merged into, and into activeList, which is
 * what the list shows. UserFilter rebuilds activeList from groups on each filtering, and
 * publishResults swaps the new lists in and expands every group again. setUserList and setTeamList
 * merge results by id and then repeat the last query through the filter that getFilter creates.
 * getChildView reads Cache's selected recipients to set each row's checkbox.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.utils.Utility;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/**
 * Groups of users, teams and contacts to start a conversation with. Rows are checked when the
 * user (by email) or team (by id) is among the selected compose recipients in Cache. The filter
 * narrows every group by name; activeList holds the groups as shown.
 */
public class SelectConversationExpandableListAdapter extends PositionExpandableListAdapter implements Filterable {

    /**
     * The context is fetched from the SoftReference again for every inflation.
     */
    private final SoftReference<Context> contextRef;
    private final int childLayout;
    /**
     * Full contents of each group; positions and rows come only from activeList.
     */
    private final Vector<Vector<MModel>> groups = new Vector<>();
    private final ArrayList<String> groupNames;
    /**
     * Replaced as a whole by publishResults, so a reference kept to an older list does not see
     * later filtering.
     */
    public ArrayList<Vector<MModel>> activeList = new ArrayList<>();
    public UserFilter userFilter;
    private boolean searchWithSpace;
    private boolean includeAdhocTeams;
    private ExpandableListView expandableList;
    private ICacheModifiedListener cacheModifiedListener;

    public SelectConversationExpandableListAdapter(Context context, Activity activity, int childLayout,
                                                   Vector<Vector<MModel>> groups, ArrayList<String> groupNames, String tab) {
        this.contextRef = new SoftReference<>(context);
        this.childLayout = childLayout;
        this.groupNames = groupNames;
        // Copies, so server search results added here leave the caller's groups as they are.
        for (Vector<MModel> group : groups) {
            this.groups.add(new Vector<>(group));
            activeList.add(new Vector<>(group));
        }
    }

    public void setSearchWithSpace(boolean searchWithSpace) {
        this.searchWithSpace = searchWithSpace;
    }

    public void includeAdhocTeamsInSearch(boolean include) {
        this.includeAdhocTeams = include;
    }

    /** The list whose groups are expanded again after each filtering. */
    public void setExpandableList(ExpandableListView expandableList) {
        this.expandableList = expandableList;
    }

    public void setCacheModifiedListener(ICacheModifiedListener listener) {
        this.cacheModifiedListener = listener;
    }

    /** Adds users found by a server search to the first group and filters again. */
    public void setUserList(ArrayList<EngageUser> users) {
        // Position 0 is taken to be the users group. With no groups the users are dropped, but the
        // list is still filtered again.
        if (!groups.isEmpty())
            addMissing(groups.get(0), users);
        refilter();
    }

    /** Adds teams found by a server search to the second group and filters again. */
    public void setTeamList(ArrayList<Project> teams) {
        // Position 1 is taken to be the teams group. With fewer than two groups the teams are
        // dropped, but the list is still filtered again.
        if (groups.size() > 1)
            addMissing(groups.get(1), teams);
        refilter();
    }

    /**
     * Appends each model whose id is not already in the group, keeping the existing order.
     * Example: group ids [a, b] and models [b, c] give [a, b, c]. Entries with a null id never
     * match, so a model with a null id is always appended.
     */
    private static void addMissing(Vector<MModel> group, List<? extends MModel> models) {
        for (MModel model : models) {
            boolean found = false;
            for (MModel m : group) {
                if (m.id != null && m.id.equals(model.id)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                group.add(model);
        }
    }

    private void refilter() {
        // Repeats the last query. userFilter exists only once getFilter has run. Filter.filter
        // runs performFiltering on a worker thread and publishResults on the UI thread, so
        // activeList changes after this call returns.
        getFilter().filter(userFilter.constraint == null ? "" : userFilter.constraint);
    }

    @Override
    public int getGroupCount() {
        return activeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Positions refer to the filtered rows in activeList, not to groups.
        return activeList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A group past the end of the name list gets an empty label.
        return groupPosition < groupNames.size() ? groupNames.get(groupPosition) : "";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions out of range give null instead of throwing.
        if (groupPosition >= activeList.size() || childPosition >= activeList.get(groupPosition).size())
            return null;
        return activeList.get(groupPosition).get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(contextRef.get()).inflate(R.layout.group_view_layout, parent, false);
            // The refresh control is hidden only when the view is inflated; recycled views keep
            // that state.
            view.findViewById(R.id.group_refresh).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.group_label)).setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(contextRef.get()).inflate(childLayout, parent, false);
            // These controls are hidden only on inflation. This adapter never shows them, so
            // recycled rows need no reset.
            view.findViewById(R.id.additional_info_about_item).setVisibility(View.GONE);
            view.findViewById(R.id.msg_time_txt).setVisibility(View.GONE);
            view.findViewById(R.id.progress).setVisibility(View.GONE);
            view.findViewById(R.id.reinvite_btn).setVisibility(View.GONE);
            view.findViewById(R.id.contact_presence_imageView).setVisibility(View.GONE);
        }
        MModel model = (MModel) getChild(groupPosition, childPosition);
        TextView nameView = view.findViewById(R.id.contact_name);
        TextView aboutView = view.findViewById(R.id.contact_item_about_txt);
        SimpleDraweeView imageView = view.findViewById(R.id.contact_item_image);
        CheckBox checkBox = view.findViewById(R.id.checkbox_btn);
        // The checkbox only shows state. Taps go to the row, and the checked state is worked out
        // again from Cache on every bind.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        nameView.setText(model.name);
        String about = null;
        String imageUrl = null;
        boolean checked = false;
        if (model instanceof EngageUser) {
            EngageUser user = (EngageUser) model;
            about = user.title;
            if (!user.hasDefaultPhoto)
                imageUrl = user.imageUrl;
            // Users are matched to the selection by email, so a user without an emailId is never
            // checked.
            checked = user.emailId != null && Cache.selectedComposeUsers.get(user.emailId) != null;
        } else if (model instanceof MConversation) {
            MConversation team = (MConversation) model;
            if (!team.hasDefaultPhoto)
                imageUrl = team.profileImageUrl;
            checked = Cache.selectedProjects.get(team.id) != null;
        }
        aboutView.setText(about);
        aboutView.setVisibility(about == null || about.isEmpty() ? View.GONE : View.VISIBLE);
        // Spaces in the URL are escaped as %20. With no image, Uri.EMPTY replaces whatever the
        // recycled view showed.
        imageView.setImageURI(imageUrl != null ? Uri.parse(imageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);
        checkBox.setChecked(checked);
        return view;
    }

    @Override
    public Filter getFilter() {
        if (userFilter == null)
            userFilter = new UserFilter();
        return userFilter;
    }

    private boolean matches(MModel model, String text) {
        // Ad hoc teams are dropped before the text check, so unless includeAdhocTeams is set they
        // are missing even for an empty query.
        if (model instanceof MConversation && !includeAdhocTeams && Utility.isAdhocGroup((MConversation) model))
            return false;
        if (text.isEmpty())
            return true;
        String name = model.name == null ? "" : model.name.toLowerCase(Locale.getDefault());
        // Matching is by word start: with text "ann", "Anna Lee" and "Mary Annis" match by name
        // and "Joanne" does not, though a user whose email starts with "ann" still matches. text
        // arrives already lower-cased.
        if (name.startsWith(text) || name.contains(" " + text))
            return true;
        if (model instanceof EngageUser) {
            String email = ((EngageUser) model).emailId;
            return email != null && email.toLowerCase(Locale.getDefault()).startsWith(text);
        }
        return false;
    }

    /** Filters every group by name; constraint keeps the text of the last filtering. */
    public class UserFilter extends Filter {

        /**
         * Written by performFiltering on the worker thread and read by refilter to repeat the
         * query.
         */
        public CharSequence constraint;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            this.constraint = constraint;
            String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            // Without search-with-space only the first word typed is looked for.
            if (!searchWithSpace && text.contains(" "))
                text = text.substring(0, text.indexOf(' '));
            ArrayList<Vector<MModel>> filtered = new ArrayList<>();
            for (Vector<MModel> group : groups) {
                Vector<MModel> list = new Vector<>();
                // The group is copied first, since the setters may add to it on the UI thread
                // while this loop runs on the worker thread.
                for (MModel model : new ArrayList<>(group)) {
                    if (matches(model, text))
                        list.add(model);
                }
                filtered.add(list);
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            // count is the number of groups, not of matching rows; every group is kept even when
            // it is empty.
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            activeList = (ArrayList<Vector<MModel>>) results.values;
            notifyDataSetChanged();
            if (expandableList != null) {
                // Expanding again after the data change keeps every group open.
                for (int i = 0; i < getGroupCount(); i++)
                    expandableList.expandGroup(i);
            }
        }
    }
}
