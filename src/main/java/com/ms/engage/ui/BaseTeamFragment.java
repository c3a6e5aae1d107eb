package com.ms.engage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.databinding.ProjectItemBasicBinding;
import com.ms.engage.databinding.TeamListBinding;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter.RowFilter;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of the team tabs (my / all projects, groups, departments, and the search list): holds the teams
 * shown, their adapter and pull-to-refresh. Subclasses fill teamData from MATeamsCache and send their own
 * requests; TeamBaseView calls setListData again when responses arrive.
 */
public abstract class BaseTeamFragment extends BaseListFragment<TeamListBinding> {

    private TeamBaseView parentActivity;
    public ArrayList<Project> teamData = new ArrayList<>();
    @Nullable
    public ProjectAdapter projectAdapter;

    public BaseTeamFragment() {
        super(TeamListBinding::inflate, b -> b.teamList, b -> b.swipeRefreshLayout, b -> b.emptyView);
    }

    public TeamBaseView getParentActivity() { return parentActivity; }

    /** Whether this tab is yet to ask for its own list: each asks once, whatever the cache already holds. */
    private boolean asked;

    public boolean firstAsk() {
        boolean first = !asked;
        asked = true;
        return first;
    }

    /** Servers from 13.1 on serve the team lists with pinned teams and category filters. */
    public boolean isNewServer() {
        return Utility.isServerVersion13_1(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (TeamBaseView) getActivity();
        // A new view gets a new adapter.
        projectAdapter = null;
        updateEmptyViewText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        projectAdapter = null;
    }

    /** A team screen opened from the list returns here; the list is redrawn from the cache. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getView() != null) setListData(true);
    }

    /** A server search finished: the list shows the teams it found. */
    public void setSearchData(@NonNull String toBeSearched) {
        teamData.clear();
        teamData.addAll(MATeamsCache.searchProjectsList);
        getBinding().progressLarge.setVisibility(View.GONE);
        getBinding().swipeRefreshLayout.setRefreshing(false);
        buildListView();
    }

    public void buildListView() {
        if (projectAdapter == null) {
            projectAdapter = new ProjectAdapter(this);
            getBinding().teamList.setAdapter(projectAdapter);
        }
        projectAdapter.setData(teamData);
        getBinding().swipeRefreshLayout.setEnabled(!(this instanceof SearchTeamFragment));
    }

    /** Opens the team's details; the action list is built first, as the details screen reads it. */
    private void openProject(Project project) {
        Cache.getInstance().buildProjectActionList(requireContext(), project);
        Intent intent = new Intent(getContext(), ProjectDetailsView.class);
        intent.putExtra("projectId", project.id);
        parentActivity.isActivityPerformed = true;
        startActivityForResult(intent, 1);
    }

    public abstract void updateEmptyViewText();

    /** Team rows (picture, name, pinned / private / secret marks), filterable by name. */
    public static class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.Holder> implements Filterable {
        private final BaseTeamFragment fragment;
        private final ArrayList<Project> allTeams = new ArrayList<>();
        private ArrayList<Project> shown = new ArrayList<>();
        private Filter filter;

        ProjectAdapter(BaseTeamFragment fragment) {
            this.fragment = fragment;
        }

        void setData(ArrayList<Project> teams) {
            allTeams.clear();
            allTeams.addAll(teams);
            shown = new ArrayList<>(teams);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ProjectItemBasicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Project project = shown.get(position);
            holder.binding.nameTxt.setText(project.name);
            holder.binding.pinnedProject.setVisibility(project.isPinned ? View.VISIBLE : View.GONE);
            holder.binding.privateProjectImg.setVisibility(project.isPrivate ? View.VISIBLE : View.GONE);
            holder.binding.secretProjectImg.setVisibility(project.isSecret ? View.VISIBLE : View.GONE);
            holder.binding.profileImg.setImageURI(!project.hasDefaultPhoto && project.profileImageUrl != null
                    ? Uri.parse(project.profileImageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);
            holder.binding.getRoot().setOnClickListener(v -> fragment.openProject(project));
            // Reaching the last row of a full list asks for more.
            if (position == shown.size() - 1 && !fragment.gotEmpty) fragment.onLoadMore();
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        return RowFilter.filterRows(constraint, allTeams, new ArrayList<>(), (project, query) ->
                                project.name != null && project.name.toLowerCase(Locale.getDefault()).contains(query));
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        shown = (ArrayList<Project>) results.values;
                        notifyDataSetChanged();
                    }
                };
            }
            return filter;
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ProjectItemBasicBinding binding;

            Holder(ProjectItemBasicBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
