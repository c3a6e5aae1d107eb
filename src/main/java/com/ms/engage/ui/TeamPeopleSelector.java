package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.mentions.MentionModel;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ms.imfusion.model.MModel;

/**
 * Drop-down of the composer's recipient fields (ShareScreen, BlogSettingFragment): the user's teams
 * and, where the post goes to people, colleagues, under header rows, without the ones already
 * picked (selectedUsersIds). Typing filters the rows and asks the server for more teams and people
 * (539); the screen calls updateSearchResult when they arrive. A pick goes through the text view's
 * item click listener.
 */
public class TeamPeopleSelector extends BaseAdapter implements Filterable, PeopleSelector {

    private final Context context;
    private final int layoutId;
    private final ShareScreen screen;
    private boolean peopleAllowed;
    private boolean teamsAllowed;
    /** Ids of the teams and people picked so far; they are not offered again. */
    public ArrayList<String> selectedUsersIds = new ArrayList<>();
    private ArrayList<MentionModel> originalList = new ArrayList<>();
    private List<MentionModel> shownList = new ArrayList<>();
    private final MyFilter myFilter = new MyFilter();

    /** actionListener is the caller's row action; rows are picked through the text view's item click listener. */
    public TeamPeopleSelector(Context context, int layoutId, ShareScreen screen, View.OnClickListener actionListener,
                              boolean isGroupCompose, String shareType) {
        this.context = context;
        this.layoutId = layoutId;
        this.screen = screen;
        boolean toPeople = shareType != null && (shareType.equals(context.getString(R.string.send_direct_messages))
                || shareType.equals(context.getString(R.string.str_give_an_award))
                || shareType.equals(context.getString(R.string.shared_notes)));
        this.peopleAllowed = isGroupCompose || toPeople;
        this.teamsAllowed = !(shareType != null && shareType.equals(context.getString(R.string.send_direct_messages)));
        updateOriginalList();
    }

    @Override
    public ArrayList<String> getSelectedUsersIds() {
        return selectedUsersIds;
    }

    /** The CC field offers teams only. */
    public void setForCCTeam(boolean forCCTeam) {
        if (forCCTeam) {
            teamsAllowed = true;
            peopleAllowed = false;
        }
        updateOriginalList();
    }

    /** Whether this field picks people only (no teams). */
    public boolean isPeopleModel() {
        return peopleAllowed && !teamsAllowed;
    }

    public MyFilter getMyFilter() {
        return myFilter;
    }

    private static String idOf(MentionModel model) {
        return model.getObj() instanceof MModel ? ((MModel) model.getObj()).id : null;
    }

    public void addSelectedMentionModelId(MentionModel model) {
        String id = idOf(model);
        if (id != null && !selectedUsersIds.contains(id)) selectedUsersIds.add(id);
        updateOriginalList();
    }

    public void removeSelectedMentionModel(MentionModel model) {
        selectedUsersIds.remove(idOf(model));
        updateOriginalList();
    }

    @Override
    public void notifyChipRemoved(String id) {
        selectedUsersIds.remove(id);
        updateOriginalList();
    }

    /** Rebuilds the rows from the cached teams and colleagues, leaving out the picked ones. */
    public void updateOriginalList() {
        ArrayList<Project> teams = new ArrayList<>(MATeamsCache.getMyTeams());
        ArrayList<EngageUser> people = new ArrayList<>(MAColleaguesCache.allColleagues);
        originalList = buildRows(teams, people);
        shownList = new ArrayList<>(originalList);
        notifyDataSetChanged();
    }

    /** The server's teams and people for the current text arrived: they join the rows and are filtered again. */
    public void updateSearchResult() {
        ArrayList<Project> teams = new ArrayList<>(MATeamsCache.getMyTeams());
        for (Project team : MATeamsCache.searchProjectsList) if (!teams.contains(team)) teams.add(team);
        ArrayList<EngageUser> people = new ArrayList<>(MAColleaguesCache.allColleagues);
        for (EngageUser user : MAColleaguesCache.searchColleaguesList) if (!people.contains(user)) people.add(user);
        originalList = buildRows(teams, people);
        myFilter.isSearchSent = true;
        myFilter.filter(myFilter.getMyConstraint());
    }

