/*
 * Backs a list view that picks users and narrows as the user types. originalList stays as given,
 * while shownList holds what the rows show. shownList starts as a copy of the whole list, so the
 * guest, task and award exclusions only apply once the filter has run. Each filtering rebuilds
 * shownList from originalList, skipping excluded users and then matching by name. Selection is not
 * stored here: every bind reads Cache.selectedComposeUsers, so notifyAdapters is enough to refresh
 * the ticks after the selection changes.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.MModel;

/**
 * Users to pick. Action type 1 picks several (check boxes), any other one (radio buttons); a row
 * is checked when its user's email is among the selected compose users in Cache. The filter
 * narrows by name and, when server search is allowed, asks the server when nothing matches.
 */
public class AddCoworkerListAdapter extends BaseAdapter implements Filterable {

    /**
     * A soft reference, so the adapter doesn't hold the context strongly; get() can return null
     * once the context is collected.
     */
    private final SoftReference<Context> contextRef;
    private final int layoutRes;
    private final int actionType;
    /**
     * Kept as given, not copied, so the caller's later changes show at the next filtering.
     */
    private final List<MModel> originalList;
    /**
     * What getCount, getItem and getView read: the whole list at first, then the result of the
     * last filtering.
     */
    private List<MModel> shownList;
    private UserFilter filter;
    private boolean canServerSearch;
    private boolean fromTask;
    private boolean fromAward;
    private boolean searchSpace;
    private Project project;
    private ICacheModifiedListener cacheModifiedListener;
    /**
     * Read only while filtering, so a change takes effect at the next filter call.
     */
    public boolean excludeGuestUser;

    @SuppressWarnings("unchecked")
    public AddCoworkerListAdapter(Context context, int layoutRes, int actionType, List<? extends MModel> list) {
        this.contextRef = new SoftReference<>(context);
        this.layoutRes = layoutRes;
        this.actionType = actionType;
        this.originalList = (List<MModel>) list;
        this.shownList = new ArrayList<>(list);
    }

    /**
     * Only the no-match path of publishResults reads this flag, and that path also needs a
     * listener from setCacheModifiedListener.
     */
    public void setCanServerSearch(boolean canServerSearch) {
        this.canServerSearch = canServerSearch;
    }

    public void setCacheModifiedListener(ICacheModifiedListener listener) {
        this.cacheModifiedListener = listener;
    }

    /** Task assignees need an email address, so users without one are filtered out. */
    public void setFromTask(boolean fromTask) {
        this.fromTask = fromTask;
    }

    /** Awards cannot be given to oneself, so the signed-in user is filtered out. */
    public void setFromAward(boolean fromAward) {
        this.fromAward = fromAward;
    }

    /** Lets the typed text contain spaces (e.g. a full name) instead of only its first word. */
    public void allowSearchSpace(boolean allow) {
        this.searchSpace = allow;
    }

    /** Server searches are then limited to this team's members. */
    public void setProject(Project project) {
        this.project = project;
    }

