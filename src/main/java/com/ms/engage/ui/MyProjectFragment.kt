/*
 * Shows the user's projects, built the same way as the groups tab. When a category filter is set,
 * the list comes from the filtered projects flagged isMyGroup. Otherwise it is the sorted or the
 * plain project list, depending on isNewServer. setListData either requests data with the spinner
 * showing or builds the list with the spinner hidden.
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
import com.ms.engage.utils.Utility

import java.util.Vector

class MyProjectFragment : BaseTeamFragment() {

    override fun onLoadMore() = Unit

    override fun sendRequest() {
        if (parentActivity.filterCatID != "0") {
            RequestUtility.sendAllGroupsRequestNew(
                parentActivity,
                context,
                "projects"
            )
        } else {
            // Here the server format comes from Utility.isServerVersion13_1, not from the
            // isNewServer flag that setListData reads.
            RequestUtility.sendGroupsRequest(
                parentActivity,
                context,
                "projects",
                Utility.isServerVersion13_1(context)
            )
        }
    }

    override fun setListData(showList: Boolean) {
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
                MATeamsCache.getMySortedProject()
            } else {
                MATeamsCache.getMyProjects()
            }
            if (projectList.size > 0) {
                teamData.addAll(projectList)
            }
        }
        binding.swipeRefreshLayout.isRefreshing = false
        gotEmpty = true
        // Unlike the group tab, only an empty list starts a fetch. It is also skipped when the
        // caller forces the list or when projectsRequestResponse is 2; in those cases the empty
        // list is built instead.
        if (teamData.isEmpty() && !showList && Cache.projectsRequestResponse != 2) {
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
            ConfigurationCache.ProjectLabel
        )
    }
}
