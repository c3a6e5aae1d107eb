package com.ms.engage.ui.people.fragment

import android.view.View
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
        userData.clear()
        val following = MAColleaguesCache.colleaguesList
        if (following.isNotEmpty()) userData.addAll(following)
        binding.swipeRefreshLayout.isRefreshing = false
        gotEmpty = true
        if (userData.isEmpty() && !showList && !isReqSend && Cache.colleaguesRequestResponse != 3) {
            binding.progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressLarge.visibility = View.GONE
            buildListView()
        }
    }

    override fun onLoadMore() {
    }
}
