package com.ms.engage.ui;

import com.ms.engage.mentions.MentionModel;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * Drop-down of a MentionMultiAutoCompleteTextView: colleagues and teams (under header rows) after
 * '@', hashtags after '#'. Picking a row goes to the click listener given (the text view inserts the
 * mention). contactFilter narrows the list to the typed text and asks the server as well; while that
 * search runs a loader row (named "-100") ends the list, and the screen replaces the list with the
 * server's results through setContactList.
 */
public class MentionPickerAdapter extends BaseAdapter implements Filterable {

    /** Name of the loader row, which the text view never inserts. */
    private static final String LOADER_NAME = "-100";

    private final Context context;
    private final int layoutId;
    private final ICacheModifiedListener listener;
    private final View.OnClickListener clickListener;
    private final LayoutInflater inflater;
    private ArrayList<MentionModel> allContacts = new ArrayList<>();
    private List<MentionModel> shownContacts = new ArrayList<>();
    private boolean teamMentionFlag = true;
    public boolean isHashFilter = false;
    public ContactFilter contactFilter;

    public MentionPickerAdapter(Context context, ArrayList<EngageUser> users, int layoutId,
                                MentionMultiAutoCompleteTextView textView, ICacheModifiedListener listener,
                                View.OnClickListener clickListener) {
        this.context = context;
        this.layoutId = layoutId;
        this.listener = listener;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
        for (EngageUser user : users) {
            allContacts.add(new MentionModel(user.name, user.hasDefaultPhoto, "G".equalsIgnoreCase(user.userType),
                    user.imageUrl, user, false, user.userHumanMentionName));
        }
        shownContacts = visibleRows(allContacts);
        contactFilter = new ContactFilter();
    }

    /** Replaces the rows shown (and the rows filtered from) and redraws the drop-down. */
    public void setContactList(ArrayList<MentionModel> contacts) {
        allContacts = contacts;
        shownContacts = visibleRows(contacts);
        notifyDataSetChanged();
    }

    /** Whether teams may be mentioned; when off, team rows and their header are left out. */
    public void setTeamMentionFlag(boolean teamMentionFlag) {
        this.teamMentionFlag = teamMentionFlag;
        shownContacts = visibleRows(allContacts);
        notifyDataSetChanged();
    }

    /** Drops team rows when teams may not be mentioned, and header rows with no row under them. */
    private List<MentionModel> visibleRows(List<MentionModel> rows) {
        ArrayList<MentionModel> kept = new ArrayList<>();
        for (MentionModel row : rows) {
            if (teamMentionFlag || !(row.getObj() instanceof Project)) {
                kept.add(row);
            }
        }
        return TeamPeopleSelector.withoutEmptyHeaders(kept);
    }

    @Override
    public int getCount() {
        return shownContacts.size();
    }

    @Override
    public MentionModel getItem(int position) {
        return shownContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Header and loader rows cannot be picked. */
    @Override
    public boolean isEnabled(int position) {
        MentionModel item = getItem(position);
        return !item.isTitleView() && !LOADER_NAME.equals(item.getName());
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        MentionModel item = getItem(position);
        View headerLayout = view.findViewById(R.id.headerLayout);
        View contactLayout = view.findViewById(R.id.contact_item_layout);
        View loaderLayout = view.findViewById(R.id.loader_layout);
        View mentionLayout = view.findViewById(R.id.mention_layout_id);
        view.setTag(item);
        boolean isLoader = LOADER_NAME.equals(item.getName());
        if (item.isTitleView() || isLoader) {
            headerLayout.setVisibility(item.isTitleView() ? View.VISIBLE : View.GONE);
            loaderLayout.setVisibility(isLoader ? View.VISIBLE : View.GONE);
            contactLayout.setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.headerTitle)).setText(item.getName());
            mentionLayout.setTag(null);
            view.setOnClickListener(null);
            view.setClickable(false);
            return view;
        }
        headerLayout.setVisibility(View.GONE);
        loaderLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.VISIBLE);
        mentionLayout.setTag(item);
        view.setOnClickListener(clickListener);

        TextView nameView = view.findViewById(R.id.contact_name);
        TextView tagText = view.findViewById(R.id.tagText);
        View imageLayout = view.findViewById(R.id.contact_item_image_layout);
        view.findViewById(R.id.presence_bottom_imageview).setVisibility(View.GONE);
        view.findViewById(R.id.guest_text).setVisibility(item.isGuestUser() ? View.VISIBLE : View.GONE);
        if (item.getObj() instanceof HashtagModel) {
            // A hashtag row shows the tag in its color (carried in imageUrl) instead of a photo.
            imageLayout.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(item.getName());
            String color = item.getImageUrl();
            if (color != null && !color.isEmpty()) {
                tagText.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            }
        } else {
            tagText.setVisibility(View.GONE);
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(item.getName());
            imageLayout.setVisibility(View.VISIBLE);
            TeamPeopleSelector.showPhoto(view, context, item);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return contactFilter;
    }

    /**
     * Filters the rows last set to those whose name (or a word of it, or the mention name) starts
     * with the text typed after the '@' or '#', then asks the server for more matches.
     */
    public class ContactFilter extends Filter {
        /** On while a search is pending; the screens turn it off when the results are shown. */
        public boolean isFilteringON = false;
        /** The text last searched for; server results for any other text are ignored. */
        public CharSequence currentConstraint;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString();
            while (query.startsWith("@") || query.startsWith("#")) {
                query = query.substring(1);
            }
            query = query.trim();
            currentConstraint = query;
            return ColleaguesRecyclerAdapter.RowFilter.filterRows(query, new ArrayList<>(allContacts), new ArrayList<>(),
                    (row, lower) -> row.isTitleView() || TeamPeopleSelector.matches(row, lower));
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<MentionModel> rows = (ArrayList<MentionModel>) results.values;
            String query = currentConstraint == null ? "" : currentConstraint.toString();
            if (!query.isEmpty() && listener != null && Utility.isNetworkAvailable(context)) {
                isFilteringON = true;
                rows.add(new MentionModel(LOADER_NAME, false, false, "", null, false, ""));
                if (isHashFilter) {
                    RequestUtility.sendSearchHashTagsRequest(query, listener, context, true);
                } else {
                    RequestUtility.sendSearchColleagueRequest(query, listener, context, false, "");
                }
            }
            shownContacts = visibleRows(rows);
            notifyDataSetChanged();
        }

        /** Picking happens through the row's click listener; the completion text itself is empty. */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return "";
        }
    }
}
