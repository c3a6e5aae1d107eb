package com.ms.engage.ui;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.Reviewer;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;
import ms.imfusion.model.MModel;

/**
 * This screen shows an advanced task and lets the user edit it. Edit mode repopulates the same
 * views and adds text watchers instead of switching layouts.
 */
public class AdvancedTaskDetails extends EngageBaseActivity {

    static final String DISCARD_TAG = "TAG_DISCARD";
    private static final String FLAG_ONE = "1";

    private AdvancedTask task;
    private boolean isEditMode = false;

    // Weak reference to this activity
    private WeakReference<AdvancedTaskDetails> activityRef;

    private boolean hasPendingChanges;

    private String projectId;

    private String taskType = "Not Specified";
    private String savedTaskType;

    private AdvancedTask editedTask;
    private boolean canEdit;
    private boolean canEditProject;
    private String attachmentId;
    private MAUploadModel uploadModel;
    /**
     * This is static, so it is shared by all instances and outlives this activity. It is set when
     * a task is deleted.
     */
    public static boolean isChanged;
    /**
     * This holds the priority id last applied by setTaskPriority, possibly the first configured
     * one when the task had none.
     */
    private String priorityValue;

    // Attachment collections
    private final ArrayList<CustomGalleryItem> attachments;
    private final ArrayList<CustomGalleryItem> pendingAttachments;
    private final ArrayList<CustomGalleryItem> allattachments;
    private final TextWatcher textWatcher;

    private void setTaskBestCase() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskBestCase() - start");
        int bestTime = task.bestCase;
        TextView tv_time_value = (TextView) findViewById(R.id.task_bestcase_value);
        TextView tv_time_units = (TextView) findViewById(R.id.task_bestcase_unit_txt);
        tv_time_value.setText("");
        tv_time_units.setText("");
        // A zero or negative estimate leaves both views empty.
        if (bestTime > 0) {
            tv_time_value.setText(String.valueOf(bestTime));
            String units_str;
            // A blank unit is shown as minutes. Any non-blank unit that matches neither the
            // minutes nor the hours string is shown as days.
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

    private void removeAttachment(CustomGalleryItem item) {
        // The item is removed from whichever of the two source lists holds it.
        if (attachments.size() > 0 && attachments.contains(item))
            attachments.remove(item);
        if (pendingAttachments.size() > 0 && pendingAttachments.contains(item))
            pendingAttachments.remove(item);

        // The combined list is rebuilt with pending items first and then sorted by updated time,
        // so the sort sets the final order in allattachments.
        ArrayList<CustomGalleryItem> list = new ArrayList<>();
        if (pendingAttachments.size() > 0)
            list.addAll(pendingAttachments);
        if (attachments.size() > 0)
            list.addAll(attachments);
        Cache.getInstance().sortListByUpdatedTime(list);
        allattachments.clear();
        allattachments.addAll(list);

        if (uploadModel != null) {
            uploadModel.removeAttachment(item);
            // Model not yet queued: drop the attachment from the picked model too
            if (uploadModel.status == 0)
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(item);
        }
        // The edited copy of the task must drop the attachment too, or it would be saved back with
        // it.
        if (editedTask != null)
            editedTask.attachments.remove(item.attachmemt);

        if (list.size() <= 0)
            findViewById(R.id.normal_attachment_view).setVisibility(View.GONE);
        // The global count must match allattachments after every removal.
        Cache.SELECTED_ATTACHMENT_COUNT = allattachments.size();
        refreshAttachments();
    }

    private void setTaskTitle(String title) {
        String titlehint = String.format(getString(R.string.str_task_title_hint), TaskCache.taskNameSingular);
        EditText et_title = (EditText) findViewById(R.id.mt_task_title);
        if (null != title && title.trim().length() > 0) {
            // The title is parsed as HTML, and the cursor is moved to the end so typing appends.
            // Unlike notes, it is not trimmed first.
            et_title.setText(KUtility.INSTANCE.fromHtml(title), TextView.BufferType.SPANNABLE);
            et_title.setSelection(et_title.getText().length());
            Utility.linkifyTextView(et_title, activityRef.get(), false, true, true, true);
        } else {
            et_title.setText("");
            et_title.setHint(titlehint);
        }
    }

    private void deleteTask() {
        if (task != null) {
            // This does nothing without a task. isChanged is set as soon as the request is sent,
            // not when it completes.
            ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, FLAG_ONE);
            RequestUtility.deleteAdvanceTask(((MModel) task).id, activityRef.get(), task);
            isChanged = true;
        }
    }

    private void setTaskDueDate() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskDueData() - start");
        TextView txt_due_date = (TextView) findViewById(R.id.mt_task_due_name);

        // The stored due date is shown only when task.priority is 5. Any other value, or a missing
        // date, also clears task.date to "", so the date is dropped from the model and not just
        // hidden.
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