    private ArrayList<MentionModel> buildRows(List<Project> teams, List<EngageUser> people) {
        ArrayList<MentionModel> rows = new ArrayList<>();
        if (teamsAllowed) {
            rows.add(new MentionModel(ConfigurationCache.ProjectLabel, false, false, "", null, true, ""));
            for (Project team : teams) {
                if (selectedUsersIds.contains(team.id)) continue;
                rows.add(new MentionModel(team.name, team.hasDefaultPhoto, false, team.profileImageUrl, team, false, team.teamHumanMention));
            }
        }
        if (peopleAllowed) {
            rows.add(new MentionModel(ConfigurationCache.ColleagueLabel, false, false, "", null, true, ""));
            for (EngageUser user : people) {
                if (selectedUsersIds.contains(user.id) || user.id.equals(Utility.getFelixID(context))) continue;
                rows.add(new MentionModel(user.name, user.hasDefaultPhoto, "G".equalsIgnoreCase(user.userType),
                        user.imageUrl, user, false, user.userHumanMentionName));
            }
        }
        return rows;
    }

    /** Header rows with nothing under them are left out. */
    static List<MentionModel> withoutEmptyHeaders(List<MentionModel> rows) {
        ArrayList<MentionModel> kept = new ArrayList<>();
        for (MentionModel row : rows) {
            if (row.isTitleView() && !kept.isEmpty() && kept.get(kept.size() - 1).isTitleView()) kept.remove(kept.size() - 1);
            kept.add(row);
        }
        if (!kept.isEmpty() && kept.get(kept.size() - 1).isTitleView()) kept.remove(kept.size() - 1);
        return kept;
    }

    @Override
    public int getCount() {
        return shownList.size();
    }

    @Override
    public MentionModel getItem(int position) {
        return shownList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isTitleView();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        MentionModel item = getItem(position);
        view.findViewById(R.id.loader_layout).setVisibility(View.GONE);
        view.findViewById(R.id.headerLayout).setVisibility(item.isTitleView() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.contact_item_layout).setVisibility(item.isTitleView() ? View.GONE : View.VISIBLE);
        if (item.isTitleView()) {
            ((TextView) view.findViewById(R.id.headerTitle)).setText(item.getName());
            return view;
        }
        view.findViewById(R.id.tagText).setVisibility(View.GONE);
        view.findViewById(R.id.presence_bottom_imageview).setVisibility(View.GONE);
        view.findViewById(R.id.guest_text).setVisibility(item.isGuestUser() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.contact_name)).setText(item.getName());
        showPhoto(view, context, item);
        return view;
    }

    /** The row's photo: the picture unless it is the default one, over the placeholder drawn from the name. */
    static void showPhoto(View row, Context context, MentionModel item) {
        SimpleDraweeView image = row.findViewById(R.id.contact_item_image);
        image.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, item.getName()));
        String url = item.getHasDefaultPhoto() ? null : item.getImageUrl();
        image.setImageURI(url != null && !url.isEmpty() ? Uri.parse(url.replaceAll(" ", "%20")) : Uri.EMPTY);
    }

    /** Whether the row's name, a word of it, or its mention name starts with lower (lower case). */
    static boolean matches(MentionModel row, String lower) {
        String name = row.getName().toLowerCase(Locale.getDefault());
        if (name.startsWith(lower) || row.getMentionName() != null
                && row.getMentionName().toLowerCase(Locale.getDefault()).startsWith(lower)) return true;
        for (String word : name.split(" ")) if (word.startsWith(lower)) return true;
        return false;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Keeps the rows whose name, a word of it, or the mention name starts with the typed text, and
     * asks the server once per new text.
     */
    public class MyFilter extends Filter {
        private String myConstraint;
        boolean isSearchSent;

        public String getMyConstraint() {
            return myConstraint;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString().trim();
            if (!query.equalsIgnoreCase(myConstraint == null ? "" : myConstraint)) isSearchSent = false;
            myConstraint = query;
            return ColleaguesRecyclerAdapter.RowFilter.filterRows(query, new ArrayList<>(originalList), new ArrayList<>(),
                    (row, lower) -> row.isTitleView() || matches(row, lower));
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            shownList = withoutEmptyHeaders((ArrayList<MentionModel>) results.values);
            notifyDataSetChanged();
            if (!isSearchSent && myConstraint != null && !myConstraint.isEmpty() && screen != null
                    && Utility.isNetworkAvailable(context)) {
                isSearchSent = true;
                RequestUtility.sendSearchTeamsAndPeopleRequest(myConstraint, teamsAllowed, peopleAllowed, screen);
            }
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return "";
        }
    }
}
