package com.ms.engage.Cache;

import com.ms.engage.ui.ToDoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ms.imfusion.comm.MTransaction;

import static com.ms.engage.utils.StringUtils.text;

/**
 * The user's to-dos: every to-do by id, the pending list (each priority section's header row
 * followed by its to-dos, in section order, then by position) and the completed list, the
 * sections, and the same for the user whose shared to-dos are being viewed ("Other").
 */
public class ToDosCache {

	public static HashMap<String, ToDoItem> masterToDos = new HashMap<>();
	public static HashMap<String, ToDoItem> masterToDosOther = new HashMap<>();

	/** Section headers (ToDoItem.Priority) and to-dos (ToDoItem), as shown. */
	public static ArrayList<ToDoModel> pendingToDos = new ArrayList<>();
	public static ArrayList<ToDoModel> completedToDos = new ArrayList<>();
	public static ArrayList<ToDoModel> pendingToDosOther = new ArrayList<>();
	public static ArrayList<ToDoModel> completedToDosOther = new ArrayList<>();
	/** The to-dos of pendingToDos without the section headers. */
	public static ArrayList<ToDoItem> pendingToDosItemsList = new ArrayList<>();

	/** The sections by priority number, in the server's order. */
	public static LinkedHashMap<Integer, ToDoItem.Priority> toDoPriorityMaster = new LinkedHashMap<>();
	public static LinkedHashMap<Integer, ToDoItem.Priority> toDoPriorityMasterOther = new LinkedHashMap<>();
	public static ArrayList<ToDoItem.Priority> toDoPriorityOther = new ArrayList<>();

	/** The users who share their to-dos with the user, and the one being viewed ("" for none). */
	public static ArrayList<EngageUser> shareUser = new ArrayList<>();
	public static String selectedUserId = "";

	public static boolean isConfigurationReqCompeleted;
	public static boolean isPendingFetched;
	public static boolean isCompletedFetched;
	public static boolean isShareUserReqSend;
	/** Where a new to-do goes: 0 at the top of its section, otherwise at the bottom. */
	public static int newTodoAddPosition;

	/** Replaces the pending list with the to-dos given that are not completed. */
	public static void setPendingToDoList(ArrayList<ToDoItem> items) {
		ArrayList<ToDoItem> pending = new ArrayList<>();
		for (ToDoItem item : items) {
			masterToDos.put(item.id, item);
			if (!item.isCompleted)
				pending.add(item);
		}
		pendingToDos.clear();
		pendingToDos.addAll(pending);
		sortPending();
	}

	public static void setcompletedToDoList(ArrayList<ToDoItem> items) {
		completedToDos.clear();
		for (ToDoItem item : items) {
			masterToDos.put(item.id, item);
			completedToDos.add(item);
		}
	}

	public static ArrayList<ToDoModel> getPendingToDosList() {
		return pendingToDos;
	}

	public static ArrayList<ToDoModel> getCompletedTodoList() {
		return completedToDos;
	}

	/** Rebuilds pendingToDos from its to-dos: sections in order, each under its header row. */
	public static void sortPending() {
		ArrayList<ToDoItem> items = new ArrayList<>();
		for (ToDoModel model : pendingToDos) {
			if (model instanceof ToDoItem)
				items.add((ToDoItem) model);
		}
		pendingToDos.clear();
		pendingToDos.addAll(sectioned(items, toDoPriorityMaster));
		pendingToDosItemsList.clear();
		for (ToDoModel model : pendingToDos) {
			if (model instanceof ToDoItem)
				pendingToDosItemsList.add((ToDoItem) model);
		}
	}

