/*
 * Lists an item's access history. On create the screen reads the id and media flag from the extras
 * and sends the request through RequestUtility, and pull to refresh sends it again. cacheModified
 * turns the finished transaction's data into a list of maps and passes it to handleUI through
 * mHandler. handleUI then replaces the rows or shows an error toast. The static weak reference
 * exposes the open screen without keeping it alive.
 */
package com.ms.engage.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.AccessHistoryLayoutBinding;
import com.ms.engage.databinding.ActivityAccessHistoryBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

/**
 * Who opened a file (extra fromDoc) or a media item (fromMediaGallery), and when: the access history
 * of the item "id", fetched with request 379, newest first, with pull to refresh.
 */
public class AccessHistoryScreen extends EngageBaseActivity {

    public static WeakReference<AccessHistoryScreen> _instance = new WeakReference<>(null);
    private ActivityAccessHistoryBinding binding;
    /**
     * Holds the adapter's row data; it is replaced only when a request succeeds, so a failed
     * refresh keeps the previous rows.
     */
    private final ArrayList<HashMap<?, ?>> entries = new ArrayList<>();
    /**
     * Stays empty when the intent carries no "id", and the request is still sent with it.
     */
    private String itemId = "";
    private boolean isMedia;

    private final RecyclerView.Adapter<EntryHolder> adapter = new RecyclerView.Adapter<EntryHolder>() {
        @NonNull
        @Override
        public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EntryHolder(AccessHistoryLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
            HashMap<?, ?> entry = entries.get(position);
            String name = text(entry, "name");
            // These rows show only the person and the time, so the document title part of the
            // shared row layout is hidden.
            holder.binding.docTitleLayout.setVisibility(View.GONE);
            holder.binding.byName.setText(getString(R.string.str_accessed_by, name, text(entry, "accessed_at")));
            holder.binding.profileImg.getHierarchy().setPlaceholderImage(
                    Cache.getDefaultDrawableFromMessageSenderName(AccessHistoryScreen.this, name));
            String url = text(entry, "image_url");
            // Spaces in the URL become %20 before parsing, and an empty URL sets Uri.EMPTY, so no
            // image is loaded.
            holder.binding.profileImg.setImageURI(url.isEmpty() ? Uri.EMPTY : Uri.parse(url.replaceAll(" ", "%20")));
            // The last row has no divider below it.
            holder.binding.divider.setVisibility(position == entries.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    };

    static class EntryHolder extends RecyclerView.ViewHolder {
        final AccessHistoryLayoutBinding binding;

        EntryHolder(AccessHistoryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);
        binding = ActivityAccessHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.str_access_history), this, true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            itemId = extras.getString("id", "");
            isMedia = extras.getBoolean("fromMediaGallery", false);
        }
        binding.header.setVisibility(View.GONE);
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyList.setEmptyView(binding.emptyView);
        binding.historyList.setAdapter(adapter);
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, this);
        binding.swipeRefreshLayout.setOnRefreshListener(this::sendRequest);
        binding.progressBar.setVisibility(View.VISIBLE);
        sendRequest();
    }

    private void sendRequest() {
        // Offline, no request is sent: the spinners stop and the empty view says no data, while
        // any existing rows stay.
        if (Utility.isNetworkAvailable(this)) {
            RequestUtility.getAccessHistory(this, itemId, isMedia);
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            binding.emptyView.setText(R.string.str_no_data_available);
        }
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = super.cacheModified(transaction);
        // Only request 379 is taken here, and only when the base class has not already handled it;
        // other transactions pass through unchanged.
        if (transaction.requestType == 379 && !response.isHandled) {
            ArrayList<HashMap<?, ?>> list = new ArrayList<>();
            Object data = response.isError ? null : response.response.get("data");
            if (data instanceof List) {
                // Entries that are not maps are dropped, and a missing or non-list data value
                // yields an empty list.
                for (Object entry : (List<?>) data) if (entry instanceof HashMap) list.add((HashMap<?, ?>) entry);
            }
            // The message carries what 1, the request type in arg1, 3 for success or 4 for error
            // in arg2, and the list or the error string in obj.
            mHandler.sendMessage(mHandler.obtainMessage(1, 379, response.isError ? 4 : 3, response.isError ? response.errorString : list));
        }
        return response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUI(Message msg) {
        if (msg.what == 1 && msg.arg1 == 379) {
            binding.progressBar.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            if (msg.arg2 != 4) {
                entries.clear();
                entries.addAll((ArrayList<HashMap<?, ?>>) msg.obj);
            } else if (msg.obj != null) {
                // On error the rows stay as they were, and the error text, when present, shows as
                // a toast.
                MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
            }
            binding.emptyView.setText(R.string.str_no_data_available);
            adapter.notifyDataSetChanged();
        } else {
            super.handleUI(msg);
        }
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        // Clears the reference only if it still points here, so a newer screen that has already
        // replaced it stays reachable.
        if (_instance.get() == this) _instance = new WeakReference<>(null);
    }
}
