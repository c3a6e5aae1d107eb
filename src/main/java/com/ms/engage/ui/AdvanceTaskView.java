/*
 * Shows one bucket of advanced tasks: pending, delegated (tasks as creator) or completed. Actions
 * 1–3 are the user's own buckets and actions 7–9 are a project's buckets, used when projID is set.
 * createViews takes a sorted copy of the bucket's vector from TaskCache and renders it. If that
 * vector is empty and no request is marked as sent, it shows a loader and requests page 1 instead.
 * Server callbacks (UIStale, OnParsingCompleted, updateCounts) only post messages to mHandler, and
 * handleUI rebuilds the views from them. Per-bucket "request sent" flags in TaskCache, switched by
 * resetFlag, decide whether a first page or an older page is fetched.
 */
package com.ms.engage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.callback.IGotTasksList;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.GreaterThanElevenHelper;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.Vector;

import ms.imfusion.comm.ICacheModifiedListener;

public class AdvanceTaskView extends MangoTaskListView implements IGotTasksList, IUpdateFeedCountListener {

    /**
     * Weak reference to this activity, passed to request, toolbar and preference helpers; it is
     * set in onMAMCreate, so methods that use it must not run before then.
     */
    private WeakReference<AdvanceTaskView> activityRef;
    /**
     * The running background refresh, kept so createViews and onMAMDestroy can cancel it.
     */
    private AdvanceTaskView.FetchTasksTask refreshTask;
    /**
     * Sorted copy of the current bucket's cached tasks; it is what renderListView and the text
     * filter work on, and it is null after onMAMDestroy.
     */
    private Vector<AdvancedTask> taskList;
    private TextView emptyLabel;
    /**
     * Index into filterLabels (0 pending, 1 delegated, 2 completed); updateHeaderBar reads
     * filterLabels[filterPosition], so it must stay in 0..2.
     */
    private int filterPosition = 0;
    /**
     * Placeholder labels; onMAMCreate overwrites all three entries with localized strings in the
     * same order before they are shown.
     */
    private final String[] filterLabels = {Constants.STR_PENDING + TaskCache.taskNamePlural,
            Constants.STR_DELEGATED + TaskCache.taskNamePlural, Constants.STR_COMPLETED + TaskCache.taskNamePlural};

    /**
     * Title shown when the header is drawn without the filter drop-down; onMAMCreate replaces it
     * with the "hName" extra when that extra is present.
     */
    private String headerTitle = "";

    /**
     * Last page number sent by fetchOlderTasks, so the same page is not requested twice;
     * handleListFilterActions resets it to 0 when the bucket changes.
     */
    int lastPageRequested = 0;