	/** The to-dos sorted by section (in the sections' order), then by position, each section under its header row. */
	private static ArrayList<ToDoModel> sectioned(ArrayList<ToDoItem> items, LinkedHashMap<Integer, ToDoItem.Priority> sections) {
		ArrayList<Integer> order = new ArrayList<>(sections.keySet());
		Collections.sort(items, (a, b) -> a.priority.priority != b.priority.priority
				? Integer.compare(rank(order, a.priority.priority), rank(order, b.priority.priority))
				: Integer.compare(a.position, b.position));
		ArrayList<ToDoModel> list = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			int priority = items.get(i).priority.priority;
			if (i == 0 || items.get(i - 1).priority.priority != priority)
				list.add(getSection(priority, sections));
			list.add(items.get(i));
		}
		return list;
	}

	private static int rank(ArrayList<Integer> order, int priority) {
		int index = order.indexOf(priority);
		return index != -1 ? index : order.size() + priority;
	}

	private static ToDoItem.Priority getSection(int priority, LinkedHashMap<Integer, ToDoItem.Priority> sections) {
		ToDoItem.Priority section = sections.get(priority);
		return section != null ? section : new ToDoItem.Priority(priority);
	}

	/** Drops the header rows of sections left without to-dos. */
	public static void cleanUpPriority() {
		cleanUpPriority(pendingToDos);
	}

	private static void cleanUpPriority(ArrayList<ToDoModel> list) {
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i) instanceof ToDoItem.Priority
					&& (i == list.size() - 1 || list.get(i + 1) instanceof ToDoItem.Priority))
				list.remove(i);
		}
	}

	public static void addToPending(ToDoItem item) {
		masterToDos.put(item.id, item);
		if (!pendingToDos.contains(item))
			pendingToDos.add(item);
		sortPending();
	}

	/** Inserts a new to-do at the index; sortPending puts it in its place. */
	public static void insertToPending(ToDoItem item, int index) {
		masterToDos.put(item.id, item);
		pendingToDos.add(Math.max(0, Math.min(index, pendingToDos.size())), item);
		pendingToDosItemsList.add(item);
	}

	public static void removeFromPending(ToDoItem item) {
		pendingToDos.remove(item);
		pendingToDosItemsList.remove(item);
		cleanUpPriority();
	}

	/** Puts the to-do first in the completed list. */
	public static void addToCompleted(ToDoItem item) {
		masterToDos.put(item.id, item);
		if (!completedToDos.contains(item))
			completedToDos.add(0, item);
	}

	public static void deleteToDo(String id) {
		if (masterToDos.remove(id) == null)
			masterToDosOther.remove(id);
		removeById(pendingToDos, id);
		removeById(completedToDos, id);
		removeById(pendingToDosOther, id);
		removeById(completedToDosOther, id);
		pendingToDosItemsList.removeIf(item -> id.equals(item.id));
		cleanUpPriority();
		cleanUpPriority(pendingToDosOther);
	}

	private static void removeById(ArrayList<ToDoModel> list, String id) {
		list.removeIf(model -> model instanceof ToDoItem && id.equals(((ToDoItem) model).id));
	}

	/** Forgets the completed to-dos, which the server has cleared. */
	public static void clearCompletedToDos() {
		for (ToDoModel model : completedToDos) {
			if (model instanceof ToDoItem)
				masterToDos.remove(((ToDoItem) model).id);
		}
		completedToDos.clear();
	}

	/**
	 * After the to-do was moved within pendingToDos: takes the section of the nearest header
	 * above it and the position that its place in that section had before the move (one past
	 * the last when it went to the end). Returns the to-do.
	 */
	public static ToDoItem getNewPositionWithItem(ToDoItem item) {
		int index = pendingToDos.indexOf(item);
		boolean moved = false;
		for (int i = index - 1; i >= 0; i--) {
			if (pendingToDos.get(i) instanceof ToDoItem.Priority) {
				ToDoItem.Priority section = (ToDoItem.Priority) pendingToDos.get(i);
				if (section.priority != item.priority.priority) {
					ToDoItem.Priority priority = new ToDoItem.Priority(section.priority);
					priority.name = section.name;
					priority.color = section.color;
					item.priority = priority;
					moved = true;
				}
				break;
			}
		}
		// The positions the section's to-dos held (the to-do's own only when it stayed in it)
		ArrayList<Integer> positions = new ArrayList<>();
		int newIndex = 0;
		boolean passed = false;
		for (ToDoModel model : pendingToDos) {
			if (model instanceof ToDoItem && ((ToDoItem) model).priority.priority == item.priority.priority) {
				ToDoItem other = (ToDoItem) model;
				if (other == item)
					passed = true;
				else if (!passed)
					newIndex++;
				if (other != item || !moved)
					positions.add(other.position);
			}
		}
		Collections.sort(positions);
		if (newIndex < positions.size())
			item.position = positions.get(newIndex);
		else
			item.position = positions.isEmpty() ? 1 : positions.get(positions.size() - 1) + 1;
		return item;
	}

	/** One past the highest position of the pending to-dos in the section. */
	public static int getLastPositionOfPriority(int priority) {
		int last = 0;
		for (ToDoItem item : pendingToDosItemsList) {
			if (item.priority.priority == priority && item.position != Integer.MAX_VALUE)
				last = Math.max(last, item.position);
		}
		return last + 1;
	}

	// ------------------------------------------------------------------ replies

	/** Whether the reply of this request type fills the to-do caches (readReply). */
	public static boolean isToDoReply(int type) {
		return type == 162 || type == 163 || type == 164 || type == 165 || type == 169 || type == 452 || type == 453 || type == 454;
	}

	/**
	 * Takes a to-do reply into the caches. Lists (162 pending, 169 completed, 453/454 those of the
	 * user in extra) come as "todos" with the owner's sections in "todo_sections"
	 * {id = priority, priority_name, color, share_with, share_users, is_restrict, position}; they
	 * are also put in the reply's data as "TODO_LIST", a list of ToDoItem. A new (163), completed
	 * (164) or reopened (165) to-do comes as "todo" and updates the ToDoItem in extra; the new
	 * one's id and position go in data. 452 gives the users who share their to-dos in "shared_users".
	 */
	@SuppressWarnings("unchecked")
	public static void readReply(MTransaction transaction) {
		int type = transaction.requestType;
		Object extra = transaction.extraInfo;
		HashMap<String, Object> response = transaction.mResponse.response;
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : response;
		boolean other = type == 453 || type == 454;
		if (response.get("todo_sections") instanceof ArrayList) {
			LinkedHashMap<Integer, ToDoItem.Priority> sections = other ? toDoPriorityMasterOther : toDoPriorityMaster;
			ArrayList<HashMap<String, Object>> records = new ArrayList<>();
			for (Object record : (ArrayList<?>) response.get("todo_sections")) {
				if (record instanceof HashMap)
					records.add((HashMap<String, Object>) record);
			}
			Collections.sort(records, (a, b) -> Long.compare(number(a, "position", Long.MAX_VALUE), number(b, "position", Long.MAX_VALUE)));
			sections.clear();
			for (HashMap<String, Object> record : records) {
				ToDoItem.Priority section = readSection(record);
				sections.put(section.priority, section);
			}
			if (other) {
				toDoPriorityOther.clear();
				toDoPriorityOther.addAll(sections.values());
			}
		}
		switch (type) {
			case 162:
			case 169:
			case 453:
			case 454: {
				ArrayList<ToDoItem> items = new ArrayList<>();
				if (response.get("todos") instanceof ArrayList) {
					for (Object record : (ArrayList<?>) response.get("todos")) {
						if (record instanceof HashMap)
							items.add(readToDo((HashMap<String, Object>) record, null));
					}
				}
				data.put("TODO_LIST", new ArrayList<>(items));
				response.put("TODO_LIST", data.get("TODO_LIST"));
				if (type == 162) {
					masterToDos.clear();
					setPendingToDoList(items);
				} else if (type == 169) {
					setcompletedToDoList(items);
				} else {
					ArrayList<ToDoItem> pending = new ArrayList<>();
					for (ToDoItem item : items) {
						masterToDosOther.put(item.id, item);
						if (!item.isCompleted)
							pending.add(item);
					}
					ArrayList<ToDoModel> list = type == 453 ? pendingToDosOther : completedToDosOther;
					list.clear();
					list.addAll(type == 453 ? sectioned(pending, toDoPriorityMasterOther) : new ArrayList<ToDoModel>(items));
				}
				break;
			}
			case 163:
			case 164:
			case 165: {
				if (!(extra instanceof ToDoItem) || !(response.get("todo") instanceof HashMap))
					break;
				ToDoItem item = (ToDoItem) extra;
				HashMap<String, Object> record = (HashMap<String, Object>) response.get("todo");
				boolean mine = masterToDos.containsKey(item.id) || !masterToDosOther.containsKey(item.id);
				masterToDos.remove(item.id);
				readToDo(record, item);
				if (type == 163) {
					data.put("id", item.id);
					data.put("position", "" + item.position);
					data.put("creation_date", "" + item.lastActiveAt);
					addToPending(item);
				} else if (!mine) {
					masterToDosOther.put(item.id, item);
				} else if (type == 164) {
					removeFromPending(item);
					addToCompleted(item);
				} else {
					completedToDos.remove(item);
					addToPending(item);
				}
				break;
			}
			case 452: {
				shareUser.clear();
				if (response.get("shared_users") instanceof ArrayList) {
					for (Object record : (ArrayList<?>) response.get("shared_users")) {
						if (!(record instanceof HashMap))
							continue;
						HashMap<String, Object> user = (HashMap<String, Object>) record;
						String name = text(user, "full_name").isEmpty() ? text(user, "name") : text(user, "full_name");
						shareUser.add(new EngageUser(text(user, "id"), name));
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/** A to-do of a reply, into item (a new ToDoItem when null). Times are seconds or milliseconds. */
	private static ToDoItem readToDo(HashMap<String, Object> record, ToDoItem item) {
		int priority = (int) number(record, "priority", item != null ? item.priority.priority : 0);
		int position = (int) number(record, "position", item != null ? item.position : 0);
		long changed = millis(number(record, "updated_at", number(record, "created_at", 0)));
		boolean completed = "true".equalsIgnoreCase(text(record, "is_completed")) || "Y".equalsIgnoreCase(text(record, "is_completed"));
		if (item == null)
			item = new ToDoItem(text(record, "id"), text(record, "description"), priority, position, changed, completed);
		else {
			item.id = text(record, "id");
			item.title = text(record, "description");
			if (item.priority.priority != priority)
				item.priority = new ToDoItem.Priority(priority);
			item.position = position;
			item.lastActiveAt = changed;
			item.isCompleted = completed;
		}
		item.dueDate = millis(number(record, "due_date", 0));
		item.dueDateReadable = text(record, "due_date_readable");
		item.duedateColor = text(record, "due_date_color");
		item.category = text(record, "category");
		item.status = text(record, "status");
		item.activityStatus = text(record, "activity_status");
		item.clickType = text(record, "click_type");
		item.isClickable = "true".equalsIgnoreCase(text(record, "is_clickable"));
		item.isRestrict = "true".equalsIgnoreCase(text(record, "is_restrict"));
		item.underProcessing = false;
		return item;
	}

	private static ToDoItem.Priority readSection(HashMap<String, Object> record) {
		ToDoItem.Priority section = new ToDoItem.Priority((int) number(record, "id", 0));
		section.name = text(record, "priority_name");
		section.color = text(record, "color");
		section.shareType = text(record, "share_with").isEmpty() ? "0" : text(record, "share_with");
		section.is_restrict = "true".equalsIgnoreCase(text(record, "is_restrict"));
		for (String id : text(record, "share_users").split(",")) {
			if (id.trim().isEmpty())
				continue;
			EngageUser user = MAColleaguesCache.getColleague(id.trim());
			section.shareUsersList.add(user != null ? user : new EngageUser(id.trim(), ""));
		}
		return section;
	}

	private static long number(HashMap<String, Object> map, String key, long fallback) {
		try {
			return map.get(key) != null ? (long) Double.parseDouble("" + map.get(key)) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** Epoch seconds as milliseconds; milliseconds stay. */
	private static long millis(long time) {
		return time > 0 && time < 100000000000L ? time * 1000 : time;
	}

	/** Forgets every to-do, section and sharing user, e.g. when the user signs out. */
	public static void clear() {
		for (java.util.Map<?, ?> map : new java.util.Map<?, ?>[]{masterToDos, masterToDosOther, toDoPriorityMaster, toDoPriorityMasterOther})
			map.clear();
		for (ArrayList<?> list : new ArrayList<?>[]{pendingToDos, completedToDos, pendingToDosOther, completedToDosOther, pendingToDosItemsList, toDoPriorityOther, shareUser})
			list.clear();
		selectedUserId = "";
		isConfigurationReqCompeleted = isPendingFetched = isCompletedFetched = isShareUserReqSend = false;
	}

	/** The sections a to-do may be moved to (restricted ones left out). */
	public static ArrayList<ToDoItem.Priority> getTodoPriorityForChangesPriority() {
		ArrayList<ToDoItem.Priority> list = new ArrayList<>();
		for (ToDoItem.Priority priority : (selectedUserId.isEmpty() ? toDoPriorityMaster : toDoPriorityMasterOther).values()) {
			if (!priority.is_restrict)
				list.add(priority);
		}
		return list;
	}
}
