package com.ms.engage.ui.people.fragment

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

    override fun setListData(showList: Boolean) = showPeople(MAColleaguesCache.locationBaseEveryone, showList, true)

    override fun onLoadMore() {
        if (!isReqSend && !gotEmpty) sendPage(userData.size)
    }
}
