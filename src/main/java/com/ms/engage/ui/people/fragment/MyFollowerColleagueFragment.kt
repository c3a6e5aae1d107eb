/*
 * Fills the shared colleague list from the cached followers and, on a first empty load, sends a
 * followers request with the large progress indicator shown.
 */
package com.ms.engage.ui.people.fragment

import android.view.View
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.utils.RequestUtility

class MyFollowerColleagueFragment : BaseColleaguesFragment() {
    override fun sendRequest() {
        if (view != null) {
            RequestUtility.sendMyFollowersRequest(
                parentActivity, null,
                null, true
            )
            isReqSend = true
        }
    }

    override fun setListData(showList: Boolean) {
        userData.clear()
        val mNumbersList = MAColleaguesCache.followers
        if (mNumbersList.isNotEmpty()) userData.addAll(mNumbersList)
        binding.swipeRefreshLayout.isRefreshing = false
        gotEmpty = true
        // An empty cache triggers one request; once isReqSend is set or showList is true, the
        // empty list is built instead.
        if (userData.isEmpty() && !showList && !isReqSend) {
            binding.progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressLarge.visibility = View.GONE
            buildListView()
        }
        // While this cache flag equals 1, the progress indicator stays visible even after the list
        // is built.
        if (Cache.myFollowerPplReqSend == 1) {
            binding.progressLarge.visibility = View.VISIBLE
        }
    }

    override fun onLoadMore() {
    }

}
