/*
 * Drives the groups tab of the team list. onLoadMore and sendRequest both send the "groups"
 * request, using the newer call when isNewServer is true. setListData rebuilds teamData from the
 * cache. It uses filtered groups when filterCatID is not "0" and otherwise all groups, with the
 * pinned variant on a new server. It then either fetches or draws the list.
 */
package com.ms.engage.ui

import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class AllGroupFragment : BaseTeamFragment() {
    override fun onLoadMore() {
        if(isNewServer()) {
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "groups")
        }else {
            RequestUtility.sendAllGroupsRequest(parentActivity, context, "groups")
        }
    }

    override fun sendRequest() {
        if(isNewServer()) {
            // Clears the filtered cache so the filtered fetch starts fresh. This is skipped when
            // offline, when no filter is set, or once isGotEmpty is set.
            if (Utility.isNetworkAvailable(parentActivity) && !isGotEmpty && parentActivity.filterCatID != "0") {
                MATeamsCache.allFilteredProjects.clear()
            }
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "groups")
        } else {
            RequestUtility.sendAllGroupsRequest(parentActivity, context, "groups")
        }
    }

    override fun setListData(showList: Boolean) {
        // teamData is rebuilt from the cache on every call and is never appended to.
        teamData.clear()

        if (parentActivity.filterCatID != "0") {
            if (MATeamsCache.allFilteredProjects.size > 0) {
                teamData.addAll(MATeamsCache.allFilteredProjects)
            }
        } else {
            val allProjectList = if(isNewServer()) {
                MATeamsCache.getAllGroupsWithPinned()
            }else {
                MATeamsCache.getAllGroups()
            }
            if (allProjectList.size > 0) {
                teamData.addAll(allProjectList)
            }
        }

        // A list below 1000 entries marks the data as fully loaded, while 1000 or more leaves the
        // flag unchanged.
        if (teamData.size < 1000)
            isGotEmpty = true

        binding.swipeRefreshLayout.isRefreshing = false
        // The tab's first view, or an empty list, with showList false triggers a fetch. Otherwise
        // the current list is shown, even if empty.
        if (!showList && (firstAsk() || teamData.isEmpty())) {
            binding.progressLarge.show()
            sendRequest()
        } else {
            binding.progressLarge.hide()
            buildListView()
        }
    }

    override fun updateEmptyViewText() {
        binding.emptyView.text = getString(R.string.str_format_no_available).format(ConfigurationCache.GroupLabel)
    }
}
