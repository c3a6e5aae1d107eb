/*
 * Fills the departments tab of the team list from MATeamsCache and decides whether to show the
 * list or fetch first. Both onLoadMore and sendRequest send the "depts" request, using the newer
 * request call when isNewServer is true. setListData takes the filtered results when a category
 * filter is set (filterCatID other than "0"). Otherwise it takes all departments, using the pinned
 * variant on a new server.
 */
package com.ms.engage.ui

import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class AllDepartmentFragment : BaseTeamFragment() {
    override fun onLoadMore() {
        if(isNewServer()) {
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "depts")
        }else {
            RequestUtility.sendAllGroupsRequest(parentActivity, context, "depts")
        }
    }

    override fun sendRequest() {
        if(isNewServer()) {
            // Stale filtered results are dropped before a new filtered fetch, but only when the
            // device is online, a filter is set and isGotEmpty is still false.
            if (Utility.isNetworkAvailable(parentActivity) && !isGotEmpty && parentActivity.filterCatID != "0") {
                MATeamsCache.allFilteredProjects.clear()
            }
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "depts")
        } else {
            RequestUtility.sendAllGroupsRequest(parentActivity, context, "depts")
        }
    }

    override fun setListData(showList: Boolean) {
        teamData.clear()
        if (parentActivity.filterCatID != "0") {
            if (MATeamsCache.allFilteredProjects.size > 0) {
                teamData.addAll(MATeamsCache.allFilteredProjects)
            }
        } else {
            val allProjectList = if(isNewServer()) {
                MATeamsCache.getAllDeptWithPinned()
            }else {
                MATeamsCache.getAllDepartments()
            }
            if (allProjectList.size > 0) {
                teamData.addAll(allProjectList)
            }
        }
        // Fewer than 1000 entries, say 40, sets isGotEmpty. This code never sets it back to false.
        if (teamData.size < 1000)
            isGotEmpty = true

        binding.swipeRefreshLayout.isRefreshing = false
        // The tab's first view, or an empty list, shows the spinner and fetches, unless showList
        // forces the list to be built.
        if (!showList && (firstAsk() || teamData.isEmpty())) {
            binding.progressLarge.show()
            sendRequest()
        } else {
            binding.progressLarge.hide()
            buildListView()
        }

    }

    override fun updateEmptyViewText() {
        binding.emptyView.text = getString(R.string.str_format_no_available).format(ConfigurationCache.DepartmentLabel)
    }
}
