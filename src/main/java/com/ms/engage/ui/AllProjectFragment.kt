/*
 * Lists projects from MATeamsCache. The parent activity's filterCatID chooses between the filtered
 * and the full list, and isNewServer chooses which request call is used. setListData fills
 * teamData from the cache, then either shows a spinner and requests data or builds the list.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class AllProjectFragment : BaseTeamFragment() {

    override fun onLoadMore() {
        // Load-more sends the same request as sendRequest, only without the clearing step.
        if (isNewServer) {
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "projects")
        } else {
            RequestUtility.sendAllGroupsRequest(parentActivity, context, "projects")
        }
    }

    override fun sendRequest() {
        if (isNewServer) {
            if (Utility.isNetworkAvailable(parentActivity)) {
                // Old filtered results are cleared only when online, filtered and not flagged
                // empty, so when offline they stay on screen.
                if (!isGotEmpty && parentActivity.filterCatID != "0") {
                    MATeamsCache.allFilteredProjects.clear()
                }
            }
            RequestUtility.sendAllGroupsRequestNew(parentActivity, context, "projects")
        } else {
            RequestUtility.sendAllGroupsRequest(parentActivity, context, "projects")
        }
    }

    override fun setListData(showList: Boolean) {
        teamData.clear()
        // Any filterCatID other than "0" uses allFilteredProjects, and "0" uses the full project
        // list.
        if (parentActivity.filterCatID != "0") {
            if (MATeamsCache.allFilteredProjects.size > 0) {
                teamData.addAll(MATeamsCache.allFilteredProjects)
            }
        } else {
            // On the new server, pinned projects are included in the list.
            val teams = if (isNewServer) {
                MATeamsCache.getAllProjectsWithPinned()
            } else {
                MATeamsCache.getAllProjects()
            }
            if (teams.size > 0) {
                teamData.addAll(teams)
            }
        }
        // Any count under 1000, for example 25, sets isGotEmpty to true, and this method never
        // sets it back to false.
        if (teamData.size < 1000) {
            isGotEmpty = true
        }

        binding.apply {
            swipeRefreshLayout.isRefreshing = false
            if (teamData.isEmpty() && !showList) {
                progressLarge.show()
                sendRequest()
            } else {
                progressLarge.hide()
                buildListView()
            }
        }
    }

    override fun updateEmptyViewText() {
        // ProjectLabel is put into the format string to build the empty-view text.
        binding.emptyView.text = getString(R.string.str_format_no_available).format(
            *arrayOf(ConfigurationCache.ProjectLabel)
        )
    }
}
