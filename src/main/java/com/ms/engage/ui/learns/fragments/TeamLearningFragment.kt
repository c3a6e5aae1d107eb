/*
 * Lists the team learning sections for one project through the base class's list machinery.
 * onCreate reads projectId. setListData fills listData from Cache.teamLearningList and requests
 * data when the cache is empty. The isRequestSend flag blocks repeat requests until a response
 * arrives with fromReq true.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle

import com.ms.engage.Cache.Cache
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility

import ms.imfusion.comm.ICacheModifiedListener

class TeamLearningFragment : BaseSectionLearningFragment() {

    companion object {
        const val TAG = "TeamLearningFragment"
    }

    /**
     * Stays empty when the "projectId" argument is absent.
     */
    var projectId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        projectId = requireArguments().getString("projectId", "")
    }

    override fun onRefresh() {
        super.onRefresh()
        // Unlike sendRequest, this always sends a request, even when one is already pending.
        isRequestSend = true
        RequestUtility.getTeamLearning(activity as ICacheModifiedListener, projectId)
    }

    override fun sendRequest() {
        if (!isRequestSend) {
            RequestUtility.getTeamLearning(activity as ICacheModifiedListener, projectId)
            isRequestSend = true
        }
    }

    override fun setListData(fromReq: Boolean) {
        // Cleared before the view check, so a response re-enables requests even while the view is
        // gone.
        if (fromReq) isRequestSend = false
        if (view == null) return

        binding.myLearnHeader.root.hide()
        listData.clear()

        val sectionList = Cache.teamLearningList

        // An empty response takes the else branch and shows an empty list instead of looping on
        // requests.
        if (sectionList.isEmpty() && !fromReq) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            binding.mSwipeView.isRefreshing = false

            listData.addAll(Cache.teamLearningList)
            // A list whose only section is the pinned-courses one is shown as empty.
            if (listData.size == 1 && (listData[0] as LearnSectionModel).getKeyName() == "my_pinned_courses") {
                listData.clear()
            }

            buildList()
            // The cached list is shown first, then refreshed when online unless either cache flag
            // is set or the list came from a response.
            if (!fromReq && !Cache.forceRefreshLearnList && !Cache.isFromPostNotification
                && Utility.isNetworkAvailable(
                    context
                )
            ) {
                binding.mSwipeView.isRefreshing = true
                onRefresh()
            }
        }

        // The header is hidden again after buildList and any refresh have run.
        binding.myLearnHeader.root.hide()
    }
}
