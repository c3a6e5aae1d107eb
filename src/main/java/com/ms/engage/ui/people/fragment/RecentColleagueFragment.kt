/*
 * Shows recently accessed people from the recent cache without any network request. Refresh and
 * sendRequest only stop the refresh spinner, and setListData rebuilds the list from the cache each
 * time it runs.
 */
package com.ms.engage.ui.people.fragment

import android.os.Bundle
import com.ms.engage.Cache.RecentCache
import com.ms.engage.R
import com.ms.engage.utils.hide

class RecentColleagueFragment : BaseColleaguesFragment() {

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recentFragment = true
    }

    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        setListData()
    }

    override fun sendRequest() {
        binding.swipeRefreshLayout.isRefreshing = false
        // Only marks isReqSend; no request is sent for this list.
        isReqSend = true
    }

    override fun setListData(showList: Boolean) {
        userData.clear()
        val mNumbersList = RecentCache.recentlyAccessedPeople
        if (mNumbersList.isNotEmpty()) userData.addAll(mNumbersList)

        binding.swipeRefreshLayout.isRefreshing = false
        gotEmpty = true
        binding.progressLarge.hide()
        buildListView()

    }

    /**
     * Points the list's empty view at the offline layout with the recent-people image and text,
     * hiding the other empty texts.
     */
    override fun updateEmptyViewText() {

        binding.teamList.emptyView = binding.offlineEmptyListLayout
        binding.offlineEmptyImgView.setImageResource(R.drawable.recent_empty)

        binding.offlineEmptyTextView2.setText(R.string.str_no_recent_people)
        binding.offlineEmptyTextView.hide()
       binding.emptyView.hide()
    }

    override fun onLoadMore() {
    }

}
