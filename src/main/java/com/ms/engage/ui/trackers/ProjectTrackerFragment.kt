/*
 * Runs the trackers tab for the project in parentActivity.projectIDLocal, filling its list from
 * Cache.projectTrackerList and fetching through RequestUtility.getTeamTracker with the activity's
 * sortInt. The reply reaches handleUI as what 1 with arg1 577. It either shows an error toast or
 * records gotEmpty and rebuilds through setListData(true). Both onRefresh and sendRequest set
 * reqSend, and each reply clears it. The empty-view text and image are set in updateEmptyView, not
 * in setEmptyViewText.
 */
package com.ms.engage.ui.trackers

import android.os.Message
import android.widget.Toast
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast

class ProjectTrackerFragment : BaseTrackerFragment() {
    override fun setEmptyViewText() {
        //already set in update empty view
    }

    override fun handleUI(message: Message) {
        // 577: project trackers response; arg2 == 4 carries an error text
        if (message.what == 1 && message.arg1 == 577) {
            if (message.arg2 == 4) {
                MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            } else {
                if (message.obj != null)
                    // When this Boolean is true, an empty list counts as final and setListData
                    // makes no further request.
                    gotEmpty = message.obj as Boolean
                if (view != null)
                    setListData(true)
            }
            reqSend = false
        } else super.handleUI(message)
    }

    override fun setListData(showList: Boolean) {
        trackerList.clear()

        if (Cache.projectTrackerList != null && Cache.projectTrackerList.size > 0) {
            trackerList.addAll(Cache.projectTrackerList)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // A request goes out only on a first load with an empty cache and no empty-result flag;
        // the progress bar stays until handleUI rebuilds the list.
        if ((trackerList == null || trackerList.isEmpty()) && !showList && !gotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()

            // If the list is empty and the project in MATeamsCache has isMyGroup false, control
            // passes to parentActivity.setJointFragment; a project not found in the cache skips
            // this.
            if (trackerList.isEmpty() && MATeamsCache.getProject(parentActivity.projectIDLocal) != null && !MATeamsCache.getProject(
                    parentActivity.projectIDLocal
                )!!.isMyGroup
            ) {
                parentActivity.setJointFragment()
            }
        }
    }

    override fun onRefresh() {
        // Unlike the pinned tab, a refresh always requests page 1 without checking reqSend.
        RequestUtility.getTeamTracker(parentActivity, 1, parentActivity.projectIDLocal, parentActivity.sortInt)
        reqSend = true
    }

    override fun updateEmptyView() {
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available),
        ConfigurationCache.TrackersLabel)
        binding.offlineEmptyImgView.setImageResource(R.drawable.empty_tracker)
    }

    override fun sendRequest() {
        // With 200 items per page, 0 cached items gives page 1 and 399 gives page 2.
        val reqPage: Int = trackerList.size / 200 + 1
        RequestUtility.getTeamTracker(parentActivity, reqPage, parentActivity.projectIDLocal, parentActivity.sortInt)
        reqSend = true
    }

    companion object {
        var instanceObject: ProjectTrackerFragment? = null
        fun getInstance(): ProjectTrackerFragment {
            instanceObject = ProjectTrackerFragment()
            return instanceObject!!
        }

        const val TAG: String = "ProjectTrackerFragment"
    }
}
