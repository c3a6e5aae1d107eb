package com.ms.engage.ui.people.fragment

import android.view.View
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

    override fun setListData(showList: Boolean) {
        userData.clear()
        val people = source()
        if (people.isNotEmpty()) userData.addAll(people)
        binding.swipeRefreshLayout.isRefreshing = false
        if (userData.isEmpty() && !showList && !isReqSend && Cache.everyonePplReqSend == -1) {
            binding.progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressLarge.visibility = View.GONE
            buildListView()
        }
    }

    /** The next page starts after the people already shown; one request at a time. */
    override fun onLoadMore() {
        if (!isReqSend && !gotEmpty) sendPage(userData.size)
    }
}
