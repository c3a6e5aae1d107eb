package com.ms.engage.ui.people.fragment

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.utils.RequestUtility
import ms.imfusion.collection.MModelVector

/**
 * The directory tab: everyone in the company, or only the people of the office locations picked in
 * the filter (Cache.selectedLocations). Pages are fetched with request 355 as the list scrolls.
 */
class EveryoneColleagueFragment : BaseColleaguesFragment() {

    private fun source(): MModelVector<EngageUser> =
        if (Cache.selectedLocations.isNullOrEmpty()) MAColleaguesCache.everyone
        else MAColleaguesCache.locationBaseEveryone

    private fun sendPage(offset: Int) {
        if (view != null) {
            RequestUtility.sendEveryoneRequest(parentActivity, offset, Cache.selectedLocations)
            Cache.everyonePplReqSend = 1
            isReqSend = true
        }
    }

    override fun sendRequest() {
        sendPage(0)
    }

    override fun setListData(showList: Boolean) = showPeople(source(), showList, Cache.everyonePplReqSend == -1)

    /** The next page starts after the people already shown; one request at a time. */
    override fun onLoadMore() {
        if (!isReqSend && !gotEmpty) sendPage(userData.size)
    }
}