    private void enterEditMode() {
        // For app type 1, a project task opens the app list dialog instead of entering edit mode,
        // and isEditMode stays false.
        if (EngageApp.getAppType() == 1 && task.isProject) {
            showAppListDialog();
        } else {
            isEditMode = true;
            findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
            updateHeaderBar(getString(R.string.str_edit) + " " + TaskCache.taskNameSingular);
            if (task != null) {
                setupTaskView(task);
                updateAttachmentsVisibility();
                // Watchers are attached after setupTaskView fills the fields, so that initial text
                // is not seen by them.
                attachTextWatchers();
            }
        }
    }

    private void setTaskNotes(String notes) {
        String notehint = String.format(getString(R.string.str_task_note_hint), TaskCache.taskNameSingular);
        EditText et_notes = (EditText) findViewById(R.id.mt_task_notes);
        if (null != notes && notes.trim().length() > 0) {
            // Notes are trimmed before HTML parsing, so leading and trailing blank lines are
            // dropped.
            et_notes.setText(KUtility.INSTANCE.fromHtml(notes.trim()));
            et_notes.setSelection(et_notes.getText().length());
            Utility.linkifyTextView(et_notes, activityRef.get(), false, true);
        } else {
            et_notes.setText("");
            et_notes.setHint(notehint);
        }
    }

    private void enableEditTaskNotes() {
        Log.d("AdvancedTaskDetails", "enableEditTaskNotes() - begin");
        findViewById(R.id.mt_task_notes).setEnabled(true);
        findViewById(R.id.mt_task_notes).setFocusable(true);
        findViewById(R.id.mt_task_notes).setFocusableInTouchMode(true);
        // Each call adds the watcher again. Calling this twice makes every edit notify the watcher
        // twice.
        if (textWatcher != null)
            ((EditText) findViewById(R.id.mt_task_notes)).addTextChangedListener(textWatcher);
        Log.d("AdvancedTaskDetails", "enableEditTaskNotes() - end");
    }

    private void setTaskPriority() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskPriority() - start");

