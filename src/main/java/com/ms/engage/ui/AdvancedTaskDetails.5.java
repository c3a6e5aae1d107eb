package com.ms.engage.ui;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.widget.MAToast;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class AdvancedTaskDetails extends EngageBaseActivity{

	private MAUploadModel uploadModel;

	private View responsibleLayout;

	private ViewGroup reviewerLayout;

	private ViewGroup projectLayout;

	private ViewGroup milestoneContainer;

    private static final String FLAG_ONE = "1";
    private static final int GONE = 8;

	private WeakReference<AdvancedTaskDetails> selfReference;

	private AdvancedTask editedTask;

	private AdvancedTask task;

	private boolean	isEditMode	= false;

	private String			attachmentPath;

	private Vector				assigneeUsers;

	private ArrayList<String>	allColleagueIds;
	
	private ArrayList<String>	colleagueIds;

	private Vector				responsibleUsers;

	private String projectId;

	private HashTagChooserFragment hashTagFragment;

	private boolean attachmentsPending;

	private String attachmentSize;

	private String lastUploadPath;

    private final SlideDateTimeListener dateTimeListener;

    private final TextWatcher textWatcher;

	/**
	 * The button always opens the milestone picker. The whole row does so only while editing or
	 * creating.
	 */
	private void setupMilestoneListeners(boolean projectTask) {


		milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setOnClickListener(new View.OnClickListener() { // For milestone click
			public void onClick(View v) {
				isActivityPerformed = true;
				// The shared temporary milestone list is cleared before each picker opens, so an
				// earlier selection is not carried over.
				Cache.tempTaskMileStoneList.clear();
				
				if(projectTask) {
					openProjectMileStoneList();
				}
				else {
					openPersonalMileStoneList();
				}
			}
		});

		milestoneContainer.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(isEditMode || (task == null))
				{
					isActivityPerformed = true;
					Cache.tempTaskMileStoneList.clear();

						if(projectTask)
						{
							openProjectMileStoneList();
						}
						else
						{
							openPersonalMileStoneList();
						}
					
				}
			}
		});
	}

	/**
	 * Adds one picked item. The first item creates the upload model keyed by lastUploadPath and
	 * queues it. Later items are appended to that same model, so all of a task's files share one
	 * upload.
	 */
	private void addAttachment(CustomGalleryItem pGalaryItem) {



		if(uploadModel == null)
		{
			uploadModel = new MAUploadModel(editedTask,pGalaryItem,lastUploadPath,"Task","");
			MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);

			Attachment tempAC = pGalaryItem.attachmemt;

			// Matching is by attachment id. An existing entry is merged in place rather than added
			// again, so picking the same item twice never duplicates it.
			boolean isFound = false;
			for(Attachment temp : editedTask.attachments)
			{
				if(temp.id.equals(tempAC.id))
				{
					temp.merge(tempAC);
					isFound= true;
					break;
				}
			}
			if(!isFound)
			{
				editedTask.attachments.add(tempAC);
			}
		}
		else
		{	
			uploadModel.updateModelAttachmentList(pGalaryItem);

			// Only a model still at status 0 is handed to the queue manager for processing; a
			// model in any other state just gets the new item appended.
			if(uploadModel.status == 0)
			{
				MAUploadModelQManager.getInstance().processPickedModel(uploadModel);
			}

			Attachment tempAC = pGalaryItem.attachmemt;

			boolean isFound = false;
			for(Attachment temp : editedTask.attachments)
			{
				if(temp.id.equals(tempAC.id))
				{
					temp.merge(tempAC);
					isFound= true;
					break;
				}
			}
			if(!isFound)
			{
				editedTask.attachments.add(tempAC);
			}

		}
	}
	/**
	 * The button always opens the project list. The row does so only while editing or creating.
	 */
	private void setupProjectListeners() {

		projectLayout.findViewById(R.id.mt_task_project_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isActivityPerformed = true;
				openProjectList2();
			}
		});

		projectLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(isEditMode || (task == null))
				{
					isActivityPerformed = true;
					openProjectList2();
					
				}
			}
		});
	}
	
	/**
	 * Adds a batch of picked items. A null or empty collection does nothing, and the upload model
	 * stays null.
	 */
	private void addAttachments(Collection<? extends CustomGalleryItem> pGalaryItem) {


		if(pGalaryItem != null && pGalaryItem.size() > 0 )
		{
			if(uploadModel == null)
			{
				uploadModel = new MAUploadModel(editedTask,pGalaryItem,lastUploadPath,"Task","");
				MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);

				// The first batch replaces the task's attachment list, so it ends up matching
				// exactly what this model uploads.
				editedTask.attachments.clear();
				for (CustomGalleryItem customGalleryItem : pGalaryItem) {

					Attachment temp = customGalleryItem.attachmemt;

					// Status 2 is mapped to -1 before the attachment joins the task; every other
					// status is kept.
					if(temp.status == 2)
					{
						temp.status = -1;
					}
					else {
						temp.status = temp.status;
					}
					editedTask.attachments.add(temp);
				}
					
			}
			else
			{
				uploadModel.updateModelAttachmentList(pGalaryItem);

				if(uploadModel.status == 0)
				{
					MAUploadModelQManager.getInstance().processPickedModel(uploadModel);
				}


				if(editedTask.attachments != null && editedTask.attachments.size() > 0)
				{
					// Matching is against a copy taken before this batch, so only attachments
					// already on the task are skipped, compared by url rather than id.
					ArrayList tempList = new ArrayList<>();
					tempList.addAll(editedTask.attachments);

					for (CustomGalleryItem customGalleryItem : pGalaryItem) {
						boolean isFound = false;

						for(int index = 0; index < tempList.size(); index ++)
						{
							Attachment tempAC = (Attachment) tempList.get(index);
							if(tempAC.url.equals(customGalleryItem.attachmemt.url))
							{
								isFound= true;
								break;
							}
						}

						if(!isFound)
						{
							Attachment temp = customGalleryItem.attachmemt;

							if(temp.status == 2)
							{
								temp.status = -1;
							}
							else {
								temp.status = temp.status;
							}
							editedTask.attachments.add(temp);
						}
					}
					tempList.clear();
				}
				else
				{
					// With no prior attachments the batch is copied as is, and status 2 is not
					// remapped on this path.
					if(editedTask != null && editedTask.attachments != null)
					{
						editedTask.attachments.clear();
					}

					for (CustomGalleryItem customGalleryItem : pGalaryItem) {
						Attachment temp = customGalleryItem.attachmemt;

						temp.status = temp.status;
						editedTask.attachments.add(temp);
					}
				}
			}
		}
	}

	/**
	 * An empty string (not null) means "use the first task project". Null is stored unchanged.
	 * "-1" marks a personal task with no project.
	 */
	private void loadProjectSection(String pProId)
	{
		if(pProId != null && pProId.length() == 0)
		{
			Vector allProjects = MATeamsCache.getInstance().getAllTaskProjects();
			
			if(allProjects != null && allProjects.size() > 0)
			{
				projectId = ((Project)allProjects.get(0)).id;
			}
		}
		else
		{
			projectId = pProId;
		}
	
		// A project found in the cache fixes the visibility to the project setting and disables
		// the visibility choice.
		Project project = (Project)MATeamsCache.getInstance().getProject(projectId);
		if(project != null)
		{
			setTaskVisibilityEnabled(false);
			((TextView)findViewById(R.id.mt_task_visibilty)).setText(getString(R.string.str_project_task_visibility));
			
			projectLayout.findViewById(R.id.mt_task_project_name).setTag(project.id);
			((TextView)projectLayout.findViewById(R.id.mt_task_project_name)).setText(project.name);
			
			updateMileStoneView();
			
			// The project picker is only offered while editing or creating, and only when
			// AppManager.isMangoProjects is set.
			if((isEditMode || (task == null)) && AppManager.isMangoProjects)
			{
				projectLayout.setBackgroundResource(R.drawable.custom_selector);
				projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.VISIBLE);
				
				setupProjectListeners();
			}
			else
			{
				projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.GONE);
				projectLayout.setBackgroundResource(0);
			}
		}
		else
		{
			if(projectId != null && !projectId.equals("-1"))
			{
				if(projectId != null && !projectId.equals("-1"))
				{
					// The project is not cached, but the task says it belongs to one, so the name
					// stored on the task is shown instead.
					if(task != null && task.isProject)
					{
						setTaskVisibilityEnabled(true);
						((TextView)findViewById(R.id.mt_task_visibilty)).setText(getString(R.string.str_private));
						
						projectLayout.findViewById(R.id.mt_task_project_name).setTag(projectId);
						((TextView)projectLayout.findViewById(R.id.mt_task_project_name)).setText(task.projectName);
						
						updateMileStoneView();
						
						if(isEditMode)
						{
							projectLayout.setBackgroundResource(R.drawable.custom_selector);
							projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.VISIBLE);
							
							setupProjectListeners();
						}
						else
						{
							projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.GONE);
							projectLayout.setBackgroundResource(0);
						}
					}
					else
					{
						projectLayout.setBackgroundResource(R.drawable.custom_selector);
						projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.VISIBLE);
						
						setupProjectListeners();
						
						// An id that is neither cached nor known from the task leaves the picker
						// open and tells the user nothing was found.
						String noProjectMsg = "No " + ConfigurationCache.ProjectPluralName + " " + "found";
						
						 MAToast.makeText(selfReference.get(), noProjectMsg, 1);
					}
				}
			}
			else
			{
				// Personal task (id null or "-1"): visibility is selectable again and the project
				// name is blanked.
				setTaskVisibilityEnabled(true);
				((TextView)findViewById(R.id.mt_task_visibilty)).setText(getString(R.string.str_private));
				
				projectLayout.findViewById(R.id.mt_task_project_name).setTag(projectId);
				((TextView)projectLayout.findViewById(R.id.mt_task_project_name)).setText("");
				
				updateMileStoneView();
				
				if((isEditMode || (task == null)) && AppManager.isMangoProjects)
				{
					projectLayout.setBackgroundResource(R.drawable.custom_selector);
					projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.VISIBLE);
					
					setupProjectListeners();
				}
				else
				{
					projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.GONE);
					projectLayout.setBackgroundResource(0);
				}
			}
		}
	}

	/**
	 * Read-only mode. Click listeners and selector backgrounds are removed as well as the buttons,
	 * so rows neither respond nor look tappable.
	 */
	private void createReadonlyView2()
	{
	
		Log.d("AdvancedTaskDetails", "createReadonlyView() - begin");
		
		findViewById(R.id.mt_task_title).setFocusable(false);
        findViewById(R.id.mt_task_title).setFocusableInTouchMode(false);
    	findViewById(R.id.mt_task_type_btn).setVisibility(View.GONE);
    	findViewById(R.id.mt_task_priority_btn).setVisibility(View.GONE);
        findViewById(R.id.mt_task_due_btn).setVisibility(View.GONE);
        findViewById(R.id.mt_task_visibility_btn).setVisibility(View.GONE);
        findViewById(R.id.mt_task_notes).setFocusable(false); 
        findViewById(R.id.mt_task_notes).setFocusableInTouchMode(false);
        findViewById(R.id.mt_task_bestcase_btn).setVisibility(View.GONE);
      	findViewById(R.id.mt_task_worstcase_btn).setVisibility(View.GONE);
        
        findViewById(R.id.task_type_view).setFocusable(false);
    	findViewById(R.id.task_type_view).setOnClickListener(null);
    	findViewById(R.id.task_type_view).setBackgroundResource(0);
    	findViewById(R.id.task_priority_view).setFocusable(false);
    	findViewById(R.id.task_priority_view).setOnClickListener(null);
    	findViewById(R.id.task_priority_view).setBackgroundResource(0);
        
    	findViewById(R.id.task_due_layout).setFocusable(false);
    	findViewById(R.id.task_due_layout).setOnClickListener(null);
    	findViewById(R.id.task_due_layout).setBackgroundResource(0);
    	
    	findViewById(R.id.task_visibility_layout).setFocusable(false);
    	findViewById(R.id.task_visibility_layout).setOnClickListener(null);
    	findViewById(R.id.task_visibility_layout).setBackgroundResource(0);
    	
    	findViewById(R.id.task_bestcase_layout).setFocusable(false);
    	findViewById(R.id.task_bestcase_layout).setOnClickListener(null);
    	findViewById(R.id.task_bestcase_layout).setBackgroundResource(0);
    	
    	findViewById(R.id.task_worstcase_layout).setFocusable(false);
    	findViewById(R.id.task_worstcase_layout).setOnClickListener(null);
    	findViewById(R.id.task_worstcase_layout).setBackgroundResource(0);
    	
    	responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.GONE);
    	responsibleLayout.setBackgroundResource(0);
    	
		reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.GONE);
		reviewerLayout.setBackgroundResource(0);
		
		projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.GONE);
		projectLayout.setBackgroundResource(0);
		
		updateAttachmentsVisibility();
		
		
		milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.GONE);
		milestoneContainer.setBackgroundResource(0);


		
		Log.d("AdvancedTaskDetails", "createReadonlyView() - end");
	}
	
	/**
	 * Like the milestone row, the responsible button always opens a picker and the row only does
	 * so while editing or creating. Mode 0 picks the responsible users.
	 */
	private void setupResponsibleListeners(final boolean projectTask) {

		responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isActivityPerformed = true;
				if(projectTask) {
					openProjectMembersList(0);
				}
				else {
					openColleagueList(0);
				}
			}
		});
		
		responsibleLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(isEditMode || (task == null))
				{
					isActivityPerformed = true;
					if(projectTask) {
	    				openProjectMembersList(0);
	    			}
	    			else {
	    				openColleagueList(0);
	    			}
					
				}
			}
		});
	}
	
	/**
	 * Rebuilds colleagueIds from the given users. The list is cleared first, so a null or empty
	 * input leaves no ids and returns "".
	 */
	private String createResponsibleList2(Vector<EngageUser> pResponsibleList) {
		responsibleUsers = pResponsibleList;
		colleagueIds.clear();

		String names= "";
		Log.d("AdvancedTaskDetails", "createResponsibleList() - begin" + pResponsibleList);

		try {
			if (responsibleUsers != null && responsibleUsers.size() > 0) {
				
				if (responsibleUsers.size() == 0) {
					EngageUser user = (EngageUser)(responsibleUsers.get(0));
					colleagueIds.add(user.id);
					
					names += user.getName();
				}
				else {
					for (int i = 0; i < responsibleUsers.size(); i++) {
						EngageUser user = (EngageUser)(responsibleUsers.get(i));
						// Names are joined with " , " and the last two characters are cut. For
						// "Ann" and "Bob" this builds "Ann , Bob , " and returns "Ann , Bob ".
						names += user.getName().trim() + " , ";
	
						colleagueIds.add(user.id);
					}
					if(names.length() != 0) {
						names = names.substring(0, names.length()-2);
					}
				}
				
				createResponsibleList3(names);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d("AdvancedTaskDetails", "createResponsibleList() - end");
		return names;
	}
	
	/**
	 * Chooses the task's project and wires the responsible picker to project members or colleagues
	 * to match.
	 */
	private void initAssigneeSection(boolean isTaskUpdate)
	{
		if(isTaskUpdate || (task == null))
		{
			// A guest user always works inside a project. With no projects loaded, the list is
			// opened to fetch them unless the full list has already been fetched.
			if(Engage.isGuestUser)
			{
				Vector allProjects = MATeamsCache.getInstance().getAllTaskProjects();
				if(allProjects != null && allProjects.size() > 0)
				{
					projectId = ((Project)allProjects.get(0)).id;
					loadProjectSection(projectId);
					setupResponsibleListeners(true);
				}
				else
				{
					if(!Cache.isCompleteProjectListFetched)
					{
						openProjectList2();
						// These early returns skip the milestone refresh at the end of the method.
						return;
					}
					else
					{
						String noProjectMsg = getResources().getString(R.string.no_txt) + " " + ConfigurationCache.ProjectPluralName + " " + getResources().getString(R.string.available_txt);
						
						MAToast.makeText(selfReference.get(), noProjectMsg, 1);
						return;
					}
				}
			}
			else
			{
				if(task != null && task.isProject)
				{
					projectId = task.projectId;
					loadProjectSection(projectId);
					setupResponsibleListeners(true);
					
					findViewById(R.id.mt_task_visibility_btn).setVisibility(View.GONE);
				}
				else
				{
					if(projectId != null && projectId.trim().length() > 0)
					{
						loadProjectSection(projectId);
						if(task == null || isTaskUpdate || !task.isProject)
						{
							return;
						}
						setupResponsibleListeners(true);
					}
					else
					{
						// An existing personal task is stored as "-1" so it stays personal.
						if(task != null)
						{
							if(task.isProject)
							{
								projectId = task.projectId;
							}
							else
							{
								projectId = "-1";
							}
						}
						else
						{
							responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.VISIBLE);
							reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.VISIBLE);
							projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.VISIBLE);
							milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.VISIBLE);
							
							
							// A new task must belong to a project for guests or when personal
							// tasks are disabled. If no project exists, projectId stays null and
							// the task is treated as personal below.
							if(Engage.isGuestUser || !ConfigurationCache.isPersonalTaskAllowed)
							{
								Vector allProjects = MATeamsCache.getInstance().getAllTaskProjects();
								if(allProjects != null && allProjects.size() > 0)
								{
									projectId = ((Project)allProjects.get(0)).id;
								}
							}
							else
							{
								projectId = "-1";
							}
						}
						
						loadProjectSection(projectId);
						
						if(projectId == null || projectId.equals("-1"))
						{
							setupResponsibleListeners(false);
						}
						else
						{
							setupResponsibleListeners(true);
						}
					}
				}
			}
			
		}
		else if(!task.isProject)
		{
			return;
		}
		
		updateMileStoneView();
	}
	
	/**
	 * Same join as the responsible list, but it fills assigneeUsers and allColleagueIds and then
	 * hands the names to createReviewerList3.
	 */
	private String createReviewerList2(Vector<EngageUser> pAssigneeList) {
		assigneeUsers = pAssigneeList;
		allColleagueIds.clear();

		String names= "";
		Log.d("AdvancedTaskDetails", "createReviewerList() - begin" + pAssigneeList);
		
		try {
			if (assigneeUsers != null && assigneeUsers.size() > 0) {
				if (assigneeUsers.size() == 0) {
					EngageUser user = (EngageUser)(assigneeUsers.get(0));
					allColleagueIds.add(user.id);
					
					names += user.getName();
				}
				else {
					for (int i = 0; i < assigneeUsers.size(); i++) {
						EngageUser user = (EngageUser)(assigneeUsers.get(i));
						names += user.getName().trim() + " , ";
	
						allColleagueIds.add(user.id);
					}
					
					if(names.length() != 0) {
						names = names.substring(0, names.length()-2);
					}
				}
				createReviewerList3(names);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d("AdvancedTaskDetails", "createReviewerList() - end");
		return names;
	}
	
	private void setupReviewerListeners(final boolean projectTask) {

		reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				isActivityPerformed = true;
				if(projectTask) {
					// Mode 1 opens the picker for reviewers; the responsible picker uses mode 0.
					openProjectMembersList(1);
				}
				else {
					openColleagueList(1);
				}
            }
		});
		
		reviewerLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(isEditMode || (task == null))
				{
					isActivityPerformed = true;
					if(projectTask) {
	    				openProjectMembersList(1);
	    			}
	    			else {
	    				openColleagueList(1);
	    			}
					
				}
			}
		});
	}
	
	/**
	 * The id is taken from a shared counter that is decremented first, so each new task gets a
	 * distinct negative id. For example, tempId -3 becomes -4 and the id is "-4".
	 */
	private void createNewTask() {

		lastUploadPath = --Constants.tempId +"";
		
		boolean isProject = true;
		
		// Null or "-1" means a personal task. The second and third constructor arguments are
		// opposite flags derived from this.
		if(projectId == null || projectId.equals("-1"))
		{
			isProject = false;
		}
		
		AdvancedTask newTask = new AdvancedTask(lastUploadPath, !isProject, isProject,0,"","","","","",Engage.felixId,"");
		
		editedTask = newTask;
		
		// The task is registered in the master cache under the temporary id, which also serves as
		// the upload path, so uploads and lookups find this task.
		TaskCache.master.put(newTask.id, newTask);//add in Task Cache
	}
}
