package com.ms.engage.ui;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Reviewer;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/**
 * Screen for adding a task, or for showing and editing an existing one. Which path runs is decided
 * in callOnCreate.
 */
public  class AdvancedTaskDetails extends EngageBaseActivity{
	
	/**
	 * Same value as View.GONE.
	 */
	private static final int GONE = 8;
	private static final String FLAG_ONE = "1";
	private String headerTitle;
	private boolean refreshRequired;
	private WeakReference<AdvancedTaskDetails> selfRef;
	private boolean canEdit;
	private String attachmentId;

	/**
	 * Task shown for editing, null when a new one is created.
	 */
	private AdvancedTask task, editedTask;

	private Vector responsibleUsers, assigneeUsers;

	private boolean isCompleted;

	private String projectId;

	private String feedId, feedTitle;
	
	private String assigneeIds;
	private String assignedNames;
	private String originalDescription;
	private String assigneeNamesSnapshot;
	public static boolean isChanged;
	private File attachmentFile;
	private String priorityValue;
	private String lastUploadPath;
	private String savedTaskType;
	private ArrayList allColleagueIds;
	private Dialog attachmentDialog;
	
	private Dialog pendingDialog;
	
	private Dialog actionDialog;

	private MAUploadModel uploadModel;

	private boolean canEditProject;

	private int currentPosition;

	private View responsibleLayout;
	private ViewGroup reviewerLayout;
	private ViewGroup projectLayout;
	private ViewGroup milestoneContainer;

	private NestedScrollView scrollView;

	private final ArrayList<CustomGalleryItem> attachments;
	
	private final ArrayList<CustomGalleryItem> pendingAttachments;

	private final SlideDateTimeListener dateTimeListener;
	private final TextWatcher textWatcher;

