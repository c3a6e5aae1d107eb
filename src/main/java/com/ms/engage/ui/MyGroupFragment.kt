/*
 * Shows the groups the user belongs to, filled from MATeamsCache and requested again through
 * RequestUtility when the cache has nothing to show. setListData rebuilds teamData from scratch.
 * When a category filter is set, it keeps only the filtered projects flagged isMyGroup. Otherwise
 * it takes the sorted or the plain group list, depending on isNewServer. It then either shows the
 * spinner and sends a request, or hides the spinner and builds the list.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.Project
import com.ms.engage.R
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility

import java.util.Vector

class MyGroupFragment : BaseTeamFragment() {

    /**
     * Paging does nothing on this tab.
     */
    override fun onLoadMore() = Unit

    override fun sendRequest() {
        // Any filter id other than "0" uses the filtered all-groups request. "0" means no filter,
        // so it asks for the user's own groups in the format chosen by isNewServer.
        if (parentActivity.filterCatID != "0") {
            RequestUtility.sendAllGroupsRequestNew(
                parentActivity,
                context,
                "groups"
            )
        } else {
            RequestUtility.sendGroupsRequest(
                parentActivity,
                context,
                "groups",
                isNewServer
            )
        }
    }

    override fun setListData(showList: Boolean) {
        // Cleared first so that repeated calls never add the same entries twice.
        teamData.clear()
        val projectList: Vector<Project>
        if (parentActivity.filterCatID != "0") {
            if (MATeamsCache.allFilteredProjects.size > 0) {
                for (project in MATeamsCache.allFilteredProjects) {
                    if (project.isMyGroup) {
                        teamData.add(project)
                    }
                }
            }
        } else {
            projectList = if (isNewServer) {
                MATeamsCache.getMySortedGroup()
            } else {
                MATeamsCache.getMyGroups()
            }
            if (projectList.size > 0) {
                teamData.addAll(projectList)
            }
        }
        binding.swipeRefreshLayout.isRefreshing = false
        gotEmpty = true
        // Requests on the tab's first view, or when nothing is cached and projectsRequestResponse
        // is not 2, unless the caller forced the list; otherwise the list is shown without another
        // fetch.
        if (!showList && (firstAsk() || teamData.isEmpty() && Cache.projectsRequestResponse != 2)) {
            binding.progressLarge.show()
            sendRequest()
        } else {
            binding.progressLarge.hide()
            buildListView()
        }
    }

    override fun updateEmptyViewText() {
        binding.emptyView.text = String.format(
            getString(R.string.str_format_no_available),
            ConfigurationCache.GroupLabel
        )
    }
}