    /**
     * Builds a launcher broadcast that installs a home-screen shortcut. The inner intent
     * relaunches the working-tasks action with extra_info 1 (the pending bucket) and the current
     * header title. NEW_TASK and CLEAR_TOP make a tap on the shortcut reuse or start a task
     * instead of stacking screens.
     */
    private Intent createShortcutIntent() {
        Intent shortcutIntent = new Intent();

        shortcutIntent.setClassName(this, "com.ms.engage.ui.CreateWTaskShortcuts");
        shortcutIntent.putExtra("com.ms.engage.ui.CreateWTaskShortcuts", "ExampleCorp Provided This Shortcut");
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setAction("com.ms.engage.action.LAUNCH_WORKING_TASKS");
        shortcutIntent.putExtra("hName", headerTitle);
        shortcutIntent.putExtra("extra_info", 1);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // The outer intent carries the shortcut's label, icon and target, and its action is the
        // legacy launcher install-shortcut broadcast.
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.my_task_list_str));

        //Image
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.appicon);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        
        //Set Action
        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
         
        return intent;
     }

    private void pinShortcut() {
        // Sent as a broadcast, so whether a shortcut appears depends on the launcher handling that
        // action.
        sendBroadcast(createShortcutIntent());
    }

    /**
     * Runs after each render: it hides the full-screen loader if it is still showing and passes
     * the list size to setToastMessage. taskList must be non-null here.
     */
    private void updateComponents() {
        if (findViewById(R.id.mt_progress_large).getVisibility() == View.VISIBLE) {
            Log.d("AdvanceTaskView", "updateComponents hide mt_progress_large");
            findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
        }
        setToastMessage(taskList.size(), false);
    }

    /**
     * The first call creates the MAToolBar. If this activity runs inside a parent activity, the
     * first call only hides its own action bar and returns without adding action views. Later
     * calls clear the action views and then rebuild them. With showFilter, the header shows the
     * bucket drop-down labelled with the current filter, plus the what's-new counts unless the
     * screen was opened from a project. Without showFilter, it shows only headerTitle.
     */
    private void updateHeaderBar(boolean showFilter) {
        if (headerBar == null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.headerBar);
            headerBar = new MAToolBar(activityRef.get(), toolbar);
            // Embedded in a parent activity: the parent shows the header
            if (getParent() != null && getSupportActionBar() != null) {
                getSupportActionBar().hide();
                return;
            }
        }
        headerBar.removeAllActionViews();
        if (showFilter) {
            headerBar.removeAllActionViews();
            if (fromProject) {
                headerBar.setActivityName("", activityRef.get(), fromProject);
            } else {
                headerBar.setActivityName("", activityRef.get());
            }
            // filterLabels[filterPosition] is the label of the selected bucket, e.g.
            // filterPosition 2 gives the completed label.
            headerBar.setDropDownButtonAction(filterLabels, filterLabels[filterPosition], _instance.get());
            if (!fromProject) {
                headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount,
                        MAConversationCache.convUnreadCount);
            }
        } else {
            headerBar.setActivityName(headerTitle, activityRef.get());
        }
    }

    /**
     * Replaces the pull-to-refresh handler with one that clears the filter text and starts a
     * FetchTasksTask. Unlike refreshFromServer, this handler does not check the network first.
     */
    private void initRefreshListener() {
        if (tasklistView != null) {
            tasklistView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (filterEditText != null) {
                        // The watcher is detached while the text is cleared, so clearing does not
                        // run the adapter filter; it is attached again afterwards.
                        filterEditText.removeTextChangedListener(filterWatcher);
                        filterEditText.setText("");
                        filterEditText.addTextChangedListener(filterWatcher);
                    }
                    refreshTask = new FetchTasksTask();
                    refreshTask.execute();
                }
            });
        }
    }

    @Override
    public void OnParsingCompleted() {
        // what 2 with arg1 -205 makes handleUI call createViews on the handler's thread once
        // parsing is done.
        Message msg2 = mHandler.obtainMessage(2, -205, -205);
        mHandler.sendMessage(msg2);
    }

    @Override
    public void UIStale(int requestType) {
        if (requestType == 154
                || requestType == 155
                || requestType == 156
                || requestType == 103
                || requestType == 104
                || requestType == 105) {
            Message msg = mHandler.obtainMessage(1, requestType, requestType);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void createViews() {
        Log.d("AdvanceTaskView", "createViews - BEGIN---" + action);
        // Any refresh still running is cancelled first, so an older fetch does not race the
        // requests made below.
        if (refreshTask != null && !refreshTask.isCancelled()) {
            refreshTask.cancel(true);
        }

        int requestType;
        switch (action) {
            case 1:
                // sortTasks returns an empty vector for a null source, so taskList is never null
                // after this line.
                taskList = sortTasks(TaskCache.currentTaskList);
                currentBucket = "Pending_Tasks";
                if (!TaskCache.isPendingTaskRequestSent) {
                    if(taskList == null || taskList.size() <= 0) {
                        requestType = 142;
                        findViewById(R.id.mt_progress_large).setVisibility(View.VISIBLE);
                        findViewById(R.id.sort_action).setVisibility(View.GONE);
                        findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);
                        // For the user's own buckets, the cached vector is reset through
                        // TaskCache.initVector before page 1 is requested into it.
                        TaskCache.initVector(TaskCache.currentTaskList);
                        sendBucketRequest(activityRef.get(), requestType, "Pending_Tasks");
                        return;
                    }
                    else{
                        findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                        updateList();
                        // Passing true posts -148, so the header shows a progress loader while the
                        // cached list stays visible.
                        sendRefreshRequest(true);
                        return;
                    }
                } else {
                    findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                    updateList();
                    return;
                }

            case 2:
                taskList = sortTasks(TaskCache.delegatedTaskList);
                currentBucket = "Tasks_as_creator";
                if (!TaskCache.isDelegatedTaskRequestSent) {
                    if(taskList == null || taskList.size() <= 0) {
                        requestType = 152;
                        findViewById(R.id.mt_progress_large).setVisibility(View.VISIBLE);
                        findViewById(R.id.sort_action).setVisibility(View.GONE);
                        findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);
                        TaskCache.initVector(TaskCache.delegatedTaskList);
                        sendBucketRequest(activityRef.get(), requestType, "Tasks_as_creator");
                        return;
                    }
                    else{
                        findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                        updateList();
                        sendRefreshRequest(true);
                        return;
                    }
                } else {
                    findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                    updateList();
                    return;
                }

            case 3:
                taskList = sortTasks(TaskCache.completedTaskList);
                currentBucket = "Completed_Tasks";
                if (!TaskCache.isCompletedTaskRequestSent) {
                    if(taskList == null || taskList.size() <= 0) {
                        requestType = 141;
                        findViewById(R.id.mt_progress_large).setVisibility(View.VISIBLE);
                        findViewById(R.id.sort_action).setVisibility(View.GONE);
                        findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);
                        TaskCache.initVector(TaskCache.completedTaskList);
                        sendBucketRequest(activityRef.get(), requestType, "Completed_Tasks");
                        return;
                    }
                    else{
                        findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                        updateList();
                        sendRefreshRequest(true);
                    }
                } else {
                    findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                    updateList();
                }
                break;
            case 7:
                currentBucket = "Pending_Tasks";
                // Project buckets live in projectTempTaskList keyed by action (7, 8 or 9); a
                // missing key gives null, which sortTasks turns into an empty list.
                taskList = sortTasks(TaskCache.projectTempTaskList.get(action));
                if (!TaskCache.isPendingProjectTaskRequestSent) {
                    if(taskList == null || taskList.size() <= 0) {
                        requestType = 154;
                        findViewById(R.id.mt_progress_large).setVisibility(View.VISIBLE);
                        findViewById(R.id.sort_action).setVisibility(View.GONE);
                        findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);
                        sendBucketRequest(activityRef.get(), requestType, "Pending_Tasks");
                        return;
                    }
                    else{
                        findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                        updateList();
                        sendRefreshRequest(true);
                        return;
                    }
                } else {
                    findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                    updateList();
                }
                break;
            case 8:
                currentBucket = "Tasks_as_creator";
                taskList = sortTasks(TaskCache.projectTempTaskList.get(action));
                if (!TaskCache.isDelegatedProjectTaskRequestSent) {
                    if(taskList == null || taskList.size() <= 0) {
                        requestType = 156;
                        findViewById(R.id.mt_progress_large).setVisibility(View.VISIBLE);
                        findViewById(R.id.sort_action).setVisibility(View.GONE);
                        findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);
                        sendBucketRequest(activityRef.get(), requestType, "Tasks_as_creator");
                        return;
                    }
                    else{
                        findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                        updateList();
                        sendRefreshRequest(true);
                        return;
                    }
                } else {
                    findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                    updateList();
                }
                break;

            case 9:
                currentBucket = "Completed_Tasks";
                taskList = sortTasks(TaskCache.projectTempTaskList.get(action));
                if (!TaskCache.isCompletedProjectTaskRequestSent) {
                    if(taskList == null || taskList.size() <= 0) {
                        requestType = 155;
                        findViewById(R.id.mt_progress_large).setVisibility(View.VISIBLE);
                        findViewById(R.id.sort_action).setVisibility(View.GONE);
                        findViewById(R.id.swipeRefreshLayout).setVisibility(View.GONE);
                        sendBucketRequest(activityRef.get(), requestType, "Completed_Tasks");
                        return;
                    }
                    else{
                        findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                        updateList();
                        sendRefreshRequest(true);
                        return;
                    }
                } else {
                    findViewById(R.id.mt_progress_large).setVisibility(View.GONE);
                    updateList();
                }
                break;
        }
    }

    @Override
    protected void doPostRefreshTask(int cMode) {
        if (tasklistView != null) {
            tasklistView.setRefreshing(false);
        }
    }

    @Override
    protected void fetchOlderTasks() {
            if (getRequestFlagForCurrentScreen()) {
                Utility.setURLs();
                int maxPage = getListSizeForCurrentScreen() / 10 + 1;
                if (getListSizeForCurrentScreen() % 10 != 0) {
                    maxPage = maxPage + 1;
                }
                // The same page is not sent twice in a row, which keeps repeated scroll-to-end
                // callbacks from sending duplicate requests.
                if (lastPageRequested != maxPage) {
                    lastPageRequested = maxPage;
                    // With empty filter text, the next page of the bucket is requested, using the
                    // project variant when projID is set. Otherwise a search request (type 326) is
                    // sent for page 1 of currentBucket with the trimmed filter text.
                    if(filterEditText.getText().toString().trim().length() == 0) {
                        if (projID.trim().length() == 0) {
                            RequestUtility.sendAdvancedTaskRequest(activityRef.get(), getRequestTypeForCurrentScreen(true), getBucketNameForAction(), maxPage, Constants.TASK_PAGE_LIMIT);
                        } else {
                            RequestUtility.sendAdvancedProjectTaskRequest(activityRef.get(), getRequestTypeForCurrentScreen(true), getBucketNameForAction(), maxPage, projID, Constants.TASK_PAGE_LIMIT);
                        }
                    }else{
                        RequestUtility.searchAdvancedTaskRequest(activityRef.get(), 326, currentBucket, 1, filterEditText.getText().toString().trim(), projID);
                    }
                    resetFlag(getRequestTypeForCurrentScreen(true), true);
                }
            }
    }

    @Override
    protected String getBucketNameForAction() {
        String bucket = "Pending_Tasks";
        switch (action) {
            case 1:
                bucket = "Pending_Tasks";
                break;
            case 2:
                bucket = "Tasks_as_creator";
                break;
            case 3:
                bucket = "Completed_Tasks";
                break;
            case 7:
                bucket = "Pending_Tasks";
                break;
            case 8:
                bucket = "Tasks_as_creator";
                break;
            case 9:
                bucket = "Completed_Tasks";
                break;
        }
        return bucket;
    }

    @Override
    protected int getListSizeForCurrentScreen() {
        Vector<AdvancedTask> temp;
        switch (action) {
            case 1:
                temp = TaskCache.currentTaskList;
                return temp.size();
            case 2:
                temp = TaskCache.delegatedTaskList;
                return temp.size();
            case 3:
                temp = TaskCache.completedTaskList;
                return temp.size();
            case 7:
            case 8:
            case 9:
                temp = TaskCache.projectTempTaskList.get(action);
                if (temp != null) {
                    return temp.size();
                } else {
                    return 0;
                }
        }
        return 0;
    }

    @Override
    protected boolean getRequestFlagForCurrentScreen() {
        boolean reqFlag = TaskCache.isPendingTaskRequestSent;
        switch (action) {
            case 1: 
                reqFlag = TaskCache.isPendingTaskRequestSent;
                break;
            case 2: 
                reqFlag = TaskCache.isDelegatedTaskRequestSent;
                break;
            case 3: 
                reqFlag = TaskCache.isCompletedTaskRequestSent;
                break;
            case 7: 
                reqFlag = TaskCache.isPendingProjectTaskRequestSent;
                break;
            case 8: 
                reqFlag = TaskCache.isDelegatedProjectTaskRequestSent;
                break;
            case 9: 
                reqFlag = TaskCache.isCompletedProjectTaskRequestSent;
                break;
        }
        return reqFlag;
    }

    @Override
    protected int getRequestTypeForCurrentScreen(boolean isPostMethod) {
        int requestType;
        if (!isPostMethod) {
            requestType = 142;
            switch (action) {
                case 1: 
                    requestType = 142;
                    break;
                case 2: 
                    requestType = 152;
                    break;
                case 3: 
                    requestType = 141;
                    break;
                case 7: 
                    requestType = 154;
                    break;
                case 8: 
                    requestType = 156;
                    break;
                case 9: 
                    requestType = 155;
                    break;
            }
        } else {
            requestType = 142;
            switch (action) {
                case 1: 
                    requestType = 148;
                    break;
                case 2: 
                    requestType = 153;
                    break;
                case 3: 
                    requestType = 147;
                    break;
                case 7: 
                    requestType = 158;
                    break;
                case 8: 
                    requestType = 160;
                    break;
                case 9: 
                    requestType = 159;
                    break;
            }
        }
        return requestType;
    }

    /**
     * Inverse of getRequestTypeForCurrentScreen: it maps a request type back to its action number,
     * so resetFlag can find the flag. For example, 159 gives 9 and 147 gives 3. Types 142 and 148,
     * and any type not listed, give 1.
     */
    public static int getTaskBucketTypeForCurrentRequest(int requestType) {
        int bucketType = 1;
        if (requestType == 141
                || requestType == 147) {
            bucketType = 3;
        } else if (requestType == 152
                || requestType == 153) {
            bucketType = 2;
        } else if (requestType == 154
                || requestType == 158) {
            bucketType = 7;
        } else if (requestType == 155
                || requestType == 159) {
            bucketType = 9;
        } else if (requestType == 156
                || requestType == 160) {
            bucketType = 8;
        }
        return bucketType;
    }

    @Override
    public void gotTaskList(int requestType) {
    }

    @Override
    public void handleListFilterActions(int idx) {
        posTaskSortList = 0;
        lastPageRequested = 0;
        if (projID.trim().length() == 0) {
            // This runs before action changes, so it marks the bucket being left as requested
            // (resetFlag with false sets the flag).
            resetFlag(getRequestTypeForCurrentScreen(false), false);
            filterPosition = idx;
            action = 1 + idx;
            SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit();
            editor.putInt("task_filter", action);
            editor.apply();
        } else {
            resetFlag(getRequestTypeForCurrentScreen(false), false);
            filterPosition = idx;
            action = 7 + idx;
        }

        // The header, refresh listener and list are rebuilt for the new bucket. The filter text is
        // then cleared with the watcher detached, and the options menu is invalidated so it is
        // built again.
        updateHeaderBar(true);
        initRefreshListener();
        createViews();
        if (filterEditText != null) {
            filterEditText.removeTextChangedListener(filterWatcher);
            filterEditText.setText("");
            filterEditText.addTextChangedListener(filterWatcher);
        }
        GreaterThanElevenHelper.invalidateOptionsMenu(activityRef.get());
    }

    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1) {
            if (msg.arg1 == 103
                    || msg.arg1 == 104
                    || msg.arg1 == 105) {
                createViews();
            }
            if (msg.arg1 == 154
                    || msg.arg1 == 155
                    || msg.arg1 == 156) {
                createViews();
            }
        } else if (msg.what == 2) {
            if (msg.arg1 == -205) {
                createViews();
            } else if (msg.arg1 == -133) {
                if (headerBar != null) {
                    headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount,
                            MAConversationCache.convUnreadCount);
                }
            } else if (msg.arg1 == -148) {
                // When embedded in ProjectDetailsView, the loader goes into the parent's header
                // bar, because this activity hid its own in updateHeaderBar.
                if (getParent() != null) {
                    if (getParent() instanceof ProjectDetailsView) {
                        if (((ProjectDetailsView) getParent()).headerBar != null) {
                            ((ProjectDetailsView) getParent()).headerBar.showProgressLoaderInUI();
                        }
                    }
                } else {
                    if (headerBar != null) {
                        headerBar.showProgressLoaderInUI();
                    }
                }
            }
        }
        super.handleUI(msg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent i;
        int id = v.getId();
        if (id == R.id.action_btn) {
            if (Utility.getViewTag(v) == R.string.filter_project_tasks) {
                setFilterListActions("");
            }
        } else if (id == R.id.image_action_btn) {
            int imgResID = Utility.getViewTag(v);
            if (imgResID == R.string.add_symbol) {
                i = new Intent(activityRef.get(), AdvancedTaskDetails.class);
                isActivityPerformed = true;
                if (projID != null && projID.trim().length() > 0) {
                    i.putExtra("createTaskForProjectID", projID);
                }
                startActivityForResult(i, 1);
            } else if (imgResID == R.drawable.main_menu_logo) {
                if (getParent() != null) {
                    ((ProjectDetailsView) getParent()).toggleDrawerLayoutNew();
                } else {
                    toggleDrawerLayoutNew();
                }
            }
        }

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d("AdvanceTaskView", "onCreate(): BEGIN");
        super.onMAMCreate(savedInstanceState);
        activityRef=new WeakReference<>(this);
        Intent intent = this.getIntent();
        String act = intent.getAction();
        Bundle extra = intent.getExtras();
        // The labels are localized here, before updateHeaderBar and setFilterListActions read
        // them.
        filterLabels[0] = getString(R.string.pending) + " " + TaskCache.taskNamePlural;
        filterLabels[1] = getString(R.string.delegated_task_title) + " " + TaskCache.taskNamePlural;
        filterLabels[2] = getString(R.string.completed) + " " + TaskCache.taskNamePlural;
        if (extra != null) {
            openScreenFromPendingIntent(intent);

            if (extra.containsKey("fromProject")) {
                fromProject = extra.getBoolean("fromProject");
            }

            if (extra.containsKey("filterPos")) {
                filterPosition = extra.getInt("filterPos");
            }

            if (extra.get("extra_info") != null) {
                action = extra.getInt("extra_info", 1);
            }
            if (extra.getString("hName") != null) {
                headerTitle = extra.getString("hName");
            }

            if (extra.getString("project_id") != null) {
                projID = activityRef.get().getIntent().getExtras().getString("project_id");
            }else{
                action = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getInt("task_filter", 1);
                filterPosition = action - 1;
            }
            if (extra.containsKey("showHeader"))
                showHeader = extra.getBoolean("showHeader");
        }
        readIntent();
        Log.d("AdvanceTaskView", "onCreate(): act " + act);
        // Launched by the launcher's create-shortcut flow. If "last_logged_in" is true (its
        // default when unset), the user is sent to LoginView. Otherwise the shortcut intent is
        // returned as the result. Either way the activity finishes without building its list.
        if (Intent.ACTION_CREATE_SHORTCUT.equals(act)) {
            boolean reply = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getBoolean("last_logged_in", true);
            if (reply) {
                intent = new Intent(getApplicationContext(), LoginView.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                finish();
            } else {
                Intent shortcutIntent = createShortcutIntent();
                setResult(RESULT_OK, shortcutIntent);
                finish();
            }
        } else {
            RelativeLayout mtLay = findViewById(R.id.mt_progress_large);
            emptyLabel = findViewById(R.id.mt_empty_list_label);
            String message = getResources().getString(R.string.no_txt) + " " + TaskCache.taskNamePlural + " " +
                    getResources().getString(R.string.available_txt);
            emptyLabel.setText(message);
            Log.d("AdvanceTaskView", "onCreate(): BEGIN hName: " + headerTitle);
            if (headerTitle == null) {
                headerTitle = getString(R.string.str_search_results);
                updateHeaderBar(false);
            } else {
                updateHeaderBar(true);
            }
            // Registers this activity with TaskCache as its task listener; onMAMDestroy clears
            // this again.
            TaskCache.taskListener = activityRef.get();
            mtLay.setVisibility(View.VISIBLE);
            // Pull-to-refresh goes through refreshFromServer until handleListFilterActions
            // replaces it with initRefreshListener's handler.
            tasklistView.setOnRefreshListener(this::refreshFromServer);
            createViews();
            // A VIEW intent opens that task's details, passing the data string as task_id, and
            // this screen finishes right away.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                String lastPathSegment = intent.getDataString();
                Intent i = new Intent(activityRef.get(), AdvancedTaskDetails.class);
                i.putExtra("task_id", lastPathSegment);
                startActivityForResult(i, 1);
                finish();
            }
            Log.d("AdvanceTaskView", "onCreate(): END");
            setFilterUI();
        }
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        if (taskList != null) {
            taskList.clear();
        }
        taskList = null;
        TaskCache.taskListener = null;
        if (refreshTask != null && !refreshTask.isCancelled()) {
            refreshTask.cancel(true);
        }
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Each resume clears the filter text and hides its cursor until the field is touched.
        updateFilterUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        isActivityPerformed = true;
        int itemId = item.getItemId();
        if (itemId == R.id.pin_it) {
            pinShortcut();
        } else if (itemId == R.id.grid_default_search) {
            isActivityPerformed = true;
            int mode = mMenuDrawer.getDrawerState();
            // Drawer open (8) or opening (4)
            if (mode == 8 || mode == 4) {
                mMenuDrawer.closeMenu();
            }
            onSearchRequested();
            return true;
        } else if (itemId == android.R.id.home) {
            isActivityPerformed = true;
            if (fromProject) {
                finish();
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    protected void refreshView() {
        Log.d("AdvanceTaskView", "refreshView()");
        createViews();
    }

    @Override
    protected void resetFlag(int requestType, boolean status) {
        int bucketType = getTaskBucketTypeForCurrentRequest(requestType);
        if (status) {
            switch (bucketType) {
                case 1:
                    TaskCache.isPendingTaskRequestSent = false;
                    break;
                case 3:
                    TaskCache.isCompletedTaskRequestSent = false;
                    break;
                case 2:
                    TaskCache.isDelegatedTaskRequestSent = false;
                    break;
                case 7:
                    TaskCache.isPendingProjectTaskRequestSent = false;
                    break;
                case 8:
                    TaskCache.isDelegatedProjectTaskRequestSent = false;
                    break;
                case 9:
                    TaskCache.isCompletedProjectTaskRequestSent = false;
                    break;
            }
        } else {
            switch (bucketType) {
                case 1:
                    TaskCache.isPendingTaskRequestSent = true;
                    break;
                case 3:
                    TaskCache.isCompletedTaskRequestSent = true;
                    break;
                case 2:
                    TaskCache.isDelegatedTaskRequestSent = true;
                    break;
                case 7:
                    TaskCache.isPendingProjectTaskRequestSent = true;
                    break;
                case 8:
                    TaskCache.isDelegatedProjectTaskRequestSent = true;
                    break;
                case 9:
                    TaskCache.isCompletedProjectTaskRequestSent = true;
                    break;
            }
        }
    }

    @Override
    protected void sendRefreshRequest(boolean setReqFlag) {
        Utility.setURLs();
        if (setReqFlag) {
            Message msg2 = mHandler.obtainMessage(2, -148, -148);
            mHandler.sendMessage(msg2);
        }
        if (projID.trim().length() == 0) {
            RequestUtility.sendAdvancedTaskRequest(activityRef.get(), getRequestTypeForCurrentScreen(false), getBucketNameForAction(), 1, Constants.TASK_PAGE_LIMIT);
        } else {
            RequestUtility.sendAdvancedProjectTaskRequest(activityRef.get(), getRequestTypeForCurrentScreen(false), getBucketNameForAction(), 1, projID, Constants.TASK_PAGE_LIMIT);
        }
        resetFlag(getRequestTypeForCurrentScreen(false), false);
    }

    @Override
    public void setFilterListActions(String filterText) {
        AlertDialog.Builder builder = new MAMAlertDialogBuilder(activityRef.get());
        builder.setIcon(0);
        AlertDialog d = builder.setSingleChoiceItems(filterLabels, filterPosition,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        isActivityPerformed = true;
                        handleListFilterActions(whichButton);
                        dialog.dismiss();
                    }

                }).create();
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.show();
    }

    @Override
    public void updateCounts() {
        Message msg2 = mHandler.obtainMessage(2, -133, -133);
        mHandler.sendMessage(msg2);
    }

    @Override
    public void updateFilterUI() {
        if (filterEditText == null) {
            setFilterUI();
        }
        filterEditText.removeTextChangedListener(filterWatcher);
        filterEditText.setText("");
        filterEditText.addTextChangedListener(filterWatcher);

        updateFilterCursorVisibility(false);

        // Returning false lets the touch go on to the EditText's own handling after the cursor and
        // focus are switched on.
        filterEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                updateFilterCursorVisibility(true);
                return false;
            }
        });
    }

    /**
     * The field cannot take focus or show a cursor until isVisible is true, which happens on the
     * first touch.
     */
    private void updateFilterCursorVisibility(boolean isVisible) {
        if (filterEditText != null) {
            filterEditText.setCursorVisible(isVisible);
            filterEditText.setFocusable(isVisible);
            filterEditText.setFocusableInTouchMode(isVisible);
        }
    }

    @Override
    public void updateWhatsNewChats() {
    }

    protected void updateList() {
        // Any exception from rendering is printed and swallowed, so the loader may stay up and the
        // toast may be skipped if renderListView fails.
        try {
            renderListView(taskList);
            listView.setEmptyView(emptyLabel);
            updateComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the source into a new vector and sorts the copy, first by priority for the action and
     * then by the chosen sort position. The project flag comes from projID, so projID must be
     * non-null. The cached vector's order is never changed, and a null source gives an empty
     * vector.
     */
    private Vector<AdvancedTask> sortTasks(Vector<AdvancedTask> taskList) {
        Vector<AdvancedTask> sortedVector = new Vector<>();
        if (taskList != null) {
            int size = taskList.size();
            for (int i = 0; i < size; i++) {
                sortedVector.add(taskList.elementAt(i));
            }
            TaskCache.sortTasksByPriority(sortedVector, action);
            TaskCache.sortTasksByAction(sortedVector, posTaskSortList, projID.trim().length() != 0);
        }
        return sortedVector;
    }

    /**
     * Shows the search box and puts a search icon in front of the hint text.
     */
    private void setFilterUI() {
        findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
        if (filterEditText == null) {
            filterEditText = findViewById(R.id.filter_edit_text);
        }
        filterEditText.setHint(getString(R.string.quick_find));

        // The three leading spaces make room for the icon: the first one is replaced by an
        // ImageSpan. The icon is a square of 1.25 × the text size, so a 40 px text size gives 50 ×
        // 50 bounds (the cast truncates).
        SpannableString hintText = new SpannableString(
                "   ".concat(filterEditText.getHint().toString()));
        Drawable search_icon = ContextCompat.getDrawable(activityRef.get(), R.drawable.search_icon);
        int lineHeight = (int) (1.25 * filterEditText.getTextSize());
        search_icon.setBounds(0, 0, lineHeight, lineHeight);
        ImageSpan imageSpan = new ImageSpan(search_icon);
        hintText.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        filterEditText.setHint(hintText);
    }

    /**
     * Offline, the spinner is stopped at once and nothing is sent. Online, the filter text is
     * cleared without triggering the watcher, and a FetchTasksTask requests page 1 again.
     */
    private void refreshFromServer() {
        if (Utility.isNetworkAvailable(this.getApplicationContext())) {
            isPullToRefresh = true;
            if (filterEditText != null) {
                filterEditText.removeTextChangedListener(filterWatcher);
                filterEditText.setText("");
                filterEditText.addTextChangedListener(filterWatcher);
            }
            // This task is held in the field, so the cancel calls in createViews and
            // onMAMDestroy reach it.
            refreshTask = new FetchTasksTask();
            refreshTask.execute();
        } else {
            tasklistView.setRefreshing(false);
        }
    }

    /**
     * Requests page 1 of the given type and bucket, using the project variant when projID is set,
     * then marks that bucket as requested.
     */
    private void sendBucketRequest(ICacheModifiedListener listener, int requestType, String bucketName) {
        Utility.setURLs();
        if (projID.trim().length() == 0) {
            RequestUtility.sendAdvancedTaskRequest(activityRef.get(), requestType, bucketName, 1, Constants.TASK_PAGE_LIMIT);
        } else {
            RequestUtility.sendAdvancedProjectTaskRequest(activityRef.get(), requestType, bucketName, 1, projID, Constants.TASK_PAGE_LIMIT);
        }
        resetFlag(requestType, false);
    }

    /**
     * Sends sendRefreshRequest(false) off the UI thread. Nothing is returned, and onPostExecute
     * only logs, so the list is updated later through the handler messages.
     */
    private class FetchTasksTask extends AsyncTask<Void, Void, String[]> {

        FetchTasksTask() {
        }

        @Override
        protected String[] doInBackground(Void... params) {
            sendRefreshRequest(false);
            return null;
        }

        @Override
        protected void onPostExecute(String[] files) {
            Log.d("MangoTaskListView", "onPostExecute() - BEGIN");
            super.onPostExecute(files);
            Log.d("MangoTaskListView", "onPostExecute() - END");
        }
    }

    private final TextWatcher filterWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // The adapter is given the whole taskList and currentBucket before each filter, so every
        // search runs over the full sorted list rather than the previous result.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && mListAdapter != null) {
                mListAdapter.setData(taskList);
                mListAdapter.setCurrentBucket(currentBucket);
                String lastSearch = s.toString().trim();
                mListAdapter.getFilter().filter(lastSearch);
            }
            // The sort button shows again only when the filter text is empty.
            findViewById(R.id.sort_action).setVisibility(s == null || s.length() == 0 ? View.VISIBLE : View.GONE);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /** The list's pull-to-refresh: clears the filter text and fetches the tasks again. */
    public static void refreshTasks(AdvanceTaskView view) {
        // The filter text is cleared with the watcher detached, the same as the other refresh
        // paths. The fetch is then started on the given instance, with no network check.
        if (view.filterEditText != null) {
            view.filterEditText.removeTextChangedListener(view.filterWatcher);
            view.filterEditText.setText("");
            view.filterEditText.addTextChangedListener(view.filterWatcher);
        }
        view.refreshTask = view.new FetchTasksTask();
        view.refreshTask.execute();
    }
}
