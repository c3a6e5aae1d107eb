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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.databinding.ProjectItemBasicBinding;
import com.ms.engage.databinding.TeamListBinding;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of the team tabs (my / all projects, groups, departments, and the search list): holds the teams
 * shown, their adapter and pull-to-refresh. Subclasses fill teamData from MATeamsCache and send their own
 * requests; TeamBaseView calls setListData again when responses arrive.
 */
public abstract class BaseTeamFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {

    private TeamListBinding _binding;
    /** Set once the server has no more teams to give; stops load more. */
    public boolean gotEmpty;
    private TeamBaseView parentActivity;
    public ArrayList<Project> teamData = new ArrayList<>();
    @Nullable
    public ProjectAdapter projectAdapter;

    /** Throws if read before onCreateView has inflated the layout. */
    @NonNull
    public TeamListBinding getBinding() {
        if (_binding == null) throw new NullPointerException("binding");
        return _binding;
    }

    public TeamBaseView getParentActivity() { return parentActivity; }

    public boolean isGotEmpty() { return gotEmpty; }

    public void setGotEmpty(boolean gotEmpty) { this.gotEmpty = gotEmpty; }

    /** Servers from 13.1 on serve the team lists with pinned teams and category filters. */
    public boolean isNewServer() {
        return Utility.isServerVersion13_1(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _binding = TeamListBinding.inflate(inflater, container, false);
        return _binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (TeamBaseView) getActivity();
        UiUtility.setSwipeRefreshLayoutColor(getBinding().swipeRefreshLayout, getContext());
        getBinding().teamList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        getBinding().teamList.setEmptyView(getBinding().emptyView);
        // A new view gets a new adapter.
        projectAdapter = null;
        updateEmptyViewText();
    }

    @Override
    public void onResume() {
        super.onResume();
        setListData(false);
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

    /** Pull-to-refresh asks the server again. */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(parentActivity)) {
            gotEmpty = false;
            sendRequest();
        } else {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void setListData() {
        setListData(false);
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

    @Override
    public abstract void onLoadMore();

    public abstract void setListData(boolean showList);

    public abstract void sendRequest();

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
                        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                        ArrayList<Project> matches = new ArrayList<>();
                        for (Project project : allTeams) {
                            if (query.isEmpty() || (project.name != null
                                    && project.name.toLowerCase(Locale.getDefault()).contains(query))) {
                                matches.add(project);
                            }
                        }
                        FilterResults results = new FilterResults();
                        results.values = matches;
                        results.count = matches.size();
                        return results;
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
