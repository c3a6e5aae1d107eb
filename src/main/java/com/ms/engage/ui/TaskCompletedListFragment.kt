/*
 * Shows completed tasks, either across all tasks or, when projectID is set, for one project, under
 * the bucket "Completed_Tasks". sendRequest picks request type 141 or 147 (all tasks, first or
 * later page) or 155 or 159 (project), and sets a TaskCache flag so updateUI afterwards rebuilds
 * from the cache instead of requesting again. Responses pass through cacheModified, which posts
 * what 1 to mHandler; handleUI then rebuilds the list from TaskCache.completedTaskList or project
 * bucket 9.
 */
package com.ms.engage.ui

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.View

import com.ms.engage.Cache.TaskCache
import com.ms.engage.R
import com.ms.engage.utils.Constants
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.LinkifyWithMangoApps

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class TaskCompletedListFragment : BaseTaskFragment() {
    override fun getBucket(): String {
        return "Completed_Tasks"
    }


    /**
     * Shows the refresh spinner, redraws from cache or sends the first request, then reloads
     * through onRefresh.
     */
    override fun sortList() {
        binding.mSwipeRefreshLayout.isRefreshing = true
        updateUI()
        onRefresh()
    }

    /**
     * Stops the refresh spinner for every message, but rebuilds only for what 1 with one of this
     * fragment's four request types, and only while the view exists.
     */
    override fun handleUI(msg: Message) {
        binding.mSwipeRefreshLayout.isRefreshing = false
        when (msg.what) {
            1 -> {
                when (msg.arg1) {
                    141, 147, 155, 159 -> {
                        if (view != null)
                            buildTaskList(if (projectID.isEmpty()) TaskCache.completedTaskList else TaskCache.projectTempTaskList[9])
                    }
                }
            }
        }
    }


    override fun updateUI() {
        // The flag checked depends on projectID, so the global and project lists each send their
        // first page once.
        if (if (projectID.isEmpty()) !TaskCache.isCompletedTaskRequestSent else !TaskCache.isCompletedProjectTaskRequestSent) {
            sendRequest(1, false, Constants.TASK_PAGE_LIMIT)
        } else {
            buildTaskList(if (projectID.isEmpty()) TaskCache.completedTaskList else TaskCache.projectTempTaskList[9])
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.task_container) {
            // The tag holds the link URL; a missing or empty tag is ignored.
            val uri = v.tag as? String ?: ""
            if (uri.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.trim { it <= ' ' }))
                val linkifyWithMangoApps = LinkifyWithMangoApps(
                    parentActivity,
                    intent
                )
                linkifyWithMangoApps.handleLinkifyText()
            }
        }
    }


    /**
     * Errors post arg2 4 and are marked handled only for the four completed-task types; successes
     * post arg2 3 and are always marked handled. gotZeroTasks is true when fewer than 10 tasks
     * came back: 7 gives true, 10 gives false, and a missing data map or task list counts as 0.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val res = super.cacheModified(transaction)
        val id = transaction.requestType
        if (!res.isHandled) {
            if (res.isError) {
                val message = mHandler.obtainMessage(
                    1,
                    transaction.requestType, 4
                )
                mHandler.sendMessage(message)
                if (id == 141 || id == 147
                    || id == 155 || id == 159
                ) {
                    res.isHandled = true
                }
            } else {
                val message = mHandler.obtainMessage(
                    1,
                    transaction.requestType, 3
                )
                mHandler.sendMessage(message)
                val responseMap = transaction.mResponse.response
                val dataMap = responseMap["data"] as HashMap<*, *>?
                val taskCount = if (dataMap != null && dataMap["task"] is ArrayList<*>) (dataMap["task"] as ArrayList<*>).size else 0
                gotZeroTasks = taskCount < 10
                res.isHandled = true
                requestSent = false
            }
        }
        return res
    }

    /**
     * Page 1 empties the cached list or bucket 9 before requesting and shows the loader unless
     * called from a refresh; later pages use 147 or 159 and keep the existing data.
     */
    public override fun sendRequest(page: Int, isFromRefresh: Boolean, limit: Int) {
        val id: Int
        if (page == 1) {
            if (!isFromRefresh) binding.progressloader.visibility = View.VISIBLE
            if (projectID.isEmpty()) {
                TaskCache.initVector(TaskCache.completedTaskList)
                id = 141
            } else {
                TaskCache.clearProjectTaskBucket(9)
                id = 155
            }
        } else {
            id = if (projectID.isEmpty()) 147 else 159
        }
        if (projectID.isEmpty()) {
            sendTaskRequest(id, "Completed_Tasks", page, limit)
            // Set after sending, so updateUI stops requesting and reads the cache.
            TaskCache.isCompletedTaskRequestSent = true
        } else {
            RequestUtility.sendAdvancedProjectTaskRequest(instance!!.get(), id, "Completed_Tasks", page, projectID, limit)
            TaskCache.isCompletedProjectTaskRequestSent = true
        }
    }

    companion object {
        const val TAG = "TaskCompletedListFragment"
    }
}
