/*
 * Provides a colleague search list that shows the recent-search adapter while the query is empty
 * and filters the colleague adapter as the user types. Pull-to-refresh is disabled and sendRequest
 * does nothing. Both setListData and an empty doFilter query reattach the recent adapter.
 * setServerSearchingHint clears the list and adapter and shows a searching-on-server hint.
 */
package com.ms.engage.ui.people.fragment

import android.view.View
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.RecentSearchAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import java.util.Locale
import java.util.Vector

class SearchColleagueFragment : BaseColleaguesFragment() {

    /**
     * Clearing userData and nulling the adapter before buildListView leaves an empty list while
     * the hint says the search runs on the server.
     */
    fun setServerSearchingHint() {
        binding.offlineEmptyTextView2.text =
            getString(R.string.searching_on_server)
        userData.clear()
        binding.swipeRefreshLayout.isEnabled = false
        colleaguesAdapter = null
        gotEmpty = true
        binding.progressLarge.visibility = View.GONE
        buildListView()

    }

    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        setListData()
    }

    override fun sendRequest() {

    }

    override fun setListData(showList: Boolean) {
        userData.clear()
        binding.swipeRefreshLayout.isEnabled = false
        gotEmpty = true
        binding.progressLarge.hide()
        attacheRecent()
    }

    override fun setSearchData(toBeSearched: String) {
        super.setSearchData(toBeSearched)
        binding.offlineEmptyTextView2.show()
        binding.offlineEmptyTextView.text = getString(R.string.str_no_data_found)
        // The query is filled into the format string's placeholder to form the hint.
        binding.offlineEmptyTextView2.text = String.format(
            getString(R.string.str_media_server_search_hint),
            toBeSearched
        )
    }

    override fun updateEmptyViewText() {

        binding.teamList.emptyView = binding.offlineEmptyListLayout
        binding.offlineEmptyImgView.hide()
        binding.offlineEmptyTextView2.text = String.format(
            getString(R.string.type_to_search),
            ConfigurationCache.ColleagueLabel.lowercase(Locale.getDefault())
        )
        binding.offlineEmptyTextView.hide()
        binding.emptyView.hide()
    }

    fun doFilter(searchQuery: String) {
        val length = searchQuery.length
        // An empty query brings back the recent list; a non-empty query does nothing until an
        // adapter exists.
        if (length == 0) attacheRecent()
        else if (colleaguesAdapter != null) {
            if (searchQuery.isNotEmpty()) colleaguesAdapter!!.filter.filter(searchQuery)
            else {
                colleaguesAdapter!!.setData(Vector())
                colleaguesAdapter!!.notifyDataSetChanged()
                updateEmptyViewText()
            }
        }
    }

    fun attacheRecent() {
        // The hosting activity must implement RecentItemClick, or this cast throws.
        binding.teamList.adapter = RecentSearchAdapter(requireContext(), activity as RecentItemClick)
    }

    companion object {
        const val TAG: String = "SearchColleagueFragment"
    }


    override fun onLoadMore() {
    }
}
