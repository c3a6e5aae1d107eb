package com.ms.engage.Cache;

import com.ms.engage.model.HashtagModel;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A task with its assignment, estimate, schedule, reviewers and the actions the server allows
 * the user next ("Start", "Accept", "Finish"...). date is in epoch seconds; estimates of -1 are
 * unset.
 */
public class AdvancedTask extends Task {

	public String taskIdentifier;
	public String title;
	public String notes;
	public String type;
	public String status;
	/** The list the task is in, e.g. "Completed_Tasks". */
	public String bucket = "";
	public String mLink;
	public String feedId;
	public boolean isPrivate;
	public String projectId;
	public String projectName;
	public String mileStoneID;
	public String mileStoneName;
	public String assignerId;
	public String assigneeId;
	public String assigneeName;
	public String date;
	public String taskDue;
	public String taskVisibility;
	public String priorityID;
	public int priority;
	/** The user's own ordering priority of the task. */
	public int personalPriority;
	public int bestCase = -1;
	public String bestCaseUnit;
	public int worstCase = -1;
	public String worstCaseUnit;
	public Vector<Reviewer> reviewerList = new Vector<>();
	public ArrayList<String> actions = new ArrayList<>();
	public ArrayList<Attachment> attachments = new ArrayList<>();
	public ArrayList<HashtagModel> hashTags = new ArrayList<>();

	public AdvancedTask(String id, boolean isPrivate, boolean isProject, int priority, String title, String notes,
						String projectId, String assigneeId, String date, String assignerId, String bucket) {
		this.id = id;
		this.isPrivate = isPrivate;
		this.isProject = isProject;
		this.priority = priority;
		this.title = title;
		this.notes = notes;
		this.projectId = projectId;
		this.assigneeId = assigneeId;
		this.date = date;
		this.assignerId = assignerId;
		this.bucket = bucket;
	}
}
