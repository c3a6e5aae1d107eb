package com.ms.engage.ui.people.fragment

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.utils.RequestUtility

/**
 * The colleagues tab of the people the user follows, read from MAColleaguesCache.colleaguesList and
 * fetched with the colleagues request (14) when the cache is empty.
 */
class IAmFollowingColleagueFragment : BaseColleaguesFragment() {
    override fun sendRequest() {
        if (view != null) {
            RequestUtility.sendColleaguesRequest(parentActivity, parentActivity)
            isReqSend = true
        }
    }

    override fun setListData(showList: Boolean) {
        gotEmpty = true
        showPeople(MAColleaguesCache.colleaguesList, showList, Cache.colleaguesRequestResponse != 3)
    }

    override fun onLoadMore() {
    }
}
