/*
 * Shows one advanced task read-only, switches it into an edit form, or builds a blank form to
 * create a task, depending on the intent extras read in onMAMCreate and passed to callOnCreate.
 * Type, priority, due date, visibility and effort pickers open dialogs that write straight into
 * the on-screen views. People, project and milestone pickers are child activities, and
 * onMAMActivityResult folds their results back into the id lists and name strings. Attachments
 * from camera, gallery, recorder and file chooser go into attachments or pendingAttachments, are
 * merged into the sorted allAttachments list for display, and are registered on editedTask and one
 * MAUploadModel. saveTask2 reads the views back into a create request or an edit PUT;
 * cacheModified dispatches the unhandled responses by request type, usually dismissing the
 * FLAG_ONE progress dialog and finishing with a refreshRequired result, while hasPendingChanges
 * and isOwnerChanged decide whether back or home asks to discard.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.widget.NestedScrollView;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.TextAwesome;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import ms.imfusion.comm.MTransaction;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import java.util.Collection;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.utils.FileUtility;
import android.os.Message;
import android.widget.Toast;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Reviewer;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.widget.MAToast;
import java.util.Calendar;
import java.util.Enumeration;
import ms.imfusion.model.MConversation;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import androidx.annotation.Nullable;
import com.ms.engage.model.TaskMileStone;
import android.os.Environment;
import com.ms.engage.datetimepicker.SlideDateTimePicker;
import ms.imfusion.comm.MResponse;
import android.net.Uri;
import android.view.KeyEvent;
import com.ms.engage.reactactivity.MultiActionRunnable;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.AdapterView;
import androidx.appcompat.widget.Toolbar;
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.ms.engage.Cache.Task;
import com.ms.engage.widget.LinkifyWithMangoApps;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Activity for viewing and editing a task's details.
 */
/*
 * Shows and edits a single advanced task.
 */
@SuppressWarnings("unchecked")
public class AdvancedTaskDetails extends EngageBaseActivity
{
    /**
     * Tag given to ProgressDialogHandler for the processing dialog. Several calls pass the literal
     * "1" instead, which is the same text, and the response handlers dismiss with this tag before
     * doing anything else.
     */
    private static final String FLAG_ONE = "1";
    /**
     * Same value as View.GONE, so setVisibility(GONE) and setVisibility(View.GONE) are
     * interchangeable throughout the class.
     */
    private static final int GONE = 8;
    public static final int PROJECTS = 2;
    /**
     * Request code for the milestone picker started by handleMilestoneResponse;
     * onMAMActivityResult skips its project-member clearing only for this code.
     */
    public static final int PROJECT_TASK_MILESTONE = 3;
    /**
     * Static, so it outlives this activity. The class only ever sets it to true, after a create, a
     * save or action response, or a delete request.
     */
    public static boolean isChanged = false;
    /**
     * Marks the two buttons of the discard dialog. onClick compares tags by reference, which works
     * because this same constant String object is stored as the tag.
     */
    static final String DISCARD_TAG = "TAG_DISCARD";
    /**
     * Progress container shown in place of scrollView while a task opened from a link is fetched;
     * the 107 response hides it again.
     */
    private LinearLayout containerLayout;
    /**
     * Popup built by showActionsPopup; each branch of MoreOptionClickListener dismisses it before
     * acting.
     */
    private PopupWindow moreOptionPopup;
    /**
     * Used as the context and listener for dialogs, pickers and requests.
     */
    // Weak reference to this activity
    private WeakReference<AdvancedTaskDetails> activityRef;

    /**
     * True between enterEditMode and leaving edit mode through back, home or discard. Most layout
     * helpers use "isEditMode || task == null" to decide whether rows react to taps and show their
     * selector buttons.
     */
    private boolean isEditMode = false;

    /**
     * Read from the "task_id" extra; onMAMCreate and onServiceStartCompleted use it to check the
     * cache and to fetch the task.
     */
    private String taskId;

	/**
	 * Task shown for editing, null when a new one is created.
	 */
    private AdvancedTask editedTask;

    // The task being displayed.
    private AdvancedTask task;

    private View responsibleLayout;

    private ViewGroup reviewerLayout;

    private ViewGroup projectLayout;

    // Holds the milestone name view; its tag carries the selected milestone id.
    private ViewGroup milestoneContainer;

    /**
     * Raw type value of the task, starting as the "Not Specified" label; the value actually sent
     * on save is savedTaskType.
     */
    private String taskType = "Not Specified";
    /**
     * Set to today by showDatePicker and then by parseDate. month is zero-based so it can go
     * straight into Calendar.MONTH.
     */
    private int year, month, day;
    /**
     * Shared ImageLoader instance configured by initImageLoader for new-task forms.
     */
    private ImageLoader imageLoader;

    /**
     * Hashtag chooser bottom sheet created in onClick; its dialog's dismiss listener updates the
     * hashtag count badge.
     */
    private HashTagChooserFragment hashTagFragment;

    /**
     * Name, path, id and size of the last photo or video handled under request codes 205 or 206;
     * resetTaskFields clears them, including on destroy.
     */
    private String attachmentId, attachmentName, attachmentPath, attachmentSize;

    /**
     * Set in onMAMCreate when Utility.isLatestServer returns 1. The colleague and member pickers
     * are then opened with action 1, and picker results reported as action 0 are ignored.
     */
    private boolean attachmentsPending;
    /**
     * From the "from_details" extra. When set, onMAMCreate also refetches the task, and "View
     * comments" finishes instead of opening the feed.
     */
    private boolean fromDetails;
    /**
     * onClick reads the value field and spinner through bestCaseDialog and effortDialog, so each
     * OK button acts on the dialog last stored in its field.
     */
    private Dialog bestCaseDialog, effortDialog, attachmentDialog;
    private Dialog notesDialog;
    private Dialog imageDialog;
    private Dialog confirmDialog;
    private File imageFile;
    private File capturedFile = null;
    /**
     * Created lazily by addAttachment or addAttachments on the first attachment and queued in
     * MAUploadModelQManager; later attachments update the same model.
     */
    private MAUploadModel uploadModel;
    /**
     * Temporary id made by createNewTask. It is both the draft task's id and the taskID stamped on
     * each new attachment, which ties uploads to the unsaved task.
     */
    private String lastUploadPath = "";
    /**
     * Writes the chosen date as display text into the due-date view. saveTask2 later converts that
     * text back to epoch time, so the text is the only place the date is kept.
     */
    private final SlideDateTimeListener dateTimeListener = new SlideDateTimeListener()
    {
        @Override
        public void onDateTimeSet(Date date)
        {
            // The format must be one that TimeUtility.convertDateToEpochTime and parseDate can
            // read back, because no other copy of the date is held.
            String dueDate = TimeUtility.formatTimeForTaskDue(date.getTime());
            ((TextView) findViewById(R.id.mt_task_due_name)).setText(dueDate);
            hasPendingChanges = true;
        }

        @Override
        public void onDateTimeCancel() { /* empty method */}

        // Resetting the label to not_specified is what saveTask2 recognizes as an "unspecified"
        // due type.
        @Override
        public void onDateTimeClear()
        {
            ((TextView) findViewById(R.id.mt_task_due_name)).setText(R.string.not_specified);
            hasPendingChanges = true;
        }
    };

