package com.ms.engage.Cache;

import com.ms.engage.callback.IGotTasksList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;

/**
 * The tasks: every task by id, the user's buckets (pending 1, delegated 2, completed 3), the
 * buckets of the team being viewed (7, 8, 9), search results, the priorities and types the server
 * defines and whether each bucket's first page was asked for.
 */
public class TaskCache {

	private static TaskCache instance;

	/** The module's names; the configuration response may rename them. */
	public static String taskNameSingular = "Task";
	public static String taskNamePlural = "Tasks";
	public static String taskLabel = "Tasks";

	public static Hashtable<String, AdvancedTask> master = new Hashtable<>();
	public static MModelVector<AdvancedTask> searchTaskList = new MModelVector<>();
	public static Vector<AdvancedTask> currentTaskList = new Vector<>();
	public static Vector<AdvancedTask> delegatedTaskList = new Vector<>();
	public static Vector<AdvancedTask> completedTaskList = new Vector<>();
	/** The team buckets, keyed 7 (pending), 8 (delegated) and 9 (completed). */
	public static HashMap<Integer, Vector<AdvancedTask>> projectTempTaskList = new HashMap<>();

	/** Priority id (e.g. "High") to {label, colour}, in the server's order. */
	public static LinkedHashMap<String, String[]> taskPriorityList = new LinkedHashMap<>();
	/** Type id (e.g. "Bug") to {label, icon string resource name}. */
	public static LinkedHashMap<String, String[]> taskTypeList = new LinkedHashMap<>();

	public static boolean isPendingTaskRequestSent;
	public static boolean isDelegatedTaskRequestSent;
	public static boolean isCompletedTaskRequestSent;
	public static boolean isPendingProjectTaskRequestSent;
	public static boolean isDelegatedProjectTaskRequestSent;
	public static boolean isCompletedProjectTaskRequestSent;

	/** The task list screen showing, told when a bucket has been received. */
	public static IGotTasksList taskListener;

	/** Colour of a priority the list does not define. */
	private static final String NO_PRIORITY_COLOR = "#9E9E9E";

	public static synchronized TaskCache getInstance() {
		if (instance == null)
			instance = new TaskCache();
		return instance;
	}

	/** Empties a bucket before its first page is fetched again. */
	public static void initVector(Vector<AdvancedTask> bucket) {
		if (bucket != null)
			bucket.clear();
	}

	/** Fresh team buckets for the team about to be shown; they are fetched again. */
	public static void initProjectTaskMap() {
		projectTempTaskList.clear();
		projectTempTaskList.put(7, new Vector<>());
		projectTempTaskList.put(8, new Vector<>());
		projectTempTaskList.put(9, new Vector<>());
		isPendingProjectTaskRequestSent = false;
		isDelegatedProjectTaskRequestSent = false;
		isCompletedProjectTaskRequestSent = false;
	}

	public static void clearProjectTaskBucket(int bucket) {
		Vector<AdvancedTask> tasks = projectTempTaskList.get(bucket);
		if (tasks == null)
			projectTempTaskList.put(bucket, new Vector<>());
		else
			tasks.clear();
	}

	/** The colour of the priority with this id or label; grey when the list has none. */
	public static String getTaskPriorityColor(String priority) {
		for (Map.Entry<String, String[]> entry : taskPriorityList.entrySet()) {
			String[] info = entry.getValue();
			if (info != null && info.length > 1 && (entry.getKey().equalsIgnoreCase(priority) || priority != null && priority.equalsIgnoreCase(info[0])))
				return info[1];
		}
		return NO_PRIORITY_COLOR;
	}

	/** The types offered when the server sent none. */
	public static void addDefaultTypes() {
		taskTypeList.put("Bug", new String[]{"Bug", "fal_fa_exclamation_circle"});
		taskTypeList.put("Feature", new String[]{"Feature", "far_fa_lightbulb"});
		taskTypeList.put("Task", new String[]{"Task", "far_fa_tasks"});
	}

	/** True when the task is not completed and its due day (date, epoch seconds) is before today. */
	public static boolean isTaskOverdue(AdvancedTask task) {
		if (task == null || task.date == null || task.date.trim().isEmpty() || "Completed_Tasks".equalsIgnoreCase(task.bucket))
			return false;
		long due;
		try {
			due = Long.parseLong(task.date.trim()) * 1000;
		} catch (NumberFormatException e) {
			return false;
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return due > 0 && due < today.getTimeInMillis();
	}

	/**
	 * Puts the tasks in their sequence: a team bucket (7, 8, 9) by the team's priority, the
	 * user's buckets by the user's own priority.
	 */
	public static void sortTasksByPriority(Vector<AdvancedTask> tasks, int action) {
		sortBySequence(tasks, action >= 7);
	}

	/** Sorts by the chosen option: 0 sequence, 1 priority, 2 due date (tasks without one last). */
	public static void sortTasksByAction(Vector<AdvancedTask> tasks, int sortPosition, boolean isProject) {
		switch (sortPosition) {
			case 0:
				sortBySequence(tasks, isProject);
				break;
			case 1:
				ArrayList<String> order = new ArrayList<>();
				for (String key : taskPriorityList.keySet())
					order.add(key.toLowerCase());
				Collections.sort(tasks, (a, b) -> Integer.compare(rank(order, a.priorityID), rank(order, b.priorityID)));
				break;
			default:
				Collections.sort(tasks, (a, b) -> Long.compare(dueTime(a), dueTime(b)));
				break;
		}
	}

	private static void sortBySequence(Vector<AdvancedTask> tasks, boolean isProject) {
		Collections.sort(tasks, (a, b) -> isProject ? Integer.compare(a.priority, b.priority)
				: Integer.compare(a.personalPriority, b.personalPriority));
	}

	private static int rank(ArrayList<String> order, String priorityId) {
		int index = priorityId != null ? order.indexOf(priorityId.toLowerCase()) : -1;
		return index != -1 ? index : order.size();
	}

	private static long dueTime(AdvancedTask task) {
		try {
			return task.date != null && !task.date.trim().isEmpty() ? Long.parseLong(task.date.trim()) : Long.MAX_VALUE;
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}

	/** Forgets every task and bucket, e.g. when the user's data is wiped. */
	public static void clear() {
		master.clear();
		searchTaskList.clear();
		currentTaskList.clear();
		delegatedTaskList.clear();
		completedTaskList.clear();
		projectTempTaskList.clear();
		isPendingTaskRequestSent = false;
		isDelegatedTaskRequestSent = false;
		isCompletedTaskRequestSent = false;
		isPendingProjectTaskRequestSent = false;
		isDelegatedProjectTaskRequestSent = false;
		isCompletedProjectTaskRequestSent = false;
		taskListener = null;
	}
}
