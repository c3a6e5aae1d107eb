/*
 * Shows a searchable copy of one tracker tab's list. setListData copies the cached list that
 * matches the activity's current fragment. doFilter passes each query to the adapter's filter, or
 * restores the full list when the query is empty. Pull-to-refresh is turned off and sendRequest
 * does nothing, so this fragment never fetches data itself.
 */
package com.ms.engage.ui.trackers

import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.utils.hide

class SearchTrackerFragment : BaseTrackerFragment() {
    override fun onRefresh() {
        // A refresh gesture only turns the swipe layout off; nothing is reloaded.
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyTextView.text = String.format(
            getString(R.string.str_format_no_available),
            parentActivity.configTrackerName
        )
    }

    fun doFilter(searchQuery: String) {
        // A non-empty query runs through the adapter's Filter; trackerAdapter must already have
        // been built by buildListView before a query arrives.
        if (searchQuery.isNotEmpty()) {
            trackerAdapter!!.filter.filter(searchQuery)
        } else setListData()
    }

    override fun updateEmptyView() {
        binding.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available),
            ConfigurationCache.TrackersLabel)
        binding.offlineEmptyImgView.setImageResource(R.drawable.empty_tracker)
    }

    override fun setListData(showList: Boolean) {
        trackerList.clear()
        binding.swipeRefreshLayout.isEnabled = false

        // Search within the list of the tab that is currently shown
        val activeFragment: BaseTrackerFragment? = parentActivity.getCurrentFragment()
        if (activeFragment != null) {
            // The All tab maps to allTrackerList, the search or project tab to projectTrackerList,
            // and any other fragment to pinnedTrackerList; with no current fragment, the list
            // stays empty.
            if (activeFragment is AllTrackerFragment) {
                if (Cache.allTrackerList != null && Cache.allTrackerList.size > 0) {
                    trackerList.addAll(Cache.allTrackerList)
                }
            } else if (activeFragment is SearchTrackerFragment || activeFragment is ProjectTrackerFragment) {
                if (Cache.projectTrackerList != null && Cache.projectTrackerList.size > 0) {
                    trackerList.addAll(Cache.projectTrackerList)
                }
            } else {
                if (Cache.pinnedTrackerList != null && Cache.pinnedTrackerList.size > 0) {
                    trackerList.addAll(Cache.pinnedTrackerList)
                }
            }
        }
        // No request is ever made, so the list is built at once, even when it is empty.
        binding.progressBar.root.hide()
        buildListView()
    }

    override fun sendRequest() {
        //  No logic
    }

    companion object {
        var instanceObject: SearchTrackerFragment? = null
        fun getInstance(): SearchTrackerFragment {
            // Each call replaces the stored instance with a new fragment.
            instanceObject = SearchTrackerFragment()
            return instanceObject!!
        }

        const val TAG: String = "SearchTrackerFragment"
    }
}
