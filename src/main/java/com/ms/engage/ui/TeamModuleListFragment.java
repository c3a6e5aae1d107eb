/*
 * Keeps one on/off flag per team module in the enabled array, indexed like KEYS, and shows it as a
 * list of switches. onCreateView first fills the flags from the parent screen's team. For an
 * existing team it then shows the spinner and requests the modules again. handleUI hides the
 * spinner and rereads the team only if no switch has been touched. getData turns the flags into
 * one JSON object string per module, in KEYS order.
 */
package com.ms.engage.ui;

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

import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.databinding.TeamModuleItemBinding;
import com.ms.engage.databinding.TeamModulesListBinding;
import com.ms.engage.utils.RequestUtility;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The modules step of AddEditTeamScreen: a switch per module of the team (posts, mentions, chat,
 * tasks, calendar, wikis, files, ideas, members, pages), read from the team (fetched again with
 * request 434). getData gives the modules for the save request (435).
 */
public class TeamModuleListFragment extends Fragment {

    public static final String Tag = "TeamModuleListFragment";

    /**
     * labelOf, the flags array in readTeam and getData all index by position in this array, so a
     * module must sit at the same place in all three.
     */
    private static final String[] KEYS = {"post", "mention", "chat", "task", "calendar", "wiki", "file", "idea", "member", "page"};

    /** Set when a switch changed; only then the modules are sent. */
    public boolean isDirty;
    private TeamModulesListBinding binding;
    /**
     * All flags start false and stay so when the parent has no team, so getData then reports every
     * module as disabled.
     */
    private final boolean[] enabled = new boolean[KEYS.length];

    private final RecyclerView.Adapter<ModuleHolder> adapter = new RecyclerView.Adapter<ModuleHolder>() {
        @NonNull
        @Override
        public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ModuleHolder(TeamModuleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleHolder holder, int position) {
            TeamModuleItemBinding row = holder.binding;
            row.name.setText(labelOf(position));
            row.description.setVisibility(View.GONE);
            row.message.setVisibility(View.GONE);
            row.icon.setVisibility(View.GONE);
            // Clearing the listener before setChecked keeps a recycled row from writing the old
            // position's flag and setting isDirty while it is being bound.
            row.switchBtn.setOnCheckedChangeListener(null);
            row.switchBtn.setChecked(enabled[position]);
            row.switchBtn.setOnCheckedChangeListener((button, checked) -> {
                // The position is read when the switch changes rather than at bind time, because
                // the holder may since have been bound elsewhere.
                enabled[holder.getBindingAdapterPosition()] = checked;
                isDirty = true;
            });
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    };

    static class ModuleHolder extends RecyclerView.ViewHolder {
        final TeamModuleItemBinding binding;

        ModuleHolder(TeamModuleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private String labelOf(int position) {
        switch (KEYS[position]) {
            case "post": return getString(R.string.str_posts);
            case "mention": return getString(R.string.str_mentions_module);
            case "chat": return ConfigurationCache.ChatLabel;
            case "task": return getString(R.string.str_tasks_module);
            case "calendar": return ConfigurationCache.CalendarLabel;
            case "wiki": return ConfigurationCache.WikisLabel;
            case "file": return ConfigurationCache.FilesLabel;
            case "idea": return ConfigurationCache.IdeaLabel;
            case "member": return getString(R.string.members_txt);
            // The default branch covers "page", the last key.
            default: return getString(R.string.str_pages);
        }
    }

    private AddEditTeamScreen getParentActivity() {
        return (AddEditTeamScreen) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TeamModulesListBinding.inflate(inflater, container, false);
        binding.teamModuleList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.teamModuleList.setAdapter(adapter);
        // readTeam runs before the request so the switches show the cached team's flags while the
        // fresh modules are awaited.
        readTeam();
        Project team = getParentActivity().team;
        if (team != null) {
            binding.progressLarge.setVisibility(View.VISIBLE);
            RequestUtility.getTeamModules(getParentActivity().whichTeam, getParentActivity(), team.id);
        }
        return binding.getRoot();
    }

    private void readTeam() {
        Project team = getParentActivity().team;
        if (team == null) return;
        boolean[] flags = {team.isPostEnabled, team.isMentionEnabled, team.isChatEnabled, team.isTaskEnabled,
                team.isCalendarEnabled, team.isWikiEnabled, team.isFileEnabled, team.isIdeaEnabled, team.isMemberEnabled,
                team.isPageEnabled};
        // flags has exactly KEYS.length entries in KEYS order, so the copy fills every slot.
        System.arraycopy(flags, 0, enabled, 0, flags.length);
        adapter.notifyDataSetChanged();
    }

    /** The team's modules arrived (434): the switches follow them unless the user changed some. */
    public void handleUI(Message msg) {
        // A reply arriving before onCreateView has set the binding is ignored.
        if (binding == null) return;
        binding.progressLarge.setVisibility(View.GONE);
        // Rereading after the user flipped a switch would overwrite that change, so the team is
        // applied again only while isDirty is false.
        if (!isDirty) readTeam();
    }

    /** One {"name":..., "enabled":...} object per module. */
    public ArrayList<String> getData() {
        ArrayList<String> modules = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++)
            modules.add("{" + JSONObject.quote("name") + ":" + JSONObject.quote(KEYS[i]) + "," + JSONObject.quote("enabled") + ":" + enabled[i] + "}");
        return modules;
    }
}
