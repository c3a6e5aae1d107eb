package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.databinding.TasklistNewLayoutBinding;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Base of the task tabs (pending, delegated, completed) of TaskListNewScreen: holds the list, its
 * adapter, pull-to-refresh and paging. Subclasses pick the cached list and the request types; their
 * cacheModified posts what 1 messages that come back through handleUI.
 */
public abstract class BaseTaskFragment extends Fragment implements ICacheModifiedListener, IUIHandlerListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /** The tab that last created its view. */
    public static WeakReference<BaseTaskFragment> instance = new WeakReference<>(null);

    private TasklistNewLayoutBinding _binding;
    private TaskNewAdapter adapter;
    private boolean mRequestSent;
    /** Set when the last page held fewer than a full page of tasks: no more pages are asked for. */
    public boolean gotZeroTasks;
    /** Empty for the user's own tasks, else the project whose tasks are listed. */
    public String projectID = "";
    public boolean fromProject;
    public MangoUIHandler mHandler;
    public TaskListNewScreen parentActivity;

    /** Task details return "refreshRequired" when the task changed; the list is then fetched again. */
    private final ActivityResultLauncher<Intent> taskDetailsReq = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null
                        && result.getData().getBooleanExtra("refreshRequired", false) && getView() != null) {
                    onRefresh();
                }
            });

    public static WeakReference<BaseTaskFragment> getInstance() {
        return instance;
    }

    /** Throws if read before onCreateView has inflated the layout. */
    @NonNull
    public TasklistNewLayoutBinding getBinding() {
        if (_binding == null) throw new NullPointerException("binding");
        return _binding;
    }

    public boolean getRequestSent() { return mRequestSent; }

    public void setRequestSent(boolean requestSent) { mRequestSent = requestSent; }

    public void setProjectDetailsParameters(String projID, boolean fromProject) {
        this.projectID = projID != null ? projID : "";
        this.fromProject = fromProject;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        instance = new WeakReference<>(this);
        mHandler = new MangoUIHandler(getActivity(), this);
        _binding = TasklistNewLayoutBinding.inflate(inflater, container, false);
        return _binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (TaskListNewScreen) getActivity();
        UiUtility.setSwipeRefreshLayoutColor(getBinding().mSwipeRefreshLayout, getContext());
        getBinding().mSwipeRefreshLayout.setOnRefreshListener(this);
        getBinding().taskListView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().taskListView.setEmptyView(getBinding().tasksEmptyLabel);
        // A new view gets a new adapter.
        adapter = null;
    }

    /** The tab resumes when it is selected or its screen comes back: it shows the cached list (a first visit asks for it). */
    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    /** Results the host passes on (create task, code 1) redraw the tab. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getView() != null) updateUI();
    }

    /** Pull-to-refresh reloads from page 1. */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getActivity())) {
            // A reload starts paging over.
            gotZeroTasks = false;
            mRequestSent = false;
            sendRequest(1, true, Constants.TASK_PAGE_LIMIT);
        } else if (_binding != null) {
            getBinding().mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /** The footer asks for the page after the rows shown. */
    @Override
    public void onLoadMore() {
        if (gotZeroTasks || mRequestSent || adapter == null || !Utility.isNetworkAvailable(getActivity())) return;
        mRequestSent = true;
        sendRequest(adapter.getItemCount() / Constants.TASK_PAGE_LIMIT + 1, false, Constants.TASK_PAGE_LIMIT);
    }

    public void sendTaskRequest(int id, String bucket, int page, int limit) {
        RequestUtility.sendAdvancedTaskRequest(this, id, bucket, page, limit);
    }

    /** Shows the given cached tasks; the footer stays while more pages may come. */
    public void buildTaskList(@Nullable List<AdvancedTask> list) {
        if (_binding == null) return;
        ArrayList<AdvancedTask> tasks = list != null ? new ArrayList<>(list) : new ArrayList<>();
        getBinding().progressloader.setVisibility(View.GONE);
        getBinding().mSwipeRefreshLayout.setRefreshing(false);
        if (adapter == null) {
            adapter = new TaskNewAdapter(tasks, this, this, parentActivity, taskDetailsReq);
            adapter.setProjectID(projectID);
            adapter.setBucket(getBucket());
            getBinding().taskListView.setAdapter(adapter);
        } else {
            adapter.setData(tasks);
        }
        adapter.setFooterFlag(!gotZeroTasks && !tasks.isEmpty());
        adapter.notifyDataSetChanged();
    }

    /** The response is returned unhandled; subclasses decide. */
    @Override
    public MResponse cacheModified(@NonNull MTransaction transaction) {
        return transaction.mResponse;
    }

    @NonNull
    public abstract String getBucket();

    /** Shows the cached list, or sends the first request when none was sent yet. */
    public abstract void updateUI();

    public abstract void sortList();

    public abstract void sendRequest(int page, boolean isFromRefresh, int limit);
}