    /**
     * Attached to the title and notes fields in edit mode, and to notes alone for completed tasks.
     * Any keystroke marks unsaved changes, so back then shows the discard dialog.
     */
    private final TextWatcher textWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            hasPendingChanges = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
            // empty method
        }

        @Override
        public void afterTextChanged(Editable s)
        {
            // empty method
        }
    };

    private ArrayList actionArray = new ArrayList<>();
    private ArrayList removedItems = new ArrayList<>();
    /**
     * Parallel lists built by showTypeDialog. Position 0 in both is the "Not Specified" entry, so
     * the dialog's which index maps straight to a key.
     */
    private Vector typeKeys, typeLabels;
    /**
     * responsibleUsers is the responsible selection set by createResponsibleList2 and read by
     * saveTask2 for assignee ids. assigneeUsers is set by createReviewerList2 and sent as the
     * reviewer list.
     */
    private Vector responsibleUsers, assigneeUsers;
    private final int unsetIndex = 0;
    private final int setIndex = 1;

    private Dialog actionDialog;

    private AppCompatDialog editTitleDialog;
    private MAToolBar toolBar;
    private NestedScrollView scrollView;
    /**
     * Set by the text watcher, the pick dialogs and the effort OK buttons; the back key opens the
     * discard dialog while it is true.
     */
    private boolean hasPendingChanges = false;

    private boolean projectSelectionPending;
    /**
     * Holds the intent extras, not a saved instance state. callOnCreate receives it and reads
     * "task_id" from it.
     */
    private Bundle savedState;
    private boolean isRefreshing;
    private String taskName;

	/**
	 * feedId comes from the "feed_id" extra or from a 108 response; feedTitle prefills the title
	 * when a task is created from a feed.
	 */
	private String feedId, feedTitle;
    private boolean isFromFeed;
    private String ownerId;
    //edit task related views
    private String projectId = "";
    /**
     * Type key sent on save; an empty string when "Not Specified" is chosen.
     */
    private String savedTaskType = "";
    /**
     * Priority key sent on save. setTaskPriority seeds it from the task or from the first
     * configured priority, and showPriorityDialog overwrites it.
     */
    private String priorityValue = "";
    private boolean isAttachmentChanged = false;
    private boolean isUploading = false;
    private String milestoneId = "";
    private String milestoneName = "";
    private String projectName = "";
    private String responsibleIds = "";
    private boolean isMilestoneChanged = false;
    /**
     * Set by handleProjectsResponse when a member page returns 500 or more people, and passed to
     * the picker as "isFooter".
     */
    private boolean hasLargeTeam = false;
    private final ArrayList<CustomGalleryItem> attachedItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> newAttachedItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> removedAttachedItems = new ArrayList<>();
	/**
	 * The rendered, time-sorted merge of pendingAttachments and attachments. Row views store their
	 * position in this list as a tag, so any change to it has to be followed by
	 * setupAttachmentViews rebuilding the rows.
	 */
	private final ArrayList<CustomGalleryItem> allAttachments = new ArrayList<>();
	private String headerTitle;
	/**
	 * Returned to the caller as the "refreshRequired" extra on each finish path.
	 */
	private boolean refreshRequired;
	/**
	 * A separate weak reference to this activity, used for context by saveTask2, the permission
	 * checks and the action senders.
	 */
	private WeakReference<AdvancedTaskDetails> selfRef = new WeakReference<>(this);
	/**
	 * From the "feed_to_task" extra. True selects the create-from-feed path in callOnCreate; it is
	 * not an editing permission.
	 */
	private boolean canEdit;

	/**
	 * Set from TaskCache.isTaskOverdue when a task is shown; saveTask2 uses it to let an overdue
	 * task keep its past due date.
	 */
	private boolean isCompleted;
	
	/**
	 * Joined reviewer names returned by createReviewerList2; compared with originalDescription to
	 * decide refreshRequired after an edit.
	 */
	private String assigneeIds;
	/**
	 * Joined responsible names returned by createResponsibleList2; compared with
	 * assigneeNamesSnapshot when an edit is saved.
	 */
	private String assignedNames;
	/**
	 * Reviewer-name snapshot taken in populateTaskData.
	 */
	private String originalDescription;
	/**
	 * Responsible-name snapshot taken in populateTaskData.
	 */
	private String assigneeNamesSnapshot;
	/**
	 * Target file for a recorded video handled under request code 206.
	 */
	private File attachmentFile;
	/**
	 * Reviewer ids handed to the picker for preselection. The picker's returned list replaces it,
	 * and createReviewerList2 rebuilds it from the chosen users.
	 */
	private ArrayList allColleagueIds = new ArrayList<>();
	
	private Dialog pendingDialog;

	/**
	 * Set by getReviewerList when the current user is one of the reviewers; canManageTask then
	 * grants management rights.
	 */
	private boolean canEditProject;

	private int currentPosition;
    // Attachment collections
	private final ArrayList<CustomGalleryItem> attachments = new ArrayList<>();
	/**
	 * pendingAttachments holds items added one at a time from camera, recorder or captured images.
	 * attachments holds the picker selection that handleUpdatedAttachments replaces type by type.
	 * removeAttachmentItem keeps both lists in step with allAttachments.
	 */
	private final ArrayList<CustomGalleryItem> pendingAttachments = new ArrayList<>();

	private WeakReference<AdvancedTaskDetails> selfReference = new WeakReference<>(this);
	
	/**
	 * Responsible user ids handed to the picker; createResponsibleList2 rebuilds it from the
	 * chosen users.
	 */
	private ArrayList<String>	colleagueIds = new ArrayList<>();
	/**
	 * Set when a picker returns people, a project or a milestone. Home then asks to discard, and
	 * updateHeaderBar leaves out Save while it is set. Any response that reaches cacheModified's
	 * own handling clears it.
	 */
	private boolean isOwnerChanged;

	/**
	 * Holds either the delete confirmation or the discard dialog; the DISCARD_TAG on the discard
	 * buttons tells onClick which one was answered.
	 */
	private Dialog deleteDialog, appListDialog;
    /**
     * From the "FROM_LINK" extra. Together with a taskId it lets the screen wait for a fetch when
     * the task is not cached.
     */
    private boolean fromLink;
    private boolean taskRequestPending;

    /**
     * The progress dialog tagged FLAG_ONE is dismissed before anything else, so it closes even
     * when no members come back. The member list opens only when data.members is non-empty.
     * extraInfo must be the team-members request's HashMap holding "project" and an Integer
     * "actionType"; a missing "actionType" fails on unboxing.
     */
    private void handleProjectsResponse(MTransaction mTransaction)
    {
        Log.d("AdvancedTaskDetails", "gotResponse() - response :: " + mTransaction.mResponse.response);

        ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
        HashMap data = (HashMap) mTransaction.mResponse.response.get("data");
        ArrayList temp = null;
        if (data != null) temp = (ArrayList) data.get("members");
        if (temp != null && temp.size() > 0)
        {
            // The project is taken from the request's extraInfo rather than from the response, so
            // projectId follows the team that was queried.
            projectId = ((Project) ((HashMap) mTransaction.extraInfo).get("project")).id;
            int original = (Integer) ((HashMap) mTransaction.extraInfo).get("actionType");
            // 500 matches the page size openProjectMembersList requests; a full page sets
            // hasLargeTeam, which the picker receives as "isFooter".
            hasLargeTeam = temp.size() >= Integer.valueOf("500");
            // Calls back into openProjectMembersList with the original action. That method opens
            // the picker if the project's members are now cached, and otherwise requests them
            // again.
            openProjectMembersList(original);
        }
        else
        {
            showMessage(R.string.no_team_members_available);
        }
    }

    /**
     * Builds the more-options menu as string resource ids: the task's server actions first, then
     * Edit, View comments, Get link and Delete. Delete and Edit are removed when the permission
     * checks fail. Example: actions "Start" plus an unknown name give str_start followed by the
     * four fixed rows, because unknown names are skipped.
     */
    private void showActionsPopup()
    {
        ArrayList<Integer> dataSet = new ArrayList<>();

        if (task.actions != null && task.actions.size() > 0)
            dataSet.addAll(getActionStringIds(task));

        dataSet.add(R.string.str_edit);
        dataSet.add(R.string.str_view_comments);
        dataSet.add(R.string.str_get_link);
        dataSet.add(R.string.str_delete);

        if (task != null)
        {
            // Casting to Integer makes remove delete the element equal to that id, not the element
            // at that index.
            if (!canManageTask(task))
                dataSet.remove((Integer) R.string.str_delete);
            else if (EngageApp.getAppType() == 1 && (task.isProject))
                dataSet.remove((Integer) R.string.str_delete);

            // canEditTask rejects accepted tasks, so Edit disappears from their menu.
            if (!canEditTask(task))
                dataSet.remove((Integer) R.string.str_edit);
        }

        // UiUtility.showMoreOptionsAsPopup takes a primitive array, so the boxed list is copied
        // out.
        int[] ids = new int[dataSet.size()];
        for (int i = 0; i < dataSet.size(); i++)
        {
            ids[i] = dataSet.get(i);
        }

        // MoreOptionClickListener identifies the tapped row by the id stored as the row's tag.
        moreOptionPopup = UiUtility.showMoreOptionsAsPopup(ids, activityRef.get(), new MoreOptionClickListener(), "Share an Update", false);
        // 53 = Gravity.TOP | Gravity.RIGHT
        moreOptionPopup.showAtLocation((View) findViewById(R.id.image_action_btn), 53, (int) getResources().getDimension(R.dimen.arrow_padding),
                (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources().getDimension(R.dimen.arrow_padding));
    }

    /**
     * Handles the milestone list response. Once Cache.tempTaskMileStoneList holds entries it opens
     * the milestone picker with the current selection; otherwise it shows that no milestone is
     * available.
     */
    private void handleMilestoneResponse(MTransaction mTransaction)
    {
        Log.d("AdvancedTaskDetails", "gotResponse() - response :: " + mTransaction.mResponse.response);

        ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
        if (Cache.tempTaskMileStoneList != null && Cache.tempTaskMileStoneList.size() > 0)
        {
            Intent mIntent = new Intent(getApplicationContext(), SelectProjectTaskMileStone.class);

            String selectedId = "";
            // The milestone name view's tag carries the selected id, or "-1" when there is none,
            // so the picker can preselect it.
            if (milestoneContainer.findViewById(R.id.mt_task_milestone_name).getTag() != null)
                selectedId = (String) milestoneContainer.findViewById(R.id.mt_task_milestone_name).getTag();
            mIntent.putExtra("selected_id", selectedId);
            isActivityPerformed = true;
            startActivityForResult(mIntent, PROJECT_TASK_MILESTONE);
        }
        else
            showMessage(R.string.no_milestone_available);
    }

    /**
     * Best-case effort dialog. Its layout also holds the worst-case part, which is hidden here.
     */
    private void showEffortEstimateDialog(Context ctx)
    {

        TextView bestCaseValue = findViewById(R.id.task_bestcase_value);
        TextView bestCaseUnit = findViewById(R.id.task_bestcase_unit_txt);

        bestCaseDialog = new AppCompatDialog(ctx, R.style.AppCompatAlertDialogStyle);
        bestCaseDialog.setTitle(TaskCache.taskNameSingular + " " + getString(R.string.task_best_case));
        bestCaseDialog.setContentView(R.layout.task_effort_estimate);
        bestCaseDialog.findViewById(R.id.task_worstcase_view_id).setVisibility(View.GONE);
        bestCaseDialog.findViewById(R.id.task_bestcase_view_id).setVisibility(View.VISIBLE);
        Spinner centerSpinner = (Spinner) bestCaseDialog.findViewById(R.id.task_bestcase_spinner);
        final ArrayAdapter<CharSequence> caseAdap = ArrayAdapter.createFromResource(activityRef.get(), R.array.mt_task_case_units, android.R.layout.simple_spinner_item);
        caseAdap.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        centerSpinner.setAdapter(caseAdap);

        // Prefills from the values already shown on screen. Unit text maps to spinner positions:
        // minutes 0, hours 1, anything else 2. A value with no unit text selects 0.
        if (bestCaseValue != null && bestCaseValue.length() > 0)
        {
            ((EditText) bestCaseDialog.findViewById(R.id.task_bestcase)).setText(bestCaseValue.getText().toString());
            if (bestCaseUnit != null && bestCaseUnit.length() > 0)
            {
                if (bestCaseUnit.getText().equals(getString(R.string.task_minutes_txt)))
                {
                    centerSpinner.setSelection(0);
                }
                else if (bestCaseUnit.getText().equals(getString(R.string.task_hours_txt)))
                {
                    centerSpinner.setSelection(1);
                }
                else
                {
                    centerSpinner.setSelection(2);
                }
            }
            else
            {
                centerSpinner.setSelection(0);
            }
        }

        bestCaseDialog.show();
        // Forces the soft keyboard open once the number field gains focus.
        bestCaseDialog.findViewById(R.id.task_bestcase).setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                    bestCaseDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        Button okBtn = (Button) bestCaseDialog.findViewById(R.id.task_bestcase_btn_ok);
        Button cancelBtn = (Button) bestCaseDialog.findViewById(R.id.task_bestcase_btn_cancel);

        // Both buttons go to the activity's onClick, which reads the value through bestCaseDialog.
        okBtn.setOnClickListener(activityRef.get());
        cancelBtn.setOnClickListener(activityRef.get());
    }

    /**
     * Same as handleMilestoneResponse, but it also passes projectId to the picker.
     */
    private void handleMilestoneResponseForProject(MTransaction mTransaction)
    {
        Log.d("AdvancedTaskDetails", "gotResponse() - response :: " + mTransaction.mResponse.response);

        ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
        if (Cache.tempTaskMileStoneList != null && Cache.tempTaskMileStoneList.size() > 0)
        {
            Intent mIntent = new Intent(getApplicationContext(), SelectProjectTaskMileStone.class);

            String selectedId = "";
            if (milestoneContainer.findViewById(R.id.mt_task_milestone_name).getTag() != null)
                selectedId = (String) milestoneContainer.findViewById(R.id.mt_task_milestone_name).getTag();
            mIntent.putExtra("selected_id", selectedId);
            mIntent.putExtra("projectId", projectId);
            isActivityPerformed = true;
            startActivityForResult(mIntent, PROJECT_TASK_MILESTONE);
        }
        else
            showMessage(R.string.no_milestone_available);
    }

    /**
     * Asks for a comment before Finish, Accept, Reject or Reopen. When called from
     * performTaskAction, prefillText carries the task id and success the task's bucket; the typed
     * comment becomes the action data.
     */
    private void showEditTitleDialog(final String actionString, final String prefillText,
                                     final String success)
    {
        editTitleDialog = new AppCompatDialog(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        String title = actionString + " " + TaskCache.taskNameSingular;
        editTitleDialog.setContentView(R.layout.edit_task_title_dialog);
        editTitleDialog.findViewById(R.id.task_edit_notes_view_id).setVisibility(View.GONE);
        editTitleDialog.findViewById(R.id.description).setVisibility(View.VISIBLE);
        editTitleDialog.findViewById(R.id.task_edit_title_view_id).setVisibility(View.VISIBLE);
        editTitleDialog.setTitle(title);
        final EditText taskTitle = (EditText) editTitleDialog.findViewById(R.id.edit_task_title);
        // Utility.setEmojiFilter is applied to the comment field before the dialog is shown.
        Utility.setEmojiFilter(taskTitle);

        taskTitle.setHint(getString(R.string.str_submit_vote_hint));
        editTitleDialog.findViewById(R.id.description).setVisibility(View.GONE);
        taskTitle.setFocusable(true);
        editTitleDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button okBtn = (Button) editTitleDialog.findViewById(R.id.edit_title_btn_ok);
        okBtn.setText(actionString + " " + TaskCache.taskNameSingular);
        Button cancelBtn = (Button) editTitleDialog.findViewById(R.id.edit_title_btn_cancel);

        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sends the action with the typed text as action data; sendTaskAction also
                // dismisses actionDialog.
                String title = taskTitle.getText().toString();
                sendTaskAction(actionString, prefillText, title, success);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(taskTitle.getWindowToken(), 0);
                editTitleDialog.dismiss();
            }

        });
        // Cancel hides the keyboard and closes both this dialog and any open actionDialog without
        // sending anything.
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(taskTitle.getWindowToken(), 0);
                editTitleDialog.dismiss();
                if (actionDialog != null)
                    actionDialog.dismiss();
            }
        });
        MAThemeUtil.INSTANCE.setDialogTitleColor(editTitleDialog, title);
        okBtn.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        cancelBtn.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        editTitleDialog.show();
    }

    /**
     * Returns true when attaching is allowed; otherwise it shows an alert and returns false. A
     * project blocks uploads only when its uploadAccess is 1 and the user is neither its creator,
     * a domain admin nor a team admin. No project, or "-1", allows uploads.
     */
    private boolean canUploadToProject()
    {
        Activity act;
        String message;
        String detailMessage;
        // Checked first: when Utility.canShowImage is false, the alert shows the not-configured
        // messages whatever the project.
        if (!Utility.canShowImage(activityRef.get()))
        {
            act = activityRef.get();
            message = getString(R.string.str_not_logged_into_box);
            detailMessage = getString(R.string.str_not_configured);
        }
        else if (projectId != null && !projectId.equals("-1"))
        {
            MATeamsCache.getInstance();
            Project project = MATeamsCache.getProject(projectId);
            if (project != null && project.uploadAccess == 1 && !Engage.felixId.equals(project.creatorID) && !Utility.isDomainAdmin(activityRef.get()) && !project.isTeamAdmin)
            {
                act = activityRef.get();
                message = getString(R.string.str_project_upload_disabled);
                detailMessage = "";
            }
            else
                return true;
        }
        else
            return true;

        UiUtility.showAlertDialog(act, message, detailMessage);
        return false;
    }

    /**
     * Priority picker built from TaskCache.taskPriorityList, whose values hold the label at [0]
     * and the colour at [1].
     */
    private void showPriorityDialog(Context ctx)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(TaskCache.taskNameSingular + " Priority");
        alertDialog.setIcon(0);

        final TextView priority = findViewById(R.id.mt_task_priority_name);
        final ImageView priImage = findViewById(R.id.mt_task_priority_icon);

        final Vector priorityKeys = new Vector();
        // Keys come from keySet and labels from entrySet of the same map, which iterate in the
        // same order. So one position indexes all three vectors, provided every entry has a value.
        priorityKeys.addAll(TaskCache.taskPriorityList.keySet());
        final Vector priorityLabels = new Vector();
        final Vector priorityColors = new Vector();

        for (Map.Entry<String, String[]> entry : TaskCache.taskPriorityList.entrySet())
        {
            if (entry.getValue() != null)
            {
                priorityLabels.add(entry.getValue()[0]);
                priorityColors.add(entry.getValue()[1]);
            }
        }

        String currentPriority = priority.getText().toString();
        // indexOf returns -1 when the shown label is not in the list, which leaves no item
        // checked.
        int index = priorityLabels.indexOf(currentPriority);

        alertDialog.setSingleChoiceItems((String[]) priorityLabels.toArray(new String[priorityLabels.size()]), index, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                priority.setText(priorityLabels.get(which).toString());
                // The key, not the label, is what saveTask2 sends.
                priorityValue = "" + priorityKeys.get(which);
                // An empty or missing colour falls back to the grey background.
                if (priorityColors != null && priorityColors.get(which) != null
                        && ((String) priorityColors.get(which)).length() > 0)
                {
                    priImage.setBackgroundColor(Color.parseColor(priorityColors.get(which).toString()));
                }
                else
                {
                    priImage.setBackgroundResource(R.color.grey_about);
                }
                hasPendingChanges = true;
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        UiUtility.showThemeAlertDialog(alert, activityRef.get(), TaskCache.taskNameSingular + " " + getString(R.string.priority));
    }

    /**
     * Opens the feed behind the task when its id is known. Otherwise it asks the server for it;
     * the 108 response stores feedId and calls this method again.
     */
    private void openFeedOrRequestDetails()
    {

        if (feedId != null)
        {

            Intent intent = new Intent(activityRef.get(),
                    FeedDetailsView.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("from_task", true);
            FeedsCache.getInstance().updateIsUpdatingFlag(feedId, false);
            isActivityPerformed = true;
            startActivity(intent);
        }
        else if (task != null)
        {
            ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, FLAG_ONE);
            RequestUtility.getFeedAdvanceTaskRequest(task.id, activityRef.get(), task);
        }
    }

    /**
     * Type picker. Entry 0 is a "Not Specified" item placed in front of TaskCache.taskTypeList,
     * whose values hold the label at [0] and the icon name at [1].
     */
    private void showTypeDialog(Context ctx)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(TaskCache.taskNameSingular + " " + getString(R.string.type));
        alertDialog.setIcon(0);

        final TextView type = findViewById(R.id.mt_task_type_name);
        final TextAwesome typicon = findViewById(R.id.mt_task_type_icon);

        typeKeys = new Vector();
        typeKeys.add("Not Specified");

        // Default types are added when the cache has none.
        if (TaskCache.taskTypeList.keySet().isEmpty()) TaskCache.addDefaultTypes();

        typeKeys.addAll(TaskCache.taskTypeList.keySet());

        typeLabels = new Vector();

        typeLabels.add("Not Specified");

        for (Map.Entry<String, String[]> entry : TaskCache.taskTypeList.entrySet())
        {
            if (entry.getValue() != null) typeLabels.add(entry.getValue()[0]);
        }

        String currentType = type.getText().toString();
        taskType = currentType;
        // The current label preselects its entry; an unknown label gives -1 and nothing is
        // checked.
        int index = typeLabels.indexOf(currentType);

        alertDialog.setSingleChoiceItems((String[]) typeLabels.toArray(new String[typeLabels.size()]), index, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Choosing entry 0 clears savedTaskType and shows the times-circle icon. Any other
                // entry stores its key and loads its icon by name. Example: which 2 uses
                // typeKeys[2], the second configured type.
                if (which != 0)
                {
                    String imgname = TaskCache.taskTypeList.get(typeKeys.get(which))[1];
                    Utility.getStringResourceByName(activityRef.get(), imgname, typicon);
                    type.setText(typeLabels.get(which).toString());
                    savedTaskType = "" + typeKeys.get(which);
                }
                else
                {
                    typicon.setText(R.string.far_fa_times_circle);
                    type.setText(typeLabels.get(0).toString());
                    savedTaskType = "";
                }
                hasPendingChanges = true;
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        UiUtility.showThemeAlertDialog(alert, activityRef.get(), TaskCache.taskNameSingular + " " + getString(R.string.type));
    }

    /**
     * Configures the shared ImageLoader with exact stretched scaling, RGB_565 bitmaps (2 bytes per
     * pixel instead of 4), EXIF orientation honoured, a weak-reference memory cache, and a
     * SmartUriDecoder over this activity's content resolver.
     */
    private void initImageLoader()
    {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
        SmartUriDecoder dec = new SmartUriDecoder(activityRef.get(), getContentResolver(), new BaseImageDecoder(false));

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .imageDecoder(dec).build();


        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }


    /**
     * Visibility picker for personal tasks. It writes one of two label texts, which saveTask2
     * reads back to choose the visibility.
     */
    private void showVisibilityDialog(Context ctx)
    {
        TextView lbl = (TextView)findViewById(R.id.mt_task_visibilty);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
        alertBuilder.setTitle(TaskCache.taskNameSingular + " "+getString(R.string.str_visibility));
        alertBuilder.setIcon(0);

        // Any label other than "Private", including the project visibility text, preselects entry
        // 1.
        int index = lbl.getText().toString().equalsIgnoreCase("Private")? 0:1;
        alertBuilder.setSingleChoiceItems(R.array.task_visibility, index, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // These exact strings are compared in saveTask2, where "EveryOne in Network"
                // produces public visibility.
                lbl.setText(which == 0? "Private" : "EveryOne in Network");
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

        // These four containers are null until this method runs. callOnCreate, setupTaskView and
        // the discard path call it before filling the rows.
        responsibleLayout = findViewById(R.id.task_responsible_layout);
        responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.GONE);

        reviewerLayout = (ViewGroup) findViewById(R.id.task_reviewer_layout);
        reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.GONE);

        projectLayout = (ViewGroup) findViewById(R.id.task_project_layout);
        projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.GONE);


        milestoneContainer = (ViewGroup) findViewById(R.id.task_milestone_layout);
        milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.GONE);
        Log.d("AdvancedTaskDetails","initializeLayoutInflaters() - End");
    }

    /**
     * Worst-case effort dialog. It shares the best-case layout, with the best-case part hidden.
     */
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
        if(timeValue != null && timeValue.length() > 0)
        {
            ((EditText)effortDialog.findViewById(R.id.task_worstcase)).setText(timeValue.getText().toString());
            // Non-empty unit text other than minutes selects hours (1) when it matches the hours
            // label and days (2) otherwise. Empty text or minutes selects 0.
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
        effortDialog.findViewById(R.id.task_worstcase).setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                    effortDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        Button ok = (Button)effortDialog.findViewById(R.id.task_worstcase_btn_ok);
        Button cancel = (Button)effortDialog.findViewById(R.id.task_worstcase_btn_cancel);
        ok.setOnClickListener(activityRef.get());
        cancel.setOnClickListener(activityRef.get());
    }

    /**
     * Refreshes the hashtag count badge before dismissing the chooser.
     */
    private void onHashTagDialogDismissed(DialogInterface dialog2) {

        if(hashTagFragment != null) {
            updateHashTagCount();
            hashTagFragment.dismiss();
        }
    }

    // Expects the date as month-day-year
    private void parseDate(String date)
    {
        // Splits on "-" into month, day and year. With month 3 and day 15 it stores month 2 and
        // day 15, because Calendar months start at 0. Non-numeric parts throw
        // NumberFormatException, which showDatePicker catches.
        String[] dateValues = date.split("-");
        if(dateValues.length != 0)
        {
            month  = Integer.parseInt(dateValues[0])-1;
            day  = Integer.parseInt(dateValues[1]);
            year  = Integer.parseInt(dateValues[2]);
        }
    }

    /**
     * getDialog() is null until the fragment has created its dialog, and then no listener is
     * attached. refreshDetails is the static route into this method.
     */
    private void setHashTagDismissListener()
    {
        if(hashTagFragment!=null && hashTagFragment.getDialog() != null)
        {
            final AdvancedTaskDetails parent = AdvancedTaskDetails.this;
            hashTagFragment.getDialog().setOnDismissListener(dialog -> parent.onHashTagDialogDismissed(dialog));
        }
    }

    /**
     * Actions that take a comment go through showEditTitleDialog; the others are sent at once with
     * empty action data. detail is passed on as the task id and title as the fallback bucket.
     */
    private void performTaskAction(String action, String detail, String title)
    {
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

    /**
     * Copies the form values into editedTask for a new task. An empty effort value is stored as
     * -1, and the hashtags come from the shared compose selection rather than a parameter.
     */
    private void updateTaskFields(String title, String notes, String bestCase, String bestCaseUnit, String worstCase, String worstCaseUnit,
                                  String assigneeId, String taskDue, String date, String type, String taskVisibility, Vector reviewerList, String projectId, String feedId,
                                  String priorityID, String mileStoneID)
    {
        editedTask.title = title;
        editedTask.notes = notes;

        if(bestCase != null && bestCase.length() > 0)
            editedTask.bestCase = Integer.parseInt(bestCase);
        else
            editedTask.bestCase = -1;


        editedTask.bestCaseUnit = bestCaseUnit;

        // A worst-case value that is not an integer is also stored as -1.
        try
        {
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



    /**
     * Shows the number of selected hashtags in the badge and hides the badge when none are
     * selected.
     */
    private void updateHashTagCount() {

        TextView hashTagCountTV = (TextView) findViewById(R.id.hashTagCount);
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


    /**
     * Uses request code 8, the same as gallery and file picks; onMAMActivityResult tells a capture
     * apart by the "captured_item" extra.
     */
    private void openCamera()
    {
        KUtility utility = KUtility.INSTANCE;
        Intent mediaCaptureIntent = utility.getCameraIntent(activityRef.get());
        mediaCaptureIntent.putExtra("fromCompose", true);
        isActivityPerformed = true;
        startActivityForResult(mediaCaptureIntent, 8);
    }


    /**
     * Shows the milestone row and stores the task's milestone id in the name view's tag, or "-1"
     * with an empty name when there is none. In edit or create mode it also shows the picker
     * button and wires it to project or personal milestones, depending on projectId.
     */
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
            milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag("-1");
            ((TextView)milestoneContainer.findViewById(R.id.mt_task_milestone_name)).setText("");
        }

        if(isEditMode || task == null)
        {
            milestoneContainer.setBackgroundResource(R.drawable.custom_selector);
            if(milestoneContainer.getVisibility() == View.VISIBLE)
            {
                milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.VISIBLE);
                milestoneContainer.setBackgroundResource(R.drawable.custom_selector);
                // A set projectId other than "-1" selects the project milestone list.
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

    /**
     * Opens the colleague picker for responsible users (actionType 0) or reviewers (1). The
     * request code equals actionType, so onMAMActivityResult can tell the two lists apart. Nothing
     * happens while MAColleaguesCache.allColleagues is null.
     */
    private void openColleagueList(int actionType) {

        MAColleaguesCache.getInstance();
        if(MAColleaguesCache.allColleagues == null)
            return;
        Intent intent= new Intent(getApplicationContext(),AddCoworkerScreen.class);
        ArrayList<String> colleagueList = getColleagueList(actionType);
        // With attachmentsPending, each picker is opened with action 1 and list_type 0. Otherwise
        // the action is the caller's, and the responsible picker uses list_type 3.
        if(attachmentsPending) {
            intent.putExtra("action", 1);
            intent.putExtra("list_title", getString(actionType == 0 ? R.string.select_responsible_header : R.string.select_reviewers_header));
            intent.putExtra("list_type", 0);
        }
        else
        {
            intent.putExtra("action",actionType);
            int title = actionType == 0 ? R.string.select_responsible_header : R.string.select_reviewers_header;
            if(actionType == 0)
                intent.putExtra("list_type", 3);
            else
                intent.putExtra("list_type", 0);
            intent.putExtra("list_title", getString(title));
        }
        intent.putExtra("canServerSearch", true);
        intent.putExtra("fromTask", true);
        // The current ids go along for preselection.
        intent.putStringArrayListExtra("colleague_id_list", colleagueList);
        isActivityPerformed = true;
        startActivityForResult(intent,actionType);
    }



    /**
     * Requests personal milestones when none are cached. Both callers clear the cache first, so
     * each tap sends a request, and cacheModified handles the answer.
     */
    private void openPersonalMileStoneList()
    {
        Log.d("AdvancedTaskDetails","openProjectMilestoneList - start");
        if(Cache.tempTaskMileStoneList == null || Cache.tempTaskMileStoneList.size() == 0)
        {
            ProgressDialogHandler.show(activityRef.get(),getString(R.string.processing_str),true,false,"1");
            RequestUtility.sendPersonalTaskMileStoneRequest(activityRef.get(),activityRef.get());
        }
        Log.d("AdvancedTaskDetails","openProjectMilestoneList- end");
    }

    /**
     * Opens the project picker with the current project preselected through Cache.selectedProjects
     * and the "projectId" extra. The result carries action 2, which is how onMAMActivityResult
     * recognizes it even though request code 1 is shared with reviewers.
     */
    private void openProjectList2()
    {
        Log.d("AdvancedTaskDetails","openProjectList- start project_Id :: "+projectId);
        Intent intent = new Intent(getApplicationContext(),SelectProjects.class);
        intent.putExtra("action",2);
        intent.putExtra("whichTeam", "PRJ");
        Cache.selectedProjects.clear();
        Cache.selectedProjects.put(projectId, "");
        ArrayList<String> selectedProjIDsArray = new ArrayList<>();
        selectedProjIDsArray.add(projectId);
        intent.putExtra("projectId", selectedProjIDsArray);
        isActivityPerformed = true;
        startActivityForResult(intent,1);
        Log.d("AdvancedTaskDetails","openProjectList() - end");
    }

    /**
     * Opens the member picker for the current project when its members are cached. Otherwise it
     * requests the first 500 members as request type 112, with actionType attached, and
     * handleProjectsResponse calls this method again when they arrive.
     */
    private void openProjectMembersList(int actionType)
    {
        Log.d("AdvancedTaskDetails","openProjectMembersList - start");

        Project project = (Project)MATeamsCache.getInstance().getProject(projectId);
        if(project != null)
        {
            Vector<EngageUser> projectMemberList = Cache.getProjectMembers(project);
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
                // attachmentsPending forces action 1, as in openColleagueList.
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

    /**
     * Project counterpart of openPersonalMileStoneList; it fetches milestones for projectId.
     */
    private void openProjectMileStoneList()
    {
        Log.d("AdvancedTaskDetails","openProjectMilestoneList - start");
        if(Cache.tempTaskMileStoneList == null || Cache.tempTaskMileStoneList.size() == 0) {
            ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, "1");
            RequestUtility.sendProjectTaskMileStoneRequest(activityRef.get(), activityRef.get(), projectId);
        }
        Log.d("AdvancedTaskDetails","openProjectMilestoneList- end");
    }


    /**
     * Starts the audio recorder with request code 208; onMAMActivityResult adds the first item of
     * its "updated_list" as a pending attachment.
     */
    private void openAudioRecorder(){
        Intent audioRecoderIntent = new Intent(activityRef.get(), AudioRecordingForAttachment.class);
        audioRecoderIntent.putExtra("convId","");
        audioRecoderIntent.putExtra("isChat",false);
        audioRecoderIntent.putExtra("defaultMessage", "");
        audioRecoderIntent.putExtra("fromCompose", true);
        isActivityPerformed = true;
        startActivityForResult(audioRecoderIntent, 208);
    }

    /**
     * Removes items deselected in a picker from the upload model, from the picked model while the
     * model status is still 0, and from editedTask's attachments. Does nothing when there is no
     * upload model.
     */
    private void removeAttachments(Collection<? extends CustomGalleryItem> toDelete)
    {
        if (toDelete!= null && toDelete.size() > 0 && uploadModel !=null) {
            uploadModel.removeAttachment(toDelete);
            if(uploadModel.status == 0)
            {
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(uploadModel);
            }
            for(CustomGalleryItem at: toDelete)
            {
                editedTask.attachments.remove(at.attachmemt);
            }
        }
    }

    /**
     * Inverse of attachTextWatchers, used when edits are discarded.
     */
    private void removeTextWatchers() {

        if(textWatcher != null)
        {
            EditText commentsTxt = findViewById(R.id.mt_task_title);
            commentsTxt.removeTextChangedListener(textWatcher);

            commentsTxt = findViewById(R.id.mt_task_notes);
            commentsTxt.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Rebuilds the editable attachment strip from allAttachments and wires the camera, gallery,
     * audio, file and hashtag buttons to onClick. Rows are recreated from scratch each time,
     * because each row's image, delete and retry views carry the row's position in allAttachments
     * as a tag.
     */
    private void setupAttachmentViews() {
        if (allAttachments.isEmpty()) {
            findViewById(R.id.attachments_layout).setVisibility(GONE);
        } else findViewById(R.id.attachments_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.file_references_seperator).setVisibility(View.VISIBLE);
        findViewById(R.id.file_references_seperator1).setVisibility(GONE);
        findViewById(R.id.file_references).setVisibility(GONE);
        findViewById(R.id.img_file_attachments).setVisibility(GONE);
        findViewById(R.id.att_btn).setVisibility(GONE);
        findViewById(R.id.task_att_option_id).setVisibility(View.VISIBLE);
        findViewById(R.id.photo_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.gallery_view_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.audio_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.file_layout).setOnClickListener(activityRef.get());

        // The hashtag button appears only when Engage.canCreateHashTagFromCompose is set.
        if (Engage.canCreateHashTagFromCompose) {
            MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.hashTagsBtn));
            findViewById(R.id.hashtag_layout).setOnClickListener(activityRef.get());
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(findViewById(R.id.hashTagCount));
        } else {
            findViewById(R.id.hashtag_layout).setVisibility(GONE);
        }

        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.camera_btn));
        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.gallery_btn));
        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.audio_rec));
        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.file_btn));

        final LinearLayout att_layout = (LinearLayout) findViewById(R.id.attachment_gallery_with_no_repository);
        att_layout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        att_layout.removeAllViews();
        // Sizes in dp converted to pixels: 50 for the progress background, 60 for the progress
        // bar, 10 for padding, 5 for the corner radius and 320 for the preview height.
        int sizeSmall = UiUtility.dpToPx(activityRef.get(), 50.0F);
        int sizeLarge = UiUtility.dpToPx(activityRef.get(), 60.0F);
        int paddingDefault = UiUtility.dpToPx(activityRef.get(), 10.0F);
        int radius = UiUtility.dpToPx(activityRef.get(), 5.0F);
        int sizeStandard = UiUtility.dpToPx(activityRef.get(), 320.0F);

        for (int i = 0; i < allAttachments.size(); i++) {
            View v_child = inflater.inflate(R.layout.gallery_item_share_screen, null);
            v_child.setPadding(15, 15, 15, 15);
            final SimpleDraweeView imgView = (SimpleDraweeView) v_child.findViewById(R.id.imgView);
            ImageView playBtn = (ImageView) v_child.findViewById(R.id.play_image);
            final TextAwesome delbtn = (TextAwesome) v_child.findViewById(R.id.deleteSelected);
            final TextView filename = (TextView) v_child.findViewById(R.id.filename);
            final ImageView att_status = (ImageView) v_child.findViewById(R.id.att_status);
            v_child.findViewById(R.id.imgQueue).setVisibility(GONE);
            att_layout.addView(v_child);
            imgView.setTag(i);
            imgView.setOnClickListener(this);
            delbtn.setTag(i);
            delbtn.setOnClickListener(this);

            try {
                String fileMimeType = allAttachments.get(i).mimeType;
                if (fileMimeType != null) {
                    // Images and videos get a full-width 320 dp preview with a large progress
                    // overlay. Other types show their name and size on a rounded card, with an
                    // icon chosen by extension.
                    if (fileMimeType.startsWith("video") || fileMimeType.equalsIgnoreCase("video") || fileMimeType.equalsIgnoreCase("image") || fileMimeType.startsWith("image")) {
                        RelativeLayout progress_bg = (RelativeLayout) v_child.findViewById(R.id.progress_bg);
                        ProgressBar pb = (ProgressBar) v_child.findViewById(R.id.progress_bar);
                        TextView pb_text = (TextView) v_child.findViewById(R.id.progress_bar_unit);
                        progress_bg.getLayoutParams().height = sizeSmall;
                        progress_bg.getLayoutParams().width = sizeSmall;
                        pb.getLayoutParams().height = sizeLarge;
                        pb.getLayoutParams().width = sizeLarge;
                        pb_text.setTextSize(15.0F);
                        imgView.getLayoutParams().height = sizeStandard;
                        imgView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        v_child.findViewById(R.id.file_name_attachment).setVisibility(GONE);
                        v_child.findViewById(R.id.file_size_attachment).setVisibility(GONE);
                    } else {
                        ((TextView) v_child.findViewById(R.id.file_name_attachment)).setText(allAttachments.get(i).fileName);
                        ((TextView) v_child.findViewById(R.id.file_size_attachment)).setText(FileUtility.getFileSize(allAttachments.get(i).fileSize));
                        v_child.findViewById(R.id.file_name_attachment).setVisibility(View.VISIBLE);
                        v_child.findViewById(R.id.file_size_attachment).setVisibility(View.VISIBLE);
                        ((CardView) v_child.findViewById(R.id.container)).setCardBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.about_screen_bg_color));
                        ((CardView) v_child.findViewById(R.id.container)).setRadius(radius);
                        imgView.getHierarchy().setRoundingParams(null);
                        v_child.findViewById(R.id.item_info).setPadding(paddingDefault, paddingDefault, paddingDefault, paddingDefault);
                    }
                    if (fileMimeType.startsWith("video") || fileMimeType.equalsIgnoreCase("video")) {
                        playBtn.setVisibility(View.VISIBLE);
                    } else {
                        playBtn.setVisibility(GONE);
                    }

                    if (fileMimeType.startsWith("video") || fileMimeType.startsWith("image") || fileMimeType.equalsIgnoreCase("image")) {
                        filename.setVisibility(GONE);
                    } else {
                        filename.setVisibility(GONE);
                        filename.setText(allAttachments.get(i).fileName);
                    }
                }

                Attachment att = allAttachments.get(i).attachmemt;
                if (att != null) {
                    // 2 and 3 are the failed upload states that can be retried
                    if (att.status == 2 || att.status == 3) {
                        att_status.setVisibility(View.VISIBLE);
                        att_status.setTag(i);
                        att_status.setOnClickListener(this);
                    } else {
                        att_status.setVisibility(GONE);
                    }
                } else {
                    att_status.setVisibility(GONE);
                }

                LinearLayout li = (LinearLayout) v_child.findViewById(R.id.attachment_progress);

                // The progress row is shown only when an attachment exists and its status is not
                // 1, 2 or 3. TransactionQManager drives it, and its tag is the attachment's view
                // id so progress updates can find it.
                if (att == null) li.setVisibility(GONE);
                else if ((att.status == 1 || att.status == 2 || att.status == 3))
                    li.setVisibility(GONE);
                else {
                    li.setTag(att.viewId);
                    TransactionQManager.getInstance().setProgressView(att, att.task, li);
                    li.setVisibility(View.VISIBLE);
                }

                // The row's tag is the attachment's customGalleryItemId.
                if (att != null)
                    v_child.setTag(att.customGalleryItemId);
                imgView.setVisibility(View.VISIBLE);
                delbtn.setVisibility(View.VISIBLE);
                if (fileMimeType == null || (!fileMimeType.startsWith("video") && !fileMimeType.startsWith("image") && !fileMimeType.equalsIgnoreCase("image") && !fileMimeType.equalsIgnoreCase("video"))) {
                    String extension = FileUtility.getExtentionOfFile(allAttachments.get(i).fileName);
                    imgView.getHierarchy().setPlaceholderImage(getResources().getDrawable(FileUtility.getImageForExtension(extension)));
                } else {
                    String images = allAttachments.get(i).sdcardPath;
                    if (!images.startsWith("http")) {
                        images = "file://" + images;
                    }

                    // Sets the preview's aspect ratio from the image once intermediate or final
                    // image data arrives.
                    BaseControllerListener listener = new BaseControllerListener() {

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            updateViewSize(imgView, (ImageInfo) imageInfo);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {
                            super.onIntermediateImageSet(id, imageInfo);
                            updateViewSize(imgView, (ImageInfo) imageInfo);
                        }
                    };

                    PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri(images)).setOldController(imgView.getController());
                    imgView.setController(controllerBuilder.setControllerListener(listener).build());
                }
                Log.d("ShareScreen", "File: file://" + allAttachments.get(i).sdcardPath + ":no:" + i);

            } catch (Exception e) {
                // A failure on one row is logged, and the loop continues with the next attachment.
                e.printStackTrace();
            }
        }
    }

    /**
     * Read-only attachment list built from task.attachments. It is hidden in edit mode, where
     * setupAttachmentViews takes over.
     */
    private void updateAttachmentsVisibility() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.attachments_layout);
        findViewById(R.id.att_btn).setVisibility(GONE);
        findViewById(R.id.task_att_option_id).setVisibility(GONE);
        if (task != null && task.attachments != null) {
            if (task.attachments.size() > 0 && !isEditMode) {
                ll.setVisibility(View.VISIBLE);
                findViewById(R.id.file_references_seperator).setVisibility(View.VISIBLE);
                Utility.filterReaderAttachments(ll, task.attachments, activityRef.get(), mHandler, task.id, scrollView);
            } else {
                ll.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears the details of the last captured file.
     */
    private void resetTaskFields() {
        attachmentName = null;
        attachmentPath = null;
        attachmentSize = null;
        attachmentId = null;
    }

    /**
     * Shows the responsible names and rebinds both the responsible and milestone taps to project
     * or personal pickers, depending on whether projectId names a project. name ends with a space
     * left by joinUserNames, so it is trimmed.
     */
    private void createResponsibleList3(String name) {
        Log.d("AdvancedTaskDetails", "createResponsibleList()- begin");

        if (projectId == null || projectId.equals("-1")) {
            setupResponsibleListeners(false);
            setupMilestoneListeners(false);
        } else {
            setupResponsibleListeners(true);
            setupMilestoneListeners(true);
        }

        ((TextView) responsibleLayout.findViewById(R.id.mt_task_responsible_name)).setText(name.trim());
        // The row shows its button and selector background only in edit or create mode.
        if (isEditMode || task == null) {
            responsibleLayout.setBackgroundResource(R.drawable.custom_selector);
            responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.VISIBLE);
        } else {
            responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(GONE);
            responsibleLayout.setBackgroundResource(0);
        }
        Log.d("AdvancedTaskDetails", "createResponsibleList()- addResponsibleInflateView - end");

    }

    /**
     * Retries a failed upload, giving the attachment strip as the view to update.
     */
    private void retryFailedUpload(CustomGalleryItem item) {
        LinearLayout li = (LinearLayout) findViewById(R.id.attachment_gallery_with_no_repository);
        Utility.retryUploadFailedAttachment(item, li);
    }

    /**
     * Reviewer counterpart of createResponsibleList3.
     */
    private void createReviewerList3(String name) {
        Log.d("AdvancedTaskDetails", "createReviewerList()- begin");

        if (projectId == null || projectId.equals("-1")) {
            setupReviewerListeners(false);
            setupMilestoneListeners(false);
        } else {
            setupReviewerListeners(true);
            setupMilestoneListeners(true);
        }

        ((TextView) reviewerLayout.findViewById(R.id.mt_task_reviewer_name)).setText(name.trim());
        if (isEditMode || task == null) {
            reviewerLayout.setBackgroundResource(R.drawable.custom_selector);
            reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.VISIBLE);
        } else {
            reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(GONE);
            reviewerLayout.setBackgroundResource(0);
        }
        Log.d("AdvancedTaskDetails", "createReviewerList()- addReviewerInflateView - end");

    }

	/**
	 * Validates the form, then either creates the draft task and finishes at once, or sends an
	 * edit PUT and waits for the 104 response in cacheModified. It returns early with a toast when
	 * the project is missing, the title is empty or the due date is in the past.
	 */
	private void saveTask2() {
		Log.d("AdvancedTaskDetails", "saveTask()");
		// Guests, and users without personal tasks, cannot create a task without a project.
		if(task == null && (Engage.isGuestUser || !ConfigurationCache.isPersonalTaskAllowed))
		{
			if(projectId == null || projectId.equals("-1") || projectId.isEmpty())
			{
				MAToast.makeText(selfRef.get(), "Please select a "+ConfigurationCache.ProjectPluralName, Toast.LENGTH_LONG);
				return;
			}
		}


		// "-1" and "" both mean no project in the checks elsewhere; the request gets "" in that
		// case.
		if(projectId == null || projectId.equals("-1"))
			projectId = "";

		EditText titleText = findViewById(R.id.mt_task_title);
		String taskTitle = titleText.getText().toString();

		// The title is encoded with Utility.encodeChars before sending; an empty title stops the
		// save.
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
		// The due date exists only as the label text. The not_specified label means due type
		// "unspecified" and an empty date.
		if (selectedDueDateStr.equalsIgnoreCase(getString(R.string.not_specified))) {
			taskDueType = "unspecified";
		} else {

			Calendar calendar = Calendar.getInstance();
			// Today's date in month-day-year form, so that it and the displayed date both go
			// through TimeUtility.convertDateToEpochTime for the comparison.
			dueDate = (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + "-" + calendar.get(Calendar.YEAR);
			Log.d("AdvancedTaskDetails", "isTaskOverdue "+isCompleted);
			// For a task that is not overdue, a selected date before today is rejected.
			if(!isCompleted)
				if(TimeUtility.dateDifference(TimeUtility.convertDateToEpochTime(dueDate), TimeUtility.convertDateToEpochTime(selectedDueDateStr)) < 0) // Past date will be -ve to current date
				{
					MAToast.makeText(selfRef.get(), getString(R.string.date_error), Toast.LENGTH_SHORT);
					return;
				}

			if(task != null && isCompleted) // an overdue task keeps its due date; a changed one must not lie in the past
			{
				// task.date holds epoch seconds; appending "000" turns S seconds into S×1000
				// milliseconds. A changed date is rejected when it lies in the past, while the
				// unchanged stored date passes.
				if(TimeUtility.dateDiffInDays(TimeUtility.convertDateToEpochTime(selectedDueDateStr), Long.parseLong(task.date+"000")) != 0
						&& TimeUtility.dateDifference(TimeUtility.convertDateToEpochTime(dueDate), TimeUtility.convertDateToEpochTime(selectedDueDateStr)) < 0)
				{
					MAToast.makeText(selfRef.get(), getString(R.string.date_error), Toast.LENGTH_SHORT);
					return;
				}
			}

			taskDueType = "ondate";
			// Sent in epoch seconds, the millisecond value divided by 1000.
			date = String.valueOf(TimeUtility.convertDateToEpochTime(selectedDueDateStr)/1000);

		}

		/* Logic for visibility */
		String visibilityType = ((TextView)findViewById(R.id.mt_task_visibilty)).getText().toString();
		EditText notesET = findViewById(R.id.mt_task_notes);
		String notes = notesET.getText().toString();

		// The length test is true for any string, so notes are encoded even when empty.
		if(notes.length() >= 0)
			notes = Utility.encodeChars(notes);

		ArrayList<String> assigneeIdList = new ArrayList<>();
		// The "-1" unassign placeholder is left out, so choosing Unassign sends an empty list.
		// Nothing is collected while MAColleaguesCache.everyone is null.
		if(responsibleUsers != null && responsibleUsers.size()>0 && MAColleaguesCache.everyone!=null)
		{
			Enumeration element = responsibleUsers.elements();
			while (element.hasMoreElements())
			{
				String usrId = ((EngageUser)element.nextElement()).id;
				if (!usrId.equals("-1"))
					assigneeIdList.add(usrId);
			}
		}

		String responibleIds = Utility.encodeData(assigneeIdList);

		String bestcaseText = ((TextView)findViewById(R.id.task_bestcase_value)).getText().toString();
		TextView basetimetxt = findViewById(R.id.task_bestcase_unit_txt);
		String bestCaseBT = basetimetxt.getText().toString();
		// Blank unit text counts as minutes, the known labels map to themselves, and any other
		// text counts as days. The value sent is Utility.getStringByLocal's string for that
		// resource, not the display text.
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

		// The milestone id lives in the name view's tag; "-1" is sent as "".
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
		// Any real project makes the task public; otherwise only the "EveryOne in Network" label
		// does. Example: with a project chosen and the label showing the project visibility text,
		// the result is "public".
		if((projectId != null && projectId.length()!=0 && !projectId.equals("-1")) || visibilityType.equalsIgnoreCase("EveryOne in Network"))
		{
			visibility = "Public";
		}

		if(task == null)
		{
			// For a new task, the responsible ids become the assignee field, and assigneeUsers
			// (the reviewer selection) becomes the reviewer list.
			updateTaskFields(taskTitle, notes, bestcaseText, bestCaseBT, worstcaseText, worstCaseBT,
					responibleIds, taskDueType.toLowerCase(), date, savedTaskType, visibility.toLowerCase(), assigneeUsers, projectId, taskFeedId, priorityValue, milestoneId.equals("-1") ? "" : milestoneId);

			// With attachments, the matching upload model is marked isSendClicked and the task
			// goes to MAUploadModelQManager.sendRequestForTask. Without attachments, the create
			// request goes out directly with an empty attachment array.
			if(attachments.size()>0 || pendingAttachments.size() > 0)
			{
				MAUploadModel model = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
				if(model != null)
					model.isSendClicked = true;

				MAUploadModelQManager.getInstance().sendRequestForTask(editedTask);
			}
			else
				RequestUtility.sendCreateTaskRequest(editedTask,selfRef.get(), "[]", getSelectedHashTagsString());
			
			// The screen finishes without waiting for the create response and returns
			// refreshRequired false. Callers with fromCustomLanding get RESULT_CANCELED.
			isChanged = true;
			isActivityPerformed = true;
			refreshRequired = false;
			Intent returnIntent = new Intent();
			returnIntent.putExtra("refreshRequired", refreshRequired);
			setResult(!fromCustomLanding?RESULT_OK:RESULT_CANCELED,returnIntent);
			finish();
		}
		else // Edit Scenario
		{
			// Reviewer ids for the edit request; unlike the responsible ids, none are filtered
			// out.
			ArrayList<String> assigneeList = new ArrayList<>();
			if(assigneeUsers != null && assigneeUsers.size()>0 && MAColleaguesCache.everyone!=null)
			{
				Enumeration element = assigneeUsers.elements();
				while (element.hasMoreElements())
				{
					assigneeList.add(((EngageUser)element.nextElement()).id);
				}
			}

			String assigneeIds2 = Utility.encodeData(assigneeList);

			// A refresh is requested when either the responsible names or the reviewer names
			// differ from the snapshots taken in populateTaskData.
			refreshRequired = !assignedNames.equals(assigneeNamesSnapshot) || !assigneeIds.equalsIgnoreCase(originalDescription);

			String url = Constants.JSON_EDIT_TASK_URL + task.id + ".json";
			// Request type 104 routes the answer to cacheModified, which dismisses the progress
			// dialog and finishes.
			Transaction transaction = new Transaction(1, "PUT", url, Utility.getCookie(), 104,new String[1], Cache.responseHandler, selfRef.get(),null);

			String key = transaction.id+"";
			// The first parameter is the transaction id as key. The rest follow the fixed order of
			// this request and end with an empty attachment array.
			String[] params = {key,taskTitle,notes,bestcaseText,bestCaseBT, worstcaseText,worstCaseBT,responibleIds,taskDueType.toLowerCase(),date,savedTaskType,visibility.toLowerCase(), assigneeIds2, projectId, taskFeedId, priorityValue, milestoneId.equals("-1") ? "" : milestoneId,"[]"};

			transaction.requestParam = params;
			TransactionQManager.getInstance().addRoRToQueue(transaction);
			ProgressDialogHandler.show(selfRef.get(), getString(R.string.processing_str),true,false,FLAG_ONE);
		}
	}

	/**
	 * Adds the shared watcher to title and notes; paired with removeTextWatchers.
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

	/**
	 * Posted so the scroll happens after newly added attachment rows have been laid out.
	 */
	private void scrollToBottom() {

		scrollView.post(new Runnable() {
			@Override
			public void run() {

				scrollView.smoothScrollTo(0, scrollView.getBottom());
			}
		});

	}

	/**
	 * True for the task's assigner, a domain admin, a team admin of the current project, or a
	 * reviewer (canEditProject); false for everyone else.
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

	/**
	 * Closes pendingDialog if it is showing.
	 */
	private void dismissActiveDialog() {
		
		if(pendingDialog != null && pendingDialog.isShowing())
		{
			pendingDialog.dismiss();
		}
	}

	/**
	 * An accepted task is never editable. Otherwise the assigner, the assignee, any reviewer,
	 * anyone on an unassigned project task, a domain admin or a team admin may edit it.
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
				// An assignee stored as the text "null" counts as unassigned.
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
	 * taskId is looked up in TaskCache.master so the current bucket is sent; oldBucket is used
	 * only when the task is not cached. The response arrives as request type 106.
	 */
	private void sendTaskAction(String actionName, String taskId, String action_data, String oldBucket) {
		ProgressDialogHandler.show(selfRef.get(), getString(R.string.processing_str), true, false, FLAG_ONE);
		RequestUtility.sendTaskActions(actionName,taskId,action_data,TaskCache.master.get(taskId)!=null?TaskCache.master.get(taskId).bucket:oldBucket,selfRef.get());
		if(actionDialog != null)
			actionDialog.dismiss();
	}

	/**
	 * Copies task.mLink and, on success, posts the confirmation text to mHandler as a what -1
	 * message, the same form showMessage uses.
	 */
	private void copyTaskLink() {

		if(Utility.copytext(task.mLink,selfRef.get()))
		{
			Message msg = mHandler.obtainMessage(-1,0,0, getString(R.string.copy_to_clipboard));
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Fills every field from task for the read-only view and records the name snapshots used by
	 * later refresh checks. initLayoutViews must have run first.
	 */
	private void populateTaskData() {
		Log.d("AdvancedTaskDetails", "setData() - start");
		setTaskTitle(task.title);

		setTaskNotes(task.notes);

		setTaskType();
		setTaskPriority();
		setTaskVisibility();
		setTaskDueDate();
		setTaskBestCase();
		setTaskWorstCase();
		updateMileStoneView();

		// Project tasks also load the project row, which locks visibility to the project text.
		if(task.isProject){
			assigneeNamesSnapshot = createResponsibleList2(getTaskAssigneeList());
			assignedNames = assigneeNamesSnapshot;
			projectId = task.projectId;
			loadProjectSection(projectId);
		}else{
			assigneeNamesSnapshot = createResponsibleList2(getTaskAssigneeList());
			assignedNames = assigneeNamesSnapshot;
		}
		
		// Without reviewers an empty list is used; the reviewer row text then stays as it was, and
		// the returned names are empty.
		assigneeIds = createReviewerList2(task.reviewerList!=null?getReviewerList():new Vector<>());
		originalDescription = assigneeIds;
		Log.d("AdvancedTaskDetails", "setData() - end");
	}

	/**
	 * null builds a new-task form. An existing task in the Completed_Tasks bucket gets only its
	 * notes enabled. Any other task gets full editing, with the visibility row enabled only for
	 * personal tasks.
	 */
	private void setupTaskView(AdvancedTask task)
	{
		Log.d("AdvancedTaskDetails", "createAddEditTaskView() - begin");

		initLayoutViews();

		if(task == null)
		{
			enableFields();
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
				enableEditTaskNotes();
			}
			else
			{
				enableFields();
				assignedNames = createResponsibleList2(getTaskAssigneeList());
				assigneeIds = createReviewerList2(getColleagueUsers(allColleagueIds));
				enableFormFields();
				setTaskVisibilityEnabled(!this.task.isProject);
			}
		}
		Log.d("AdvancedTaskDetails", "createAddEditTaskView() - end");
	}

	/**
	 * Shows the first configured priority that has a value as the default for a new task.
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
	 * Builds the screen from the intent extras, which arrive here as savedInstanceState. Without
	 * feed_to_task: no extras give a new task; a task_id shows that task read-only, finishing with
	 * RESULT_CANCELED when neither cache has it; extras without a task_id give a new task. With
	 * feed_to_task: a new task titled with the feed title.
	 */
	private void callOnCreate(Bundle savedInstanceState) {
		// Each build starts with no attachments counted.
		Cache.SELECTED_ATTACHMENT_COUNT = 0;
		((TextView)findViewById(R.id.task_project_lbl)).setText(String.format(getResources().getString(R.string.str_in_project), ConfigurationCache.ProjectSingularName));

		// The mandatory marker on the project row is shown only when personal tasks are not
		// allowed.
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
					// The task is looked up in TaskCache.master first and then in the search
					// results.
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
					
					// The header shows the task's identifier when it has one.
					if(task.taskIdentifier != null && !task.taskIdentifier.isEmpty())
						headerTitle = TaskCache.taskNameSingular + " " + "ID: " + task.taskIdentifier;
					else
						headerTitle = TaskCache.taskNameSingular+ " " +getString(R.string.feed_details_title);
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

	/**
	 * Restores the focus and selector backgrounds that createReadonlyView2 removed. The milestone
	 * row is refreshed only when projectId is non-blank.
	 */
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
		if(projectId != null && projectId.trim().length() > 0)
		{
			updateMileStoneView();
		}
	}

	/**
	 * Binds the milestone button and row; the row reacts only in edit or create mode. Both clear
	 * Cache.tempTaskMileStoneList first, which forces a fresh milestone request.
	 */
	private void setupMilestoneListeners(boolean projectTask) {


		milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setOnClickListener(new View.OnClickListener() { // For milestone click
			public void onClick(View v) {
				isActivityPerformed = true;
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
	 * Registers one new item on the upload model and on editedTask. The first item creates and
	 * queues the model. Later items are added to it, and a model still at status 0 is passed to
	 * processPickedModel.
	 */
	private void addAttachment(CustomGalleryItem pGalaryItem) {



		if(uploadModel == null)
		{
			uploadModel = new MAUploadModel(editedTask,pGalaryItem,lastUploadPath,"Task","");
			MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);

			Attachment tempAC = pGalaryItem.attachmemt;

			boolean isFound = false;
			// editedTask.attachments is matched by attachment id: a match is merged with the new
			// data, and otherwise the attachment is appended.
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
	 * Binds the project button and row to openProjectList2; the row reacts only in edit or create
	 * mode.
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
	 * Batch version of addAttachment for picker results. The first batch creates the model and
	 * replaces editedTask's attachments with the batch. Later batches update the model and append
	 * only attachments whose url is not already present. In these two cases, attachments at status
	 * 2 are reset to -1 before being added.
	 */
	private void addAttachments(Collection<? extends CustomGalleryItem> pGalaryItem) {


		if(pGalaryItem != null && pGalaryItem.size() > 0 )
		{
			if(uploadModel == null)
			{
				uploadModel = new MAUploadModel(editedTask,pGalaryItem,lastUploadPath,"Task","");
				MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);

				editedTask.attachments.clear();
				for (CustomGalleryItem customGalleryItem : pGalaryItem) {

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
			else
			{
				uploadModel.updateModelAttachmentList(pGalaryItem);

				if(uploadModel.status == 0)
				{
					MAUploadModelQManager.getInstance().processPickedModel(uploadModel);
				}


				// With an existing list, duplicates are found by url; with an empty list, the
				// batch simply becomes the list.
				if(editedTask.attachments != null && editedTask.attachments.size() > 0)
				{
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
	 * Sets projectId and fills the project row. An empty id picks the first cached task project;
	 * null or any other id is used as given. A cached project locks visibility to the project
	 * text. An unknown id on a project task shows the task's stored project name. Any other
	 * unknown id keeps the picker available and shows a "none found" toast. No project shows a
	 * private, personal row.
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
	
		Project project = (Project)MATeamsCache.getInstance().getProject(projectId);
		if(project != null)
		{
			setTaskVisibilityEnabled(false);
			((TextView)findViewById(R.id.mt_task_visibilty)).setText(getString(R.string.str_project_task_visibility));
			
			projectLayout.findViewById(R.id.mt_task_project_name).setTag(project.id);
			((TextView)projectLayout.findViewById(R.id.mt_task_project_name)).setText(project.name);
			
			updateMileStoneView();
			
			// The project picker is offered only in edit or create mode and only when AppManager's
			// projects flag is set.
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
						
						String noProjectMsg = "No " + ConfigurationCache.ProjectPluralName + " " + "found";
						
						 MAToast.makeText(selfReference.get(), noProjectMsg, Toast.LENGTH_LONG);
					}
				}
			}
			else
			{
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
	 * Makes the form read-only: focus off, row listeners removed, selector backgrounds and picker
	 * buttons hidden for every field. It then shows the read-only attachment list.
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
	 * Responsible pickers use request code 0: project members for project tasks, colleagues
	 * otherwise. The row itself reacts only in edit or create mode.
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
	 * Stores the responsible users, rebuilds colleagueIds from them, shows their joined names in
	 * the row and returns those names. A null or empty list returns "" and leaves the row as it
	 * was. An exception is logged, and the names gathered so far are returned.
	 */
	private String createResponsibleList2(Vector<EngageUser> pResponsibleList) {
		responsibleUsers = pResponsibleList;
		colleagueIds.clear();

		StringBuilder names = new StringBuilder();
		Log.d("AdvancedTaskDetails", "createResponsibleList() - begin" + pResponsibleList);

		try {
			if (responsibleUsers != null && responsibleUsers.size() > 0) {
				joinUserNames(responsibleUsers, colleagueIds, names);
				createResponsibleList3(names.toString());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d("AdvancedTaskDetails", "createResponsibleList() - end");
		return names.toString();
	}

	/**
	 * Appends the users' names to names, joined with " , " with the last two characters cut (for
	 * "Ann" and "Bob": "Ann , Bob "), and adds their ids to ids.
	 */
	@SuppressWarnings("unchecked")
	private static void joinUserNames(Vector<?> users, ArrayList ids, StringBuilder names) {
		for (int i = 0; i < users.size(); i++) {
			EngageUser user = (EngageUser) users.get(i);
			names.append(user.getName().trim()).append(" , ");
			ids.add(user.id);
		}
		if (names.length() != 0) {
			names.setLength(names.length() - 2);
		}
	}
	
	/**
	 * Chooses the project for a new or edited task and wires the responsible picker. Guests get
	 * the first task project, or the project list opens when the full list has not been fetched
	 * yet. Project tasks use their own project, and a preset projectId is loaded as it is.
	 * Otherwise a new task gets the first project when personal tasks are off and "-1" when they
	 * are on, and an existing personal task gets "-1".
	 */
	private void initAssigneeSection(boolean isTaskUpdate)
	{
		if(isTaskUpdate || (task == null))
		{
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
					// When the full project list has been fetched and is still empty, only a toast
					// is shown.
					if(!Cache.isCompleteProjectListFetched)
					{
						openProjectList2();
						return;
					}
					else
					{
						String noProjectMsg = getResources().getString(R.string.no_txt) + " " + ConfigurationCache.ProjectPluralName + " " + getResources().getString(R.string.available_txt);
						
						MAToast.makeText(selfReference.get(), noProjectMsg, Toast.LENGTH_LONG);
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
							// A new task without a preset project shows every picker button.
							responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.VISIBLE);
							reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.VISIBLE);
							projectLayout.findViewById(R.id.mt_task_project_btn).setVisibility(View.VISIBLE);
							milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.VISIBLE);
							
							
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
						
						// A null or "-1" projectId means colleague pickers; anything else means
						// project members.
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
			// In read-only mode, only project tasks go on to refresh their milestone row.
			return;
		}
		
		updateMileStoneView();
	}
	
	/**
	 * Reviewer counterpart of createResponsibleList2: it stores assigneeUsers, rebuilds
	 * allColleagueIds and returns the joined names.
	 */
	private String createReviewerList2(Vector<EngageUser> pAssigneeList) {
		assigneeUsers = pAssigneeList;
		allColleagueIds.clear();

		StringBuilder names = new StringBuilder();
		Log.d("AdvancedTaskDetails", "createReviewerList() - begin" + pAssigneeList);
		
		try {
			if (assigneeUsers != null && assigneeUsers.size() > 0) {
				joinUserNames(assigneeUsers, allColleagueIds, names);
				createReviewerList3(names.toString());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d("AdvancedTaskDetails", "createReviewerList() - end");
		return names.toString();
	}
	
	/**
	 * Reviewer pickers use request code 1.
	 */
	private void setupReviewerListeners(final boolean projectTask) {

		reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				isActivityPerformed = true;
				if(projectTask) {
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
	 * Starts a draft task whose id comes from decrementing the shared Constants.tempId counter,
	 * and stores it both as editedTask and in TaskCache.master under that id.
	 */
	private void createNewTask() {

		lastUploadPath = --Constants.tempId +"";
		
		boolean isProject = true;
		
		// A null or "-1" projectId makes the draft personal.
		if(projectId == null || projectId.equals("-1"))
		{
			isProject = false;
		}
		
		AdvancedTask newTask = new AdvancedTask(lastUploadPath, !isProject, isProject,0,"","","","","",Engage.felixId,"");
		
		editedTask = newTask;
		
		TaskCache.master.put(newTask.id, newTask);//add in Task Cache
	}

    /**
     * Shows the best-case effort only when it is above 0. A blank unit shows minutes, the known
     * labels show themselves, and any other unit shows days.
     */
    private void setTaskBestCase() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskBestCase() - start");
        int bestTime = task.bestCase;
        TextView tv_time_value = (TextView) findViewById(R.id.task_bestcase_value);
        TextView tv_time_units = (TextView) findViewById(R.id.task_bestcase_unit_txt);
        tv_time_value.setText("");
        tv_time_units.setText("");
        if (bestTime > 0) {
            tv_time_value.setText(String.valueOf(bestTime));
            String units_str;
            if (null != task.bestCaseUnit && task.bestCaseUnit.trim().length() > 0) {
                if (task.bestCaseUnit.equals(getString(R.string.task_minutes_txt))) {
                    units_str = getString(R.string.task_minutes_txt);
                } else if (task.bestCaseUnit.equals(getString(R.string.task_hours_txt))) {
                    units_str = getString(R.string.task_hours_txt);
                } else {
                    units_str = getString(R.string.task_days_txt);
                }
            } else {
                units_str = getString(R.string.task_minutes_txt);
            }
            tv_time_units.setText(units_str);
        }
        Log.d("AdvancedTaskDetails", "setData()-setTaskBestCase() - end");
    }

    /**
     * Removes one item from whichever list holds it, rebuilds allAttachments, updates the upload
     * model and editedTask, and redraws the strip.
     */
    private void removeAttachmentItem(CustomGalleryItem item) {
        if (attachments.size() > 0 && attachments.contains(item))
            attachments.remove(item);
        if (pendingAttachments.size() > 0 && pendingAttachments.contains(item))
            pendingAttachments.remove(item);

        // The combined list is rebuilt with pending items first and then sorted by updated time,
        // so the sort sets the final order in allAttachments.
        ArrayList<CustomGalleryItem> list = new ArrayList<>();
        if (pendingAttachments.size() > 0)
            list.addAll(pendingAttachments);
        if (attachments.size() > 0)
            list.addAll(attachments);
        Cache.getInstance().sortListByUpdatedTime(list);
        allAttachments.clear();
        allAttachments.addAll(list);

        if (uploadModel != null) {
            uploadModel.removeAttachment(item);
            // Model not yet queued: drop the attachment from the picked model too
            if (uploadModel.status == 0)
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(item);
        }
        if (editedTask != null)
            editedTask.attachments.remove(item.attachmemt);

        // Hides the attachment area when nothing is left.
        if (list.size() <= 0)
            findViewById(R.id.normal_attachment_view).setVisibility(View.GONE);
        // The global count must match allAttachments after every removal.
        Cache.SELECTED_ATTACHMENT_COUNT = allAttachments.size();
        setupAttachmentViews();
    }

    /**
     * Titles are HTML. They are shown as a spannable with links and the cursor at the end; a blank
     * title shows a hint naming the task type.
     */
    private void setTaskTitle(String title) {
        String titlehint = String.format(getString(R.string.str_task_title_hint), TaskCache.taskNameSingular);
        EditText et_title = (EditText) findViewById(R.id.mt_task_title);
        if (null != title && title.trim().length() > 0) {
            et_title.setText(KUtility.INSTANCE.fromHtml(title), TextView.BufferType.SPANNABLE);
            et_title.setSelection(et_title.getText().length());
            Utility.linkifyTextView(et_title, activityRef.get(), false, true, true, true);
        } else {
            et_title.setText("");
            et_title.setHint(titlehint);
        }
    }

    /**
     * Response type 105 in cacheModified reports success and finishes.
     */
    private void deleteTask() {
        if (task != null) {
            ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, FLAG_ONE);
            RequestUtility.deleteAdvanceTask(task.id, activityRef.get(), task);
            isChanged = true;
        }
    }

    /**
     * Shows the stored date only when task.priority is 5 and the date is set. Otherwise task.date
     * is cleared and not_specified is shown, so a later save also sends no date.
     */
    private void setTaskDueDate() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskDueData() - start");
        TextView txt_due_date = (TextView) findViewById(R.id.mt_task_due_name);

        if (task.priority == 5) {
            if (task.date != null && !task.date.isEmpty())
                txt_due_date.setText(TimeUtility.convertEpochTimeToDate(task.date));
            else {
                task.date = "";
                txt_due_date.setText(R.string.not_specified);
            }
        } else {
            task.date = "";
            txt_due_date.setText(R.string.not_specified);
        }
        Log.d("AdvancedTaskDetails", "setData()-setTaskDueData() - end");
    }

    /**
     * For app type 1 and project tasks, the app list dialog is shown instead of editing. Otherwise
     * edit mode starts: the form is rebuilt with setupTaskView and text changes are watched.
     */
    private void enterEditMode() {
        if (EngageApp.getAppType() == 1 && task.isProject) {
            showAppListDialog();
        } else {
            isEditMode = true;
            findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
            updateHeaderBar(getString(R.string.str_edit) + " " + TaskCache.taskNameSingular);
            if (task != null) {
                setupTaskView(task);
                updateAttachmentsVisibility();
                attachTextWatchers();
            }
        }
    }

    /**
     * Like setTaskTitle but for notes, which are trimmed before HTML parsing.
     */
    private void setTaskNotes(String notes) {
        String notehint = String.format(getString(R.string.str_task_note_hint), TaskCache.taskNameSingular);
        EditText et_notes = (EditText) findViewById(R.id.mt_task_notes);
        if (null != notes && notes.trim().length() > 0) {
            et_notes.setText(KUtility.INSTANCE.fromHtml(notes.trim()));
            et_notes.setSelection(et_notes.getText().length());
            Utility.linkifyTextView(et_notes, activityRef.get(), false, true);
        } else {
            et_notes.setText("");
            et_notes.setHint(notehint);
        }
    }

    /**
     * For completed tasks, only the notes field becomes editable and watched.
     */
    private void enableEditTaskNotes() {
        Log.d("AdvancedTaskDetails", "enableEditTaskNotes() - begin");
        findViewById(R.id.mt_task_notes).setEnabled(true);
        findViewById(R.id.mt_task_notes).setFocusable(true);
        findViewById(R.id.mt_task_notes).setFocusableInTouchMode(true);
        if (textWatcher != null)
            ((EditText) findViewById(R.id.mt_task_notes)).addTextChangedListener(textWatcher);
        Log.d("AdvancedTaskDetails", "enableEditTaskNotes() - end");
    }

    /**
     * Normalizes the priority id to a capital first letter and lower-case rest before the lookup,
     * so "HIGH" becomes "High". An unset or unknown id shows the None label and its colour.
     * priorityValue becomes the raw id, or the first configured key when the id is unset.
     */
    private void setTaskPriority() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskPriority() - start");

        String priority = task.priorityID;
        String taskPriority = null;
        String priorityColor = null;
        if (priority == null || priority.length() == 0 || priority.equalsIgnoreCase("unspecified") || priority.equalsIgnoreCase("null")) {
            taskPriority = getString(R.string.str_none);
            priorityColor = TaskCache.getTaskPriorityColor(getString(R.string.str_none));

        } else {
            String prefix = priority.substring(0, 1);
            String suffix = priority.substring(1);
            prefix = prefix.toUpperCase();
            suffix = suffix.toLowerCase();
            prefix += suffix;
            Object info[] = TaskCache.taskPriorityList.get(prefix);
            if (info == null || info.length == 0) {
                taskPriority = null;
                priorityColor = null;
            } else {
                taskPriority = (String) info[0];
                priorityColor = (String) info[1];
            }

            if (taskPriority == null) {
                taskPriority = getString(R.string.str_none);
                priorityColor = TaskCache.getTaskPriorityColor(getString(R.string.str_none));
            }
        }

        TextView txt_priority = (TextView) findViewById(R.id.mt_task_priority_name);
        txt_priority.setText(taskPriority);
        ImageView img_priority = (ImageView) findViewById(R.id.mt_task_priority_icon);

        if (priorityColor != null) {
            img_priority.setBackgroundColor(Color.parseColor(priorityColor));
        } else {
            img_priority.setBackgroundResource(R.color.grey_about);
        }
        if (priority == null || priority.length() == 0 || priority.equalsIgnoreCase("unspecified") || priority.equalsIgnoreCase("null")) {
            // Fall back to the first configured priority, if any
            if (!(TaskCache.taskPriorityList == null || TaskCache.taskPriorityList.keySet().toArray().length <= 0 || TaskCache.taskPriorityList.keySet().toArray()[0] == null)) {
                priority = "" + TaskCache.taskPriorityList.keySet().toArray()[0];
                priorityValue = priority;
            }
        } else {
            priorityValue = priority;
        }

        Log.d("AdvancedTaskDetails", "setData()-setTaskPriority() - end");
    }

    /**
     * Makes the form editable and routes the type, priority, due date and both effort rows to
     * onClick; visibility is enabled separately by setTaskVisibilityEnabled.
     */
    private void enableFields() {
        Log.d("AdvancedTaskDetails", "enableFields() - begin");
        findViewById(R.id.mt_task_title).setEnabled(true);
        findViewById(R.id.mt_task_title).setFocusable(true);
        findViewById(R.id.mt_task_title).setFocusableInTouchMode(true);
        // Chooses the project and wires the responsible picker before the other rows are enabled.
        initAssigneeSection(isEditMode);

        //Type
        findViewById(R.id.task_type_view).setOnClickListener(activityRef.get());
        findViewById(R.id.mt_task_type_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.mt_task_type_btn).setOnClickListener(activityRef.get());

        //Priority
        findViewById(R.id.task_priority_view).setOnClickListener(activityRef.get());
        findViewById(R.id.mt_task_priority_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.mt_task_priority_btn).setOnClickListener(activityRef.get());


        //Due Date Stuff
        findViewById(R.id.task_due_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.mt_task_due_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.mt_task_due_btn).setOnClickListener(activityRef.get());

        //Notes
        findViewById(R.id.mt_task_notes).setEnabled(true);
        findViewById(R.id.mt_task_notes).setFocusable(true);
        findViewById(R.id.mt_task_notes).setFocusableInTouchMode(true);

        //Best Case
        findViewById(R.id.task_bestcase_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.mt_task_bestcase_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.mt_task_bestcase_btn).setOnClickListener(activityRef.get());

        //worst Case
        findViewById(R.id.task_worstcase_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.mt_task_worstcase_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.mt_task_worstcase_btn).setOnClickListener(activityRef.get());

        Log.d("AdvancedTaskDetails", "enableFields() - begin");
    }

    /**
     * Looks the type up the same way as the priority, so "BUG" becomes "Bug". It shows "Not
     * Specified" when the type is unset or unknown, and loads the icon named at index 1.
     * savedTaskType keeps the raw type unless it is null or the text "null".
     */
    private void setTaskType() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskType() - start");
        String typeId = task.type;
        String typeName = "Not Specified";
        if (typeId != null && !typeId.isEmpty() && !typeId.equalsIgnoreCase("unspecified") && !typeId.equalsIgnoreCase("null")) {
            String prefix = typeId.substring(0, 1);
            String suffix = typeId.substring(1);
            prefix = prefix.toUpperCase();
            suffix = suffix.toLowerCase();
            prefix += suffix;
            Object info[] = TaskCache.taskTypeList.get(prefix);
            if (info == null || info.length == 0) {
                typeName = null;
            } else {
                typeName = (String) info[0];
            }
            if (typeName == null)
                typeName = "Not Specified";
        }
        TextView txt_type = (TextView) findViewById(R.id.mt_task_type_name);
        txt_type.setText(typeName);
        taskType = task.type;
        if (typeId != null && !taskType.equalsIgnoreCase("null")) {
            savedTaskType = taskType;
        }

        TextAwesome img_task_type = (TextAwesome) findViewById(R.id.mt_task_type_icon);

        String typeKey = (typeId == null || typeId.isEmpty()) ? null : typeId.substring(0, 1).toUpperCase() + typeId.substring(1).toLowerCase();
        if (typeKey != null && !typeId.equalsIgnoreCase("unspecified") && !typeId.equalsIgnoreCase("null") && TaskCache.taskTypeList.get(typeKey) != null) {
            Utility.getStringResourceByName(activityRef.get(), TaskCache.taskTypeList.get(typeKey)[1], img_task_type);
        } else {
            img_task_type.setText(R.string.far_fa_times_circle);
        }
        Log.d("AdvancedTaskDetails", "setData()-setTaskType() - end");
    }

    /**
     * Resolves ids to cached users and drops unknown ones. An empty result gets one placeholder:
     * the Unassign entry when projectId names a project, otherwise the current user.
     * Cache.selectionMap is cleared on each call.
     */
    private Vector getColleagueList(ArrayList ids) {
        Vector list = new Vector();
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                EngageUser colleague = MAColleaguesCache.getInstance().getColleague(((String) ids.get(i)));
                if (colleague != null)
                    list.add(colleague);
            }
        }

        if (list.size() == 0) {
            EngageUser colleague;
            if (null != projectId && !projectId.isEmpty() && !projectId.equals("-1")) {
                colleague = new EngageUser("-1", activityRef.get().getString(R.string.select_unassign));
            } else {
                colleague = Engage.myUser;
            }
            list.add(colleague);
        }
        if (Cache.selectionMap != null)
            Cache.selectionMap.clear();
        return list;
    }

    /**
     * Personal tasks show "Private" or "EveryOne in Network"; public project tasks show the
     * project visibility text; no task shows "Private".
     */
    private void setTaskVisibility() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskVisibility() - start");
        TextView txt_visibility = (TextView) findViewById(R.id.mt_task_visibilty);
        if (task != null && task.isPrivate)
            txt_visibility.setText("Private");
        else if (task != null && !task.isPrivate) {
            if (task.isProject) {
                txt_visibility.setText(getString(R.string.str_project_task_visibility));
            } else {
                txt_visibility.setText("EveryOne in Network");
            }
        } else {
            txt_visibility.setText("Private");
        }
        Log.d("AdvancedTaskDetails", "setData()-setTaskType() - end");
    }

    /**
     * Static entry point that reattaches the hashtag dismiss listener once the chooser's dialog
     * exists.
     */
    public static void refreshDetails(AdvancedTaskDetails ataskDetails) {
        ataskDetails.setHashTagDismissListener();
    }

    /**
     * Builds users from task.reviewerList and adds unknown reviewers to the colleague cache under
     * their stored name; blank ids and the text "null" are skipped. Sets canEditProject when the
     * current user is a reviewer.
     */
    private Vector getReviewerList() {

        int revSize = task.reviewerList.size();
        Log.d("AdvancedTaskDetails", "reviewerList size - " + revSize);

        Vector list = new Vector();
        for (int i = 0; i < revSize; i++) {
            String revId = ((Reviewer) task.reviewerList.get(i)).userId;

            if (revId.equals(Engage.felixId)) {
                canEditProject = true;
            }
            String revName = ((Reviewer) task.reviewerList.get(i)).userName;

            if (revId.trim().length() > 0) {
                EngageUser colleague = MAColleaguesCache.getInstance().getColleague(revId);
                if (null == colleague) {
                    if (revId.equalsIgnoreCase("null")) {
                        continue;
                    }
                    colleague = new EngageUser(revId, revName);
                    MAColleaguesCache.addColleaguetoMaster(colleague);
                }
                list.add(colleague);
            }
        }
        return list;
    }

    /**
     * true shows the visibility button and routes the row to onClick; false hides the button and
     * removes the listener.
     */
    private void setTaskVisibilityEnabled(boolean visible) {
        if (visible) {
            findViewById(R.id.mt_task_visibility_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.task_visibility_layout).setFocusable(true);
            findViewById(R.id.task_visibility_layout).setOnClickListener(activityRef.get());
            findViewById(R.id.task_visibility_layout).setBackgroundResource(R.drawable.custom_selector);
        } else {
            findViewById(R.id.mt_task_visibility_btn).setVisibility(View.GONE);
            findViewById(R.id.task_visibility_layout).setFocusable(false);
            findViewById(R.id.task_visibility_layout).setOnClickListener(null);
            findViewById(R.id.task_visibility_layout).setBackgroundResource(0);
        }
    }

    /**
     * The key set's toString, of the form "[a, b]" over the selected hashtag keys.
     */
    private String getSelectedHashTagsString() {
        return Cache.selectedHashTagsForCompose.keySet().toString();
    }

    /**
     * Same rules as setTaskBestCase; here tv_time_units is the value view and tv_time_value is the
     * unit view.
     */
    private void setTaskWorstCase() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskWorstCase() - start");
        int worstTime = task.worstCase;
        TextView tv_time_units = (TextView) findViewById(R.id.task_worstcase_value);
        TextView tv_time_value = (TextView) findViewById(R.id.task_worstcase_unit_txt);
        tv_time_units.setText("");
        tv_time_value.setText("");
        if (worstTime > 0) {
            tv_time_units.setText(String.valueOf(worstTime));
            String units_str;
            if (null != task.worstCaseUnit && task.worstCaseUnit.trim().length() > 0) {
                if (task.worstCaseUnit.equals(getString(R.string.task_minutes_txt))) {
                    units_str = getString(R.string.task_minutes_txt);
                } else if (task.worstCaseUnit.equals(getString(R.string.task_hours_txt))) {
                    units_str = getString(R.string.task_hours_txt);
                } else {
                    units_str = getString(R.string.task_days_txt);
                }
            } else {
                units_str = getString(R.string.task_minutes_txt);
            }
            tv_time_value.setText(units_str);
        }
        Log.d("AdvancedTaskDetails", "setData()-setTaskWorstCase() - end");
    }

    /**
     * Copies the selected hashtag models in map iteration order.
     */
    private ArrayList<HashtagModel> getSelectedHashTagList() {
        ArrayList<HashtagModel> selectedHahTagList = new ArrayList<HashtagModel>();
        for (Map.Entry entry : Cache.selectedHashTagsForCompose.entrySet()) {
            HashtagModel hashtagModel = Cache.selectedHashTagsForCompose.get(entry.getKey().toString());
            selectedHahTagList.add(hashtagModel);
        }

        return selectedHahTagList;
    }

    /**
     * Marks unsaved changes when a new task's field has text, or when an existing task's field
     * differs from initialText. Example: a stored best case of 30 with the field at "45" marks a
     * change, while "30" does not.
     */
    private void checkTextChanged(String initialText, EditText editText) {
        if (task == null && editText.length() > 0 || (null != initialText && !initialText.equalsIgnoreCase(editText.getText().toString())))
            hasPendingChanges = true;
    }

    /**
     * When the screen was opened from the menu drawer, restores the drawer selection saved as
     * landing_page_index.
     */
    private void setLandingPageIndexIfRequired() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("from_menu_drawer")) {
                MenuDrawer.setSelectedIndex(PulsePreferencesUtility.INSTANCE
                        .get(activityRef.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION));
            }
        }
    }

    /**
     * Returns the responsible list to show. A task with an assignee resolves it from the cache,
     * adds an unknown assignee with its stored name, or uses Unassign when the id or name is
     * "null". Without an assignee, an existing task gets an Unassign entry plus a second entry:
     * Unassign again for a project that is not the user's group, the current user otherwise.
     */
    private Vector getTaskAssigneeList() {
        Log.d("AdvancedTaskDetails", "getTaskAssigneeID() -Start");
        Vector list = new Vector();

        EngageUser colleague;
        if (task != null && task.assigneeId != null) {
            colleague = MAColleaguesCache.getInstance().getColleague(task.assigneeId);
            if (colleague == null) {
                if (!task.assigneeId.equalsIgnoreCase("null") && task.assigneeName != null && !task.assigneeName.equalsIgnoreCase("null")) {
                    colleague = new EngageUser(task.assigneeId, task.assigneeName);
                    MAColleaguesCache.addColleaguetoMaster(colleague);
                } else {
                    colleague = new EngageUser("-1", activityRef.get().getString(R.string.select_unassign));
                }

            }
        } else {
            Project selectedProj = MATeamsCache.getInstance().getProject(projectId);
            if (task != null)
                list.add(new EngageUser("-1", activityRef.get().getString(R.string.select_unassign)));

            if (selectedProj != null && !selectedProj.isMyGroup)
                colleague = new EngageUser("-1", activityRef.get().getString(R.string.select_unassign));
            else
                colleague = Engage.myUser;

        }

        list.add(colleague);
        if (Cache.selectionMap != null)
            Cache.selectionMap.clear();

        Log.d("AdvancedTaskDetails", "getTaskAssigneeID() -End");
        return list;
    }

	/**
	 * Merges a picker result into the attachment lists. For one media type, the previous items of
	 * that type are set aside and the type's list is refilled from "updated_list". Previous items
	 * that are still selected keep their old attachment objects, and dropped ones are removed from
	 * the upload. Camera items ("image/video") and captured images go to pendingAttachments
	 * instead. Oversized videos and files are skipped and reported.
	 */
	private void handleUpdatedAttachments(Intent intent) {
	    ArrayList<CustomGalleryItem> attachmentListMain = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalVideo = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalImage = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalAudio = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalFile = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalVideoCameraPic = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> deletedList = new ArrayList<>();

	    final ArrayList<CustomGalleryItem> updatedList = (ArrayList<CustomGalleryItem>) intent.getSerializableExtra("updated_list");
	    final String mimeType = intent.getStringExtra("mimetype");
	    // The existing picker items are first sorted into per-type lists, since one type will be
	    // replaced below; existing items over the size limit are reported again.
	    if (!mimeType.equalsIgnoreCase("image/video") && attachments.size() > 0) {
	        boolean isMultiExceed = false;
	        String msgError = "";
	        for (final CustomGalleryItem customGalleryItem : attachments) {
	            // FileUtility.checkForFileSize with 200 is the check behind the error message
	            // formatted with "200".
	            if(FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)){
	                isMultiExceed = true;
	                msgError += customGalleryItem.fileName+",";
	            }
	            if (customGalleryItem.mimeType.startsWith("video")) {
	                originalVideo.add(customGalleryItem);
	            } else if (customGalleryItem.mimeType.startsWith("image")) {
	                originalImage.add(customGalleryItem);
	            } else if (customGalleryItem.mimeType.startsWith("audio")
	                    || customGalleryItem.mimeType.startsWith("application")) {
	                originalAudio.add(customGalleryItem);
	            } else if (customGalleryItem.mimeType.startsWith("file") || customGalleryItem.mimeType.startsWith("text")) {
	                originalFile.add(customGalleryItem);
	            }
	        }
	        // The names are joined with commas, and the trailing comma is cut before the message
	        // is posted.
	        if(isMultiExceed){
	            Message message = mHandler.obtainMessage(-1, 1, 1,
	                    msgError.substring(0, msgError.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200"));
	            mHandler.sendMessage(message);
	        }
	    }
	    if (mimeType.equalsIgnoreCase("image/video")) {
	        boolean isCameraVideoExceed = false;
	        String msgErrorVideo = "";
	        for (final CustomGalleryItem customGalleryItem : updatedList) {
	            if(FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)){
	                isCameraVideoExceed = true;
	                msgErrorVideo += customGalleryItem.fileName+",";
	            } else {
	                final Attachment attachment = Utility.getAttachment(customGalleryItem,
	                        System.currentTimeMillis() + "", "", "");
	                attachment.taskID = lastUploadPath;
	                customGalleryItem.attachmemt = attachment;
	                originalVideoCameraPic.add(customGalleryItem);
	                // Short pause so the next timestamp-based attachment id differs
	                try {
	                    Thread.sleep(2);
	                } catch (final Exception e) {
	                }
	            }
	        }
	        if(isCameraVideoExceed){
	            Message message = mHandler.obtainMessage(-1, 1, 1,
	                    msgErrorVideo.substring(0, msgErrorVideo.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200"));
	            mHandler.sendMessage(message);
	        }

	    } else if (mimeType.startsWith("video")) {
	        // Example: earlier videos A and B, picker returns B and C. A and B move to
	        // attachmentListMain and the video list becomes B and C; B keeps its old attachment,
	        // and A is removed later.
	        attachmentListMain.addAll(originalVideo);
	        originalVideo.clear();
	        boolean isMultiExceed = false;
	        String msgError = "";
	        for (final CustomGalleryItem customGalleryItem : updatedList) {
	            if(FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)){
	                isMultiExceed = true;
	                msgError += customGalleryItem.fileName+",";
	            } else {
	                final Attachment attachment = Utility.getAttachment(customGalleryItem,
	                        System.currentTimeMillis() + "", "", "");
	                attachment.taskID = lastUploadPath;
	                customGalleryItem.attachmemt = attachment;
	                originalVideo.add(customGalleryItem);
	                try {
	                    Thread.sleep(2);
	                } catch (final Exception e) {
	                }
	            }
	        }
	        if(isMultiExceed){
	            Message message = mHandler.obtainMessage(-1, 1, 1,
	                    msgError.substring(0, msgError.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200"));
	            mHandler.sendMessage(message);
	        }

	        // When every picked video was too large, the method returns here and the lists stay as
	        // they were.
	        if(originalVideo.isEmpty()) return;

	    } else if (mimeType.startsWith("image")) {
	        attachmentListMain.addAll(originalImage);
	        originalImage.clear();
	        for (final CustomGalleryItem customGalleryItem : updatedList) {
	            final Attachment attachment = Utility.getAttachment(customGalleryItem,
	                    System.currentTimeMillis() + "", "", "");
	            attachment.taskID = lastUploadPath;
	            customGalleryItem.attachmemt = attachment;
	            // Captured images bypass the picker list and are registered right away as pending.
	            if(customGalleryItem.isCaptured){
	                pendingAttachments.add(customGalleryItem);
	                addAttachment(customGalleryItem);
	            } else {
	                originalImage.add(customGalleryItem);
	            }
	            try {
	                Thread.sleep(2);
	            } catch (final Exception e) {
	            }
	        }

	    } else if (mimeType.startsWith("audio") || mimeType.startsWith("application")) {
	        attachmentListMain.addAll(originalAudio);
	        originalAudio.clear();
	        for (final CustomGalleryItem object : updatedList) {
	            final Attachment attachment = Utility.getAttachment(object,
	                    System.currentTimeMillis() + "", "", "");
	            attachment.taskID = lastUploadPath;
	            object.attachmemt = attachment;
	            originalAudio.add(object);
	            try {
	                Thread.sleep(2);
	            } catch (final Exception e) {
	            }
	        }

	    } else if (mimeType.startsWith("file") || mimeType.startsWith("text")) {
	        attachmentListMain.addAll(originalFile);
	        originalFile.clear();
	        boolean isMaxSize = false;
	        boolean isMultiExceed = false;
	        String msgError = "";
	        String videoError = "";
	        for (final CustomGalleryItem object : updatedList) {
	            final String extension = FileUtility.getFileExtention(object.sdcardPath);
	            // Videos chosen in the file picker get the video size limit; other files get the
	            // general one.
	            if(FileUtility.isVideo(extension)){
	                if (FileUtility.checkForFileSize(object.fileSize, 200)) {
	                    isMultiExceed = true;
	                    videoError += object.fileName+",";
	                } else {
	                    final Attachment attachment = Utility.getAttachment(object,
	                            System.currentTimeMillis() + "", "", "");
	                    object.attachmemt = attachment;
	                    originalFile.add(object);
	                    try {
	                        Thread.sleep(2);
	                    } catch (final Exception e) {
	                    }
	                }
	            } else {
	                if (FileUtility.checkForFileSize(object.fileSize)) {
	                    isMaxSize = true;
	                    msgError += object.fileName+",";
	                } else {
	                    final Attachment attachment = Utility.getAttachment(object,
	                            System.currentTimeMillis() + "", "", "");
	                    attachment.taskID = lastUploadPath;
	                    object.attachmemt = attachment;
	                    originalFile.add(object);
	                    try {
	                        Thread.sleep(2);
	                    } catch (final Exception e) {
	                    }
	                }

	            }
	        }
	        if (isMaxSize || isMultiExceed) {
	            String finalMsgError = "";
	            if(isMultiExceed){
	                finalMsgError = videoError.substring(0, videoError.length() -1) + " "+ String.format(getString(R.string.error_in_uploading_video_file), "200") + "\n";

	            }

	            if(isMaxSize){
	                final String s = msgError.substring(0, msgError.length() -1) + " "+ getString(R.string.error_in_uploading_large_file);
	                finalMsgError += s;
	            }
	            Message message = mHandler.obtainMessage(-1, 1, 1, finalMsgError);
	            mHandler.sendMessage(message);
	        }
	        // As with videos, nothing changes when every picked file was rejected.
	        if(originalFile.isEmpty()) return;
	    }

	    // Camera items are only added to pendingAttachments; nothing is removed.
	    if(mimeType.equalsIgnoreCase("image/video")){
	        if (originalVideoCameraPic.size() > 0) {
	            pendingAttachments.addAll(originalVideoCameraPic);
	        }
	    } else {
	        // Each previous item of the picked type is searched for by id in the new list. Found
	        // items hand over their attachment; missing ones go to deletedList.
	        for (int i = 0; i < attachmentListMain.size(); i++) {

	            if (mimeType.startsWith("video")) {
	                boolean flag = false;
	                for (int j = 0; j < originalVideo.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalVideo.get(j).id)){
	                        flag = true;
	                        originalVideo.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            } else if (mimeType.startsWith("image")) {
	                boolean flag = false;
	                for (int j = 0; j < originalImage.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalImage.get(j).id)){
	                        flag = true;
	                        originalImage.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            } else if (mimeType.startsWith("audio") || mimeType.startsWith("application")) {
	                boolean flag = false;
	                for (int j = 0; j < originalAudio.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalAudio.get(j).id)){
	                        flag = true;
	                        originalAudio.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            } else if (mimeType.startsWith("file") || mimeType.startsWith("text")) {
	                boolean flag = false;
	                for (int j = 0; j < originalFile.size(); j++) {
	                    if(attachmentListMain.get(i).id.equals(originalFile.get(j).id)){
	                        flag = true;
	                        originalFile.get(j).attachmemt = attachmentListMain.get(i).attachmemt;
	                        break;
	                    } else {
	                        flag = false;
	                    }
	                }
	                if(!flag){
	                    deletedList.add(attachmentListMain.get(i));
	                }
	            }
	        }

	        // attachments is rebuilt from the per-type lists in video, image, audio, file order.
	        attachments.clear();
	        if (originalVideo.size() > 0) {
	            attachments.addAll(originalVideo);
	        }
	        if (originalImage.size() > 0) {
	            attachments.addAll(originalImage);
	        }
	        if (originalAudio.size() > 0) {
	            attachments.addAll(originalAudio);
	        }
	        if (originalFile.size() > 0) {
	            attachments.addAll(originalFile);
	        }
	    }

	    // allAttachments is the pending items followed by the picker items, then sorted by updated
	    // time.
	    ArrayList<CustomGalleryItem> tempAttacmentList = new ArrayList<>();

	    if(pendingAttachments.size()>0)
	        tempAttacmentList.addAll(pendingAttachments);
	    tempAttacmentList.addAll(attachments);

	    Cache.getInstance().sortListByUpdatedTime(tempAttacmentList);
	    allAttachments.clear();
	    allAttachments.addAll(tempAttacmentList);

	    // Only the list of the picked type is registered with the upload model; after the first
	    // batch, addAttachments skips urls it already holds.
	    if(mimeType.equalsIgnoreCase("image/video")){
	        addAttachments(pendingAttachments);
	    }else if (mimeType.startsWith("video")) {
	        addAttachments(originalVideo);
	    } else if (mimeType.startsWith("image")) {
	        addAttachments(originalImage);
	    } else if (mimeType.startsWith("audio") || mimeType.startsWith("application")) {
	        addAttachments(originalAudio);
	    } else if (mimeType.startsWith("file") || mimeType.startsWith("text")) {
	        addAttachments(originalFile);
	    }

	    if (deletedList.size() > 0) {
	        removeAttachments(deletedList);
	    }

	    // Keeps the global count equal to the rendered list.
	    Cache.SELECTED_ATTACHMENT_COUNT = allAttachments.size();
	}

	/**
	 * Linear search of Cache.tempTaskMileStoneList by milestone id.
	 */
	private TaskMileStone findMileStoneById(String selectedMileStoneId)
	{
		TaskMileStone taskMileStone = null;
		for(int i=0,j = Cache.tempTaskMileStoneList.size(); i<j;i++)
		{
			taskMileStone=Cache.tempTaskMileStoneList.get(i);

			if(taskMileStone.id.equals(selectedMileStoneId))
			{
				return taskMileStone;
			}
		}
		return taskMileStone;
	}
	/**
	 * Adds one captured or recorded item as pending. pendingAttachments is regrouped by type
	 * (video, image, audio, file) with the new item at the end of its group. allAttachments and
	 * the count are then rebuilt, and the item is registered for upload.
	 */
	private void addAttachmentItem(CustomGalleryItem item){
	    final ArrayList<CustomGalleryItem> originalVideo = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalImage = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalAudio = new ArrayList<>();
	    final ArrayList<CustomGalleryItem> originalFile = new ArrayList<>();

	    if(pendingAttachments.size()>0){
	        for(CustomGalleryItem rItem : pendingAttachments){
	            if (rItem.mimeType.startsWith("video")) {
	                originalVideo.add(rItem);
	            }
	            else if (rItem.mimeType.startsWith("image")) {
	                originalImage.add(rItem);
	            }
	            else if (rItem.mimeType.startsWith("audio")
	                    || rItem.mimeType.startsWith("application")) {
	                originalAudio.add(rItem);
	            }
	            else if (rItem.mimeType.startsWith("file") || rItem.mimeType.startsWith("text")) {
	                originalFile.add(rItem);
	            }
	        }
	    }
	    pendingAttachments.clear();

	    // Each new item gets a fresh attachment stamped with the draft id lastUploadPath.
	    if (item.mimeType.startsWith("video")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalVideo.add(item);
	    } else if (item.mimeType.startsWith("image")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalImage.add(item);
	    } else if (item.mimeType.startsWith("audio") || item.mimeType.startsWith("application")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalAudio.add(item);
	    } else if (item.mimeType.startsWith("file") || item.mimeType.startsWith("text")) {
	        final Attachment attachment = Utility.getAttachment(item,
	                System.currentTimeMillis() + "", "", "");
	        attachment.taskID = lastUploadPath;
	        item.attachmemt = attachment;
	        originalFile.add(item);
	    }

	    if(originalVideo.size() > 0){
	        pendingAttachments.addAll(originalVideo);
	    }
	    if(originalImage.size() > 0){
	        pendingAttachments.addAll(originalImage);
	    }
	    if(originalAudio.size() > 0){
	        pendingAttachments.addAll(originalAudio);
	    }
	    if(originalFile.size() > 0){
	        pendingAttachments.addAll(originalFile);
	    }

	    ArrayList<CustomGalleryItem> tempAttacmentList = new ArrayList<>();
	    if(attachments.size()>0)
	        tempAttacmentList.addAll(attachments);
	    tempAttacmentList.addAll(pendingAttachments);

	    Cache.getInstance().sortListByUpdatedTime(tempAttacmentList);
	    allAttachments.clear();
	    allAttachments.addAll(tempAttacmentList);
	    Cache.SELECTED_ATTACHMENT_COUNT = allAttachments.size();
	    addAttachment(item);
	}

	/**
	 * Rebuilds the toolbar. A read-only existing task gets the more-actions button, which onClick
	 * handles when its tag is R.drawable.more_action. Edit and create modes get Save unless
	 * isOwnerChanged is set.
	 */
	private void updateHeaderBar(String taskTitle)
	{
	    toolBar.removeAllActionViews();
	    // The last argument is true when the bottom navigation is hidden.
	    toolBar.setActivityName(taskTitle, activityRef.get(), true, findViewById(R.id.bottomNavigation).getVisibility()==View.GONE);

	    if(task!=null && !isEditMode)
	    {
	        toolBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v,  activityRef.get());
	    }
	    else
	    {
	    	if(!isOwnerChanged && (!(task!=null && !isEditMode)))
	    	{
	    		toolBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), activityRef.get());
			}
		}
	}

	/**
	 * Example: a 1200 by 800 image sets an aspect ratio of 1.5 with wrapping height, so the
	 * preview keeps the image's shape.
	 */
	private void updateViewSize(SimpleDraweeView avatarView, @Nullable ImageInfo imageInfo) {
		if(null != imageInfo) {
			float aspectRatio = (float) imageInfo.getWidth() / (float) imageInfo.getHeight();
			avatarView.setAspectRatio(aspectRatio);
			ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}
	/**
	 * Maps server action names, ignoring case, to menu label ids in the task's order; unknown
	 * names are skipped. taskActionOf maps the labels back.
	 */
	private ArrayList<Integer> getActionStringIds(AdvancedTask taskMessage) {
		ArrayList<Integer> list = new ArrayList<>();
		int stringId;
		if(taskMessage.actions!=null && taskMessage.actions.size() > 0)
		{
			for(int i=0;i<taskMessage.actions.size();i++)
			{
				if(taskMessage.actions.get(i).equalsIgnoreCase("Start"))
				{
					stringId = R.string.str_start;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Accept"))
				{
					stringId = R.string.str_accept;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Reject"))
				{
					stringId = R.string.reject_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Finish"))
				{
					stringId = R.string.finish_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Revert"))
				{
					stringId = R.string.revert_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Reopen"))
				{
					stringId = R.string.reopen_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Assign"))
				{
					stringId = R.string.assign_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Deliver"))
				{
					stringId = R.string.deliver_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Restart"))
				{
					stringId = R.string.restart_task_action_txt;
				}
				else if(taskMessage.actions.get(i).equalsIgnoreCase("Complete"))
				{
					stringId = R.string.complete_task_action_txt;
				}
				else
				{
					continue;
				}
				list.add(stringId);
			}
		}
		return list;
	}

	/**
	 * Dialog for one attachment, with buttons to view, remove or rename it. The name is shown
	 * without its extension, so "report.pdf" shows "report".
	 */
	private void showAttachmentDialog(final CustomGalleryItem item) {
		attachmentDialog = new Dialog(activityRef.get());
		attachmentDialog
				.setTitle(getString(R.string.str_attachment));
		attachmentDialog.setContentView(R.layout.attachment_view_dialog_layout);
		String name = item.fileName.substring(0, item.fileName.lastIndexOf(".") == -1 ? item.fileName.length() : item.fileName.lastIndexOf(".")); 
		((TextView) attachmentDialog.findViewById(R.id.msg_txt)).setText(name);
		attachmentDialog.findViewById(R.id.date_txt).setVisibility(View.GONE);
		((TextView) attachmentDialog.findViewById(R.id.size_txt)).setText(FileUtility.getFileSize(item.fileSize));
		((ImageView) attachmentDialog.findViewById(R.id.profile_img)).setImageResource(FileUtility.getImageForExtension(item.sdcardPath));
		attachmentDialog.findViewById(R.id.view_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Viewing and removing both require mounted external storage.
						if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
							FileUtility.openAttachmentWithFileFormat(item.sdcardPath, FileUtility.getExtentionOfFile(item.sdcardPath), activityRef.get(), 0, mHandler,null);
							attachmentDialog.dismiss();
						} else {
							MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
						}
					}
		});
		attachmentDialog.findViewById(R.id.remove_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Environment.getExternalStorageState().equalsIgnoreCase(
								Environment.MEDIA_MOUNTED)) {
							attachmentDialog.dismiss();
							removeAttachmentItem(item);
						} else {
							MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
						}
					}
		});
		attachmentDialog.findViewById(R.id.done_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText filenameWithoutExtension = (EditText) attachmentDialog.findViewById(R.id.msg_txt);
						Utility.setEmojiFilter(filenameWithoutExtension);
						String s = filenameWithoutExtension.getText().toString().trim();
						// Done puts the old extension back on the typed name, renames the item
						// when the result differs, and closes only when
						// FileUtility.isFilenameValid accepts the name.
						if(s.length() != 0) {
							String extension = FileUtility.getExtentionOfFile(item.fileName);
							if(extension.length() != 0) {
								s += extension;
							}
							if(!item.fileName.equalsIgnoreCase(s)) {
								item.fileName = s;
							}
							if(FileUtility.isFilenameValid(item.fileName)) {
								Utility.hideKeyboard(activityRef.get());
								attachmentDialog.dismiss();
							}  else {
								MAToast.makeText(activityRef.get(), getString(R.string.str_invalid_fileName), Toast.LENGTH_SHORT);
							}
						}  else {
							MAToast.makeText(activityRef.get(), getString(R.string.str_enter_fileName), Toast.LENGTH_SHORT);
						}									
					}
		});
		attachmentDialog.show();
		attachmentDialog.findViewById(R.id.msg_txt).setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					attachmentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
	}

	  /**
	   * Returns the live id list for a picker: colleagueIds for caller 0 and allColleagueIds for
	   * 1. Other callers get an empty list only when there is no task or colleagues are not
	   * cached, and allColleagueIds otherwise.
	   */
	  private ArrayList<String> getColleagueList(int caller) {
		ArrayList<String> ids = new ArrayList<>();
		if(task == null || !Cache.colleaguesCached)
			return caller == 0 ? colleagueIds : (caller == 1 ? allColleagueIds : ids);
		else
			return caller == 0 ? colleagueIds : allColleagueIds;
	}
	
	/**
	 * Opens a date-only picker starting today, with no date before now selectable. In edit or
	 * create mode, a date already shown seeds the picker and enables Clear.
	 */
	private void showDatePicker(TextView dateTextView) {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		long minTime = System.currentTimeMillis();
		boolean showNeutralButton = false;
		if(this.isEditMode || task==null) { //If input field is Editable or If task is not created
			try {
				String currentDate = dateTextView.getText().toString();
				if(!currentDate.equalsIgnoreCase(getString(R.string.not_specified))) {
					parseDate(currentDate);
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, month);
					calendar.set(Calendar.DAY_OF_MONTH, day);
					showNeutralButton = true;
				}				
			}catch (NumberFormatException e) {
				// When the shown text cannot be parsed, the task's stored epoch date is used
				// instead.
				if(task!=null && task.date!=null && !task.date.isEmpty()) {
					parseDate(TimeUtility.convertEpochTimeToDate(task.date));
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, month);
					calendar.set(Calendar.DAY_OF_MONTH, day);
					showNeutralButton = true;
				}
			}
		}
		 new SlideDateTimePicker.Builder(getSupportFragmentManager())
		  .setListener(dateTimeListener)
		  .setInitialDate(new Date(calendar.getTimeInMillis()))
		  .setMinDate(minTime)
		  .setShowClear(showNeutralButton)
		  .setShowDateOnly(true)
		  .build()
		  .show();
	}

	/**
	 * Like getColleagueList(ArrayList), but the placeholder for an empty result is the current
	 * user.
	 */
	private Vector getColleagueUsers(ArrayList ids) {
		Vector<EngageUser> users = new Vector<>();
		if (ids.size() > 0) {
			for (int i = 0; i < ids.size(); i++) {
				EngageUser user = MAColleaguesCache.getInstance().getColleague((String) ids.get(i));
				if (user != null) {
					users.add(user);
				}
			}
		}
		if (users.size() == 0) {
			users.add(Engage.myUser);
		}
		if (Cache.selectionMap != null) {
			Cache.selectionMap.clear();
		}
		return users;
	}
	
	/**
	 * Tags both buttons with DISCARD_TAG so onClick treats Yes as discard rather than delete.
	 */
	private void showDiscardDialog() {
		if(UiUtility.isActivityAlive(activityRef.get())) {
			deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), R.string.discard,
					R.string.save_task_text);
			deleteDialog.findViewById(R.id.signout_yes_btn_id)
					.setTag(DISCARD_TAG);
			deleteDialog.findViewById(R.id.signout_no_btn_id)
					.setTag(DISCARD_TAG);
			deleteDialog.show();
		}
	}
	
	/**
	 * Handles the server responses the base class did not. Errors clear isOwnerChanged, dismiss
	 * progress and show the error, and a failed 107 request finishes the screen. Successes are
	 * dispatched by request type: 105 delete, 103 and 104 save, 106 task action, 112 and 345
	 * project members, 344 milestones, 107 task loaded, 108 feed id, 403 attachments, 614 or 615
	 * hashtags.
	 */
	@Override
	public MResponse cacheModified(MTransaction mTransaction) {
		Log.d("AdvancedTaskDetails", "cacheModified(): BEGIN");
		Log.d("AdvancedTaskDetails", "cacheModified response: "
				+ mTransaction.mResponse.response);

		MResponse mResponse = super.cacheModified(mTransaction);
		int requestType = mTransaction.requestType;

		if(!mResponse.isHandled) {

			if (mResponse.isError) {
				isOwnerChanged = false;
				String err = mResponse.errorString;
				ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
				Message message = mHandler.obtainMessage(-1, 0, 0, err);
				mHandler.sendMessage(message);

				if (requestType == 107) {
					AdvancedTaskDetails.this.setResult(Activity.RESULT_CANCELED);
					isActivityPerformed = true;
					AdvancedTaskDetails.this.finish();
				}

			} else {
				isOwnerChanged = false;
				// A successful delete asks the caller to refresh.
				if (requestType == 105) {
					ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
					Message message = mHandler.obtainMessage(-1, 0, 0,
							TaskCache.taskNameSingular+" "+getString(R.string.deleted)+ " "+getString(R.string.successfully));
					mHandler.sendMessage(message);

					Intent resultIntent = new Intent();
					refreshRequired = true;
					resultIntent.putExtra("refreshRequired", true);
					AdvancedTaskDetails.this.setResult(fromCustomLanding ? Activity.RESULT_CANCELED : Activity.RESULT_OK, resultIntent);
					isActivityPerformed = true;
					finish();

				} else if (requestType == 103
						|| requestType == 104) {
					// Both types finish with the current refreshRequired value.
					ProgressDialogHandler.dismiss(activityRef.get(), FLAG_ONE);
					AdvancedTaskDetails.isChanged = true;
					isActivityPerformed = true;

					Intent resultIntent = new Intent();
					resultIntent.putExtra("refreshRequired", refreshRequired);
					AdvancedTaskDetails.this.setResult(
							fromCustomLanding ? Activity.RESULT_CANCELED : Activity.RESULT_OK, resultIntent);
					finish();
				} else if (requestType == 106) {
					ProgressDialogHandler.dismiss(activityRef.get(),FLAG_ONE);
					if (mResponse.response.containsKey("data")) {
						HashMap<String, String> hash = (HashMap) mTransaction.extraInfo;
						String action = hash.get("action");
						if (action != null && !action.isEmpty()) {
							// Forms the past tense from the action name: "Complete" gives
							// "Completed", "Start" gives "Started".
							if(action.endsWith("e")){
								Message message = mHandler.obtainMessage(-1, 0, 0,
										TaskCache.taskNameSingular+" "+action+"d"+ " "+ "successfully ! ");
								mHandler.sendMessage(message);
							}else{
								Message message = mHandler.obtainMessage(-1, 0, 0,
										TaskCache.taskNameSingular+" "+action+"ed"+ " "+ "successfully ! ");
								mHandler.sendMessage(message);
							}
						}
						HashMap<String, Object> responseData = (HashMap) mResponse.response.get("data");
						AdvancedTask updateTask = (AdvancedTask) responseData.get("task");
						// When no further actions are left, the header is rebuilt.
						if (updateTask.actions.size() == 0) {
							updateHeaderBar(headerTitle);
						}
						// Every action except Start requests a refresh on exit.
						if (action != null && !action.equalsIgnoreCase("Start")) {
							refreshRequired = true;
						} else {
							refreshRequired = false;
						}
					} else {
						String err = mResponse.errorString;
						Message message = mHandler.obtainMessage(-1, 0, 0, err);
						mHandler.sendMessage(message);
					}
				} else if (requestType == 112){
					handleProjectsResponse(mTransaction);
				}
				else if (requestType == 344) {
					handleMilestoneResponse(mTransaction);
				} else if (requestType == 345) {
					handleProjectsResponse(mTransaction);
				}
				else if(requestType == 107){
					// The task has been fetched: the progress view gives way to the form, and
					// callOnCreate builds it from the intent extras.
					ProgressDialogHandler.dismiss(activityRef.get(),FLAG_ONE);
					containerLayout.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					callOnCreate(savedState);
				}
				else if(requestType == 108){
					ProgressDialogHandler.dismiss(activityRef.get(),FLAG_ONE);
					// A non-blank feed id is stored, and the feed opens through
					// openFeedOrRequestDetails.
					String id=(String) mResponse.response.get("id");
					if(id!=null && id.trim().length() > 0){
						feedId=id;
						openFeedOrRequestDetails();
					}

				}else if(requestType == 403){
					updateAttachmentsVisibility();
				} else if(requestType == 614 || requestType == 615){
					// The message carries what 2 and the request type as arg1, which
					// refreshHashTagFragment checks.
					refreshHashTagFragment(mHandler.obtainMessage(2, requestType, 3));
				} 
			}
		}
		Log.d("AdvancedTaskDetails", "cacheModified(): END");
		return mResponse;
	}

	/**
	 * Posts the string to mHandler as a what -1 message.
	 */
	private void showMessage(int resId) {
		Message msg = mHandler.obtainMessage(-1, 0, 0, getString(resId));
		mHandler.sendMessage(msg);
	}

	/**
	 * Opens the multi-select file chooser with the current "file" items preselected; the result
	 * arrives under request code 8.
	 */
	private void openFileChooser() {
		isActivityPerformed = true;
		Intent intent = new Intent(activityRef.get(), FileChooserView.class);

		ArrayList<CustomGalleryItem> items = new ArrayList<>();
		if (allAttachments.size() > 0) {
			for (CustomGalleryItem item : allAttachments) {
				if (item.mimeType.startsWith("file")) {
					items.add(item);
				}
			}
		}
		intent.putExtra("fromCompose", true);
		intent.putExtra("selected_list", items);
		intent.putExtra("isMultipleSelection", true);
		startActivityForResult(intent, 8);

	}

	/**
	 * Reloads the hashtag chooser's data for hashtag responses, when the chooser exists.
	 */
	private void refreshHashTagFragment(Message message){
		if(message.what==2){
			int requestType = message.arg1;
			if (requestType == 614 || requestType == 615) {
				if (hashTagFragment != null) {
					hashTagFragment.setData();
				}
			}
		}
	}

	/**
	 * Shown in place of edit mode for app type 1 project tasks. Both buttons go to onClick, where
	 * the get button opens get_suite_uri before the dialog closes.
	 */
	private void showAppListDialog() {
		appListDialog = new AppCompatDialog(activityRef.get(),
				R.style.AppCompatAlertDialogStyle);
		appListDialog.setTitle(getString(R.string.note));
		appListDialog.setContentView(R.layout.custom_applist_dialog_layout);
		TextView lblDesc = (TextView) appListDialog
				.findViewById(R.id.app_list_desc);
		String domain = Engage.domain;
		boolean isDemo = Engage.isDemo;

		appListDialog.show();
		Button cancelBtn = (Button) appListDialog
				.findViewById(R.id.applist_continue_btn_id);
		Button getBtn = (Button) appListDialog
				.findViewById(R.id.applist_get_btn_id);
		cancelBtn.setOnClickListener(activityRef.get());
		getBtn.setOnClickListener(activityRef.get());
	}

	/**
	 * Clears any hashtag selection left in the shared cache and requests the popular categories.
	 */
	void loadPopularHashTags() {
		Cache.selectedHashTagsForCompose.clear();
		RequestUtility.getHashTagCategories(this, "POPULAR", 0);
	}

    /**
     * Single click handler for form rows, dialog buttons, attachment rows and toolbar actions,
     * dispatched by view id.
     */
    @Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.task_type_view || viewId == R.id.mt_task_type_btn) {
            showTypeDialog(activityRef.get());
		} else if (viewId == R.id.task_priority_view || viewId == R.id.mt_task_priority_btn) {
            showPriorityDialog(activityRef.get());
		} else if (viewId == R.id.task_due_layout || viewId == R.id.mt_task_due_btn) {
            showDatePicker((TextView) findViewById(R.id.mt_task_due_name));
		} else if (viewId == R.id.task_visibility_layout || viewId == R.id.mt_task_visibility_btn) {
            showVisibilityDialog(activityRef.get());
		} else if (viewId == R.id.task_bestcase_layout || viewId == R.id.mt_task_bestcase_btn) {
            showEffortEstimateDialog(activityRef.get());
		} else if (viewId == R.id.task_worstcase_layout || viewId == R.id.mt_task_worstcase_btn) {
            showWorstCaseDialog(activityRef.get());
		} else if (viewId == R.id.task_bestcase_btn_ok) {
			// Copies the dialog value and spinner unit into the best-case row; an empty value
			// clears the unit.
			TextView bestCaseValue = findViewById(R.id.task_bestcase_value);
			TextView unit = findViewById(R.id.task_bestcase_unit_txt);
			EditText bestCaseEditText = bestCaseDialog.findViewById(R.id.task_bestcase);
			String value = bestCaseEditText.getText().toString();
			bestCaseValue.setText(value);
			if (value.length() > 0) {
				String unitStr = ((Spinner) bestCaseDialog.findViewById(R.id.task_bestcase_spinner)).getSelectedItem().toString();
				unit.setText(unitStr);
			} else {
				unit.setText("");
			}
			// Compares against the stored best case to decide whether this counts as a change.
			if (task != null) {
				checkTextChanged(String.valueOf(task.bestCase), bestCaseEditText);
			} else {
				checkTextChanged(null, bestCaseEditText);
			}
			bestCaseDialog.dismiss();
        } else if (viewId == R.id.task_worstcase_btn_ok) {
			TextView worstCaseValue = findViewById(R.id.task_worstcase_value);
			TextView unit = findViewById(R.id.task_worstcase_unit_txt);
			EditText worstCaseEditText = effortDialog.findViewById(R.id.task_worstcase);
			String value = worstCaseEditText.getText().toString();
			worstCaseValue.setText(value);
			if (value.length() > 0) {
				String unitStr = ((Spinner) effortDialog.findViewById(R.id.task_worstcase_spinner)).getSelectedItem().toString();
				unit.setText(unitStr);
			} else {
				unit.setText("");
			}
			if (task != null) {
				checkTextChanged(String.valueOf(task.worstCase), worstCaseEditText);
			} else {
				checkTextChanged(null, worstCaseEditText);
			}
			effortDialog.dismiss();
        } else if (viewId == R.id.task_bestcase_btn_cancel) {
            bestCaseDialog.dismiss();
        } else if (viewId == R.id.task_worstcase_btn_cancel) {
            effortDialog.dismiss();
        } else if (viewId == R.id.signout_yes_btn_id) {
			// Without DISCARD_TAG, the delete confirmation was answered, so the task is deleted.
			if (v.getTag() != DISCARD_TAG) {
				if (deleteDialog != null) {
					deleteDialog.dismiss();
				}
				deleteTask();
			} else {
				// Discarding a new task finishes with RESULT_CANCELED.
				if (task == null) {
					hasPendingChanges = false;
					MAToast.makeText(activityRef.get(), TaskCache.taskNameSingular+" " + getString(R.string.discarded), Toast.LENGTH_SHORT);
					if (deleteDialog != null) {
						deleteDialog.dismiss();
					}
					getIntent().hasExtra("from_side_navigation");
					setResult(RESULT_CANCELED);
					isActivityPerformed = true;
					finish();
				} else {
					// Discarding edits resets the project and id lists and rebuilds the read-only
					// view from the cached task.
					if (isEditMode) {
						isEditMode = false;
						hasPendingChanges =false;
						removeTextWatchers();
						findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
						CardView bottomNavigation = findViewById(R.id.bottom_navigation);
						KUtility.INSTANCE.showHideBottomBarNav(bottomNavigation);
						projectId = "";
						colleagueIds.clear();
						allColleagueIds.clear();
						initLayoutViews();
						populateTaskData();
						String title = TaskCache.taskNameSingular + " " + getString(R.string.feed_details_title);
						updateHeaderBar(title);
						createReadonlyView2();
						MAToast.makeText(activityRef.get(), TaskCache.taskNameSingular+" "+"changes "+ getString(R.string.discarded), Toast.LENGTH_SHORT);
						if (deleteDialog == null) {
							return;
						}
						deleteDialog.dismiss();
					} else {
						if (deleteDialog == null) {
							return;
						}
						deleteDialog.dismiss();
					}
				}
			}
		} else if (viewId == R.id.signout_no_btn_id) {
			if (deleteDialog == null) {
				return;
			}
			deleteDialog.dismiss();
		} else {
			// These ids are ignored here.
			if (viewId==R.id.discard_btn_id || viewId ==R.id.cancel_btn_id)
			{
				return;
			}
			else if (viewId == R.id.applist_continue_btn_id || viewId == R.id.applist_get_btn_id)
			{
				if (viewId == R.id.applist_get_btn_id) {
					Intent intent = new Intent();
					intent.setData(Uri.parse(getString(R.string.get_suite_uri)));
					startActivity(intent);
				}
				appListDialog.dismiss();
			}
			else if (viewId == R.id.image_action_btn) {
				// Only the more-actions tag set by updateHeaderBar opens the menu.
				if (Utility.getViewTag(v) == R.drawable.more_action){
					isActivityPerformed = true;
					showActionsPopup();
				}
			} else if (viewId == R.id.action_btn) {
				Utility.hideKeyboard(activityRef.get());
				// Save needs upload permission only when attachments are present.
				if((attachments.size() == 0 && pendingAttachments.size() ==0)
						|| canUploadToProject()) {
					saveTask2();
				}
			} else if (viewId == R.id.photo_layout) {
				if (canUploadToProject()) {
					openCamera();
				}
			} else if (viewId == R.id.gallery_view_layout) {
				if (canUploadToProject()) {
					if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
						Intent i=new Intent(activityRef.get(), CustomGalleryActivity.class);
						i.putExtra("mediatType","gallery");
						i.putExtra("fromCompose", true);
						i.putExtra("selected_list",attachments);
						isActivityPerformed = true;
						startActivityForResult(i, 8);
					}
				}
			} else if (viewId == R.id.audio_layout) {
				if (canUploadToProject()) {
					openAudioRecorder();
				}
			} else if (viewId == R.id.file_layout) {
				if (canUploadToProject()) {
					if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
						openFileChooser();
					} else {
						MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
					}
				}
			} else if (viewId == R.id.option_one) {
				// option_one and option_two carry a string resource id as tag, or -1 when
				// untagged.
				int attachment;
				if(v.getTag() == null) {
					attachment = -1;
				} else {
					attachment = (int) v.getTag();
				}
				if(attachment!=-1) {
					isActivityPerformed = true;
					dismissActiveDialog();
					if (attachment==R.string.take_photo_txt||attachment==R.string.take_video_txt)
					{
						openCamera();
					} else if (attachment==R.string.record_audio_txt) {
						openAudioRecorder();
					}
				}
			} else if (viewId == R.id.option_two) {
				int attachment;
				if(v.getTag() == null) {
					attachment = -1;
				} else {
					attachment = (int) v.getTag();
				}
				if(attachment!=-1 )
				{
					isActivityPerformed = true;
					resetTaskFields();
					dismissActiveDialog();
					ArrayList list;
					Intent i;
					// Each choice preselects the current attachments of the matching kind in the
					// gallery, which returns under request code 8.
					if (attachment == R.string.choose_photo_txt) {
						if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
							list = new ArrayList();

							if (attachments.size() > 0) {
								for (CustomGalleryItem attachmentObj: attachments){
									if (attachmentObj.mimeType.startsWith("image"))
										list.add(attachmentObj);
								}
							}

							i = new Intent(activityRef.get(), CustomGalleryActivity.class);
							i.putExtra("mediatType", "image");
						} else {
							return;
						}
					} else if (attachment==R.string.choose_video_txt) {
						if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
							list = new ArrayList();

							if (attachments.size() > 0) {
								for (CustomGalleryItem attachmentObj: attachments){
									if (attachmentObj.mimeType.startsWith("video"))
										list.add(attachmentObj);
								}
							}

							i = new Intent(activityRef.get(), CustomGalleryActivity.class);
							i.putExtra("mediatType", "video");
						} else {
							return;
						}
					} else if (attachment==R.string.select_audio_txt) {
						list = new ArrayList();

						if (attachments.size() > 0) {
							for (CustomGalleryItem attachmentObj: attachments){
								if (attachmentObj.mimeType.startsWith("audio") || attachmentObj.mimeType.startsWith("application"))
									list.add(attachmentObj);
							}
						}

						i = new Intent(activityRef.get(), CustomGalleryActivity.class);
						i.putExtra("mediatType", "audio");
					} else {
						return;
					}

					i.putExtra("selected_list", list);
					isActivityPerformed = true;
					startActivityForResult(i, 8);
				}

			} else if (viewId == R.id.option_cancel) {
				dismissActiveDialog();
			} else if (viewId == R.id.deleteSelected) {
				// The tag is the row's position in allAttachments, set by setupAttachmentViews.
				CustomGalleryItem  attachmentObj = allAttachments.get((int)v.getTag());
				removeAttachmentItem(attachmentObj);
			} else if (viewId == R.id.imgView) {
				CustomGalleryItem  attachmentObj = allAttachments.get((int)v.getTag());
				showAttachmentDialog(attachmentObj);
			} else if (viewId == R.id.att_status) {
				CustomGalleryItem attachmentObj = allAttachments.get((int)v.getTag());
				// A failed upload is reset to status -1, retried and registered again.
				attachmentObj.attachmemt.status = -1;
				retryFailedUpload(attachmentObj);
				addAttachment(attachmentObj);
			} else if (viewId == R.id.hashtag_layout) {
				// The fragment creates its dialog only after show, and setHashTagDismissListener
				// can attach only once that dialog exists.
				hashTagFragment = HashTagChooserFragment.Companion.newInstance();

				hashTagFragment.show(getSupportFragmentManager(), "ActionBottomDialog");
				mHandler.postDelayed(new MultiActionRunnable(this, 1), 1000);
			}
		}
	}

    /**
     * Back with unsaved changes clears the hashtag selection and asks to discard. In edit mode it
     * returns to the read-only view; otherwise it finishes with refreshRequired.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasPendingChanges) {
				Cache.selectedHashTagsForCompose.clear();
				showDiscardDialog();
				return true;
			}
            else if (isEditMode) {
                // Leaves edit mode with the fields' text kept; only the read-only look is
                // restored.
                isEditMode = false;
                findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
                CardView bottomNavigation = findViewById(R.id.bottom_navigation);
                KUtility.INSTANCE.showHideBottomBarNav(bottomNavigation);
                String title = TaskCache.taskNameSingular + " " + getString(R.string.feed_details_title);
                updateHeaderBar(title);
                if (task != null) {
                    if (!isEditMode && task.isProject) {
                        updateMileStoneView();
                    }
                }
                createReadonlyView2();
                return false;
            } else {
                // A normal exit restores the drawer selection first.
                setLandingPageIndexIfRequired();
                Intent intent = new Intent();
                intent.putExtra("refreshRequired", refreshRequired);
                setResult(fromCustomLanding ? RESULT_CANCELED : RESULT_OK, intent);
                isActivityPerformed = true;
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
    }

    /**
     * Applies results from child activities. Request code 8 is gallery, camera and file picks; 208
     * audio; 205 photo; 206 video. Other results carry an "action" extra: 3 milestone, 0 added
     * people, 1 removed people, 2 project, with request code 0 for responsible users and 1 for
     * reviewers.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);

        // 3: project selection
        if (projectId != null && requestCode != 3) {
            // Every result except request code 3 first clears the member list held by the current
            // project's cached conversation.
            MATeamsCache.getInstance();
            MConversation conversation = MATeamsCache.getProject(projectId);
            if (conversation != null) {
                conversation.members.clear();
            }
        }

        // Cancelled results change nothing.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                // Gallery or camera item
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                // Without "captured_item" the intent holds a picker list; with it, a single
                // captured item is added.
                if(!data.hasExtra("captured_item")){

                    handleUpdatedAttachments(data);

                }else{

                    CustomGalleryItem capturedItem = (CustomGalleryItem)data.getSerializableExtra("captured_item");
                    addAttachmentItem(capturedItem);

                }
                setupAttachmentViews();
                scrollToBottom();
            }
            else if (requestCode == 208) {
                // Updated attachment list
                if(data == null){
                    return;
                }

                // Only the first recorded item is used.
                ArrayList list = new ArrayList<>();
                list.addAll((ArrayList) data.getSerializableExtra("updated_list"));
                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                CustomGalleryItem item = (CustomGalleryItem) list.get(0);
                addAttachmentItem(item);
                setupAttachmentViews();
                scrollToBottom();
            }
            else if (requestCode == 205) {
                // Take photo
                if(imageFile == null){
                    return;
                }

                // The photo is rotated by FileUtility.getRotatedBitamp and written back over
                // imageFile as JPEG at quality 100.
                ArrayList<Bitmap> updatedBitmap = FileUtility.getRotatedBitamp(imageFile.getAbsolutePath());
                if (updatedBitmap == null || updatedBitmap.size() <= 0) {
                    return;
                }

                Bitmap bitmap = (Bitmap) updatedBitmap.get(0);
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                } catch ( Exception e) {
                    e.printStackTrace();
                }

                attachmentName = imageFile.getName();
                attachmentPath = imageFile.getPath();
                attachmentId = "" + System.currentTimeMillis();
                attachmentSize = "" + imageFile.length();
                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                // The gallery item id and the updated time both come from the current time in
                // milliseconds.
                CustomGalleryItem item = new CustomGalleryItem();
                item.id = "" + System.currentTimeMillis();
                item.mimeType = "image";
                item.fileName = imageFile.getName();
                item.fileSize = "" + imageFile.length();
                item.isSeleted = true;
                item.updatedAt = System.currentTimeMillis();
                item.sdcardPath = imageFile.getPath();
                addAttachmentItem(item);

                setupAttachmentViews();
                scrollToBottom();
            }
            else if (requestCode == 206) {
                // Record video
                if(attachmentFile == null){
                    return;
                }

                // An empty target file is filled from the last captured video that FileUtility
                // finds, and that source is then deleted.
                if (attachmentFile.length() == 0) {

                    Log.d("Share", "OnActivityResult--ACTION_VIDEO_CAPTURE");

                    try {

                        AssetFileDescriptor videoAsset = null;
                        String lastCapturedVideoPath = FileUtility.getLastCapturedVideoPath(activityRef.get());

                        if(lastCapturedVideoPath.length()!=0){
                            Uri selectedVideo;

                            if (Build.VERSION.SDK_INT > 23)
                                selectedVideo = Utility.getFileProvider(activityRef.get(), new File(lastCapturedVideoPath));
                            else
                                selectedVideo = Uri.fromFile(new File(lastCapturedVideoPath));

                            videoAsset = MAMContentResolverManagement.openAssetFileDescriptor(AdvancedTaskDetails.this.getContentResolver(),selectedVideo,"r");

                            if(videoAsset!=null){
                                FileInputStream in = videoAsset.createInputStream();
                                FileOutputStream out = new FileOutputStream(attachmentFile);

                                FileChannel inChannel = in.getChannel();
                                FileChannel outChannel = out.getChannel();
                                // Copies the whole file channel in one call.
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                                in.close();
                                out.close();
                                videoAsset.close();
                            }

                            if (Build.VERSION.SDK_INT > 23)
                                selectedVideo = Utility.getFileProvider(activityRef.get(), new File(lastCapturedVideoPath));
                            else
                                selectedVideo = Uri.fromFile(new File(lastCapturedVideoPath));
                            MAMContentResolverManagement.delete(
                                    getContentResolver(), selectedVideo,null,null);

                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                attachmentName = attachmentFile.getName();
                attachmentPath = attachmentFile.getPath();
                attachmentId = "" + System.currentTimeMillis();
                attachmentSize = "" + attachmentFile.length();
                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                CustomGalleryItem item = new CustomGalleryItem();
                item.id = "" + System.currentTimeMillis();
                item.mimeType = "video";
                item.fileName = attachmentFile.getName();
                item.fileSize = "" + attachmentFile.length();
                item.isSeleted = true;
                item.updatedAt = System.currentTimeMillis();
                item.sdcardPath = attachmentFile.getPath();
                addAttachmentItem(item);
                setupAttachmentViews();
                scrollToBottom();
            }
            else {

                if(data == null){
                    return;
                }

                Bundle extras = data.getExtras();
                if (extras != null) {

                    int action = extras.getInt("action", -1);
                    ArrayList<String> addedItems = data.getExtras().getStringArrayList("data");
                    Log.d("AdvancedTaskDetails", "onActivityResult :: " + addedItems);

                    // request code 0: responsible users, 1: reviewers

                    //add milestone
                    if (action == 3) {
                        // The milestone picker returns sel_milestone_id, which is resolved against
                        // the cached milestone list and stored in the name view's tag.
                        isOwnerChanged=true;
                        String milestoneId = "" + extras.getString("sel_milestone_id", "");
                        if(!milestoneId.isEmpty()) {
                            TaskMileStone milestone= findMileStoneById(milestoneId);
                            if(milestone!=null) {
                                milestoneContainer.setVisibility(View.VISIBLE);
                                milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.VISIBLE);
                                milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag(milestone.id);
                                TextView mCItem = (TextView) milestoneContainer.findViewById(R.id.mt_task_milestone_name);
                                mCItem.setText(milestone.name);
                            }
                        }
                    }

                    //add colleagues
                    else if (action == 0 && !attachmentsPending) {
                        // Added people are ignored while attachmentsPending is set; in that case
                        // only action 1 results apply the selection.
                        isOwnerChanged=true;
                        if (requestCode == 1) {
                            // Request code 1 is reviewers; an empty selection falls back to the
                            // current user.
                            allColleagueIds = addedItems;
                            Vector allcollg = getColleagueUsers(allColleagueIds);
                            assigneeIds = createReviewerList2(allcollg);
                        } else if (requestCode == 0) {
                            // Request code 0 is responsible users; an empty selection falls back
                            // to Unassign or the current user.
                            colleagueIds = addedItems;
                            Vector collg = getColleagueList(addedItems);
                            assignedNames = createResponsibleList2(collg);
                        }
                    }

                    //remove colleagues
                    else if (action == 1) {
                        isOwnerChanged=true;
                        if (requestCode == 1) {
                            allColleagueIds = addedItems;
                            Vector allcollg = getColleagueUsers(allColleagueIds);
                            assigneeIds = createReviewerList2(allcollg);
                        } else if (requestCode == 0) {
                            colleagueIds =  addedItems;
                            Vector collg = getColleagueList(addedItems);
                            assignedNames = createResponsibleList2(collg);
                        }
                    }

                    //add project
                    else if (action == 2) {
                        // A new project resets the dependent rows: responsible to the placeholder,
                        // reviewers to the current user alone, and the milestone to none ("-1").
                        isOwnerChanged=true;
                        // An empty list clears the project; otherwise its first id is taken.
                        projectId = addedItems!=null && addedItems.isEmpty()? "" : new StringBuilder().append(addedItems.get(0)).toString();
                        assignedNames = createResponsibleList2(getColleagueList(new ArrayList<>()));
                        loadProjectSection(projectId);
                        allColleagueIds.clear();
                        allColleagueIds.add(Engage.myUser.id);
                        Vector allcollg = getColleagueUsers(allColleagueIds);
                        assigneeIds = createReviewerList2(allcollg);
                        milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag("-1");
                        ((TextView) milestoneContainer.findViewById(R.id.mt_task_milestone_name)).setText("");
                    }

                    // The shared picker selections are cleared after each people, project or
                    // milestone result.
                    Cache.selectedComposeUsers.clear();
                    Cache.selectedProjects.clear();
                }
            }
        }
    }

    /**
     * Reads the intent extras. It then either shows a progress view while a linked task that is
     * not cached is fetched, or builds the screen at once through callOnCreate. Popular hashtags
     * are requested last.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);

        Log.d("AdvancedTaskDetails", "oncreate() - begin");

        activityRef = new WeakReference<AdvancedTaskDetails>(this);

        setMenuDrawer(R.layout.advanced_task_details_layout);
        Toolbar header_bar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), header_bar);

        headerTitle = TaskCache.taskNameSingular+ " "+getString(R.string.feed_details_title);

        // The intent extras, passed to callOnCreate in place of an instance state.
        savedState = getIntent().getExtras();

        containerLayout = findViewById(R.id.advance_task_progressbar);
        scrollView = (NestedScrollView) findViewById(R.id.add_edit_task_scrollview);

        if(savedState != null){
            canEdit = savedState.getBoolean("feed_to_task");
            taskId = savedState.getString("task_id");
            feedTitle = savedState.getString("feed_title");
            fromLink = savedState.getBoolean("FROM_LINK");
            feedId = savedState.getString("feed_id");
            if (savedState.getString("createTaskForProjectID") != null)
                projectId = savedState.getString("createTaskForProjectID");
            if(savedState.containsKey("from_details")){
                fromDetails = savedState.getBoolean("from_details");
            }
            Log.d("AdvancedTaskDetails", "oncreate() - isMinimaized " + savedState.getBoolean("isMinimaized"));
        }
        // Decided once per creation.
        attachmentsPending = Utility.isLatestServer(activityRef.get()) == 1;
        if(fromLink && taskId!=null){
            Task advanceTask = (Task) TaskCache.master.get(taskId);
            if(advanceTask == null){
                taskRequestPending=true;
                updateHeaderBar(headerTitle);
                containerLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
            }else{
                // Opened from details: the task is refetched while the cached copy is shown.
                if(fromDetails){
                    RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
                }
                callOnCreate(savedState);
                scrollView.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.GONE);
            }
        }else{
            if(fromDetails){
                RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
            }
            callOnCreate(savedState);
            scrollView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        }

        loadPopularHashTags();

    }

    /**
     * Clears the captured-file fields and the global attachment count.
     */
    @Override
    public void onMAMDestroy(){
        Log.d("AdvancedTaskDetails", "onDestroy() :: START ::");
        super.onMAMDestroy();
        resetTaskFields();
        Cache.SELECTED_ATTACHMENT_COUNT = 0;
        Log.d("AdvancedTaskDetails", "onDestroy() :: END ::");
    }

    /**
     * Home asks to discard when a picker changed people, project or milestone. When editing it
     * leaves edit mode; otherwise it finishes with refreshRequired.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Utility.hideKeyboard(activityRef.get());
        // Unlike the back key, this checks isOwnerChanged rather than hasPendingChanges.
        if (isOwnerChanged) {
            Cache.selectedHashTagsForCompose.clear();
            showDiscardDialog();
            return true;
        }
        if (isEditMode) {
            // Leave edit mode and go back to the read-only view
            isEditMode = false;
            findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
            KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
            updateHeaderBar(TaskCache.taskNameSingular + " " + getString(R.string.feed_details_title));
            Task currentTask = task;
            if (currentTask != null && !isEditMode && currentTask.isProject) {
                updateMileStoneView();
            }
            createReadonlyView2();
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("refreshRequired", refreshRequired);
        setResult(!fromCustomLanding ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        isActivityPerformed = true;
        finish();
        setLandingPageIndexIfRequired();
        return true;
    }

    /**
     * Repeats the intent-driven setup once the service is ready: the toolbar and views are looked
     * up again, and the screen is built or its fetch started as in onMAMCreate.
     */
    @Override
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();

        // Re-create the activity reference if it is not set yet
        if (activityRef==null || activityRef.get()==null)
            activityRef = new WeakReference<AdvancedTaskDetails>(this);
        taskRequestPending = false;
        savedState = getIntent().getExtras();
        Toolbar header_bar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), header_bar);
        containerLayout = findViewById(R.id.advance_task_progressbar);
        scrollView = (NestedScrollView) findViewById(R.id.add_edit_task_scrollview);
        if(savedState != null){
            canEdit = savedState.getBoolean("feed_to_task");
            taskId = savedState.getString("task_id");
            feedTitle = savedState.getString("feed_title");
            fromLink = savedState.getBoolean("FROM_LINK");
            feedId = savedState.getString("feed_id");
            if (savedState.getString("createTaskForProjectID") != null)
                projectId = savedState.getString("createTaskForProjectID");
        }
        if(fromLink && taskId!=null){
            Task advanceTask = (Task) TaskCache.master.get(taskId);
            if(advanceTask == null){
                taskRequestPending = true;
                headerTitle = TaskCache.taskNameSingular+ " "+getString(R.string.feed_details_title);
                updateHeaderBar(headerTitle);
                containerLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
            }else{
                callOnCreate(savedState);
                scrollView.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.GONE);
            }
        }else{
            callOnCreate(savedState);
            scrollView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        Log.d("AdvancedTaskDetails", "onStart() - start");
        super.onStart();
        Log.d("AdvancedTaskDetails", "onStart() - end");
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    /**
     * Shows upload progress for one attachment inside container_layout.
     */
    public void setProgressUI(final Attachment attachment){
        Utility.setAttachmentUploadProgressUI(attachment, findViewById(R.id.container_layout), activityRef.get());
    }

    /**
     * Links tapped in this app's own text carry its package name in Browser.EXTRA_APPLICATION_ID,
     * as URLSpan sets it. Those links go to the in-app link handler first, and only links it does
     * not handle start an activity normally.
     */
    @Override
    public void startActivity(Intent intent) {
        boolean flag = false;
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            String appId = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);
            if (TextUtils.equals(getApplicationContext().getPackageName(), appId)) {
                LinkifyWithMangoApps linkifyWithMangoApps = new LinkifyWithMangoApps(activityRef.get(), intent);
                flag = linkifyWithMangoApps.handleLinkifyText();
            }
        }
        if (!flag) {
            super.startActivity(intent);
        }
    }

    /**
     * Updates the progress row whose tag matches key inside the attachment strip.
     */
    public void updateProgressUI(String key, int progress){
        Utility.handleAttachmentUploadProgressUI(key,progress, findViewById(R.id.attachment_gallery_with_no_repository), activityRef.get());
    }

    /**
     * Rows are identified only by their tag.
     */
    private class MoreOptionClickListener implements AdapterView.OnItemClickListener {

        MoreOptionClickListener() {
        }

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {

            if (parent.getId() == R.id.more_option_list) {

                // The row's tag is the string resource id placed there by showActionsPopup.
                Integer item = (Integer) view.getTag();
                if (item == R.string.str_get_link) {
                    moreOptionPopup.dismiss();
                    copyTaskLink();
                }else if (item == R.string.str_edit) {

                    moreOptionPopup.dismiss();
                    enterEditMode();

                }
                else if (item == R.string.str_view_comments) {

                    moreOptionPopup.dismiss();
                    // With fromDetails set, it finishes instead of opening the feed.
                    if (fromDetails) {
                        isActivityPerformed = true;
                        finish();
                    } else {
                        openFeedOrRequestDetails();
                    }
                }
                else if (item == R.string.str_delete) {

                    moreOptionPopup.dismiss();
                    // The delete confirmation carries no DISCARD_TAG, so its Yes button deletes
                    // the task.
                    deleteDialog = UiUtility.getDialogBox((Activity) activityRef.get(),(View.OnClickListener) activityRef.get(),getString(R.string.str_delete),getString(R.string.str_delete)+" "+ TaskCache.taskNameSingular+"?");
                    deleteDialog.show();

                }

                else if (taskActionOf(item) != null) {
                    // Task actions are sent with the task id and its current bucket.
                    performTaskAction(taskActionOf(item),task.id, task.bucket);
                    moreOptionPopup.dismiss();
                }

            }
        }
    }

    /** The English verb the task action row with this label sends, or null for another row. */
    private static String taskActionOf(int label) {
        if (label == R.string.str_start) return "Start";
        if (label == R.string.str_accept) return "Accept";
        if (label == R.string.reject_task_action_txt) return "Reject";
        if (label == R.string.finish_task_action_txt) return "Finish";
        if (label == R.string.revert_task_action_txt) return "Revert";
        if (label == R.string.assign_task_action_txt) return "Assign";
        if (label == R.string.deliver_task_action_txt) return "Deliver";
        if (label == R.string.restart_task_action_txt) return "Restart";
        if (label == R.string.complete_task_action_txt) return "Complete";
        if (label == R.string.reopen_task_action_txt) return "Reopen";
        return null;
    }
}
