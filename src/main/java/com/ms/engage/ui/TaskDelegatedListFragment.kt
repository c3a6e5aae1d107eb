/*
 * Loads and shows the tasks of the "Tasks_as_creator" bucket, either across all tasks or for one
 * project when projectID is set. updateUI sends a first-page request only while the matching
 * TaskCache flag is unset; otherwise it rebuilds the list from TaskCache. When a response arrives,
 * cacheModified posts a message with what 1 and the request type in arg1 to mHandler. handleUI
 * then stops the refresh spinner and rebuilds from the same cached list that sendRequest reset, so
 * the flow is sendRequest, then cacheModified, then handleUI.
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

import java.util.ArrayList
import java.util.HashMap

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class TaskDelegatedListFragment(): BaseTaskFragment() {

    override fun onClick(v: View) {
        if (v.id == R.id.task_container) {
            // The tag holds the link URL; a null or non-String tag counts as empty.
            val mURLLink = v.tag as? String ?: ""
            if (!mURLLink.isEmpty()) {
                // trim { it <= ' ' } strips leading and trailing spaces and control characters so
                // Uri.parse gets a clean link.
                val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(mURLLink.trim { it <= ' ' }))
                LinkifyWithMangoApps(parentActivity, mIntent).handleLinkifyText()
            }
        }
    }

    override fun updateUI() {
        // To check project id is not present
        if(projectID.isEmpty()) {
            // To check delegated task list request is already sent or not
            if(!TaskCache.isDelegatedTaskRequestSent)
                sendRequest(1,false, Constants.TASK_PAGE_LIMIT)
            else {
                buildTaskList(TaskCache.delegatedTaskList)
            }
        } else {
            // To check delegated project task list request is already sent or not
            if(!TaskCache.isDelegatedProjectTaskRequestSent)
                sendRequest(1,false, Constants.TASK_PAGE_LIMIT)
            else {
                // Project results are read from projectTempTaskList at index 8, the same bucket
                // sendRequest clears before a first project page.
                buildTaskList(TaskCache.projectTempTaskList.get(8))
            }
        }

    }

    override fun handleUI(msg: Message)
    {
        // The spinner stops for every message, errors included.
        binding.mSwipeRefreshLayout.isRefreshing = false
        if (msg.what == 1){
         // Only the four request types this fragment sends rebuild the list; other messages leave
         // it unchanged.
         if(msg.arg1 == 152 || msg.arg1 == 153 ||
                    msg.arg1 == 156 || msg.arg1 == 160){
                // The response can arrive after the fragment's view is gone, and building the list
                // would then touch views that no longer exist.
                if (view != null) {
                    buildTaskList(if(projectID.isEmpty()) TaskCache.delegatedTaskList else TaskCache.projectTempTaskList.get(8))
                }
            }
        }
    }

    override fun cacheModified(t: MTransaction): MResponse {
        var res = super.cacheModified(t)
        val request_type = t.requestType
        // Responses already handled by another screen are skipped
        if (!res.isHandled) {
            if (res.isError) {
                // arg2 is 4 on error and 3 on success, but handleUI reads only what and arg1.
                val message = mHandler.obtainMessage(1, t.requestType, 4)
                mHandler.sendMessage(message)

                when (request_type) {
                    152, 153, 156, 160 -> {
                        // Errors for this fragment's own request types are marked handled; other
                        // types stay unhandled.
                        res.isHandled = true
                    }

                    else -> {}
                }
            } else {
                val message = mHandler.obtainMessage(1, t.requestType, 3)
                mHandler.sendMessage(message)
                var mSize = 0
                // mSize stays 0 when data or task is missing or task is not an ArrayList, so
                // gotZeroTasks becomes true.
                if (t.mResponse.response.get("data") != null){
                    val data = t.mResponse.response.get("data") as HashMap<*, *>
                    if (data.get("task") != null){
                        val taskList = data.get("task")
                        if(taskList is ArrayList<*>){
                            mSize = taskList.size
                        }
                    }
                }
                // Fewer than 10 tasks on a page means there are no more, e.g. 7 gives true and 10
                // gives false.
                gotZeroTasks = mSize < 10
                res.isHandled = true
                // Clearing requestSent allows the next page request.
                requestSent = false
            }
        }
        return res
    }

    /**
     * Page 1 uses type 152, or 156 for a project, and first empties the cached list; later pages
     * use 153 or 160, e.g. pageNo 2 with an empty projectID sends 153.
     */
    override fun sendRequest(pageNo:Int,isFromRefresh:Boolean, limit:Int)
    {
        var requestType = 0
        if (pageNo == 1) {
            if (!isFromRefresh)
            {
                // A swipe refresh has its own spinner, so the loader shows only on a first load
                // that is not a refresh.
                binding.progressloader.visibility = View.VISIBLE
            }
            // Reset the cached list before loading the first page
            if (projectID.isEmpty()) {
                requestType = 152
                TaskCache.initVector(TaskCache.delegatedTaskList)
            } else
            {
                requestType = 156
                TaskCache.clearProjectTaskBucket(8)
            }
        } else {
            // Sending more page no request to get the tasks
            requestType = if (projectID.isEmpty()) 153 else 160
        }

        if (projectID.isEmpty()) {
            sendTaskRequest(requestType,"Tasks_as_creator",pageNo, limit)
            TaskCache.isDelegatedTaskRequestSent = true
        } else {
            // getInstance()!! throws if no instance is available.
            RequestUtility.sendAdvancedProjectTaskRequest(getInstance()!!.get(), requestType,
                    "Tasks_as_creator",pageNo,projectID, limit)
            TaskCache.isDelegatedProjectTaskRequestSent = true
        }
    }

    override fun getBucket(): String
        = "Tasks_as_creator"

    /**
     * Shows the spinner, rebuilds from cache through updateUI, then refreshes through onRefresh.
     */
    override fun sortList() {
        binding.mSwipeRefreshLayout.isRefreshing = true
        updateUI()
        onRefresh()
    }

    companion object{
        const val TAG = "TaskDelegatedListFragment"
    }

}
