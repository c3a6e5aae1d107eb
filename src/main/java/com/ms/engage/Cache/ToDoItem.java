package com.ms.engage.Cache;

import com.ms.engage.ui.ToDoModel;

import java.util.ArrayList;

import ms.imfusion.model.MModel;

/**
 * A to-do of the user: its text, priority group, place in that group and due date (epoch
 * milliseconds, 0 for none). lastActiveAt holds the time of its last change.
 */
public class ToDoItem extends MModel implements ToDoModel {

	/**
	 * A priority group of to-dos: its label and colour and who else may see its to-dos.
	 * shareType "0" only the user, "1" the manager, "2" and "3" the users in shareUsersList.
	 */
	public static class Priority implements ToDoModel {
		public int priority;
		public String name;
		public String color;
		public String shareType = "";
		public boolean is_restrict;
		public ArrayList<EngageUser> shareUsersList = new ArrayList<>();

		public Priority(int priority) {
			this.priority = priority;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Priority && priority == ((Priority) o).priority;
		}

		@Override
		public int hashCode() {
			return priority;
		}
	}

	public String title;
	public Priority priority;
	public int position;
	public boolean isCompleted;
	public long dueDate;
	public String dueDateReadable;
	public String duedateColor;
	public String category;
	public String status;
	public String activityStatus;
	/** What opening the to-do leads to ("Feed", "Course"...); empty for none. */
	public String clickType = "";
	public boolean isClickable;
	public boolean isRestrict;
	public boolean underProcessing;

	public ToDoItem(String id, String title, int priority, int position, long lastActiveAt, boolean isCompleted) {
		this.id = id;
		this.title = title;
		this.priority = new Priority(priority);
		this.position = position;
		this.lastActiveAt = lastActiveAt;
		this.isCompleted = isCompleted;
	}

	public long getTimeOfLastActivity() {
		return lastActiveAt;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ToDoItem && id != null && id.equals(((ToDoItem) o).id);
	}

	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}
}
