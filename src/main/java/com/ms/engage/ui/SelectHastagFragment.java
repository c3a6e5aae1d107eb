/*
 * Shows every hashtag in Cache.masterOfHashTags as a checkable row, narrowed as the user types in
 * the search box. onCreateView seeds selectedHashtagsRecieved from Cache.tempFileMetaData, and
 * then HashtagAdapter.filter fills the rows. isSelected compares picks by identity, which is why
 * seeding swaps in the master objects. Row clicks go to ViewActionClickListener, with the hashtag
 * as the view's tag, and the list's touch listener is SelectTouchListener.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.ChooseHashTagFragmentBinding;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;

/**
 * Lets the user pick hashtags for a file's metadata. The picks start from the file being edited
 * (Cache.tempFileMetaData) and DocMetadataView copies selectedHashtagsRecieved back on save.
 */
public class SelectHastagFragment extends Fragment {

    /**
     * Membership is by object identity (see isSelected), not by id.
     */
    public ArrayList<HashtagModel> selectedHashtagsRecieved = new ArrayList<>();

    public EditText searchEditText;

    /**
     * Null between onDestroyView and the next onCreateView. filter checks it before touching the
     * empty label.
     */
    private ChooseHashTagFragmentBinding binding;

    private HashtagAdapter adapter;

    /** Hides the keyboard when the list is touched; the event is not consumed. */
    public static boolean handleTouch(SelectHastagFragment fragment, View view, MotionEvent event) {
        if (fragment.getActivity() != null)
            Utility.hideKeyboard(fragment.getActivity());
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChooseHashTagFragmentBinding.inflate(inflater, container, false);
        searchEditText = binding.filterEditText;
        // The list rows hold the master models, so picks already on the file are swapped for the
        // master ones (by id) to let a click remove them again.
        if (Cache.tempFileMetaData != null) {
            for (HashtagModel model : Cache.tempFileMetaData.hashtagList) {
                HashtagModel master = Cache.masterOfHashTags.get(model.id);
                // A tag missing from the master map keeps the file's own object in the selection.
                selectedHashtagsRecieved.add(master != null ? master : model);
            }
        }
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HashtagAdapter(this);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnTouchListener(new SelectTouchListener(this, 1));
        binding.progressBar.setVisibility(View.GONE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs the filter again over the whole master map, using the trimmed
                // text.
                adapter.filter(s.toString().trim());
            }
        });
        // The empty query matches every hashtag that has a name, so the full list shows first.
        adapter.filter("");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so that the adapter, which can outlive the view, no longer touches the old
        // layout.
        binding = null;
    }

    /**
     * A row is checked only if that exact master object was picked.
     */
    boolean isSelected(HashtagModel model) {
        for (HashtagModel selected : selectedHashtagsRecieved) {
            if (selected == model)
                return true;
        }
        return false;
    }

    /** Rows of checkable hashtag names; a click toggles the tag in outer.selectedHashtagsRecieved. */
    public static class HashtagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SelectHastagFragment outer;

        private final ArrayList<HashtagModel> items = new ArrayList<>();

        HashtagAdapter(SelectHastagFragment outer) {
            this.outer = outer;
        }

        /** Shows every known hashtag whose name contains the query (ignoring case). */
        void filter(String query) {
            items.clear();
            // Both sides are lower-cased. Example: the query "Team" matches names such as "myteam"
            // and "teamwork". Hashtags with a null name are never listed.
            String lower = query.toLowerCase();
            for (HashtagModel model : Cache.masterOfHashTags.values()) {
                if (model.name != null && model.name.toLowerCase().contains(lower))
                    items.add(model);
            }
            if (outer.binding != null)
                outer.binding.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_choice_item_layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HashtagModel model = items.get(position);
            CheckedTextView view = (CheckedTextView) holder.itemView;
            view.setText("#" + model.name);
            // The tag gives the click listener the hashtag of the clicked row.
            view.setTag(model);
            view.setChecked(outer.isSelected(model));
            view.setOnClickListener(new ViewActionClickListener(this, ViewActionClickListener.ACTION_HASHTAG_SELECT));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
