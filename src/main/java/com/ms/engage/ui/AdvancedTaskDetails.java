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
import ms.imfusion.model.MModel;

/**
 * Activity for viewing and editing a task's details.
 */
public class AdvancedTaskDetails extends EngageBaseActivity
{
    private static final String FLAG_ONE = "1";
    private static final int GONE = 8;
    public static final int PROJECTS = 2;
    public static final int PROJECT_TASK_MILESTONE = 3;
    public static boolean isChanged = false;
    static final String DISCARD_TAG = "TAG_DISCARD";
    private LinearLayout containerLayout;
    private PopupWindow moreOptionPopup;
    private WeakReference<AdvancedTaskDetails> activityRef;

    private boolean isEditMode = false;

    private String taskId;

    private AdvancedTask editedTask;

    // The task being displayed.
    private AdvancedTask task;

    private View responsibleLayout;

    private ViewGroup reviewerLayout;

    private ViewGroup projectLayout;

    // Holds the milestone name view; its tag carries the selected milestone id.
    private ViewGroup milestoneContainer;

    /**
     * This default is the same label that the type dialog puts at position 0.
     */
    private String taskType = "Not Specified";
    private int year, month, day;
    private ImageLoader imageLoader;

    private HashTagChooserFragment hashTagFragment;

    private String attachmentId, attachmentName, attachmentPath, attachmentSize;

    private boolean attachmentsPending;
    private boolean fromDetails;
    private Dialog bestCaseDialog, effortDialog, attachmentDialog;
    private Dialog notesDialog;
    private Dialog imageDialog;
    private Dialog confirmDialog;
    private File imageFile;
    private File capturedFile = null;
    private MAUploadModel uploadModel;
    private String lastUploadPath = "";
    /**
     * Setting or clearing the due date marks the screen as changed, but cancelling the picker
     * leaves the pending-changes flag as it was.
     */
    private final SlideDateTimeListener dateTimeListener = new SlideDateTimeListener()
    {
        @Override
        public void onDateTimeSet(Date date)
        {
            String dueDate = TimeUtility.formatTimeForTaskDue(date.getTime());
            ((TextView) findViewById(R.id.mt_task_due_name)).setText(dueDate);
            hasPendingChanges = true;
        }

        @Override
        public void onDateTimeCancel() { /* empty method */}

        @Override
        public void onDateTimeClear()
        {
            ((TextView) findViewById(R.id.mt_task_due_name)).setText(R.string.not_specified);
            hasPendingChanges = true;
        }
    };

