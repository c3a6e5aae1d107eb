/*
 * Filters a fixed contact list for an auto-complete field. contacts keeps every entry and shown
 * the current matches; getCount, getItem and getView read only shown, which the Filter replaces in
 * publishResults. performFiltering passes a copy of contacts to
 * ColleaguesRecyclerAdapter.RowFilter.filterRows with matches as the test, and
 * convertResultToString gives the text written into the field for a picked row.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.R;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the invite screen's "To" field: contacts whose name or e-mail address starts with
 * the typed text (or a word of the name does). Picking one puts its e-mail address in the field.
 */
public class UserPickerAdapter extends ArrayAdapter<EngageUser> {

    private final Context context;
    private final int rowLayoutId;
    private final ArrayList<EngageUser> contacts;
    /**
     * Starts as the very list held in contacts and is replaced, never edited, by each filter pass.
     */
    private List<EngageUser> shown;
    /** When set, the typed text may hold spaces and is matched against the whole name too. */
    private boolean searchWithSpace = false;
    private Filter filter;

    public UserPickerAdapter(Context context, int textViewResourceId, ArrayList<EngageUser> contacts, int rowLayoutId) {
        // getCount and getItem are overridden to read shown, so after filtering the rows no longer
        // come from the list given to super.
        super(context, textViewResourceId, contacts);
        this.context = context;
        this.rowLayoutId = rowLayoutId;
        this.contacts = contacts;
        this.shown = contacts;
    }

    public void setSearchWithSpace(boolean searchWithSpace) {
        this.searchWithSpace = searchWithSpace;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public EngageUser getItem(int position) {
        return shown.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(rowLayoutId, parent, false);
        EngageUser user = getItem(position);
        ((TextView) view.findViewById(R.id.contact_name)).setText(user.name);
        TextView about = view.findViewById(R.id.contact_item_about_txt);
        about.setText(user.emailId);
        // The e-mail line is hidden when the address is null or empty.
        about.setVisibility(user.emailId != null && !user.emailId.isEmpty() ? View.VISIBLE : View.GONE);
        // The shared contact row's selection, progress, reinvite and presence controls have no use
        // here.
        view.findViewById(R.id.checkbox_btn).setVisibility(View.GONE);
        view.findViewById(R.id.progress).setVisibility(View.GONE);
        view.findViewById(R.id.reinvite_btn).setVisibility(View.GONE);
        view.findViewById(R.id.contact_presence_imageView).setVisibility(View.GONE);
        SimpleDraweeView image = view.findViewById(R.id.contact_item_image);
        image.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, user));
        // A user with a default photo, or a null or empty URL, gets Uri.EMPTY, so only the
        // name-based placeholder shows; spaces are escaped, for example "a b.png" becomes
        // "a%20b.png".
        String url = user.hasDefaultPhoto ? null : user.imageUrl;
        image.setImageURI(url != null && !url.isEmpty() ? Uri.parse(url.replaceAll(" ", "%20")) : Uri.EMPTY);
        return view;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused on later calls.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Copies of contacts are passed, so filtering works on a snapshot rather than
                    // the adapter's own list.
                    return ColleaguesRecyclerAdapter.RowFilter.filterRows(constraint, new ArrayList<>(contacts), new ArrayList<>(),
                            (user, query) -> matches(user, query));
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shown = (List<EngageUser>) results.values;
                    // A pass with zero matches reports invalidated rather than changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    // A user with a null e-mail yields null here.
                    return ((EngageUser) resultValue).emailId;
                }
            };
        }
        return filter;
    }

    private boolean matches(EngageUser user, String query) {
        return user.emailId != null && user.emailId.toLowerCase(Locale.getDefault()).startsWith(query)
                || ColleaguesRecyclerAdapter.nameMatches(user, query, searchWithSpace);
    }
}
