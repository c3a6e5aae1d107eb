/*
 * onMAMCreate reads the earlier selection from the intent, sets up the list and the Done button,
 * and sends the core values request. cacheModified turns the response into CoreValue objects and
 * posts them to the UI handler, where handleUI rebuilds coreValues and refreshes
 * CoreValuesAdapter. The adapter reads coreValues and selectedCoreValues straight from the screen.
 * Row taps go to GenericViewClickListener, and handleClick returns selectedCoreValues.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivitySelectCoreValuesBinding;
import com.ms.engage.model.CoreValue;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToolBar;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Picks the core values of a recognition from the company's list, with those already chosen (the
 * "selectedCoreValues" extra) checked. Done hands the choice back under the same key.
 */
public class SelectCoreValueListScreen extends EngageBaseActivity {

    /**
     * The request type this screen handles itself; other transactions go to the base class.
     */
    private static final int CORE_VALUES_REQUEST = 769;
    /**
     * Public so that the row click handler can change it. Rows are checked by contains on this
     * list.
     */
    public final ArrayList<CoreValue> selectedCoreValues = new ArrayList<>();
    private final ArrayList<CoreValue> coreValues = new ArrayList<>();
    private ActivitySelectCoreValuesBinding binding;
    private CoreValuesAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = ActivitySelectCoreValuesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Object selected = getIntent().getSerializableExtra("selectedCoreValues");
        // A missing extra leaves the selection empty.
        if (selected != null) selectedCoreValues.addAll((ArrayList<CoreValue>) selected);
        MAToolBar headerBar = new MAToolBar(this, binding.headerBar);
        headerBar.setActivityName(ConfigurationCache.CoreValuesLabel, this, true);
        headerBar.setTextButtonAction(R.string.done, getString(R.string.done), new ViewClickDispatcher4(this, 9));
        adapter = new CoreValuesAdapter(this);
        binding.coreValueList.setLayoutManager(new LinearLayoutManager(this));
        binding.coreValueList.setEmptyView(binding.emptyView);
        binding.coreValueList.setAdapter(adapter);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The list stays empty, with the progress bar showing, until the response reaches
        // handleUI.
        RequestUtility.getCoreValuesRequest(this);
    }

    /** Done: the checked values go back to the compose screen. */
    public static void handleClick(SelectCoreValueListScreen screen, View view) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("selectedCoreValues", screen.selectedCoreValues);
        screen.setResult(RESULT_OK, data);
        screen.isActivityPerformed = true;
        screen.finish();
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // Only this request is parsed here; every other request goes to the base class.
        if (transaction.requestType != CORE_VALUES_REQUEST) return super.cacheModified(transaction);
        MResponse response = transaction.mResponse;
        ArrayList<CoreValue> values = new ArrayList<>();
        // An error or an unexpected response shape gives an empty list. That list is still posted,
        // so the progress bar is hidden anyway.
        if (!response.isError && response.response.get("data") instanceof HashMap) {
            Object list = ((HashMap<?, ?>) response.response.get("data")).get("core_values");
            if (list instanceof ArrayList) {
                for (Object item : (ArrayList<?>) list) {
                    HashMap<?, ?> map = (HashMap<?, ?>) item;
                    // Example: an entry with id "12" and name "Integrity" becomes CoreValue(12,
                    // "Integrity"). The id is parsed from its string form, so an id that is not
                    // numeric throws NumberFormatException.
                    values.add(new CoreValue(Integer.parseInt(String.valueOf(map.get("id"))), String.valueOf(map.get("name"))));
                }
            }
        }
        // Parsing runs here, and the list reaches the UI thread by message. handleUI matches on
        // what 1 and on arg1 being the request type.
        mHandler.sendMessage(mHandler.obtainMessage(1, CORE_VALUES_REQUEST, 3, values));
        return response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUI(Message msg) {
        if (msg.what != 1 || msg.arg1 != CORE_VALUES_REQUEST) {
            super.handleUI(msg);
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        coreValues.clear();
        // A chosen value keeps its own object, so unchecking removes exactly that one.
        for (CoreValue value : (ArrayList<CoreValue>) msg.obj) {
            CoreValue chosen = value;
            for (CoreValue selected : selectedCoreValues) {
                // Example: if id 12 was already chosen, the row for 12 uses that chosen object, so
                // contains finds it whether or not CoreValue defines equality.
                if (selected.id == value.id) chosen = selected;
            }
            coreValues.add(chosen);
        }
        adapter.notifyDataSetChanged();
    }

    /** One checkable row per core value; a tap toggles it in the owner's selection. */
    public static class CoreValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SelectCoreValueListScreen owner;

        CoreValuesAdapter(SelectCoreValueListScreen owner) {
            this.owner = owner;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_choice_item_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CoreValue value = owner.coreValues.get(position);
            CheckedTextView view = (CheckedTextView) holder.itemView;
            view.setText(value.name);
            // The tag lets the click handler find the row's value from the clicked view.
            view.setTag(value);
            view.setChecked(owner.selectedCoreValues.contains(value));
            // A new listener is created on each bind and given this adapter, whose owner holds the
            // selection.
            view.setOnClickListener(new GenericViewClickListener(this, 7));
        }

        @Override
        public int getItemCount() {
            return owner.coreValues.size();
        }
    }
}
