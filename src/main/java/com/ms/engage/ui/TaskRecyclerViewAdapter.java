/*
 * Binds MangoTaskListView's tasks to a RecyclerView and filters them by title. Rows are laid out
 * as the tasks first, then an optional server-search row, then an optional loading row;
 * getItemCount and getItemViewType must agree on that order. Filtering replaces the shown list
 * with its result, so setData resets the base for the next search.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.R;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;

import java.util.Vector;

/**
 * Task rows of MangoTaskListView. While the list has no header suppressed (noHeader false) a
 * "search on server" row with view id -1 follows the tasks; while loading, a progress row does.
 */
public class TaskRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

	private static final int TYPE_TASK = 0;
	private static final int TYPE_SEARCH = 1;
	private static final int TYPE_LOADING = 2;

	private final Activity activity;
	private final Context context;
	private final int layoutId;
	private final RecyclerView listView;
	private Vector<AdvancedTask> tasks;
	/**
	 * Starts true, so no search row appears until setNoHeader(false); setNoHeader does not refresh
	 * the list itself.
	 */
	private boolean noHeader = true;
	private boolean loading;
	private String projectID = "";
	private String currentBucket = "";

	public TaskRecyclerViewAdapter(Activity activity, Context context, int layoutId, Vector<AdvancedTask> tasks, RecyclerView listView) {
		this.activity = activity;
		this.context = context;
		this.layoutId = layoutId;
		// A null list is replaced by an empty one so size() and the row arithmetic never see null.
		this.tasks = tasks != null ? tasks : new Vector<>();
		this.listView = listView;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setTasksList(Vector<AdvancedTask> tasks) {
		this.tasks = tasks != null ? tasks : new Vector<>();
	}

	/** The full list the next filter pass starts from. */
	public void setData(Vector<AdvancedTask> tasks) {
		setTasksList(tasks);
	}

	public void setCurrentBucket(String currentBucket) {
		this.currentBucket = currentBucket;
	}

	/**
	 * Keeps the tasks having a title word that starts with the constraint (case-insensitive); an
	 * empty constraint keeps every task.
	 */
	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Runs on the filter's worker thread over the list shown at that moment, which
				// after an earlier pass is the filtered one.
				return ColleaguesRecyclerAdapter.RowFilter.filterRows(constraint, tasks, new Vector<>(),
						(task, text) -> ColleaguesRecyclerAdapter.nameMatches(task.title, text, false));
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// The filtered list becomes the adapter's list; only setData or setTasksList bring
				// back the full one.
				tasks = (Vector<AdvancedTask>) results.values;
				notifyDataSetChanged();
			}
		};
	}

	public void setNoHeader(boolean noHeader) {
		this.noHeader = noHeader;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		notifyDataSetChanged();
	}

	/** The task at a position, or null for the extra rows. */
	public Object getData(int position) {
		return position >= 0 && position < tasks.size() ? tasks.get(position) : null;
	}

	@Override
	public int getItemCount() {
		// For example 3 tasks, noHeader false and loading true give 5 rows: 0 to 2 tasks, 3
		// search, 4 loading.
		return tasks.size() + (noHeader ? 0 : 1) + (loading ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		if (position < tasks.size())
			return TYPE_TASK;
		// With noHeader true the search row is absent, so position tasks.size() is the loading row
		// instead.
		return (!noHeader && position == tasks.size()) ? TYPE_SEARCH : TYPE_LOADING;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view;
		if (viewType == TYPE_TASK) {
			view = inflater.inflate(layoutId, parent, false);
		} else if (viewType == TYPE_SEARCH) {
			view = inflater.inflate(R.layout.server_search_footer_layout, parent, false);
			view.setId(-1);
		} else {
			view = inflater.inflate(R.layout.old_feeds_footer_layout, parent, false);
			((TextView) view.findViewById(R.id.old_feeds_id)).setText(R.string.fetching_older);
		}
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Search and loading rows carry no data and keep their inflated contents.
		if (holder.getItemViewType() != TYPE_TASK)
			return;
		AdvancedTask task = tasks.get(position);
		((TextView) holder.itemView.findViewById(R.id.task_title)).setText(task.title);
		TextView notes = holder.itemView.findViewById(R.id.notes_txt);
		notes.setText(task.notes);
		// Notes are hidden when null or empty, so a blank notes line takes no space.
		notes.setVisibility(TextUtils.isEmpty(task.notes) ? View.GONE : View.VISIBLE);
	}
}