        String priority = task.priorityID;
        String taskPriority = null;
        String priorityColor = null;
        if (priority == null || priority.length() == 0 || priority.equalsIgnoreCase("unspecified") || priority.equalsIgnoreCase("null")) {
            taskPriority = getString(R.string.str_none);
            priorityColor = TaskCache.getTaskPriorityColor(getString(R.string.str_none));

        } else {
            // The key is normalised to an initial capital with the rest lower case to match
            // taskPriorityList keys, e.g. "HIGH" or "high" becomes "High". A one-letter id works
            // because substring(1) is then empty.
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
                // Each entry holds the display name at index 0 and a colour string for
                // Color.parseColor at index 1.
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
        // With no usable id, priorityValue becomes the first key in the list's key order. If the
        // list is null or empty, priorityValue keeps whatever it held before.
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

    private void enableFields() {
        Log.d("AdvancedTaskDetails", "enableFields() - begin");
        findViewById(R.id.mt_task_title).setEnabled(true);
        findViewById(R.id.mt_task_title).setFocusable(true);
        findViewById(R.id.mt_task_title).setFocusableInTouchMode(true);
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

    private void setTaskType() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskType() - start");
        String typeId = task.type;
        String typeName = "Not Specified";
        if (typeId != null && !typeId.isEmpty() && !typeId.equalsIgnoreCase("unspecified") && !typeId.equalsIgnoreCase("null")) {
            // This uses the same capitalisation as priorities, e.g. "bug" becomes "Bug". An id
            // with no entry in the list is shown as "Not Specified".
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
        // savedTaskType is only overwritten by a real id, so it keeps the last one seen when the
        // task has no type.
        if (typeId != null && !taskType.equalsIgnoreCase("null")) {
            savedTaskType = taskType;
        }

        TextAwesome img_task_type = (TextAwesome) findViewById(R.id.mt_task_type_icon);

        if (typeId != null && !typeId.equalsIgnoreCase("unspecified") && !typeId.equalsIgnoreCase("null")) {
            Utility.getStringResourceByName(activityRef.get(), TaskCache.taskTypeList.get(taskType)[1], img_task_type);
        } else {
            img_task_type.setText(R.string.far_fa_times_circle);
        }
        Log.d("AdvancedTaskDetails", "setData()-setTaskType() - end");
    }

    private Vector getColleagueList(ArrayList ids) {
        Vector list = new Vector();
        if (ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                EngageUser colleague = MAColleaguesCache.getInstance().getColleague(((String) ids.get(i)));
                if (colleague != null)
                    list.add(colleague);
            }
        }

        // The result is never empty. In a project context (projectId set and not "-1") the
        // fallback is the "-1" unassigned entry; otherwise it is the current user.
        if (list.size() == 0) {
            EngageUser colleague;
            if (null != projectId && !projectId.isEmpty() && !projectId.equals("-1")) {
                colleague = new EngageUser("-1", activityRef.get().getString(R.string.select_unassign));
            } else {
                colleague = Engage.myUser;
            }
            list.add(colleague);
        }
        // This has a side effect: the shared selection map is cleared every time the list is
        // built.
        if (Cache.selectionMap != null)
            Cache.selectionMap.clear();
        return list;
    }

    private void setTaskVisibility() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskVisibility() - start");
        TextView txt_visibility = (TextView) findViewById(R.id.mt_task_visibilty);
        // A null task is shown as Private.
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
     * This is a static entry point for code holding only an instance reference. It just
     * re-registers the hashtag dismiss listener.
     */
    public static void refreshDetails(AdvancedTaskDetails ataskDetails) {
        ataskDetails.setHashTagDismissListener();
    }

    private Vector getReviewerList() {

        // Every reviewer must have a non-null userId. Blank ids are skipped, and a literal "null"
        // id is skipped only when the colleague cache doesn't know it.
        int revSize = task.reviewerList.size();
        Log.d("AdvancedTaskDetails", "reviewerList size - " + revSize);

        Vector list = new Vector();
        for (int i = 0; i < revSize; i++) {
            String revId = ((Reviewer) task.reviewerList.get(i)).userId;

            // canEditProject is only ever set to true here, never reset, so it stays true after
            // any call that found a match.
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
                    // Reviewers missing from the colleague cache are built from the stored name
                    // and added to the master cache, so later lookups find them.
                    colleague = new EngageUser(revId, revName);
                    MAColleaguesCache.addColleaguetoMaster(colleague);
                }
                list.add(colleague);
            }
        }
        return list;
    }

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
            // A background resource of 0 clears the selector set in the enabled branch.
            findViewById(R.id.task_visibility_layout).setBackgroundResource(0);
        }
    }

    private String getSelectedHashTagsString() {
        // This is the key set's toString, e.g. "[a, b]" for standard collections, not a plain
        // joined list.
        return Cache.selectedHashTagsForCompose.keySet().toString();
    }

    private void setTaskWorstCase() {
        Log.d("AdvancedTaskDetails", "setData()-setTaskWorstCase() - start");
        int worstTime = task.worstCase;
        // Here tv_time_units is the value view and tv_time_value is the unit view; the names are
        // reversed compared with setTaskBestCase.
        TextView tv_time_units = (TextView) findViewById(R.id.task_worstcase_value);
        TextView tv_time_value = (TextView) findViewById(R.id.task_worstcase_unit_txt);
        tv_time_units.setText("");
        tv_time_value.setText("");
        // The unit rules match setTaskBestCase: zero or less shows nothing, a blank unit shows
        // minutes, and an unknown unit shows days.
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

    private ArrayList<HashtagModel> getSelectedHashTagList() {
        ArrayList<HashtagModel> selectedHahTagList = new ArrayList<HashtagModel>();
        // The list follows the map's iteration order, and any null value stored for a key is added
        // as null.
        for (Map.Entry entry : Cache.selectedHashTagsForCompose.entrySet()) {
            HashtagModel hashtagModel = Cache.selectedHashTagsForCompose.get(entry.getKey().toString());
            selectedHahTagList.add(hashtagModel);
        }

        return selectedHahTagList;
    }

    private void checkTextChanged(String initialText, EditText editText) {
        // && binds tighter than ||. A change is flagged for a new task holding any text, or when
        // the text differs from initialText ignoring case, so case-only edits are not flagged. The
        // flag is never cleared here.
        if (task == null && editText.length() > 0 || (null != initialText && !initialText.equalsIgnoreCase(editText.getText().toString())))
            hasPendingChanges = true;
    }

    private void setLandingPageIndexIfRequired() {
        if (getIntent() != null) {
            // The drawer selection is restored only when the screen was opened from the menu
            // drawer. The saved landing index is used, or the default position if none was saved.
            if (getIntent().hasExtra("from_menu_drawer")) {
                MenuDrawer.setSelectedIndex(PulsePreferencesUtility.INSTANCE
                        .get(activityRef.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION));
            }
        }
    }

    private Vector getTaskAssigneeList() {
        Log.d("AdvancedTaskDetails", "getTaskAssigneeID() -Start");
        Vector list = new Vector();

        EngageUser colleague;
        // When the task names an assignee, that colleague is used. An unknown id with a usable
        // name is cached. An id or name reading "null" maps to the "-1" unassigned entry.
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
            // For an existing task with no assignee, the unassigned entry is added first and the
            // default chosen below is appended after it.
            if (task != null)
                list.add(new EngageUser("-1", activityRef.get().getString(R.string.select_unassign)));

            // A project that is not the user's own group defaults to unassigned; otherwise the
            // default assignee is the current user.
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


}
