/*
 * Loads the skills the server offers and shows them as checkable rows. onCreateView seeds the
 * adapter with a copy of the selectedSkills argument, shows the progress bar and sends the
 * request; cacheModified passes the reply to the activity's handler, which calls handleUI to
 * rebuild the skills list and redraw. The picks live in the adapter's tempSkillList, apart from
 * the skills list, so reloading the server list keeps them. Pulling to refresh sends the same
 * request again.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.databinding.FragmentSelectSkillBinding;
import com.ms.engage.databinding.SingleSkillsItemBinding;
import com.ms.engage.model.SkillModel;
import com.ms.engage.utils.RequestUtility;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Picks the skills of a profile in EditProfileScreen: the skills the server offers (request 377,
 * answered through the activity's handler as what 2 / arg1 377) as a checked list, starting from
 * the selectedSkills argument. The activity reads skillsAdapter.tempSkillList on save.
 */
public class SelectSkillsFragment extends Fragment implements ICacheModifiedListener {

    /**
     * Public and null until onCreateView has run.
     */
    public SkillsAdapter skillsAdapter;
    private FragmentSelectSkillBinding binding;
    /**
     * Refilled on each good reply; the adapter reads it directly for its count and rows.
     */
    private final ArrayList<SkillModel> skills = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectSkillBinding.inflate(inflater, container, false);
        // Missing arguments or a missing key give an empty starting selection.
        ArrayList<SkillModel> selected = getArguments() != null ? getArguments().getParcelableArrayList("selectedSkills") : null;
        skillsAdapter = new SkillsAdapter(selected != null ? selected : new ArrayList<>());
        binding.selectSkillList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.selectSkillList.setEmptyView(binding.emptyView);
        binding.selectSkillList.setAdapter(skillsAdapter);
        // The refresh reply comes back through the same cacheModified path.
        binding.swipeRefreshView.setOnRefreshListener(() -> RequestUtility.getProfileSkills(this));
        binding.progressBar.setVisibility(View.VISIBLE);
        RequestUtility.getProfileSkills(this);
        return binding.getRoot();
    }

    /** The reply goes through the activity's handler, which hands it back to handleUI. */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        // When the fragment is detached or the host is not a BaseActivity, the reply is dropped,
        // so the progress bar and refresh spinner stay as they are.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            // The message carries the reply body as obj, and arg2 is 4 for an error, 3 otherwise.
            activity.mHandler.sendMessage(activity.mHandler.obtainMessage(2, 377, response.isError ? 4 : 3, response.response));
        }
        return response;
    }

    /** arg2 3: obj is the reply, whose "data" lists the skills ({id, name}). */
    public void handleUI(Message msg) {
        // A reply that comes in after onDestroyView is ignored.
        if (binding == null)
            return;
        // Both spinners stop before the checks below, so an error reply stops them too.
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshView.setRefreshing(false);
        // An error reply or a body that is not a map keeps the previous list.
        if (msg.arg2 != 3 || !(msg.obj instanceof HashMap))
            return;
        Object data = ((HashMap<?, ?>) msg.obj).get("data");
        // Once a good reply arrives, a missing or non-list "data" leaves the list empty.
        skills.clear();
        if (data instanceof ArrayList) {
            for (Object item : (ArrayList<?>) data) {
                // Entries without an id are skipped; the name goes through String.valueOf, so
                // {"id": 12, "name": null} becomes a skill "12" named "null".
                if (item instanceof HashMap && ((HashMap<?, ?>) item).get("id") != null) {
                    HashMap<?, ?> map = (HashMap<?, ?>) item;
                    skills.add(new SkillModel(map.get("id").toString(), String.valueOf(map.get("name"))));
                }
            }
        }
        skillsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** A checked row a skill; tempSkillList holds the checked ones (ChoiceActionClickListener kind 7). */
    public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.Holder> {

        public final ArrayList<SkillModel> tempSkillList;

        SkillsAdapter(ArrayList<SkillModel> selected) {
            // Copied, so checking and unchecking never change the list passed as the argument.
            tempSkillList = new ArrayList<>(selected);
        }

        @Override
        public int getItemCount() {
            return skills.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SingleSkillsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SkillModel skill = skills.get(position);
            // The pick is kept by id, since the server list brings new objects.
            SkillModel picked = null;
            // Matching by id means a skill picked before a reload still shows checked on the new
            // object; if more than one pick shares the id, the last wins.
            for (SkillModel model : tempSkillList) {
                if (model.id.equals(skill.id))
                    picked = model;
            }
            holder.binding.name.setText(skill.name);
            holder.binding.name.setChecked(picked != null);
            // A picked row carries the object already held in tempSkillList, not the new server
            // object.
            holder.binding.name.setTag(picked != null ? picked : skill);
            holder.binding.name.setOnClickListener(new ChoiceActionClickListener(this, 7));
        }

        class Holder extends RecyclerView.ViewHolder {
            final SingleSkillsItemBinding binding;

            Holder(SingleSkillsItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
