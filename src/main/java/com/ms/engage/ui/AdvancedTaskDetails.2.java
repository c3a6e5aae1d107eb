package com.ms.engage.ui;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.R;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * Screen that shows an advanced task and edits it, covering responsible user, reviewers, project,
 * milestone, effort estimates, visibility, hashtags and attachments.
 */
public class AdvancedTaskDetails extends EngageBaseActivity
{

    private boolean isEditMode = false;
    private final TextWatcher textWatcher;
    private ViewGroup milestoneContainer;
    private int day;
    private int month;
    private int year;
    private View responsibleLayout;
    private ViewGroup reviewerLayout;
    private ViewGroup projectLayout;
    private AdvancedTask task;
    /**
     * Holds the changes being made; updateTaskFields writes into it and removeAttachments keeps
     * its attachments in step.
     */
    private AdvancedTask editedTask;
    private Dialog effortDialog;
    private String projectId;
    /**
     * Used as the context and listener for dialogs, pickers and requests.
     */
    private WeakReference<AdvancedTaskDetails> activityRef;
    private HashTagChooserFragment hashTagFragment;
    private boolean hasLargeTeam;
    private boolean attachmentsPending;
    private boolean hasPendingChanges;
    private MAUploadModel uploadModel;


    private void showVisibilityDialog(Context ctx)
    {
        TextView lbl = (TextView)findViewById(R.id.mt_task_visibilty);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
        alertBuilder.setTitle(TaskCache.taskNameSingular + " "+getString(R.string.str_visibility));
        alertBuilder.setIcon(0);

        // Position 0 is preselected when the label reads "Private" in any case, and position 1
        // otherwise.
        int index = lbl.getText().toString().equalsIgnoreCase("Private")? 0:1;
        alertBuilder.setSingleChoiceItems(R.array.task_visibility, index, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The label text is what later counts as the chosen visibility, so it must match
                // the strings checked above.
                lbl.setText(which == 0? "Private" : "EveryOne in Network");
                // Marks the task as changed.
                hasPendingChanges = true;
                dialog.dismiss();
            }
        });
        UiUtility.showThemeAlertDialog(alertBuilder.create(),activityRef.get(), TaskCache.taskNameSingular + " "+getString(R.string.str_visibility));
    }

    /**
     * Initializes the responsible, reviewer, project and milestone layouts
     * and hides their selection buttons.
     */
    private void initLayoutViews()
    {
        Log.d("AdvancedTaskDetails","initializeLayoutInflaters() - Responsible user - Start");

        responsibleLayout = findViewById(R.id.task_responsible_layout);
        // The selection buttons start hidden; updateMileStoneView shows the milestone button again
        // when the view is editable.
        responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.GONE);

        reviewerLayout = (ViewGroup) findViewById(R.id.task_reviewer_layout);
        reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.GONE);

        projectLayout = (ViewGroup) findViewById(R.id.task_project_layout);
        projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.GONE);


        milestoneContainer = (ViewGroup) findViewById(R.id.task_milestone_layout);
        milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.GONE);
        Log.d("AdvancedTaskDetails","initializeLayoutInflaters() - End");
    }

    private void showWorstCaseDialog(Context context)
    {
        TextView timeValue = (TextView)findViewById(R.id.task_worstcase_value);
        TextView timeUnit  = (TextView) findViewById(R.id.task_worstcase_unit_txt);

        effortDialog = new AppCompatDialog(context, R.style.AppCompatAlertDialogStyle);

        effortDialog.setTitle(TaskCache.taskNameSingular + " " +getString(R.string.task_worst_case));
        effortDialog.setContentView(R.layout.task_effort_estimate);
        effortDialog.findViewById(R.id.task_worstcase_view_id).setVisibility(View.VISIBLE);
        effortDialog.findViewById(R.id.task_bestcase_view_id).setVisibility(View.GONE);


        Spinner spinner = (Spinner)effortDialog.findViewById(R.id.task_worstcase_spinner);


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activityRef.get(), R.array.mt_task_case_units, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        // The dialog is pre-filled only when an estimate is already shown; otherwise the spinner
        // keeps its default position.
        if(timeValue != null && timeValue.length() > 0)
        {
            ((EditText)effortDialog.findViewById(R.id.task_worstcase)).setText(timeValue.getText().toString());
            // Spinner positions follow the unit label: minutes is 0, hours is 1, and any other
            // non-empty unit is 2.
            if(timeUnit != null && (timeUnit.length() > 0 && !timeUnit.getText().equals(getString(R.string.task_minutes_txt))))
            {
                int pos = timeUnit.getText().equals(getString(R.string.task_hours_txt))? 1: 2;
                spinner.setSelection(pos);
            }
            else
            {
                spinner.setSelection(0);
            }
        }
        effortDialog.show();
        // The focus listener is attached after show(), once the dialog's window is in place.
        effortDialog.findViewById(R.id.task_worstcase).setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    effortDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        Button ok = (Button)effortDialog.findViewById(R.id.task_worstcase_btn_ok);
        Button cancel = (Button)effortDialog.findViewById(R.id.task_worstcase_btn_cancel);
        // Ok and cancel are both handled by this activity, so it must implement
        // View.OnClickListener.
        ok.setOnClickListener(activityRef.get());
        cancel.setOnClickListener(activityRef.get());
    }

    private void onHashTagDialogDismissed(DialogInterface dialog2) {

        if(hashTagFragment != null) {
            // The count is refreshed from the shared selection before the chooser closes.
            updateHashTagCount();
            hashTagFragment.dismiss();
        }
    }

    // Expects the date as month-day-year
    private void parseDate(String date)
    {
        // Expects exactly three dash-separated parts in the order month, day, year.
        String[] dateValues = date.split("-");
        if(dateValues.length != 0)
        {
            // The month is stored zero-based, so a leading "03" becomes 2, while day and year are
            // stored as written. A part that is not a number throws NumberFormatException.
            month  = Integer.parseInt(dateValues[0])-1;
            day  = Integer.parseInt(dateValues[1]);
            year  = Integer.parseInt(dateValues[2]);
        }
    }

    private void setHashTagDismissListener()
    {
        // The dismiss listener can only be attached once the fragment's dialog exists.
        if(hashTagFragment!=null && hashTagFragment.getDialog() != null)
        {
            final AdvancedTaskDetails parent = AdvancedTaskDetails.this;
            hashTagFragment.getDialog().setOnDismissListener(dialog -> parent.onHashTagDialogDismissed(dialog));
        }
    }

    private void performTaskAction(String action, String detail, String title)
    {
        // These four actions first go through the title-editing dialog, and every other action is
        // sent at once with an empty third argument.
        if(action.equalsIgnoreCase("Finish")  || action.equalsIgnoreCase("Accept")   ||
                action.equalsIgnoreCase("Reject") || action.equalsIgnoreCase("Reopen"))
        {
            showEditTitleDialog(action, detail, title);
        }
        else
        {
            sendTaskAction(action, detail, "", title);
        }
    }

    private void updateTaskFields(String title, String notes, String bestCase, String bestCaseUnit, String worstCase, String worstCaseUnit,
                                  String assigneeId, String taskDue, String date, String type, String taskVisibility, Vector reviewerList, String projectId, String feedId,
                                  String priorityID, String mileStoneID)
    {
        editedTask.title = title;
        editedTask.notes = notes;

        // An empty or null best case is stored as -1.
        if(bestCase != null && bestCase.length() > 0)
            editedTask.bestCase = Integer.parseInt(bestCase);
        else
            editedTask.bestCase = -1;


        editedTask.bestCaseUnit = bestCaseUnit;

        try
        {
            // An empty, null or non-numeric worst case is stored as -1, because the
            // NumberFormatException is caught below.
            if(worstCase != null && worstCase.length() > 0)
                editedTask.worstCase = Integer.parseInt(worstCase);
            else
                editedTask.worstCase = -1;
        } catch (NumberFormatException e)
        {
            editedTask.worstCase = -1;
        }

        editedTask.worstCaseUnit = worstCaseUnit;
        editedTask.assigneeId = assigneeId;
        editedTask.taskDue = taskDue;
        editedTask.date = date;
        editedTask.type = type;
        editedTask.taskVisibility = taskVisibility;
        editedTask.reviewerList = reviewerList;
        editedTask.projectId = projectId;
        editedTask.feedId = feedId;
        editedTask.priorityID = priorityID;
        editedTask.mileStoneID = mileStoneID;
        editedTask.hashTags = getSelectedHashTagList();

    }



    private void updateHashTagCount() {

        TextView hashTagCountTV = (TextView) findViewById(R.id.hashTagCount);
        // The count badge is hidden when no hashtags are selected.
        if (Cache.selectedHashTagsForCompose.isEmpty())
        {
            hashTagCountTV.setVisibility(View.GONE);
        }
        else
        {
            hashTagCountTV.setVisibility(View.VISIBLE);
            hashTagCountTV.setText("" + Cache.selectedHashTagsForCompose.size() );
        }
    }


    private void openCamera()
    {
        KUtility utility = KUtility.INSTANCE;
        Intent mediaCaptureIntent = utility.getCameraIntent(activityRef.get());
        mediaCaptureIntent.putExtra("fromCompose", true);
        // Set before startActivityForResult, so the activity knows it is leaving for a child
        // screen.
        isActivityPerformed = true;
        // Request code 8 identifies the camera result.
        startActivityForResult(mediaCaptureIntent, 8);
    }


    private void updateMileStoneView()
    {
        milestoneContainer.setVisibility(View.VISIBLE);
        if(task != null && task.mileStoneName != null && !task.mileStoneName.isEmpty())
        {
            milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag(task.mileStoneID);
            ((TextView)milestoneContainer.findViewById(R.id.mt_task_milestone_name)).setText(task.mileStoneName);
        }
        else
        {
            // A tag of "-1" marks that no milestone is chosen.
            milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag("-1");
            ((TextView)milestoneContainer.findViewById(R.id.mt_task_milestone_name)).setText("");
        }

        // The milestone is editable in edit mode, or when no task exists yet.
        if(isEditMode || task == null)
        {
            milestoneContainer.setBackgroundResource(R.drawable.custom_selector);
            if(milestoneContainer.getVisibility() == View.VISIBLE)
            {
                milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.VISIBLE);
                milestoneContainer.setBackgroundResource(R.drawable.custom_selector);
                // Milestone listeners are enabled only once a real project is chosen; a null or
                // "-1" project id disables them.
                if(projectId != null && !projectId.equals("-1"))
                {
                    setupMilestoneListeners(true);
                }
                else
                {
                    setupMilestoneListeners(false);
                }
            }
        }
        else
        {
            milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.GONE);
            milestoneContainer.setBackgroundResource(0);
        }
    }

    private void openColleagueList(int actionType) {

        MAColleaguesCache.getInstance();
        // Does nothing until the colleague cache has been loaded.
        if(MAColleaguesCache.allColleagues == null)
            return;
        Intent intent= new Intent(getApplicationContext(),AddCoworkerScreen.class);
        ArrayList<String> colleagueList = getColleagueList(actionType);
        // With attachments pending, the picker always gets action 1 and list_type 0, whatever
        // actionType was passed in.
        if(attachmentsPending) {
            intent.putExtra("action", 1);
            intent.putExtra("list_title", getString(actionType == 0 ? R.string.select_responsible_header : R.string.select_reviewers_header));
            intent.putExtra("list_type", 0);
        }
        else
        {
            intent.putExtra("action",actionType);
            int title = actionType == 0 ? R.string.select_responsible_header : R.string.select_reviewers_header;
            // The responsible picker (actionType 0) uses list_type 3, and the reviewer picker uses
            // 0.
            if(actionType == 0)
                intent.putExtra("list_type", 3);
            else
                intent.putExtra("list_type", 0);
            intent.putExtra("list_title", getString(title));
        }
        intent.putExtra("canServerSearch", true);
        intent.putExtra("fromTask", true);
        intent.putStringArrayListExtra("colleague_id_list", colleagueList);
        isActivityPerformed = true;
        // The request code equals actionType, so the result can tell responsible (0) apart from
        // reviewers.
        startActivityForResult(intent,actionType);
    }



    private void openPersonalMileStoneList()
    {
        Log.d("AdvancedTaskDetails","openProjectMilestoneList - start");
        // A request is sent only when no milestones are cached, with a progress dialog shown until
        // it completes.
        if(Cache.tempTaskMileStoneList == null || Cache.tempTaskMileStoneList.size() == 0)
        {
            ProgressDialogHandler.show(activityRef.get(),getString(R.string.processing_str),true,false,"1");
            RequestUtility.sendPersonalTaskMileStoneRequest(activityRef.get(),activityRef.get());
        }
        Log.d("AdvancedTaskDetails","openProjectMilestoneList- end");
    }

    private void openProjectList2()
    {
        Log.d("AdvancedTaskDetails","openProjectList- start project_Id :: "+projectId);
        Intent intent = new Intent(getApplicationContext(),SelectProjects.class);
        intent.putExtra("action",2);
        intent.putExtra("whichTeam", "PRJ");
        // The shared selection is reset so the picker starts with only the current project marked.
        Cache.selectedProjects.clear();
        Cache.selectedProjects.put(projectId, "");
        ArrayList<String> selectedProjIDsArray = new ArrayList<>();
        selectedProjIDsArray.add(projectId);
        intent.putExtra("projectId", selectedProjIDsArray);
        isActivityPerformed = true;
        startActivityForResult(intent,1);
        Log.d("AdvancedTaskDetails","openProjectList() - end");
    }

    private void openProjectMembersList(int actionType)
    {
        Log.d("AdvancedTaskDetails","openProjectMembersList - start");

        Project project = (Project)MATeamsCache.getInstance().getProject(projectId);
        // Nothing happens when the project is not in the teams cache.
        if(project != null)
        {
            Vector<EngageUser> projectMemberList = Cache.getProjectMembers(project);
            // When no members are cached, they are fetched instead: up to 500 starting at offset
            // 0, under request type 112, with actionType passed along.
            if(projectMemberList == null || projectMemberList.size() == 0)
            {
                ProgressDialogHandler.show(activityRef.get(),getString(R.string.processing_str),true,false,"1");
                RequestUtility.sendTeamMembersRequest(activityRef.get(),"500", "0",project,112,actionType);
            }
            else
            {
                Intent intent= new Intent(getApplicationContext(),AddCoworkerScreen.class);
                ArrayList<String> projectMemeberList = getColleagueList(actionType);
                Log.d("AdvancedTaskDetails", "gotResponse(): projectMemeberList :: "+projectMemeberList);
                if(attachmentsPending)
                    intent.putExtra("action", 1);
                else
                    intent.putExtra("action",actionType);
                intent.putStringArrayListExtra("colleague_id_list", projectMemeberList);
                intent.putExtra("list_type", 1);
                intent.putExtra("projectId", projectId);
                intent.putExtra("isFooter", hasLargeTeam);
                intent.putExtra("canServerSearch", true);
                isActivityPerformed = true;
                startActivityForResult(intent, actionType);
            }
        }
    }

    private void openProjectMileStoneList()
    {
        Log.d("AdvancedTaskDetails","openProjectMilestoneList - start");
        // A request is sent only when no milestones are cached, and it is tied to the current
        // projectId.
        if(Cache.tempTaskMileStoneList == null || Cache.tempTaskMileStoneList.size() == 0) {
            ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, "1");
            RequestUtility.sendProjectTaskMileStoneRequest(activityRef.get(), activityRef.get(), projectId);
        }
        Log.d("AdvancedTaskDetails","openProjectMilestoneList- end");
    }


    private void openAudioRecorder(){
        Intent audioRecoderIntent = new Intent(activityRef.get(), AudioRecordingForAttachment.class);
        audioRecoderIntent.putExtra("convId","");
        audioRecoderIntent.putExtra("isChat",false);
        audioRecoderIntent.putExtra("defaultMessage", "");
        audioRecoderIntent.putExtra("fromCompose", true);
        isActivityPerformed = true;
        // Request code 208 identifies the recorded-audio result.
        startActivityForResult(audioRecoderIntent, 208);
    }

    private void removeAttachments(Collection<? extends CustomGalleryItem> toDelete)
    {
        if (toDelete!= null && toDelete.size() > 0 && uploadModel !=null) {
            uploadModel.removeAttachment(toDelete);
            // A model with status 0 is also taken out of the picked-upload queue, so the removed
            // items are not uploaded.
            if(uploadModel.status == 0)
            {
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(uploadModel);
            }
            // Keeps the edited task's attachment list in step with the upload model.
            for(CustomGalleryItem at: toDelete)
            {
                editedTask.attachments.remove(at.attachmemt);
            }
        }
    }

    private void removeTextWatchers() {

        // The same watcher is attached to both the title and notes fields, so it is removed from
        // each.
        if(textWatcher != null)
        {
            EditText commentsTxt = findViewById(R.id.mt_task_title);
            commentsTxt.removeTextChangedListener(textWatcher);

            commentsTxt = findViewById(R.id.mt_task_notes);
            commentsTxt.removeTextChangedListener(textWatcher);
        }
    }
}