    /** Redraws the rows, e.g. after the selection changed. */
    public void notifyAdapters() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when a position is past the end of shownList.
        return position < shownList.size() ? shownList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The visibility and clickability set-up below happens once per new view; recycled
            // views keep it.
            view = LayoutInflater.from(contextRef.get()).inflate(layoutRes, parent, false);
            view.findViewById(R.id.additional_info_about_item).setVisibility(View.GONE);
            view.findViewById(R.id.contact_presence_imageView).setVisibility(View.GONE);
            // Example: actionType 1 shows the check box and hides the radio button; 0 or 2 does
            // the reverse.
            boolean multiple = actionType == 1;
            View checkBox = view.findViewById(R.id.checkbox_btn);
            View radio = view.findViewById(R.id.radio_btn);
            checkBox.setVisibility(multiple ? View.VISIBLE : View.GONE);
            radio.setVisibility(multiple ? View.GONE : View.VISIBLE);
            // The row takes the click; the buttons only show the state.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            radio.setClickable(false);
            radio.setFocusable(false);
        }
        // Everything from here down is rebound on every call, because convertView may still carry
        // another user's values.
        MModel model = shownList.get(position);
        ((TextView) view.findViewById(R.id.contact_name)).setText(model.name);
        TextView aboutView = view.findViewById(R.id.contact_item_about_txt);
        boolean checked = false;
        String imageUrl = null;
        String about = null;
        // Models that aren't users get only a name: no subtitle, an empty image and never a tick.
        if (model instanceof EngageUser) {
            EngageUser user = (EngageUser) model;
            about = user.title;
            if (!user.hasDefaultPhoto)
                imageUrl = user.imageUrl;
            // Selection is keyed by email address, so a user without one never shows as checked.
            checked = user.emailId != null && Cache.selectedComposeUsers.get(user.emailId) != null;
        }
        aboutView.setText(about);
        aboutView.setVisibility(about == null || about.isEmpty() ? View.GONE : View.VISIBLE);
        ((SimpleDraweeView) view.findViewById(R.id.contact_item_image))
                .setImageURI(imageUrl != null ? Uri.parse(imageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);
        ((CheckBox) view.findViewById(R.id.checkbox_btn)).setChecked(checked);
        ((RadioButton) view.findViewById(R.id.radio_btn)).setChecked(checked);
        return view;
    }

    @Override
    public UserFilter getFilter() {
        // One filter per adapter, created lazily, so its filteredItems lasts between filterings.
        if (filter == null)
            filter = new UserFilter();
        return filter;
    }

    /**
     * Models that aren't users always pass. A user is dropped when guest exclusion is on and
     * userType is "G" (in any case), when picking for a task and the email is null, or when
     * picking for an award and the id equals Engage.felixId.
     */
    private boolean isShown(MModel model) {
        if (!(model instanceof EngageUser))
            return true;
        EngageUser user = (EngageUser) model;
        if (excludeGuestUser && "G".equalsIgnoreCase(user.userType))
            return false;
        if (fromTask && user.emailId == null)
            return false;
        return !(fromAward && user.id != null && user.id.equals(Engage.felixId));
    }

    /** Filters by name; filteredItems holds the matches of the last filtering. */
    public class UserFilter extends Filter {

        public ArrayList<MModel> filteredItems;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lower-cased in the default locale so matching ignores case; a null
            // constraint counts as empty.
            String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            // Example: "john sm" is cut to "john" unless spaces are allowed, so only the first
            // word is matched.
            if (!searchSpace && text.contains(" "))
                text = text.substring(0, text.indexOf(' '));
            ArrayList<MModel> list = new ArrayList<>();
            // Iterates a copy because Filter runs performFiltering on a worker thread, while the
            // caller may change originalList.
            for (MModel model : new ArrayList<>(originalList)) {
                if (!isShown(model))
                    continue;
                String name = model.name == null ? "" : model.name.toLowerCase(Locale.getDefault());
                // A name matches when it, or any word after a space, starts with the text: "sm"
                // matches "John Smith" through " sm" but not "Asmith". Empty text keeps every user
                // that passed isShown.
                if (text.isEmpty() || name.startsWith(text) || name.contains(" " + text))
                    list.add(model);
            }
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only trimmed: the server search gets the typed case, and spaces are kept even when
            // the local match used only the first word.
            String text = constraint == null ? "" : constraint.toString().trim();
            ArrayList<MModel> list = (ArrayList<MModel>) results.values;
            // null means there was no search text, as distinct from a search that matched nothing.
            filteredItems = text.isEmpty() ? null : list;
            // Filter calls publishResults on the main thread, so shownList is only swapped there.
            shownList = list;
            notifyDataSetChanged();
            // Nothing found locally: ask the server, whose reply rebuilds the list.
            if (list.isEmpty() && !text.isEmpty() && canServerSearch && cacheModifiedListener != null)
                RequestUtility.sendSearchColleagueRequest(text, cacheModifiedListener, contextRef.get(), false,
                        project != null ? project.id : "");
            // Runs after every filtering, whatever the result.
            if (Cache.onFilterTextChange != null)
                Cache.onFilterTextChange.onFilterTextChange();
        }
    }
}