	/**
	 * Validates the form. A new task is sent and the screen closes; an existing task is queued as
	 * an edit. Each failed check shows a toast and returns without sending anything.
	 */
	private void saveTask2() {
		Log.d("AdvancedTaskDetails", "saveTask()");
		// A new task must have a project when the user is a guest or personal tasks are disabled.
		// A null, empty or "-1" project id counts as none.
		if(task == null && (Engage.isGuestUser || !ConfigurationCache.isPersonalTaskAllowed))
		{
			if(projectId == null || projectId.equals("-1") || projectId.isEmpty())
			{
				MAToast.makeText(selfRef.get(), "Please select a "+ConfigurationCache.ProjectPluralName, Toast.LENGTH_LONG);
				return;
			}
		}


		// "-1" means no project and is sent as an empty string.
		if(projectId == null || projectId.equals("-1"))
			projectId = "";

		EditText titleText = findViewById(R.id.mt_task_title);
		String taskTitle = titleText.getText().toString();

		// An empty title stops the save with a toast, and nothing is sent.
		if(taskTitle.length()>0)
			taskTitle = Utility.encodeChars(taskTitle);
		else
		{
			MAToast.makeText(selfRef.get(), getString(R.string.project_name_validity)+ " " + TaskCache.taskNameSingular + " "+getString(R.string.str_name), Toast.LENGTH_SHORT);
			return;
		}

		String taskDueType;
		String date = ""; //epoch time value for server
		String dueDate;

		TextView dueDateTV = findViewById(R.id.mt_task_due_name);
		String selectedDueDateStr = dueDateTV.getText().toString();
		// Choosing the localized "not specified" label sends no due date; date stays "".
		if (selectedDueDateStr.equalsIgnoreCase(getString(R.string.not_specified))) {
			taskDueType = "unspecified";
		} else {

			Calendar calendar = Calendar.getInstance();
			// Today's date as M-D-YYYY. Calendar.MONTH is zero-based, so January becomes 1.
			dueDate = (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + "-" + calendar.get(Calendar.YEAR);
			Log.d("AdvancedTaskDetails", "isTaskOverdue "+isCompleted);
			// A task that is not overdue may not be given a due date earlier than today.
			if(!isCompleted)
				if(TimeUtility.dateDifference(TimeUtility.convertDateToEpochTime(dueDate), TimeUtility.convertDateToEpochTime(selectedDueDateStr)) < 0) // Past date will be -ve to current date
				{
					MAToast.makeText(selfRef.get(), getString(R.string.date_error), Toast.LENGTH_SHORT);
					return;
				}

			if(task != null && isCompleted) // an overdue task keeps its due date; a changed one must not lie in the past
			{
				// task.date is in epoch seconds; appending "000" turns it into milliseconds, so
				// "1700000000" becomes 1700000000000. The save is rejected only if the chosen day
				// differs from the stored day and is also before today.
				if(TimeUtility.dateDiffInDays(TimeUtility.convertDateToEpochTime(selectedDueDateStr), Long.parseLong(task.date+"000")) != 0
						&& TimeUtility.dateDifference(TimeUtility.convertDateToEpochTime(dueDate), TimeUtility.convertDateToEpochTime(selectedDueDateStr)) < 0)
				{
					MAToast.makeText(selfRef.get(), getString(R.string.date_error), Toast.LENGTH_SHORT);
					return;
				}
			}

			taskDueType = "ondate";
			// The server receives epoch seconds, so the milliseconds are divided by 1000.
			date = String.valueOf(TimeUtility.convertDateToEpochTime(selectedDueDateStr)/1000);

		}

		/* Logic for visibility */
		String visibilityType = ((TextView)findViewById(R.id.mt_task_visibilty)).getText().toString();
		EditText notesET = findViewById(R.id.mt_task_notes);
		String notes = notesET.getText().toString();

		if(notes.length() >= 0)
			notes = Utility.encodeChars(notes);

		ArrayList<String> assigneeIdList = new ArrayList<>();
		if(responsibleUsers != null && responsibleUsers.size()>0 && MAColleaguesCache.everyone!=null)
		{
			Enumeration element = responsibleUsers.elements();
			while (element.hasMoreElements())
			{
				String usrId = ((EngageUser)element.nextElement()).id;
				// Entries with id "-1" are skipped. No ids are collected at all while
				// MAColleaguesCache.everyone is null.
				if (!usrId.equals("-1"))
					assigneeIdList.add(usrId);
			}
		}

		String responibleIds = UiUtility.encodeData(assigneeIdList);

		String bestcaseText = ((TextView)findViewById(R.id.task_bestcase_value)).getText().toString();
		TextView basetimetxt = findViewById(R.id.task_bestcase_unit_txt);
		String bestCaseBT = basetimetxt.getText().toString();
		// A blank unit label defaults to minutes. Any label that is neither minutes nor hours is
		// treated as days. The result is re-read through Utility.getStringByLocal.
		if (bestCaseBT.trim().length() == 0)
		{
			bestCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_minutes_txt);
		}
		else if (bestCaseBT.trim().equalsIgnoreCase(getString(R.string.task_minutes_txt)))
		{
			bestCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_minutes_txt);
		}
		else if(bestCaseBT.trim().equalsIgnoreCase(getString(R.string.task_hours_txt)))
		{
			bestCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_hours_txt);
		}
		else
			bestCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_days_txt);

		String worstcaseText = ((TextView)findViewById(R.id.task_worstcase_value)).getText().toString();
		basetimetxt = findViewById(R.id.task_worstcase_unit_txt);
		String worstCaseBT = basetimetxt.getText().toString();
		if (worstCaseBT.trim().length() == 0)
		{
			worstCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_minutes_txt);
		}
		else if (worstCaseBT.trim().equalsIgnoreCase(getString(R.string.task_minutes_txt)))
		{
			worstCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_minutes_txt);
		}
		else if(worstCaseBT.trim().equalsIgnoreCase(getString(R.string.task_hours_txt)))
		{
			worstCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_hours_txt);
		}
		else
			worstCaseBT = Utility.getStringByLocal(selfRef.get(), R.string.task_days_txt);

		String milestoneId = "";

		// The selected milestone id is stored in the view tag. A tag of "-1" is sent as "".
		if(milestoneContainer.findViewById(R.id.mt_task_milestone_name).getTag()!=null)
		{
			milestoneId = (String) milestoneContainer.findViewById(R.id.mt_task_milestone_name).getTag();
		}

		String taskFeedId = "";
		if(feedId != null && feedId.length()!=0)
		{
			taskFeedId = feedId;
		}

		String visibility = "Private";
		// Visibility is public when a project is chosen or the label reads "EveryOne in Network",
		// otherwise private. It is lowercased when sent.
		if((projectId != null && projectId.length()!=0 && !projectId.equals("-1")) || visibilityType.equalsIgnoreCase("EveryOne in Network"))
		{
			visibility = "Public";
		}

		if(task == null)
		{
			updateTaskFields(taskTitle, notes, bestcaseText, bestCaseBT, worstcaseText, worstCaseBT,
					responibleIds, taskDueType.toLowerCase(), date, savedTaskType, visibility.toLowerCase(), assigneeUsers, projectId, taskFeedId, priorityValue, milestoneId.equals("-1") ? "" : milestoneId);

			// With attachments, the upload queue sends the create request instead of
			// RequestUtility.
			if(attachments.size()>0 || pendingAttachments.size() > 0)
			{
				MAUploadModel model = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
				if(model != null)
					model.isSendClicked = true;

				MAUploadModelQManager.getInstance().sendRequestForTask(editedTask);
			}
			else
				RequestUtility.sendCreateTaskRequest(editedTask,selfRef.get(), "[]", getSelectedHashTagsString());
			
			isChanged = true;
			isActivityPerformed = true;
			refreshRequired = false;
			Intent returnIntent = new Intent();
			returnIntent.putExtra("refreshRequired", refreshRequired);
			// Opened from the custom landing screen, the result is RESULT_CANCELED even though the
			// task was sent.
			setResult(!fromCustomLanding?RESULT_OK:RESULT_CANCELED,returnIntent);
			finish();
		}
		else // Edit Scenario
		{
			ArrayList<String> assigneeList = new ArrayList<>();
			if(assigneeUsers != null && assigneeUsers.size()>0 && MAColleaguesCache.everyone!=null)
			{
				Enumeration element = assigneeUsers.elements();
				while (element.hasMoreElements())
				{
					assigneeList.add(((EngageUser)element.nextElement()).id);
				}
			}

			String assigneeIds2 = UiUtility.encodeData(assigneeList);

			// Compares against the snapshots taken in populateTaskData. A change in either names
			// or ids marks the result as needing a refresh.
			refreshRequired = !assignedNames.equals(assigneeNamesSnapshot) || !assigneeIds.equalsIgnoreCase(originalDescription);

			String url = Constants.JSON_EDIT_TASK_URL + ((MModel) task).id + ".json";
			// An edit goes out as a PUT to the edit URL for this task id. The params array is
			// positional: the transaction id comes first and "[]" last.
			Transaction transaction = new Transaction(1, "PUT", url, Utility.getCookie(), 104,new String[1], Cache.responseHandler, selfRef.get(),null);

			String key = transaction.id+"";
			String[] params = {key,taskTitle,notes,bestcaseText,bestCaseBT, worstcaseText,worstCaseBT,responibleIds,taskDueType.toLowerCase(),date,savedTaskType,visibility.toLowerCase(), assigneeIds2, projectId, taskFeedId, priorityValue, milestoneId.equals("-1") ? "" : milestoneId,"[]"};

			transaction.requestParam = params;
			TransactionQManager.getInstance().addRoRToQueue(transaction);
			// Unlike the create path, the edit path leaves the activity open behind a progress
			// dialog.
			ProgressDialogHandler.show(selfRef.get(), getString(R.string.processing_str),true,false,FLAG_ONE);
		}
	}

	/**
	 * Only title and notes are watched. Nothing is attached when textWatcher is null.
	 */
	private void attachTextWatchers() {
		if(textWatcher != null)
		{
			final EditText titleView = findViewById(R.id.mt_task_title);
			final EditText notesView = findViewById(R.id.mt_task_notes);
			titleView.addTextChangedListener(textWatcher);
			notesView.addTextChangedListener(textWatcher);
		}
	}

	private void scrollToBottom() {

		// Posted so the scroll runs after pending layout, when the bottom position is final.
		scrollView.post(new Runnable() {
			@Override
			public void run() {

				scrollView.smoothScrollTo(0, scrollView.getBottom());
			}
		});

	}

	/**
	 * The assigner can always manage the task. Anyone else needs domain admin, team admin on the
	 * project, or canEditProject. task must not be null.
	 */
	private boolean canManageTask(AdvancedTask task) {

		if(task.assignerId != null && task.assignerId.equals(Engage.felixId))
			return true;

		MConversation projectModal = null;
		if(projectId != null && !projectId.equals("-1"))
			projectModal = MATeamsCache.getInstance().getProject(projectId);

		if(!Utility.isDomainAdmin(selfRef.get()) && (projectModal == null || !projectModal.isTeamAdmin))
		{
			if(canEditProject)
				return true;
			return false;
		}
		return true;
	}

	private void dismissActiveDialog() {
		
		if(pendingDialog != null && pendingDialog.isShowing())
		{
			pendingDialog.dismiss();
		}
	}

	/**
	 * Returns false for a null task. An "Accepted" status blocks editing for everyone, the
	 * assigner included, because it is checked first.
	 */
	private boolean canEditTask(AdvancedTask task) {
		 
		if(task != null)
		{
			if(task.status != null && task.status.equalsIgnoreCase("Accepted"))
				return false;
			
			if(task.assignerId != null && task.assignerId.equals(Engage.felixId))
				return true;
			
			if(task.assigneeId != null && task.assigneeId.equals(Engage.felixId))
				return true;
			
			Vector reviewerList = task.reviewerList;
			if(reviewerList != null)
			{
				for (int i = 0;i<reviewerList.size();i++)
				{
					if(((Reviewer)reviewerList.elementAt(i)).userId.equals(Engage.felixId))
						return true;
				}
			}
			
			if(task.isProject)
			{
				// A project task with no assignee (null, empty, or the text "null") is editable by
				// anyone.
				if(task.assigneeId == null || task.assigneeId.length() == 0 || task.assigneeId.equals("null"))
					return true;
			}
			
			MConversation projectModal = null;
			if(projectId != null && !projectId.equals("-1"))
				projectModal = MATeamsCache.getInstance().getProject(projectId);
			
			if(Utility.isDomainAdmin(selfRef.get()) || (projectModal != null && projectModal.isTeamAdmin))
				return true;
		}
		
		return false;
	}

	/**
	 * Uses the cached task's current bucket when the task is in TaskCache.master, and oldBucket
	 * otherwise.
	 */
	private void sendTaskAction(String actionName, String taskId, String action_data, String oldBucket) {
		ProgressDialogHandler.show(selfRef.get(), getString(R.string.processing_str), true, false, FLAG_ONE);
		RequestUtility.sendTaskActions(actionName,taskId,action_data,TaskCache.master.get(taskId)!=null?TaskCache.master.get(taskId).bucket:oldBucket,selfRef.get());
		if(actionDialog != null)
			actionDialog.dismiss();
	}

	private void copyTaskLink() {

		if(Utility.copytext(task.mLink,selfRef.get()))
		{
			Message msg = mHandler.obtainMessage(-1,0,0, getString(R.string.copy_to_clipboard));
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Requires task to be set. Fills the form and stores the name and id snapshots that saveTask2
	 * compares against.
	 */
	private void populateTaskData() {
		Log.d("AdvancedTaskDetails", "setData() - start");
		setTaskTitle(task.title);

		setTaskNotes(task.notes);

		setTaskType2();
		setTaskPriority2();
		setTaskVisibility2();
		setTaskDueDate();
		setTaskBestCase2();
		setTaskWorstCase2();
		updateMileStoneView();

		if(task.isProject){
			assigneeNamesSnapshot = createResponsibleList2(getTaskAssigneeList());
			assignedNames = assigneeNamesSnapshot;
			projectId = task.projectId;
			// Only project tasks take projectId from the task and load the project section.
			loadProjectSection(projectId);
		}else{
			assigneeNamesSnapshot = createResponsibleList2(getTaskAssigneeList());
			assignedNames = assigneeNamesSnapshot;
		}
		
		assigneeIds = createReviewerList2(task.reviewerList!=null?getReviewerList():new Vector<>());
		originalDescription = assigneeIds;
		Log.d("AdvancedTaskDetails", "setData() - end");
	}

	/**
	 * For a task in the Completed_Tasks bucket, only the notes are made editable.
	 */
	private void setupTaskView(AdvancedTask task)
	{
		Log.d("AdvancedTaskDetails", "createAddEditTaskView() - begin");

		initLayoutViews();

		if(task == null)
		{
			enableFields2();
			assignedNames = createResponsibleList2(getTaskAssigneeList());
			assigneeIds = createReviewerList2(getColleagueUsers(allColleagueIds));
			enableFormFields();
			setPriorityView();
			// code for adding attachment items
			setupAttachmentViews();
		}
		else
		{
			this.task = task;
			if(task.bucket.equalsIgnoreCase("Completed_Tasks"))
			{
				enableEditTaskNotes2();
			}
			else
			{
				enableFields2();
				assignedNames = createResponsibleList2(getTaskAssigneeList());
				assigneeIds = createReviewerList2(getColleagueUsers(allColleagueIds));
				enableFormFields();
				// Visibility can be changed only on tasks without a project.
				setTaskVisibilityEnabled(!this.task.isProject);
			}
		}
		Log.d("AdvancedTaskDetails", "createAddEditTaskView() - end");
	}

	/**
	 * Shows the first entry of taskPriorityList that has a non-null value. Which entry that is
	 * depends on the map's iteration order. The value holds a label at [0] and a colour at [1];
	 * Color.parseColor throws IllegalArgumentException if the colour is not parsable.
	 */
	private void setPriorityView() {
		TextView priorityText = findViewById(R.id.mt_task_priority_name);
		ImageView priorityImg = findViewById(R.id.mt_task_priority_icon);
		for (Map.Entry<String, String[]> elements: TaskCache.taskPriorityList.entrySet()) {
			if(elements.getValue()!=null)
			{
				priorityText.setText(elements.getValue()[0]);
				priorityImg.setBackgroundColor(Color.parseColor(elements.getValue()[1]));
				break;
			}
		}
	}

	/**
	 * Three paths. When canEdit is set, a new task is started with the feed title. With no saved
	 * state, a blank new task is started. Otherwise the saved task id is restored and the task
	 * shown read-only.
	 */
	private void callOnCreate(Bundle savedInstanceState) {
		// Resets the shared attachment counter for this screen.
		Cache.SELECTED_ATTACHMENT_COUNT = 0;
		((TextView)findViewById(R.id.task_project_lbl)).setText(String.format(getResources().getString(R.string.str_in_project), ConfigurationCache.ProjectSingularName));

		if(ConfigurationCache.isPersonalTaskAllowed) {
			findViewById(R.id.project_mandatory).setVisibility(GONE);
		}else{
			findViewById(R.id.project_mandatory).setVisibility(View.VISIBLE);
		}

		if(!canEdit) {
			if (savedInstanceState == null) {
				headerTitle = getString(R.string.add)+" "+TaskCache.taskNameSingular;
				setTaskTitle("");
				setTaskNotes("");
				setupTaskView(null);
				initImageLoader();
				createNewTask();
				findViewById(R.id.bottomNavigation).setVisibility(GONE);

			} else {
				final String id = savedInstanceState.getString("task_id");
				findViewById(R.id.bottom_navigation).setVisibility(GONE);

				if (id != null) {
					// The task is looked up in TaskCache.master first, then in the search list. If
					// it is in neither, the screen closes with RESULT_CANCELED.
					task = TaskCache.master.get(id);
					if(task == null){
						task = (AdvancedTask) TaskCache.searchTaskList.getElement(id);
						if(task == null)
						{
							isActivityPerformed = true;
							setResult(RESULT_CANCELED);
							finish();
							return;
						}	
					}
					
					if(task.taskIdentifier != null && !task.taskIdentifier.isEmpty())
						headerTitle = TaskCache.taskNameSingular + " " + "ID: " + task.taskIdentifier;
					else
						headerTitle = TaskCache.taskNameSingular+ " " +getString(R.string.feed_details_title);
					// Despite its name, isCompleted holds the overdue flag. saveTask2 uses it to
					// let an overdue task keep its past due date.
					isCompleted = TaskCache.isTaskOverdue(task);
					initLayoutViews();
					populateTaskData();
					createReadonlyView2();
					findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
					KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
				} else {
					headerTitle = (projectId != null && projectId.trim().length() > 0 ? "" : "")+getString(R.string.add)+" "+TaskCache.taskNameSingular;
					setTaskTitle("");
					setTaskNotes("");
					setupTaskView(null);
					initImageLoader();
					createNewTask();
				}
			}
		}
		else
		{
			findViewById(R.id.bottom_navigation).setVisibility(GONE);
			setTaskTitle(feedTitle);
			setTaskNotes("");
			headerTitle = getString(R.string.add)+" "+TaskCache.taskNameSingular;
			setupTaskView(null);
			initImageLoader();
			createNewTask();
		}
		updateHeaderBar(headerTitle);
	}

	private void enableFormFields() {
		findViewById(R.id.mt_task_title).setEnabled(true);
		findViewById(R.id.mt_task_title).setFocusable(true);
		findViewById(R.id.mt_task_title).setFocusableInTouchMode(true);
		findViewById(R.id.task_type_view).setFocusable(true);
		findViewById(R.id.task_type_view).setBackgroundResource(R.drawable.custom_selector);
		findViewById(R.id.task_priority_view).setFocusable(true);
		findViewById(R.id.task_priority_view).setBackgroundResource(R.drawable.custom_selector);
		findViewById(R.id.task_due_layout).setFocusable(true);
		findViewById(R.id.task_due_layout).setBackgroundResource(R.drawable.custom_selector);
		findViewById(R.id.mt_task_notes).setEnabled(true);
		findViewById(R.id.mt_task_notes).setFocusable(true);
		findViewById(R.id.mt_task_notes).setFocusableInTouchMode(true);
		findViewById(R.id.task_bestcase_layout).setFocusable(true);
		findViewById(R.id.task_bestcase_layout).setBackgroundResource(R.drawable.custom_selector);
		findViewById(R.id.task_worstcase_layout).setFocusable(true);
		findViewById(R.id.task_worstcase_layout).setBackgroundResource(R.drawable.custom_selector);
		responsibleLayout.setFocusable(true);
		responsibleLayout.setBackgroundResource(R.drawable.custom_selector);
		projectLayout.setFocusable(true);
		projectLayout.setBackgroundResource(R.drawable.custom_selector);
		reviewerLayout.setFocusable(true);
		reviewerLayout.setBackgroundResource(R.drawable.custom_selector);
		// Milestones are refreshed only when a project id is present.
		if(projectId != null && projectId.trim().length() > 0)
		{
			updateMileStoneView();
		}
	}
}
