/*
 * Base of the share tabs: subclasses supply the rows, their images and their picked state, while
 * this class filters, draws and forwards taps. refresh rebuilds the shown list from rows() using
 * the query as a case-insensitive substring and redraws when a view exists; filterData, resetData
 * and handleUI all end in refresh. instanceOf keeps one fragment per subclass in a static map, and
 * onDestroy takes it out.
 */
package com.ms.engage.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.R;
import com.ms.engage.databinding.ColleagueItemBasicBinding;
import com.ms.engage.databinding.TeamListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import ms.imfusion.model.MModel;

/**
 * A tab of MAColleagueTeamShare: the teams or colleagues something can be shared with, narrowed by
 * the host's filter text; a tap picks (or unpicks) the row through the host's onItemClick.
 */
abstract class ShareTargetListFragment extends Fragment {

    /** The one tab of each kind the host shows, until it is destroyed. */
    private static final Map<Class<?>, ShareTargetListFragment> instances = new HashMap<>();
    /**
     * Null between onDestroyView and the next onCreateView; refresh checks it before drawing.
     */
    private TeamListBinding binding;
    /**
     * The filtered rows the adapter reads.
     */
    private final ArrayList<MModel> shown = new ArrayList<>();
    /**
     * Kept trimmed; it outlives the view, so a rebuilt view shows the same filter.
     */
    private String query = "";
    /**
     * One adapter for the fragment's whole life, attached again on each onCreateView.
     */
    private final RecyclerView.Adapter<RowHolder> adapter = new RecyclerView.Adapter<RowHolder>() {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(ColleagueItemBasicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            MModel model = shown.get(position);
            ColleagueItemBasicBinding row = holder.binding;
            row.msgTxt.setText(model.name);
            row.statusTxt.setVisibility(View.GONE);
            row.guestText.setVisibility(View.GONE);
            row.additionalInfoAboutItem.setVisibility(View.GONE);
            row.activeChatBubbleImg.setVisibility(View.GONE);
            row.colleagueBadgeImg.setVisibility(View.GONE);
            row.presenceBottomImageview.setVisibility(View.GONE);
            row.profileImg.getHierarchy().setPlaceholderImage(defaultImageOf(model));
            String url = imageOf(model);
            // A null or empty url gives Uri.EMPTY; spaces become %20 before parsing.
            row.profileImg.setImageURI(url != null && !url.isEmpty() ? Uri.parse(url.replaceAll(" ", "%20")) : Uri.EMPTY);
            row.rightIcon.setVisibility(isPicked(model) ? View.VISIBLE : View.GONE);
            row.rightIcon.setImageResource(R.drawable.checkmark);
            // The host must be MAColleagueTeamShare; after it handles the tap, every row is
            // redrawn so the checkmarks follow isPicked.
            row.colleagueContainer.setOnClickListener(v -> {
                ((MAColleagueTeamShare) requireActivity()).onItemClick(model);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    };

    static class RowHolder extends RecyclerView.ViewHolder {
        final ColleagueItemBasicBinding binding;

        RowHolder(ColleagueItemBasicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** The rows offered: the cached ones, and the server's results for a search. */
    protected abstract List<? extends MModel> rows();

    protected abstract android.graphics.drawable.Drawable defaultImageOf(MModel model);

    protected abstract String imageOf(MModel model);

    protected abstract boolean isPicked(MModel model);

    @SuppressWarnings("unchecked")
    static <T extends ShareTargetListFragment> T instanceOf(Class<T> kind, Supplier<T> create) {
        // The supplier runs only when no fragment of that class is stored; a second call for the
        // same class returns the first fragment and ignores its supplier.
        return (T) instances.computeIfAbsent(kind, k -> create.get());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the entry only when it maps to this very fragment, so a newer fragment stored
        // for the same class stays.
        instances.remove(getClass(), this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TeamListBinding.inflate(inflater, container, false);
        // The layout's own search box and swipe refresh are turned off because the host supplies
        // the filter text.
        binding.searchBoxLayoutTodo.getRoot().setVisibility(View.GONE);
        binding.swipeRefreshLayout.setEnabled(false);
        binding.teamList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.teamList.setEmptyView(binding.emptyView);
        binding.emptyView.setText(R.string.str_no_data_found);
        binding.teamList.setAdapter(adapter);
        // Uses the query already held, so a rebuilt view starts filtered.
        refresh();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void refresh() {
        shown.clear();
        // Both sides are lowercased in the default locale: "an" matches "Dana" and "Andrew". A row
        // with a null name shows only while the query is empty.
        String lower = query.toLowerCase(Locale.getDefault());
        for (MModel model : rows()) {
            if (lower.isEmpty() || (model.name != null && model.name.toLowerCase(Locale.getDefault()).contains(lower)))
                shown.add(model);
        }
        // The shown list is rebuilt even without a view, so the next view starts from it.
        if (binding == null) return;
        binding.progressLarge.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Narrows the rows to the names containing the text. */
    public void filterData(String query) {
        // A null query counts as no filter.
        this.query = query == null ? "" : query.trim();
        refresh();
    }

    /** The tab was switched: the filter is cleared. */
    public void resetData() {
        query = "";
        refresh();
    }

    /** A reply of the host's list or search request. */
    public void handleUI(Message msg) {
        // The message itself is not read; rows() is read again.
        refresh();
    }
}
