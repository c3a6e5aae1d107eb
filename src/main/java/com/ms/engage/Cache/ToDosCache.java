package com.ms.engage.Cache;

import com.ms.engage.ui.ToDoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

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
		ArrayList<Integer> order = new ArrayList<>(toDoPriorityMaster.keySet());
		ArrayList<ToDoItem> items = new ArrayList<>();
		for (ToDoModel model : pendingToDos) {
			if (model instanceof ToDoItem)
				items.add((ToDoItem) model);
		}
		Collections.sort(items, (a, b) -> a.priority.priority != b.priority.priority
				? Integer.compare(rank(order, a.priority.priority), rank(order, b.priority.priority))
				: Integer.compare(a.position, b.position));
		pendingToDosItemsList.clear();
		pendingToDosItemsList.addAll(items);
		pendingToDos.clear();
		for (int i = 0; i < items.size(); i++) {
			int priority = items.get(i).priority.priority;
			if (i == 0 || items.get(i - 1).priority.priority != priority)
				pendingToDos.add(getSection(priority));
			pendingToDos.add(items.get(i));
		}
	}

	private static int rank(ArrayList<Integer> order, int priority) {
		int index = order.indexOf(priority);
		return index != -1 ? index : order.size() + priority;
	}

	private static ToDoItem.Priority getSection(int priority) {
		ToDoItem.Priority section = toDoPriorityMaster.get(priority);
		return section != null ? section : new ToDoItem.Priority(priority);
	}

	/** Drops the header rows of sections left without to-dos. */
	public static void cleanUpPriority() {
		for (int i = pendingToDos.size() - 1; i >= 0; i--) {
			if (pendingToDos.get(i) instanceof ToDoItem.Priority
					&& (i == pendingToDos.size() - 1 || pendingToDos.get(i + 1) instanceof ToDoItem.Priority))
				pendingToDos.remove(i);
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