    /**
     * Any text change marks the screen as changed. This includes a programmatic setText on a
     * watched field, not only typing.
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
    private Vector typeKeys, typeLabels;
    private Vector responsibleUsers, assigneeUsers;
    private final int unsetIndex = 0;
    private final int setIndex = 1;

    private Dialog actionDialog;

    private AppCompatDialog editTitleDialog;
    private MAToolBar toolBar;
    private NestedScrollView scrollView;
    private boolean hasPendingChanges = false;

    private boolean projectSelectionPending;
    private Bundle savedState;
    private boolean isRefreshing;
    private String taskName;
    private String feedId;
    private boolean isFromFeed;
    private String ownerId;
    private String projectId = "";
    private String savedTaskType = "";
    private String priorityValue = "";
    private boolean isAttachmentChanged = false;
    private boolean isUploading = false;
    private String milestoneId = "";
    private String milestoneName = "";
    private String projectName = "";
    private String responsibleIds = "";
    private boolean isMilestoneChanged = false;
    private boolean hasLargeTeam = false;
    private final ArrayList<CustomGalleryItem> attachedItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> newAttachedItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> removedAttachedItems = new ArrayList<>();

    /**
     * The progress dialog tagged FLAG_ONE is dismissed before anything else, so it closes even
     * when no members come back. The member list opens only when data.members is non-empty.
     * extraInfo must be a HashMap holding "ProjectId" and an Integer "original"; a missing
     * "original" fails on unboxing.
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
            projectId = (String) ((HashMap) mTransaction.extraInfo).get("ProjectId");
            int original = (Integer) ((HashMap) mTransaction.extraInfo).get("original");
            // The team counts as large at 500 members or more, so 499 gives false and 500 gives
            // true.
            hasLargeTeam = temp.size() >= Integer.valueOf("500");
            openProjectMembersList(original);
        }
        else
        {
            showMessage(R.string.no_team_members_available);
        }
    }

    private void showActionsPopup()
    {
        ArrayList<Integer> dataSet = new ArrayList<>();

        if (task.actions != null && task.actions.size() > 0)
            dataSet.addAll(getActionStringIds(task));

        // These fixed entries go after the task's own actions, so they always appear last in the
        // popup.
        dataSet.add(R.string.str_edit);
        dataSet.add(R.string.str_view_comments);
        dataSet.add(R.string.str_get_link);
        dataSet.add(R.string.str_delete);

        // Delete is removed when the user cannot manage the task, or when the app type is 1 and
        // the task is a project task. Edit is removed separately, when the user cannot edit.
        if (task != null)
        {
            if (!canManageTask(task))
                dataSet.remove((Integer) R.string.str_delete);
            else if (EngageApp.getAppType() == 1 && (task.isProject))
                dataSet.remove((Integer) R.string.str_delete);

            if (!canEditTask(task))
                dataSet.remove((Integer) R.string.str_edit);
        }

        // The popup helper takes a primitive int array, so the list is unboxed here in the same
        // order.
        int[] ids = new int[dataSet.size()];
        for (int i = 0; i < dataSet.size(); i++)
        {
            ids[i] = dataSet.get(i);
        }

        moreOptionPopup = UiUtility.showMoreOptionsAsPopup(ids, activityRef.get(), new MoreOptionClickListener(), "Share an Update", false);
        // 53 = Gravity.TOP | Gravity.RIGHT
        moreOptionPopup.showAtLocation(findViewById(R.id.image_action_btn), 53, (int) getResources().getDimension(R.dimen.arrow_padding),
                (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources().getDimension(R.dimen.arrow_padding));
    }

    /**
     * This relies on Cache.tempTaskMileStoneList having been filled before this response arrives.
     * The picker receives the current milestone id from the name view's tag, or an empty string
     * when none is set. The result comes back with PROJECT_TASK_MILESTONE.
     */
    private void handleMilestoneResponse(MTransaction mTransaction)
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
            isActivityPerformed = true;
            startActivityForResult(mIntent, PROJECT_TASK_MILESTONE);
        }
        else
            showMessage(R.string.no_milestone_available);
    }

    /**
     * Only the best-case half of the shared effort layout is shown, because the worst-case view is
     * hidden. OK and Cancel are handled by this activity's own click handler.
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

        // The dialog is prefilled only when a best-case value is already on screen; otherwise the
        // spinner keeps its first item.
        if (bestCaseValue != null && bestCaseValue.length() > 0)
        {
            ((EditText) bestCaseDialog.findViewById(R.id.task_bestcase)).setText(bestCaseValue.getText().toString());
            if (bestCaseUnit != null && bestCaseUnit.length() > 0)
            {
                // Spinner positions must match the order of R.array.mt_task_case_units: 0 for
                // minutes, 1 for hours, and 2 for any other unit text.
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
        bestCaseDialog.findViewById(R.id.task_bestcase).setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // The soft keyboard is forced visible each time the best-case field gains focus.
                if (hasFocus)
                    bestCaseDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });

        Button okBtn = (Button) bestCaseDialog.findViewById(R.id.task_bestcase_btn_ok);
        Button cancelBtn = (Button) bestCaseDialog.findViewById(R.id.task_bestcase_btn_cancel);

        okBtn.setOnClickListener(activityRef.get());
        cancelBtn.setOnClickListener(activityRef.get());
    }

    /**
     * Same as handleMilestoneResponse, except that projectId is also passed so the picker can work
     * within that project.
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
     * Asks for free text and passes it to sendTaskAction together with the action name, prefill
     * text and success message.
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
        Utility.setEmojiFilter(taskTitle);

        taskTitle.setHint(getString(R.string.str_submit_vote_hint));
        // This hides the description again after it was made visible above, so it ends up hidden.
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
                String title = taskTitle.getText().toString();
                sendTaskAction(actionString, prefillText, title, success);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(taskTitle.getWindowToken(), 0);
                editTitleDialog.dismiss();
            }

        });
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(taskTitle.getWindowToken(), 0);
                editTitleDialog.dismiss();
                // Only Cancel also closes the action dialog behind this one; OK leaves it to
                // whatever sendTaskAction does.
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
     * Returns false and shows an alert in two cases: images cannot be shown, or the project has
     * uploadAccess 1 and the user is not its creator, a domain admin or a team admin. A null
     * projectId, "-1", or a project missing from the cache allows the upload.
     */
    private boolean canUploadToProject()
    {
        Activity act;
        String message;
        String detailMessage;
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

    private void showPriorityDialog(Context ctx)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(TaskCache.taskNameSingular + " Priority");
        alertDialog.setIcon(0);

        final TextView priority = findViewById(R.id.mt_task_priority_name);
        final ImageView priImage = findViewById(R.id.mt_task_priority_icon);

        // Keys are copied without filtering, while labels and colors skip entries with a null
        // value. So positions line up only when every value is non-null.
        final Vector priorityKeys = new Vector();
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
        // When the shown label is not in the list, indexOf gives -1 and the dialog opens with
        // nothing checked.
        int index = priorityLabels.indexOf(currentPriority);

        alertDialog.setSingleChoiceItems((String[]) priorityLabels.toArray(new String[priorityLabels.size()]), index, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                priority.setText(priorityLabels.get(which).toString());
                priorityValue = "" + priorityKeys.get(which);
                // The second array element must be a color string that Color.parseColor accepts,
                // such as "#FF0000"; otherwise it throws. An empty value falls back to grey.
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
     * With a known feedId the feed opens directly and its updating flag is cleared. Otherwise the
     * feed is requested first behind a progress dialog tagged FLAG_ONE.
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
            RequestUtility.getFeedAdvanceTaskRequest(((MModel) task).id, activityRef.get(), task);
        }
    }

    private void showTypeDialog(Context ctx)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(TaskCache.taskNameSingular + " " + getString(R.string.type));
        alertDialog.setIcon(0);

        final TextView type = findViewById(R.id.mt_task_type_name);
        final TextAwesome typicon = findViewById(R.id.mt_task_type_icon);

        // "Not Specified" is prepended to both keys and labels, so every real type sits one
        // position later than in TaskCache.taskTypeList.
        typeKeys = new Vector();
        typeKeys.add("Not Specified");

        // The default types are added when the cache is empty, so the dialog never shows only "Not
        // Specified".
        if (TaskCache.taskTypeList.keySet().isEmpty()) TaskCache.addDefaultTypes();

        typeKeys.addAll(TaskCache.taskTypeList.keySet());

        typeLabels = new Vector();

        typeLabels.add("Not Specified");

        for (Map.Entry<String, String[]> entry : TaskCache.taskTypeList.entrySet())
        {
            if (entry.getValue() != null) typeLabels.add(entry.getValue()[0]);
        }

        String currentType = type.getText().toString();
        // taskType holds the label shown before the choice, not the chosen key.
        taskType = currentType;
        int index = typeLabels.indexOf(currentType);

        alertDialog.setSingleChoiceItems((String[]) typeLabels.toArray(new String[typeLabels.size()]), index, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Position 0 clears the saved type to an empty string instead of storing the "Not
                // Specified" key.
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

    private void initImageLoader()
    {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. A 1000x1000 image therefore
        // takes about 2 MB instead of 4 MB, at the cost of alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).build();
        SmartUriDecoder dec = new SmartUriDecoder(activityRef.get(), getContentResolver(), new BaseImageDecoder(false));

        // A weak memory cache lets the garbage collector reclaim decoded bitmaps under memory
        // pressure.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .imageDecoder(dec).build();


        // ImageLoader is a process-wide singleton, so this configuration applies to every user of
        // getInstance().
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }

}
