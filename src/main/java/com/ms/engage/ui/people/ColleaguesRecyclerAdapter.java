package com.ms.engage.ui.people;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Presence;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.databinding.ColleagueItemBasicBinding;
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.Collection;
import java.util.Locale;
import java.util.Vector;
import java.util.function.BiPredicate;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * Rows of colleagues (photo, name, title, guest label, presence) with an optional "fetching older"
 * footer whose appearance asks onLoadMoreListener for the next page. A row's tag is its position;
 * a click goes to the listener given to setItemClick. The filter narrows the rows to names with a
 * word starting with the typed text, always from the full list last given.
 */
public class ColleaguesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    private final Context context;
    private final int layoutId;
    private Vector<EngageUser> allData;
    private Vector<EngageUser> data;
    private boolean showFooter = false;
    private View.OnClickListener itemClick;
    private Project project;
    private ICacheModifiedListener cacheModifiedListener;
    private Filter filter;
    public OnLoadMoreListener onLoadMoreListener;
    /** Set for lists (ideas) where the presence dot is never shown. */
    public boolean isPresenceRemoveFlow = false;

    /** The fifth argument is accepted for the callers; the rows do not depend on it. */
    public ColleaguesRecyclerAdapter(BaseActivity activity, Context context, int layoutId, Vector<EngageUser> data,
                                     boolean unused) {
        this.context = context;
        this.layoutId = layoutId;
        this.allData = data;
        this.data = data;
    }

    /** The sixth argument is accepted for the callers; the rows do not depend on it. */
    public ColleaguesRecyclerAdapter(BaseActivity activity, Context context, int layoutId, Vector<EngageUser> data,
                                     boolean unused, Boolean unused2, boolean isPresenceRemoveFlow) {
        this(activity, context, layoutId, data, unused);
        this.isPresenceRemoveFlow = isPresenceRemoveFlow;
    }

    /** The list view is accepted for the callers; loading more is driven by the footer row. */
    public ColleaguesRecyclerAdapter(BaseActivity activity, Context context, int layoutId, Vector<EngageUser> data,
                                     boolean unused, Boolean unused2, OnLoadMoreListener onLoadMoreListener,
                                     RecyclerView recyclerView) {
        this(activity, context, layoutId, data, unused);
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setData(Vector<EngageUser> data) {
        this.allData = data;
        this.data = data;
    }

    public Vector<EngageUser> getData() {
        return data;
    }

    public EngageUser getItemAt(int position) {
        return data.get(position);
    }

    public void setFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setItemClick(View.OnClickListener itemClick) {
        this.itemClick = itemClick;
    }

    /** With a team set, its creator's row is labelled as such. */
    public void setProject(Project project) {
        this.project = project;
    }

    public void setCacheModifiedListener(ICacheModifiedListener cacheModifiedListener) {
        this.cacheModifiedListener = cacheModifiedListener;
    }

    @Override
    public int getItemCount() {
        return showFooter ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? FOOTER : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == FOOTER) {
            OldFeedsFooterLayoutBinding footer = OldFeedsFooterLayoutBinding.inflate(inflater, parent, false);
            footer.oldFeedsId.setText(R.string.fetching_older);
            MAThemeUtil.INSTANCE.setProgressBarColor(footer.oldFeedsFooterProgressbar);
            MAThemeUtil.INSTANCE.setTextViewThemeColor(footer.oldFeedsId);
            return new RecyclerView.ViewHolder(footer.getRoot()) { };
        }
        return new ColleagueHolder(ColleagueItemBasicBinding.bind(inflater.inflate(layoutId, parent, false)));
    }

    /** The footer coming into view asks for the next page. */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == FOOTER && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColleagueHolder) {
            ((ColleagueHolder) holder).bind(data.get(position), position);
        }
    }

    private class ColleagueHolder extends RecyclerView.ViewHolder {
        final ColleagueItemBasicBinding binding;

        ColleagueHolder(ColleagueItemBasicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(EngageUser user, int position) {
            binding.msgTxt.setText(user.name);
            boolean hasTitle = user.title != null && !user.title.isEmpty();
            binding.statusTxt.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            binding.statusTxt.setText(hasTitle ? user.title : "");
            binding.guestText.setVisibility("G".equalsIgnoreCase(user.userType) ? View.VISIBLE : View.GONE);
            boolean isCreator = project != null && "C".equalsIgnoreCase(user.userRole);
            binding.additionalInfoAboutItem.setVisibility(isCreator ? View.VISIBLE : View.GONE);
            if (isCreator) {
                binding.additionalInfoAboutItem.setText(R.string.str_creator);
            }
            binding.activeChatBubbleImg.setVisibility(View.GONE);
            binding.colleagueBadgeImg.setVisibility(View.GONE);

            boolean showPresence = !isPresenceRemoveFlow && Utility.canShowPresence(user)
                    && user.presenceStr != null && !user.presenceStr.equalsIgnoreCase("Offline");
            binding.presenceBottomImageview.setVisibility(showPresence ? View.VISIBLE : View.GONE);
            if (showPresence) {
                binding.presenceBottomImageview.setImageResource(new Presence(user.presenceStr).presenceImage);
            }

            binding.profileImg.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(context, user));
            String url = user.hasDefaultPhoto ? null : user.imageUrl;
            binding.profileImg.setImageURI(url != null && !url.isEmpty() ? Uri.parse(url.replaceAll(" ", "%20")) : Uri.EMPTY);

            binding.colleagueContainer.setTag(position);
            if (itemClick != null) {
                binding.colleagueContainer.setOnClickListener(itemClick);
            }
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    return RowFilter.filterRows(constraint, new Vector<>(allData), new Vector<>(), (user, query) -> nameMatches(user, query, true));
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    data = (Vector<EngageUser>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    /** Holds filterRows, as Filter's results class is open to Filter's subclasses only. */
    public abstract static class RowFilter extends Filter {
        /** Results of the rows keep accepts for the typed text (trimmed, lower-cased); no text keeps them all. */
        public static <T, C extends Collection<T>> FilterResults filterRows(CharSequence constraint, C rows, C matches,
                                                                          BiPredicate<T, String> keep) {
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            for (T row : rows) {
                if (query.isEmpty() || keep.test(row, query)) {
                    matches.add(row);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }
    }

    /** A word of the user's name starts with query (lower case); with wholeName, the name itself may too. */
    public static boolean nameMatches(EngageUser user, String query, boolean wholeName) {
        return nameMatches(user.name, query, wholeName);
    }

    /** A word of name starts with query (lower case); with wholeName, the name itself may too. */
    public static boolean nameMatches(String name, String query, boolean wholeName) {
        name = name == null ? "" : name.toLowerCase(Locale.getDefault());
        if (wholeName && name.startsWith(query)) {
            return true;
        }
        for (String word : name.split(" ")) {
            if (word.startsWith(query)) {
                return true;
            }
        }
        return false;
    }
}
