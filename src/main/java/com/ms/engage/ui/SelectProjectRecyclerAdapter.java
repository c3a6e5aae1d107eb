/*
 * Adapter that lists teams as selectable rows and narrows them by name. It keeps two lists:
 * allProjects, the source given to the constructor or setData, and projects, the rows shown, which
 * a filter pass or change replaces without touching allProjects. Each bind reads the picked state
 * from the shared Cache.selectedProjects map, so whoever changes that map must call notifyData to
 * redraw. The server search after an empty filter pass starts only once setCacheModifiedListener
 * has been called, and it uses the teamType from setTeamType.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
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
import com.ms.engage.Cache.Project;
import com.ms.engage.databinding.SelectProjectListItemBinding;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;
import com.ms.engage.utils.RequestUtility;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * Teams to pick in SelectProjects. Action 100 picks several (check boxes), other actions one (radio
 * buttons); a row is checked when its team id is in Cache.selectedProjects. A tap goes to
 * SelectProjects.onItemClick. When the filter finds nothing, the server is searched.
 */
public class SelectProjectRecyclerAdapter extends RecyclerView.Adapter<SelectProjectRecyclerAdapter.ProjectHolder>
        implements Filterable {

    /**
     * Held softly, so get() can return null once the context is collected; the click handler's
     * instanceof check then skips the call.
     */
    private final SoftReference<Context> contextRef;
    private final int layoutRes;
    private final int action;
    /**
     * The shown rows are a copy, so filter results and change never alter the caller's list;
     * allProjects keeps the caller's list itself, so performFiltering sees later changes made to
     * it.
     */
    private List<Project> projects;
    private List<Project> allProjects;
    /**
     * Created on the first getFilter call and reused, so its constraint field lasts between
     * passes.
     */
    private ProjectFilter filter;
    private ICacheModifiedListener cacheModifiedListener;
    /**
     * Stays 0 until setTeamType is called.
     */
    private int teamType;

    public SelectProjectRecyclerAdapter(Context context, int layoutRes, List<Project> projects, int action) {
        this.contextRef = new SoftReference<>(context);
        this.layoutRes = layoutRes;
        this.allProjects = projects;
        this.projects = new ArrayList<>(projects);
        this.action = action;
    }

    public void setCacheModifiedListener(ICacheModifiedListener listener) {
        this.cacheModifiedListener = listener;
    }

    /** Team type used for server searches (see Utility.getTeamType). */
    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    /**
     * Replaces both lists but does not redraw; call notifyData afterwards.
     */
    public void setData(List<Project> projects) {
        this.allProjects = projects;
        this.projects = new ArrayList<>(projects);
    }

    /** Shows server search results. */
    public void change(List<Project> projects) {
        // Only the shown rows change, so the next filter pass starts again from the cached teams,
        // not from these server results.
        this.projects = new ArrayList<>(projects);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyData() {
        notifyDataSetChanged();
    }

    public Project getItem(int position) {
        // A position at or past the end gives null; a negative one still throws from get.
        return position < projects.size() ? projects.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @NonNull
    @Override
    public ProjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextRef.get()).inflate(layoutRes, parent, false);
        return new ProjectHolder(SelectProjectListItemBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectHolder holder, int position) {
        Project project = projects.get(position);
        SelectProjectListItemBinding binding = holder.binding;
        binding.projectName.setText(project.name);
        // Spaces in the url become %20 before parsing; teams with the default photo or no url get
        // Uri.EMPTY.
        binding.projectImg.setImageURI(!project.hasDefaultPhoto && project.profileImageUrl != null
                ? Uri.parse(project.profileImageUrl.replaceAll(" ", "%20")) : Uri.EMPTY);
        // Both buttons take the same checked state and only their visibility depends on the
        // action.
        boolean multiple = action == 100;
        boolean checked = Cache.selectedProjects.containsKey(project.id);
        binding.checkBox.setVisibility(multiple ? View.VISIBLE : View.GONE);
        binding.radioBtn.setVisibility(multiple ? View.GONE : View.VISIBLE);
        binding.checkBox.setChecked(checked);
        binding.radioBtn.setChecked(checked);
        // The row takes the click; the buttons only show the state.
        binding.checkBox.setClickable(false);
        binding.radioBtn.setClickable(false);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind, so a row that moved
            // reports its current index; NO_POSITION, a row being removed, is ignored.
            int index = holder.getBindingAdapterPosition();
            if (contextRef.get() instanceof SelectProjects && index != RecyclerView.NO_POSITION)
                ((SelectProjects) contextRef.get()).onItemClick(index);
        });
    }

    @Override
    public ProjectFilter getFilter() {
        if (filter == null)
            filter = new ProjectFilter();
        return filter;
    }

    static class ProjectHolder extends RecyclerView.ViewHolder {
        final SelectProjectListItemBinding binding;

        ProjectHolder(SelectProjectListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** Narrows the teams to those with a name word starting with the text; constraint is the last text. */
    public class ProjectFilter extends Filter {

        public CharSequence constraint = "";

        @Override
        protected FilterResults performFiltering(CharSequence text) {
            // Filter runs this on a worker thread over a snapshot of allProjects. A team matches
            // when its default-locale lowercased name starts with the query or holds it right
            // after a space: "sales team" matches "te" through " te", but not "am".
            return ColleaguesRecyclerAdapter.RowFilter.filterRows(text, new ArrayList<>(allProjects), new ArrayList<>(), (project, query) -> {
                String name = project.name == null ? "" : project.name.toLowerCase(Locale.getDefault());
                return name.startsWith(query) || name.contains(" " + query);
            });
        }

        @Override
        @SuppressWarnings("unchecked")
        @SuppressLint("NotifyDataSetChanged")
        protected void publishResults(CharSequence text, FilterResults results) {
            constraint = text == null ? "" : text;
            String query = constraint.toString().trim();
            // The cast relies on filterRows putting an ArrayList into values.
            ArrayList<Project> list = (ArrayList<Project>) results.values;
            projects = list;
            notifyDataSetChanged();
            // The server is asked only when nothing matched, the trimmed text is not blank and a
            // listener is set; the trimmed text is what gets sent.
            if (list.isEmpty() && !query.isEmpty() && cacheModifiedListener != null)
                RequestUtility.sendSearchProjectRequest(teamType, query, cacheModifiedListener, contextRef.get(), false);
            // A cleared text lets the screen put the full list back.
            if (Cache.onFilterTextChange != null)
                Cache.onFilterTextChange.onFilterTextChange();
        }
    }
}
