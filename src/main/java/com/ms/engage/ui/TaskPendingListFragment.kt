/*
 * Lists pending tasks through BaseTaskFragment: the user's own tasks when projectID is empty,
 * otherwise one project's tasks from bucket 7 of TaskCache.projectTempTaskList. updateUI requests
 * the first page once per sent flag, and after that it builds from the cached list. cacheModified
 * checks each reply, records whether the page was short, and posts a message to mHandler. handleUI
 * turns that message into a rebuild of the list.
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

open class TaskPendingListFragment : BaseTaskFragment(){


    override fun onClick(v: View) {
        if (v.id == R.id.task_container) {
            // A task container's tag holds a link; a missing or empty tag does nothing, and any
            // other link is trimmed and opened as a view intent.
            val url = v.tag as? String ?: ""

            if (url.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.trim { it <= ' ' }))
                LinkifyWithMangoApps(parentActivity, intent).handleLinkifyText()
            }
        }

    }
    override fun updateUI() {

        // The sent flag for the current mode decides: if it is not yet sent, page 1 is fetched; if
        // already sent, the cached list is shown as it stands.
        if (if(projectID.isEmpty()) !TaskCache.isPendingTaskRequestSent else !TaskCache.isPendingProjectTaskRequestSent){
            sendRequest(1, false, Constants.TASK_PAGE_LIMIT)
        }else{
            buildTaskList(if(projectID.isEmpty()) TaskCache.currentTaskList else TaskCache.projectTempTaskList[7])
        }
    }
    override fun sortList() {
        binding.mSwipeRefreshLayout.isRefreshing = true
        // updateUI runs before onRefresh, so the list is redrawn or requested first.
        updateUI()
        onRefresh()
    }

    override fun sendRequest(pageNo: Int, isFromRefresh: Boolean, limit: Int) {
        // Request types: first page 142 (own) / 154 (project), further pages 148 (own) / 158 (project)
        val id:Int = if (pageNo == 1) {
            if (!isFromRefresh) {
                // A pull-to-refresh already shows its spinner, so the loader appears only on a
                // first load.
                binding.progressloader.visibility = View.VISIBLE
            }
            if (projectID.isEmpty()) {
                // The first page clears its cache list before the request, so the reply fills it
                // from empty; later pages leave the list in place.
                TaskCache.initVector(TaskCache.currentTaskList)
                142
            } else {
                TaskCache.clearProjectTaskBucket(7)
                154
            }
        } else {
            if (projectID.isEmpty()) {
                148
            } else {
                158
            }
        }

        if (projectID.isEmpty()) {
            sendTaskRequest(id, "Pending_Tasks", pageNo, limit)
            // The flag is set right after sending, so a later updateUI does not request the first
            // page again.
            TaskCache.isPendingTaskRequestSent = true
        } else {
            RequestUtility.sendAdvancedProjectTaskRequest(getInstance()!!.get(), id, "Pending_Tasks", pageNo, projectID, limit)
            TaskCache.isPendingProjectTaskRequestSent = true
        }
    }

    override fun getBucket(): String
        = "Pending_Tasks"

    override fun cacheModified(transaction: MTransaction): MResponse {

        val mResponse: MResponse = super.cacheModified(transaction)

        val requestType = transaction.requestType

        // Only replies the base class left unhandled are examined here.
        if (!mResponse.isHandled) {
            when (mResponse.isError) {
                true -> {
                    // Message 1 carries the request type in arg1, with arg2 set to 4 for an error
                    // or 3 for success; handleUI reads only arg1.
                    val msg = mHandler.obtainMessage(1, transaction.requestType, 4)
                    mHandler.sendMessage(msg)
                    // Errors are claimed only for this fragment's four request types, while any
                    // successful reply is marked handled.
                    if (requestType == 142 ||
                            requestType == 148 ||
                            requestType == 154 ||
                            requestType == 158) {

                        mResponse.isHandled = true
                    }
                }
                else -> {
                    val emgs = mHandler.obtainMessage(1, transaction.requestType, 3)
                    mHandler.sendMessage(emgs)
                    val body = transaction.mResponse.response["data"] as HashMap<*, *>?
                    val taskList : ArrayList<*>? = body?.get("task") as? ArrayList<*>
                    val size = taskList?.size?:0

                    // A page with fewer than ten tasks, for example 7, sets gotZeroTasks; a
                    // missing data or task entry counts as zero tasks.
                    gotZeroTasks = size < 10
                    mResponse.isHandled = true
                    setRequestSent(false)
                }
            }
        }

        return mResponse
    }

    override fun handleUI(msg: Message) {
        binding.mSwipeRefreshLayout.isRefreshing = false
        when (msg.what) {
            1 -> {
                val id = msg.arg1
                if (id == 142 ||
                        id == 148 ||
                        id == 154 ||
                        id == 158) {
                    // The rebuild happens only after this fragment's own request types, and only
                    // while its view exists.
                    if (view != null) {
                        buildTaskList(if (projectID.isEmpty()) TaskCache.currentTaskList else TaskCache.projectTempTaskList[7])
                    }
                }
            }
        }
    }


    companion object {
        const val TAG = "TaskPendingListFragment"
    }
}
