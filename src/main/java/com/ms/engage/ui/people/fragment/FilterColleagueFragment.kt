package com.ms.engage.ui.people.fragment

import android.view.View
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.ui.people.ColleaguesListView
import com.ms.engage.utils.RequestUtility

/**
 * The people matching the filter of a people link (the host's filterUsers query), fetched with
 * request 516 into MAColleaguesCache.locationBaseEveryone, page by page.
 */
class FilterColleagueFragment : BaseColleaguesFragment() {

    private fun sendPage(offset: Int) {
        val host = activity as? ColleaguesListView ?: return
        if (view != null) {
            RequestUtility.sendFilterUsersRequest(host, host.filterUsers ?: "", offset)
            isReqSend = true
        }
    }

    override fun sendRequest() {
        sendPage(0)
    }

    override fun setListData(showList: Boolean) {
        userData.clear()
        val people = MAColleaguesCache.locationBaseEveryone
        if (people.isNotEmpty()) userData.addAll(people)
        binding.swipeRefreshLayout.isRefreshing = false
        if (userData.isEmpty() && !showList && !isReqSend) {
            binding.progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressLarge.visibility = View.GONE
            buildListView()
        }
    }

    override fun onLoadMore() {
        if (!isReqSend && !gotEmpty) sendPage(userData.size)
    }
}
