package com.ms.engage.Cache;

import com.ms.engage.Engage;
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
import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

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
	 * Puts the tasks in their sequence: the user's own position of a task, else its position in
	 * its list (a team's buckets 7, 8, 9 have the team's).
	 */
	public static void sortTasksByPriority(Vector<AdvancedTask> tasks, int action) {
		sortBySequence(tasks);
	}

	/** Sorts by the chosen option: 0 sequence, 1 priority, 2 due date (tasks without one last). */
	public static void sortTasksByAction(Vector<AdvancedTask> tasks, int sortPosition, boolean isProject) {
		switch (sortPosition) {
			case 0:
				sortBySequence(tasks);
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

	private static void sortBySequence(Vector<AdvancedTask> tasks) {
		Collections.sort(tasks, (a, b) -> Integer.compare(a.personalPriority, b.personalPriority));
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

	// ------------------------------------------------------------------ replies

	/** Whether the reply of this request type fills the task caches (readReply). */
	public static boolean isTaskReply(int type) {
		return bucketOf(type) != null || type == 326 || type == 103 || type == 104 || type == 105 || type == 106 || type == 107;
	}

	/** The cached list a bucket request fills: own pending, delegated, completed, the team's 7/8/9. */
	private static Vector<AdvancedTask> bucketOf(int type) {
		switch (type) {
			case 142:
			case 148:
				return currentTaskList;
			case 152:
			case 153:
				return delegatedTaskList;
			case 141:
			case 147:
				return completedTaskList;
			case 154:
			case 158:
			case 156:
			case 160:
			case 155:
			case 159: {
				int slot = type == 154 || type == 158 ? 7 : type == 156 || type == 160 ? 8 : 9;
				if (projectTempTaskList.get(slot) == null)
					projectTempTaskList.put(slot, new Vector<>());
				return projectTempTaskList.get(slot);
			}
			default:
				return null;
		}
	}

	/**
	 * Takes a task reply into the caches. A bucket page or a search comes as "tasks" (with the
	 * domain's "task_priorities" {id, name, color} and "task_types" {id, name, icon}); the page is
	 * added to its bucket (search results replace searchTaskList) and put in the reply's data as
	 * "task" and as "TASK_LIST", lists of AdvancedTask. One task (107 details, 103/104 a new one
	 * whose AdvancedTask is the extra, 106 an action) comes as "task" and is replaced in data by its
	 * AdvancedTask; a deleted one (105) leaves the caches.
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		int type = transaction.requestType;
		HashMap<String, Object> response = transaction.mResponse.response;
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : response;
		if (response.get("task_priorities") instanceof ArrayList) {
			taskPriorityList.clear();
			for (HashMap<String, Object> record : sorted((ArrayList<?>) response.get("task_priorities")))
				taskPriorityList.put(text(record, "id"), new String[]{text(record, "name"), text(record, "color")});
		}
		if (response.get("task_types") instanceof ArrayList) {
			taskTypeList.clear();
			for (HashMap<String, Object> record : sorted((ArrayList<?>) response.get("task_types")))
				taskTypeList.put(text(record, "id"), new String[]{text(record, "name"), text(record, "icon")});
		}
		Vector<AdvancedTask> bucket = bucketOf(type);
		if (bucket != null || type == 326) {
			ArrayList<AdvancedTask> page = new ArrayList<>();
			if (response.get("tasks") instanceof ArrayList) {
				for (Object record : (ArrayList<?>) response.get("tasks")) {
					if (record instanceof HashMap)
						page.add(readTask((HashMap<String, Object>) record, null));
				}
			}
			data.put("task", page);
			data.put("TASK_LIST", page);
			response.put("TASK_LIST", page);
			if (bucket == null) {
				searchTaskList.clear();
				searchTaskList.addAll(page);
			} else {
				for (AdvancedTask task : page) {
					bucket.remove(task);
					bucket.add(task);
				}
			}
		} else if (type == 105) {
			if (transaction.extraInfo instanceof AdvancedTask)
				remove(((AdvancedTask) transaction.extraInfo).id);
		} else if (response.get("task") instanceof HashMap) {
			AdvancedTask known = transaction.extraInfo instanceof AdvancedTask ? (AdvancedTask) transaction.extraInfo : null;
			if (known != null)
				master.remove(known.id);
			AdvancedTask task = readTask((HashMap<String, Object>) response.get("task"), known);
			data.put("task", task);
			if (type == 103 || type == 106) {
				// A new task, or one moved on, goes first into the user's list of its bucket and leaves the others
				String me = Engage.myUser != null ? Engage.myUser.id : "";
				boolean assigned = ("," + task.assigneeId.replace(" ", "") + ",").contains("," + me + ",");
				Vector<AdvancedTask> list = !assigned && !me.equals(task.assignerId) ? null
						: "Completed_Tasks".equals(task.bucket) ? completedTaskList : assigned ? currentTaskList : delegatedTaskList;
				for (Vector<AdvancedTask> other : new Vector[]{currentTaskList, delegatedTaskList, completedTaskList})
					if (other != list)
						other.remove(task);
				if (list != null && !list.contains(task))
					list.add(0, task);
			}
		}
	}

	private static void remove(String id) {
		master.remove(id);
		for (Vector<AdvancedTask> list : new Vector[]{currentTaskList, delegatedTaskList, completedTaskList, searchTaskList})
			list.removeIf(task -> id.equals(task.id));
		for (Vector<AdvancedTask> list : projectTempTaskList.values())
			list.removeIf(task -> id.equals(task.id));
	}

	/**
	 * A task of a reply into the cached AdvancedTask of its id (or into known, or a new one), which
	 * is kept in master. due_on is epoch seconds.
	 */
	@SuppressWarnings("unchecked")
	private static AdvancedTask readTask(HashMap<String, Object> record, AdvancedTask known) {
		String id = text(record, "id");
		String projectId = text(record, "project_id").isEmpty() ? text(record, "group_id") : text(record, "project_id");
		AdvancedTask task = known != null ? known : master.get(id);
		if (task == null)
			task = new AdvancedTask(id, false, false, 0, "", "", "", "", "", "", "");
		task.id = id;
		task.isProject = !projectId.isEmpty();
		task.isPrivate = "private".equalsIgnoreCase(text(record, "visibility"));
		task.title = text(record, "name");
		task.notes = text(record, "notes");
		task.projectId = projectId;
		task.projectName = text(record, "project_name");
		if (task.projectName.isEmpty() && !projectId.isEmpty() && MATeamsCache.getProject(projectId) != null)
			task.projectName = MATeamsCache.getProject(projectId).name;
		task.assigneeId = text(record, "assigned_to");
		EngageUser assignee = MAColleaguesCache.getColleague(task.assigneeId);
		task.assigneeName = !text(record, "assigned_to_name").isEmpty() ? text(record, "assigned_to_name")
				: assignee != null ? assignee.name : "";
		task.assignerId = text(record, "from_user_id");
		task.date = text(record, "due_on");
		task.taskDue = text(record, "due");
		task.taskVisibility = text(record, "visibility");
		// a task of no type: the screens read the server's null as "null"
		task.type = text(record, "task_property_type_id").isEmpty() ? "null" : text(record, "task_property_type_id");
		task.priorityID = text(record, "task_property_priority_id");
		task.status = text(record, "status");
		task.bucket = text(record, "bucket").isEmpty() ? ("completed".equals(task.status) ? "Completed_Tasks" : "Pending_Tasks")
				: text(record, "bucket");
		task.mileStoneID = text(record, "milestone_id");
		task.mileStoneName = text(record, "milestone_name");
		task.taskIdentifier = text(record, "task_identifier").isEmpty() ? id : text(record, "task_identifier");
		task.mLink = text(record, "m_link");
		task.feedId = text(record, "from_feed_id");
		// The task screens show the due date (due_on) of a task whose priority is 5: one due on a date
		task.priority = "ondate".equalsIgnoreCase(task.taskDue) || task.taskDue.isEmpty() && !task.date.isEmpty() ? 5 : 0;
		task.personalPriority = (int) number(record, "personal_position", number(record, "position", 0));
		task.bestCase = (int) number(record, "best_case", -1);
		task.bestCaseUnit = text(record, "best_case_unit");
		task.worstCase = (int) number(record, "worst_case", -1);
		task.worstCaseUnit = text(record, "worst_case_unit");
		task.actions.clear();
		if (record.get("actions") instanceof ArrayList) {
			for (Object action : (ArrayList<?>) record.get("actions"))
				task.actions.add("" + action);
		}
		task.reviewerList.clear();
		for (String reviewer : text(record, "reviewers").replaceAll("[^0-9,]", ",").split(",")) {
			if (reviewer.isEmpty())
				continue;
			EngageUser user = MAColleaguesCache.getColleague(reviewer);
			task.reviewerList.add(new Reviewer(reviewer, user != null ? user.name : ""));
		}
		task.lastActiveAt = number(record, "updated_at", number(record, "created_at", 0)) * 1000;
		master.put(id, task);
		return task;
	}

	/** The records of a reply list in their "position" order. */
	@SuppressWarnings("unchecked")
	private static ArrayList<HashMap<String, Object>> sorted(ArrayList<?> list) {
		ArrayList<HashMap<String, Object>> records = new ArrayList<>();
		for (Object record : list) {
			if (record instanceof HashMap)
				records.add((HashMap<String, Object>) record);
		}
		Collections.sort(records, (a, b) -> Long.compare(number(a, "position", Long.MAX_VALUE), number(b, "position", Long.MAX_VALUE)));
		return records;
	}

	private static long number(HashMap<String, Object> map, String key, long fallback) {
		try {
			return map.get(key) != null && !("" + map.get(key)).isEmpty() ? (long) Double.parseDouble("" + map.get(key)) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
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
